package event

/** The screen-event marker under the name the host events use. */
typealias UiEvent = action.ViewAction
