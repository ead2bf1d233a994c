/*
 * Ties each constant to its parameter name in key. The constants are in alphabetical order, and
 * each key is its constant's name in snake case, e.g. RewardedRewardedInterInterAdPlaces gives
 * rewarded_rewarded_inter_inter_ad_places.
 */
package configkeys

/**
 * Remote Config parameter names; each value is a JSON string read by FirebaseRemoteConfigService.
 */
enum class RemoteConfigKeys(val key: String) {
    AdsDisableByCountry("ads_disable_by_country"),
    AppConfig("app_config"),
    AppOpenAd("app_open_ad"),
    AppOpenAdPlaces("app_open_ad_places"),
    BannerAd("banner_ad"),
    BannerNativeAdPlaces("banner_native_ad_places"),
    Iap("iap"),
    InterstitialAd("interstitial_ad"),
    Intro("intro"),
    Language("language"),
    NativeAd("native_ad"),
    PreventAdClick("prevent_ad_click"),
    RequestConsent("request_consent"),
    RewardedAd("rewarded_ad"),
    RewardedInterstitialAd("rewarded_interstitial_ad"),
    RewardedRewardedInterInterAdPlaces("rewarded_rewarded_inter_inter_ad_places"),
    Shortcut("shortcut"),
    SplashScreen("splash_screen"),
    TimePlay("time_play"),
}
