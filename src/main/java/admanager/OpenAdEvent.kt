package admanager

import ads.AdKey

/**
 * What happens to an app-open ad at a place (the splash and the return to the app).
 */
sealed class OpenAdEvent {
    abstract val key: AdKey

    data class Loaded(override val key: AdKey) : OpenAdEvent()

    /** No ad to show: offline, blocked, held back by the interval, or the load failed. */
    data class LoadFailed(override val key: AdKey) : OpenAdEvent()
    data class Showed(override val key: AdKey) : OpenAdEvent()
    data class Closed(override val key: AdKey) : OpenAdEvent()
}
