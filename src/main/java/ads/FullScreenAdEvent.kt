package ads

/**
 * What happens to a full-screen ad (interstitial, rewarded, rewarded interstitial) at a place.
 * Every show request ends in Completed for its key, whatever the path: shown and dismissed,
 * failed, held back, offline, or a paid user. Screens go on from Completed.
 */
sealed class FullScreenAdEvent {
    abstract val key: AdKey

    /** A show was asked for at this place. */
    data class Requested(override val key: AdKey) : FullScreenAdEvent()
    data class Loaded(override val key: AdKey) : FullScreenAdEvent()
    data class Failed(override val key: AdKey) : FullScreenAdEvent()
    data class Shown(override val key: AdKey) : FullScreenAdEvent()
    data class Clicked(override val key: AdKey) : FullScreenAdEvent()

    /** A shown ad was closed; a rewarded one tells whether the reward was earned. */
    data class Dismissed(override val key: AdKey, val isRewarded: Boolean, val rewardAmount: Int) : FullScreenAdEvent()

    /** The ad flow for the place is over. */
    data class Completed(override val key: AdKey) : FullScreenAdEvent()
}
