/*
 * Binds one plain sound row for SoundListAdapter. It sets the name and icon from soundData,
 * falling back to the first warning sound's string and icon when soundData is null. It marks
 * selection with a check icon and a background, and forwards row taps to the adapter's
 * ClickListener.
 */
package app.sound.adapter

import android.content.Context
import android.view.View
import app.sound.SoundModel
import binding.ItemSoundBinding
import base.BaseViewHolder
import utils.ViewUtils
import donttouchmyphone.antitheftalarm.iantitheft.R

class SoundItemViewHolder(
    private val context: Context,
    private val binding: ItemSoundBinding,
    private val callback: SoundListAdapter.ClickListener,
) : BaseViewHolder<ItemSoundBinding, SoundModel>(binding) {

    private fun onItemClick(data: SoundModel, position: Int, view: View) {
        callback.onClick(data, position)
    }

    /**
     * Both the check icon's visibility and the background are set on every call. This means a
     * recycled row never keeps the previous item's selection look.
     */
    private fun updateSelection(data: SoundModel) {
        ViewUtils.setVisible(binding.ivSoundSelected, data.selected)
        if (data.selected) {
            binding.llSoundItem.setBackgroundResource(R.drawable.bg_sound_selected)
        } else {
            binding.llSoundItem.setBackgroundResource(R.drawable.bg_sound)
        }
    }

    override fun ItemSoundBinding.bind(data: SoundModel, position: Int) {
        // Data binding.
        binding.tvSoundName.setText(data.soundData?.nameRes ?: R.string.sound_warning_1)
        binding.ivSoundIcon.setImageResource(
            data.soundData?.iconRes ?: R.drawable.ic_sound_warning_1
        )
        updateSelection(data)

        // The listener captures this bind's data and position, and each rebind replaces the
        // previous listener.
        binding.llSoundItem.setOnClickListener {
            onItemClick(data, position, it)
        }
    }
}
