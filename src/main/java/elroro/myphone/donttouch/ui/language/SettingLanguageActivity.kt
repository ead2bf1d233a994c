/*
 * Language screen that is not the first-run variant; a language change does nothing extra.
 */
package elroro.myphone.donttouch.ui.language

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingLanguageActivity : BaseLanguageActivity() {

    override val isFirstRun: Boolean = false

    override fun onLanguageChanged() {
    }
}
