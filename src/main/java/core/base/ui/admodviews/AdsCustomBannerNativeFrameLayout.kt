package core.base.ui.admodviews

import adconfig.AdSizeType
import adconfig.AdType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import donttouchmyphone.antitheftalarm.iantitheft.R

/**
 * A screen's banner/native ad place. It keeps the room of the place's size while the ad loads,
 * shows the banner view or the native ad once it is there, and goes away when there is none.
 */
class AdsCustomBannerNativeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val adContainer: FrameLayout
    private val status: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ads_banner_native, this, true)
        adContainer = findViewById<FrameLayout>(R.id.flAdContainer)!!
        status = findViewById<TextView>(R.id.tvAdStatus)!!
        setBackgroundColor(0xFFEEEEEE.toInt())
    }

    /** A load started: keep the room of the place's size, with a loading note. */
    fun showLoading(adType: AdType, size: AdSizeType) {
        adContainer.removeAllViews()
        minimumHeight = (size.heightDp * resources.displayMetrics.density).toInt()
        status.setText(R.string.ad_loading)
        status.visibility = VISIBLE
        visibility = VISIBLE
    }

    /** A new ad: the banner's AdView, or a NativeAd drawn as its label and headline. */
    fun showAd(ad: Any, size: AdSizeType) {
        adContainer.removeAllViews()
        minimumHeight = (size.heightDp * resources.displayMetrics.density).toInt()
        when (ad) {
            is AdView -> {
                (ad.parent as? ViewGroup)?.removeView(ad)
                adContainer.addView(ad)
                status.visibility = GONE
            }
            is NativeAd -> {
                status.text = context.getString(R.string.ad_label) + " · " + ad.headline
                status.visibility = VISIBLE
            }
        }
        visibility = VISIBLE
    }

    /** An ad the place already held, handed out again. */
    fun showReadyAd(ad: Any, size: AdSizeType) = showAd(ad, size)

    /** No ad for the place: give its room back. */
    fun showAdFailure() {
        adContainer.removeAllViews()
        minimumHeight = 0
        visibility = GONE
    }
}
