package adconfig

/**
 * The full-screen ad format the splash screen shows: an app-open ad or an interstitial.
 */
object AdFormat {
    enum class Type {
        OPEN_APP,
        INTERSTITIAL,
    }
}
