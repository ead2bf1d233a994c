package ads

/**
 * Steps of the ad-consent request. Completed ends it, whatever the answer; Error is a failed
 * step that also ends it.
 */
sealed class ConsentEvent {
    data object RequestEu : ConsentEvent()
    data object ShowForm : ConsentEvent()
    data object Completed : ConsentEvent()
    data object Error : ConsentEvent()
}
