/*
 * Contract for reporting that a named screen was shown.
 */
package domain

interface ScreenViewTracker {
    fun trackScreen(screenName: String)
}
