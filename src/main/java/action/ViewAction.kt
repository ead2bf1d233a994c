package action

/**
 * Marker of the one-shot actions and events a screen's view model sends to its screen
 * (ScreenAction, MainHostEvent). The bases in core.base.ui.base bound their event type by it.
 */
interface ViewAction
