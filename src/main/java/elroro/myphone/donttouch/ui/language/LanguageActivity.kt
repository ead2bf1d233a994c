/*
 * First-run language screen: changing the language logs a Firebase event, but only while the app's
 * open count equals one.
 */
package elroro.myphone.donttouch.ui.language

import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageActivity : BaseLanguageActivity() {

    override val isFirstRun: Boolean = true

    override fun onLanguageChanged() {
        if (appPreferences().openAppCount == 1) {
            FirebaseHelper.logLanguageFirstOpen(applicationContext)
        }
    }
}
