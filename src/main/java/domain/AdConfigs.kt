/*
 * Ad settings as data classes; with no arguments, every disabled flag is false and every interval
 * zero.
 */
package domain

/**
 * minInterval: seconds between two interstitials.
 */
data class InterstitialAdConfig(val minInterval: Long = 0L, val disabled: Boolean = false)

data class RewardedAdConfig(val disabled: Boolean = false)

data class RewardedInterstitialAdConfig(val disabled: Boolean = false)

data class AppOpenAdConfig(val intervalSeconds: Long = 0L)
