/*
 * Wraps a Firebase Remote Config instance so that remote values can be fetched and each key in
 * RemoteConfigKeys read as a typed response object or list, decoded from JSON with Moshi. The
 * Firebase instance is built lazily by RemoteConfigFactory on first use and then shared by every
 * getter. Each getter reads the currently active value of one key. Object getters return null, and
 * list getters return an empty list, when the string is blank or fails to parse. Fetched values
 * reach the getters only after activation, so fetchAndActivate(true) must complete before new data
 * shows; fetch alone leaves the active values as they were.
 */
package config.remoteconfig.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import config.remoteconfig.data.response.AdPlaceResponse
import config.remoteconfig.data.response.AppConfigResponse
import config.remoteconfig.data.response.AppOpenAdConfigResponse
import config.remoteconfig.data.response.BannerAdConfigResponse
import config.remoteconfig.data.response.ConsentConfigResponse
import config.remoteconfig.data.response.IapConfigResponse
import config.remoteconfig.data.response.InterstitialAdConfigResponse
import config.remoteconfig.data.response.IntroConfigResponse
import config.remoteconfig.data.response.LanguageConfigResponse
import config.remoteconfig.data.response.NativeAdConfigResponse
import config.remoteconfig.data.response.PreventAdClickConfigResponse
import config.remoteconfig.data.response.RewardedAdConfigResponse
import config.remoteconfig.data.response.RewardedInterstitialAdConfigResponse
import config.remoteconfig.data.response.ShortcutConfigResponse
import config.remoteconfig.data.response.SplashConfigResponse
import config.remoteconfig.data.response.TimePlayConfigResponse
import configkeys.RemoteConfigKeys
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope keeps one instance per injector graph, so the lazy Firebase instance below is
 * created once.
 */
