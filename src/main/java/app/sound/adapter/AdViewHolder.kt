package app.sound.adapter

import android.content.Context
import app.sound.SoundModel
import binding.ItemSoundAdBinding
import logging.AppLogger
import ads.AdEvent
import base.BaseViewHolder
import utils.ViewUtils

/**
 * Draws the ad row from the item's nativeAdResource. The callback is stored, but bind never calls
 * it.
 */
class AdViewHolder(
    private val context: Context,
    private val binding: ItemSoundAdBinding,
    private val callback: SoundListAdapter.ClickListener,
) : BaseViewHolder<ItemSoundAdBinding, SoundModel>(binding) {


    override fun ItemSoundAdBinding.bind(data: SoundModel, position: Int) {
        val nativeAdLiveData = data.nativeAdResource
        // Each known ad state hides layoutAds and hands the ad view and config to adView. Only an
        // unmatched state, null included, shows layoutAds instead.
        when (nativeAdLiveData) {
            is AdEvent.LoadingResource -> {
                AppLogger.instance.debug("==> xxx onUpdateSoundItemAds AdLoadFailed")
            }

            is AdEvent.FailedLoadingResource -> {
                AppLogger.instance.error("==> xxx onUpdateSoundItemAds AdLoadFailedLoading")
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showAd(nativeAdLiveData.view, nativeAdLiveData.config)
            }

            is AdEvent.FailureResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showAdFailure(nativeAdLiveData.view)
            }

            is AdEvent.SuccessResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showAd(nativeAdLiveData.view, nativeAdLiveData.config)
            }

            is AdEvent.ReadyResource -> {
                ViewUtils.hide(binding.layoutAds)
                binding.adView.showReadyAd(nativeAdLiveData.view, nativeAdLiveData.config)
            }

            else -> {
                ViewUtils.show(binding.layoutAds)
            }
        }
    }
}
