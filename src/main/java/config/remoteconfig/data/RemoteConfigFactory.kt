/*
 * Builds the default Firebase Remote Config instance with SettingsConfigurer's settings;
 * FirebaseRemoteConfigService uses it as its lazy initializer.
 */
package config.remoteconfig.data

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

internal object RemoteConfigFactory : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig {
        val settings = remoteConfigSettings(SettingsConfigurer)
        return Firebase.remoteConfig.apply {
            // The settings apply asynchronously; the instance is returned without waiting for that
            // task.
            setConfigSettingsAsync(settings)
        }
    }
}
