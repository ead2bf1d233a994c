/*
 * Binds a sound-list row that holds a native ad. It reads the AdEvent stored on the SoundModel and
 * makes adView show loading, a failure, a loaded ad or a ready ad. In each of those cases
 * layoutAds is hidden.
 */
package app.sound.adapter

import android.content.Context
import app.sound.SoundModel
import binding.ItemSoundAdBinding
import logging.AppLogger
import ads.AdEvent
import base.BaseViewHolder
import utils.ViewUtils

class AdViewHolder(
    private val context: Context,
    private val binding: ItemSoundAdBinding,
    private val callback: SoundListAdapter.ClickListener,
) : BaseViewHolder<ItemSoundAdBinding, SoundModel>(binding) {


    override fun ItemSoundAdBinding.bind(data: SoundModel, position: Int) {
        // A local val lets the branches below smart-cast to each AdEvent subtype and read its
        // fields.
        val nativeAdLiveData = data.nativeAdResource
        // Each known ad state hides layoutAds and hands the ad and its size to adView. Only an
        // unmatched state, null included, shows layoutAds instead.
        when (nativeAdLiveData) {
            is AdEvent.LoadingResource -> {
                AppLogger.instance.debug("==> xxx onUpdateSoundItemAds AdLoading")
                ViewUtils.hide(binding.layoutAds)
                // Only the loading state passes the ad type; the success and ready states pass the
                // ad itself instead.
                binding.adView.showLoading(nativeAdLiveData.adType, nativeAdLiveData.size)
            }

            is AdEvent.FailureResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showAdFailure()
            }

            is AdEvent.SuccessResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showAd(nativeAdLiveData.ad, nativeAdLiveData.size)
            }

            is AdEvent.ReadyResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showReadyAd(nativeAdLiveData.ad, nativeAdLiveData.size)
            }

            else -> {
                // This branch is reached for null or for any AdEvent subtype not listed above.
                // adView is not touched here, so a recycled row keeps whatever adView last showed.
                ViewUtils.show(binding.layoutAds)
            }
        }
    }
}
