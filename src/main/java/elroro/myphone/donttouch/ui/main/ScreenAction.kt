package elroro.myphone.donttouch.ui.main

import app.screen.Screen
import action.ViewAction

/**
 * Sealed, so a when over these actions can cover every case.
 */
sealed class ScreenAction : ViewAction {
    object OpenHome : ScreenAction()
    object OpenSetting : ScreenAction()
    object OpenLanguage : ScreenAction()
    object OpenPremium : ScreenAction()
    object RequestNotifyPermission : ScreenAction()
    object ShowRateDialog : ScreenAction()
    object ShowExitDialog : ScreenAction()

    /**
     * Carries the screen that asked to go back.
     */
    data class ActionBack(val screenType: Screen) : ScreenAction()
    object StartProtection : ScreenAction()
    object StopProtection : ScreenAction()
    object OpenAlarmSound : ScreenAction()
    object OpenPinCode : ScreenAction()
    object OpenIntroduction : ScreenAction()
    object ReloadAds : ScreenAction()
    /**
     * Carries the outcome of the notification permission request.
     */
    data class PermissionNotifyGrant(val isGranted: Boolean) : ScreenAction()
}
