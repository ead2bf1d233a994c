package ads

import adconfig.AdSizeType
import adconfig.AdType

/**
 * A banner or native ad place's state, from the ad manager to the screen that shows the place.
 * `ad` is the banner's AdView or the NativeAd; `size` is the room the place takes.
 */
sealed class AdEvent {
    abstract val key: AdKey

    /** A load started: the screen keeps room for an ad of this type and size. */
    data class LoadingResource(override val key: AdKey, val adType: AdType, val size: AdSizeType) : AdEvent()

    /** A new ad arrived. */
    data class SuccessResource(override val key: AdKey, val ad: Any, val size: AdSizeType) : AdEvent()

    /** The place already holds an ad, handed out again without a new request. */
    data class ReadyResource(override val key: AdKey, val ad: Any, val size: AdSizeType) : AdEvent()

    /** No ad for the place (failed, offline, or held back): the screen gives up its room. */
    data class FailureResource(override val key: AdKey) : AdEvent()
}
