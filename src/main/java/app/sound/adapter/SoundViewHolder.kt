/*
 * Binds one row of PlainSoundAdapter. The name and icon come from soundData, with the first
 * warning sound as the fallback when soundData is null. The background reflects selection, and a
 * tap reports the bound item and position. Unlike SoundItemViewHolder, it shows no check icon and
 * uses the detail backgrounds.
 */
package app.sound.adapter

import android.content.Context
import app.sound.SoundModel
import binding.ItemSoundDetailBinding
import base.BaseViewHolder
import utils.ViewUtils
import donttouchmyphone.antitheftalarm.iantitheft.R

class SoundViewHolder(
    private val context: Context,
    private val binding: ItemSoundDetailBinding,
    private val callback: PlainSoundAdapter.ClickListener,
) : BaseViewHolder<ItemSoundDetailBinding, SoundModel>(binding) {

    /**
     * Both branches set a background, so a recycled row always matches its current selection.
     */
    private fun updateBackground(data: SoundModel) {
        if (data.selected) {
            binding.llSoundItem.setBackgroundResource(R.drawable.bg_sound_detail_selected)
        } else {
            binding.llSoundItem.setBackgroundResource(R.drawable.bg_sound_detail)
        }
    }

    override fun ItemSoundDetailBinding.bind(data: SoundModel, position: Int) {
        binding.tvSoundName.setText(data.soundData?.nameRes ?: R.string.sound_warning_1)
        binding.ivSoundIcon.setImageResource(
            data.soundData?.iconRes ?: R.drawable.ic_sound_warning_1
        )
        updateBackground(data)

        // The lambda captures this bind's data and position, so a tap reports the item shown when
        // the row was last bound.
        ViewUtils.setOnClick(binding.llSoundItem) {
            callback.onClick(data, position)

        }
    }
}