@Singleton
class FirebaseRemoteConfigService @Inject constructor(
    private val moshi: Moshi,
) {
    /**
     * RemoteConfigFactory is a function object used as the lazy initializer; the first access
     * invokes it under lazy's default synchronized mode, so settings are applied once even when
     * several threads call getters at the same time.
     */
    private val remoteConfig by lazy(RemoteConfigFactory)

    /**
     * With activate true, the new values become visible to the getters; with false, they are only
     * downloaded and cached until something activates them. The callback gets the task's success
     * flag and runs through the Tasks listener, which is on the main thread by default.
     */
    fun fetchAndActivate(activate: Boolean, callback: (Boolean) -> Unit) {
        with(remoteConfig) {
            if (activate) {
                fetchAndActivate()
                    .addOnCompleteListener {
                        // This is false when the fetch fails, for example when it passes the
                        // 30-second timeout set in SettingsConfigurer.
                        callback(it.isSuccessful)
                    }
            } else {
                fetch().addOnCompleteListener {
                    callback(it.isSuccessful)
                }
            }
        }
    }

    /**
     * Expects a JSON array of strings, for example ["a","b"], which gives listOf("a","b"); a blank
     * or malformed value gives an empty list.
     */
    fun getAdsDisableByCountry(): List<String> {
        return remoteConfig.getList<String>(
            key = RemoteConfigKeys.AdsDisableByCountry.key,
            moshi = moshi
        )
    }

    /**
     * Like the other object getters, this returns null when the key is unset (an empty string),
     * blank, or not valid JSON for the response type.
     */
    fun getAppConfig(): AppConfigResponse? {
        return remoteConfig.getObject<AppConfigResponse>(
            key = RemoteConfigKeys.AppConfig.key,
            moshi = moshi
        )
    }

    fun getAppOpenAdConfig(): AppOpenAdConfigResponse? {
        return remoteConfig.getObject<AppOpenAdConfigResponse>(
            key = RemoteConfigKeys.AppOpenAd.key,
            moshi = moshi
        )
    }

    fun getAppOpenAdPlaces(): List<AdPlaceResponse> {
        return remoteConfig.getList<AdPlaceResponse>(
            key = RemoteConfigKeys.AppOpenAdPlaces.key,
            moshi = moshi
        )
    }

    fun getBannerAdConfig(): BannerAdConfigResponse? {
        return remoteConfig.getObject<BannerAdConfigResponse>(
            key = RemoteConfigKeys.BannerAd.key,
            moshi = moshi
        )
    }

    fun getBannerNativeAdPlaces(): List<AdPlaceResponse> {
        return remoteConfig.getList<AdPlaceResponse>(
            key = RemoteConfigKeys.BannerNativeAdPlaces.key,
            moshi = moshi
        )
    }

    fun getIapConfig(): IapConfigResponse? {
        return remoteConfig.getObject<IapConfigResponse>(
            key = RemoteConfigKeys.Iap.key,
            moshi = moshi
        )
    }

    fun getInterstitialAdConfig(): InterstitialAdConfigResponse? {
        return remoteConfig.getObject<InterstitialAdConfigResponse>(
            key = RemoteConfigKeys.InterstitialAd.key,
            moshi = moshi
        )
    }

    fun getIntroConfig(): IntroConfigResponse? {
        return remoteConfig.getObject<IntroConfigResponse>(
            key = RemoteConfigKeys.Intro.key,
            moshi = moshi
        )
    }

    fun getLanguageConfig(): LanguageConfigResponse? {
        return remoteConfig.getObject<LanguageConfigResponse>(
            key = RemoteConfigKeys.Language.key,
            moshi = moshi
        )
    }

    fun getNativeAdConfig(): NativeAdConfigResponse? {
        return remoteConfig.getObject<NativeAdConfigResponse>(
            key = RemoteConfigKeys.NativeAd.key,
            moshi = moshi
        )
    }

    fun getPreventAdClickConfig(): PreventAdClickConfigResponse? {
        return remoteConfig.getObject<PreventAdClickConfigResponse>(
            key = RemoteConfigKeys.PreventAdClick.key,
            moshi = moshi
        )
    }

    fun getRequestConsentConfig(): ConsentConfigResponse? {
        return remoteConfig.getObject<ConsentConfigResponse>(
            key = RemoteConfigKeys.RequestConsent.key,
            moshi = moshi
        )
    }

    fun getRewardedAdConfig(): RewardedAdConfigResponse? {
        return remoteConfig.getObject<RewardedAdConfigResponse>(
            key = RemoteConfigKeys.RewardedAd.key,
            moshi = moshi
        )
    }

    fun getRewardedInterstitialAdConfig(): RewardedInterstitialAdConfigResponse? {
        return remoteConfig.getObject<RewardedInterstitialAdConfigResponse>(
            key = RemoteConfigKeys.RewardedInterstitialAd.key,
            moshi = moshi
        )
    }

    /**
     * getList already turns any Exception into an empty list, so the outer OutOfMemoryError catch
     * is what lets this getter return an empty list where the other list getters would let the
     * Error propagate.
     */
    fun getRewardedRewardedInterInterAdPlaces(): List<AdPlaceResponse> {
        return try {
            remoteConfig.getList<AdPlaceResponse>(
                key = RemoteConfigKeys.RewardedRewardedInterInterAdPlaces.key,
                moshi = moshi
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun getShortcutConfig(): ShortcutConfigResponse? {
        return remoteConfig.getObject<ShortcutConfigResponse>(
            key = RemoteConfigKeys.Shortcut.key,
            moshi = moshi
        )
    }

    fun getSplashScreenConfig(): SplashConfigResponse? {
        return remoteConfig.getObject<SplashConfigResponse>(
            key = RemoteConfigKeys.SplashScreen.key,
            moshi = moshi
        )
    }

    /**
     * The value must be a JSON array; a single JSON object fails to parse and gives an empty list.
     */
    fun getTimePlayConfig(): List<TimePlayConfigResponse> {
        return remoteConfig.getList<TimePlayConfigResponse>(
            key = RemoteConfigKeys.TimePlay.key,
            moshi = moshi
        )
    }
}

// Reads a primitive directly, otherwise parses the JSON string; null when blank or unparsable.
private inline fun <reified T : Any> FirebaseRemoteConfig.getObject(key: String, moshi: Moshi): T? {
    // Primitive types are read with Firebase's typed getters rather than parsed as JSON; all other
    // types go through Moshi.
    val value: Any? = when (T::class) {
        String::class -> getString(key)
        // Narrowing with toInt keeps the low 32 bits, for example 4294967297 becomes 1.
        Int::class -> getLong(key).toInt()
        Boolean::class -> getBoolean(key)
        Float::class -> getDouble(key).toFloat()
        Double::class -> getDouble(key)
        Long::class -> getLong(key)
        else -> try {
            // A missing key reads as an empty string, so it skips Moshi and gives null.
            getString(key).takeIf { it.isNotBlank() }?.let {
                // fromJson returns null for the JSON literal null.
                moshi.adapter(T::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            // Malformed JSON, or a missing required field, throws here and gives null instead.
            null
        }
    }
    // The safe cast gives null instead of ClassCastException if the value's runtime type does not
    // match T.
    return value as? T
}

// Parses a JSON array; empty when blank, null or unparsable.
private inline fun <reified T : Any> FirebaseRemoteConfig.getList(key: String, moshi: Moshi): List<T> {
    return try {
        // This return exits the whole function from inside the try when the value is blank.
        val json = getString(key).takeIf { it.isNotBlank() } ?: return emptyList()
        // The parameterized List<T> type makes Moshi decode each array element as T; for example,
        // an array of two objects gives two AdPlaceResponse items.
        val adapter: JsonAdapter<List<T>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, T::class.java))
        // The JSON literal null decodes to null, which becomes an empty list.
        adapter.fromJson(json) ?: emptyList()
    } catch (e: Exception) {
        // Any parse failure, including a value that is a JSON object instead of an array, gives an
        // empty list.
        emptyList()
    }
}
