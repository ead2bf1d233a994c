/*
 * Keeps one preloaded banner AdView per ad unit id for the whole process, so a repeated request
 * for the same unit is ignored.
 */
package helpers

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Starts a banner's load ahead of the screen that shows it, once per ad unit.
 */
object AdPreloader {
    /**
     * Entries are never removed, so each unit is loaded at most once.
     */
    private val banners = mutableMapOf<String, AdView>()

    fun preloadBanner(context: Context, unitId: String, isCollapsible: Boolean) {
        if (banners.containsKey(unitId)) return
        val metrics = context.resources.displayMetrics
        // The width is in dp, e.g. 1080 px at density 2.625 gives 411.
        val width = (metrics.widthPixels / metrics.density).toInt()
        val extras = Bundle()
        if (isCollapsible) extras.putString("collapsible", "bottom")
        // The cached view is built on the application context rather than the caller's.
        banners[unitId] = AdView(context.applicationContext).apply {
            adUnitId = unitId
            setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width))
            loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
        }
    }
}
