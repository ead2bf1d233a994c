package admanager.core.model

import domain.InterstitialAdConfig

/**
 * Interstitial frequency cap: how many interstitials were shown, when the last one closed and
 * the least time (seconds) that must pass before the next one.
 */
object AdState {
    private var showCount = 0
    private var minIntervalSeconds = 0L
    private var lastShowTimeMillis = 0L

    fun reset() {
        showCount = 0
        minIntervalSeconds = 0L
        lastShowTimeMillis = 0L
    }

    fun load(config: InterstitialAdConfig) {
        minIntervalSeconds = config.minInterval
    }

    /** True when the config's least interval has passed since the last interstitial closed. */
    fun isAllowed(config: InterstitialAdConfig): Boolean {
        load(config)
        return System.currentTimeMillis() - lastShowTimeMillis >= minIntervalSeconds * 1000L
    }

    fun increaseShowCount() {
        showCount++
    }

    fun setMinInterval(seconds: Long) {
        minIntervalSeconds = seconds
    }

    fun saveShowTime() {
        lastShowTimeMillis = System.currentTimeMillis()
    }
}
