package adconfig

/**
 * The kind of ad an ad place shows. Remote ad places name it by the constant's name.
 */
enum class AdType {
    BANNER,
    BANNER_INLINE,
    NATIVE,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    APP_OPEN,
}
