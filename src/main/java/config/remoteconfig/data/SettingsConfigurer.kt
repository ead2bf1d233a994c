/*
 * Sets the Remote Config fetch timeout to 30 seconds and the minimum interval between fetches to
 * one second.
 */
package config.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object SettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder): Unit = with(builder) {
        fetchTimeoutInSeconds = 30L
        minimumFetchIntervalInSeconds = 1L
    }
}
