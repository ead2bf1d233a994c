/*
 * Defines the events a host screen reacts to. Each event is either a singleton or a data class
 * that carries the flags the opened screen needs.
 */
package elroro.myphone.donttouch.ui.main.home

import action.ViewAction

sealed class MainHostEvent : ViewAction {
    object CloseHostEvent : MainHostEvent()
    data class OpenActiveFeature(val isFromMain: Boolean) : MainHostEvent()
    object OpenDeactivateEvent : MainHostEvent()
    object OpenUninstallEvent : MainHostEvent()
    object OpenDeactivateScreenEvent : MainHostEvent()
    /**
     * isFromGuide defaults to null, so callers can leave it out; the value goes unchanged into
     * DetailSoundFragment.create.
     */
    data class OpenDetailSound(val isViewMore: Boolean, val isFromGuide: Boolean? = null) : MainHostEvent()
    object OpenDetectEvent : MainHostEvent()
    object OpenGuideEvent : MainHostEvent()
    object ShowMainFragmentEvent : MainHostEvent()
    object OpenSettingEvent : MainHostEvent()
    object OpenViewMoreEvent : MainHostEvent()
    object IncrementCountEvent : MainHostEvent()
    object OpenSoundSettingEvent : MainHostEvent()
}
