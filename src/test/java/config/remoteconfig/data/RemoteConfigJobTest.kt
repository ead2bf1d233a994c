/*
 * Checks the remote config repository built on Firebase Remote Config under Robolectric. Each test
 * writes JSON strings as Remote Config defaults and then builds a repository over a Moshi-based
 * service. The first test fetches, idles the main looper so the completion runs, and reads every
 * parsed config group: fields given in the JSON are carried over and fields left out keep the
 * model defaults. The second test feeds broken or wrongly shaped JSON and checks that each group
 * falls back to its defaults instead of failing.
 */
package config.remoteconfig.data

import adconfig.AdFormat
import adconfig.AdSizeType
import ads.AdKey
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import config.remoteconfig.domain.model.BannerAdPositionModel
import config.remoteconfig.domain.model.NativeAdPositionModel
import model.DefaultAdPlace
import model.SplashConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigJobTest {

    /**
     * Remote Config returns these defaults for the keys, so the repository parses exactly this
     * map; they are set before the repository is built.
     */
    private fun repo(values: Map<String, Any>): RemoteConfigRepoImpl {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        return RemoteConfigRepoImpl(ApplicationProvider.getApplicationContext(), FirebaseRemoteConfigService(Moshi.Builder().build()))
    }

    @Test
    fun fetchActivatesAndEveryConfigComesOutWithItsValues() {
        val repo = repo(mapOf(
            "splash_screen" to """{"max_time_to_wait_app_open_ad":12,"ad_type":"open_app","ad_type_first":"interstitial","is_enable_retry":false,"max_retry_count":5,"time_millis_delay_before_show":250}""",
            "intro" to """{"is_show_intro":false,"is_enable_skip":false,"is_show_banner_page_1":false}""",
            "language" to """{"is_show_confirm":false,"default_index":4}""",
            "iap" to """{"is_enable":false,"excluded_countries":["VN","IN"],"is_show_first_open_only":true}""",
            "shortcut" to """{"is_enable_ad_open_feature_deactivate":true}""",
            "time_play" to """[{"time_name":"10s","time_value":10,"is_enable":true,"is_default":true},{"time_name":"Loop","time_value":-1}]""",
            "request_consent" to """{"is_debug":true,"test_devices":["abc"]}""",
            "prevent_ad_click" to """{"interval":30,"max":2,"cooldown":600}""",
            "interstitial_ad" to """{"min_interval":45,"is_disable":true}""",
            "app_config" to """{"is_enable_view_more":false,"excluded_devices":["dev1"]}""",
            "ads_disable_by_country" to """["US"]""",
            "banner_native_ad_places" to """[{"ad_place":"KEY_NATIVE_BANNER_MAIN_BOTTOM","ad_unit_id":"unit-b","ad_type":"banner","is_collapsible":true},{"ad_place":"KEY_NATIVE_BANNER_SETTING_BOTTOM","ad_unit_id":"unit-n","ad_type":"native","ad_size":"small","is_enable":false}]""",
        ))
        // Before fetch runs, the state is Loading.
        assertEquals(FetchResult.Loading, repo.stateFlow.value)
        repo.fetch()
        // Completion is delivered on the main looper, and idling runs it so stateFlow becomes
        // Complete.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FetchResult.Complete(isSuccess = true), repo.stateFlow.value)
        // The repository also sets Remote Config's fetch timeout, checked here as 30 seconds.
        assertEquals(30L, FirebaseRemoteConfig.getInstance().settings.fetchTimeoutInSeconds)

        with(repo.splashConfig) {
            assertEquals(12L, splashTimeoutSeconds)
            assertEquals(AdFormat.Type.OPEN_APP, adTypeOpen)
            assertEquals(AdFormat.Type.INTERSTITIAL, adTypeFirstOpen)
            assertFalse(retryEnabled)
            assertEquals(5, maxRetryCount)
            assertEquals(250L, delayShowAdMillis)
            // No key in the JSON sets the minimum splash time, so that field keeps SplashConfig's
            // own default.
            assertEquals(SplashConfig().minSplashTimeSeconds, minSplashTimeSeconds)
        }
        assertFalse(repo.introConfig.showIntro)
        assertFalse(repo.introConfig.skipEnabled)
        assertFalse(repo.introConfig.bannerForPage1)
        // bannerForPage0 is absent from the intro JSON and comes out true, its default.
        assertTrue(repo.introConfig.bannerForPage0)
        assertEquals(4, repo.languageConfig.defaultIndex)
        assertFalse(repo.languageConfig.showConfirm)
        assertEquals(listOf("VN", "IN"), repo.iapConfig.excludedCountries)
        assertFalse(repo.iapConfig.enable)
        assertTrue(repo.iapConfig.showFirstOpenOnly)
        assertTrue(repo.shortcutConfig.showAdsDeactivate)
        // Only the deactivate flag was given, so the uninstall flag stays false.
        assertFalse(repo.shortcutConfig.showAdsUninstall)
        // The JSON array order is kept, and -1 is the value carried by the Loop entry.
        assertEquals(listOf(10, -1), repo.timePlayConfigs.map { it.value })
        assertTrue(repo.timePlayConfigs[0].isDefault)
        assertTrue(repo.requestConsentConfig.isDebug)
        assertEquals(listOf("abc"), repo.requestConsentConfig.testDevices)
        assertEquals(600L, repo.preventAdClickConfig.cooldown)
        assertEquals(2, repo.preventAdClickConfig.max)
        assertEquals(45L, repo.interstitialAdConfig.minInterval)
        assertTrue(repo.interstitialAdConfig.disabled)
        assertFalse(repo.appConfig.isViewMoreEnabled)
        assertEquals(listOf("dev1"), repo.appConfig.excludedDevices)
        assertEquals(listOf("US"), repo.adsDisabledCountries)

        // An ad_type of banner yields a BannerAdPositionModel and native a NativeAdPositionModel,
        // so these casts depend on the type field.
        val bottom = repo.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM) as BannerAdPositionModel
        assertEquals("unit-b", bottom.unitId)
        assertTrue(bottom.isCollapsible)
        val setting = repo.findAdPlace(AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM) as NativeAdPositionModel
        assertEquals(AdSizeType.SMALL, setting.size)
        // is_enable false comes out as isDisabled.
        assertTrue(setting.isDisabled)
        // Places the remote list does not name are unknown: no ad for them.
        assertTrue(repo.findAdPlace(AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM) is DefaultAdPlace)
        // Other groups keep the built-in places.
        assertTrue(repo.findAdPlace(AdKey.KEY_FULLSCREEN_BACK_IN_GUIDE).isInterstitial)
    }

    @Test
    fun malformedOrMissingValuesFallBackToDefaults() {
        // Each value is broken in its own way: a string where a number is expected inside an
        // unclosed object, an object where a list is expected, an empty string, and invalid JSON.
        val repo = repo(mapOf(
            "splash_screen" to """{"max_time_to_wait_app_open_ad":"soon"""",
            "time_play" to """{"time_name":"5s"}""",
            "iap" to "",
            "banner_native_ad_places" to "[{]",
        ))
        // The whole splash group falls back to a default SplashConfig, not just the bad field.
        assertEquals(SplashConfig(), repo.splashConfig)
        assertTrue(repo.timePlayConfigs.isEmpty())
        // The empty iap string leaves iapConfig at its defaults, where enable is true.
        assertTrue(repo.iapConfig.enable)
        // A broken place list gives the built-in native places, as the ad manager's casts need.
        val inline = repo.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
        assertTrue(inline is NativeAdPositionModel && inline.isEnabled)
        // AdKey.NONE resolves to a disabled place.
        assertTrue(repo.findAdPlace(AdKey.NONE).isDisabled)
    }
}
