package elroro.myphone.donttouch.ui.language

import common.app.local.AppPreferences

/**
 * The language screen in its two uses: first run (from the splash) or from Settings.
 */
abstract class BaseLanguageActivity : BaseChangeLanguageActivity() {
    abstract val isFirstRun: Boolean

    /** Runs when the user confirms a language, before it is applied. */
    abstract fun onLanguageChanged()

    override fun isOpenFromSplash(): Boolean = isFirstRun

    override fun onLanguageSelected() = onLanguageChanged()

    fun appPreferences(): AppPreferences = sharePrefLocal
}
