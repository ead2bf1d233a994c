/*
 * Closed set of actions a view model hands to its screen; because the class is sealed, a when over
 * ScreenAction can be exhaustive. Most cases are payload-free objects, while ActionBack carries
 * the Screen being left and PermissionNotifyGrant carries the permission outcome.
 */
package elroro.myphone.donttouch.ui.main

import app.screen.Screen
import action.ViewAction

sealed class ScreenAction : ViewAction {
    /**
     * Each object case is a single shared instance, so equality is by identity.
     */
    object OpenHome : ScreenAction()
    object OpenSetting : ScreenAction()
    object OpenLanguage : ScreenAction()
    object OpenPremium : ScreenAction()
    object RequestNotificationPermission : ScreenAction()
    object ShowRateDialog : ScreenAction()
    object ShowExitDialog : ScreenAction()

    /**
     * Built by MainSharedViewModel.navigateBack; as a data class it compares equal by screenType.
     */
    data class ActionBack(val screenType: Screen) : ScreenAction()
    object StartFindPhone : ScreenAction()
    object StopFindPhone : ScreenAction()
    object OpenAlarmSound : ScreenAction()
    object OpenPinCode : ScreenAction()
    object OpenIntroduction : ScreenAction()
    object LoadAds : ScreenAction()
    data class PermissionNotifyGrant(val isGranted: Boolean) : ScreenAction()
    object PauseFindPhone : ScreenAction()
    object NotificationFindPhone : ScreenAction()
    object CancelNotificationPermission : ScreenAction()
    object FetchRemoteConfigState : ScreenAction()
    object PreloadAds : ScreenAction()
    object OpenActiveScreen : ScreenAction()
    object CloseActiveScreen : ScreenAction()
    object FeatureActivated : ScreenAction()
    object FeatureDeactivated : ScreenAction()
    object FeatureOpened : ScreenAction()
    object RefreshFeatureState : ScreenAction()
    object DeactivateAction : ScreenAction()
    object DismissAlert : ScreenAction()
    object ResetDetection : ScreenAction()
    object ApplySoundFromDetail : ScreenAction()
    object ShowNotAppliedToast : ScreenAction()
    object ShowUninstall : ScreenAction()
    object ShowUninstallReason : ScreenAction()
    object Finish : ScreenAction()
}
