/*
 * Adapter for the main sound list, which mixes ad rows and sound rows. getItemViewType turns each
 * item's soundType into a view type. onCreateViewHolder then builds an AdViewHolder for ads and a
 * SoundItemViewHolder for sounds. Both holders share the ClickListener given to this adapter.
 */
package app.sound.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.sound.SoundModel
import binding.ItemSoundAdBinding
import binding.ItemSoundBinding
import base.BaseAdapter
import base.BaseViewHolder

class SoundListAdapter(
    context: Context,
    private val iteractor: ClickListener,
) : BaseAdapter<SoundModel>(context) {

    interface ClickListener {
        fun onClick(soundModel: SoundModel, position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, soundType 2 gives view type 2 (an ad row), while soundType 0 or 5 gives
        // view type 3 (a sound row).
        return if (items[position].soundType == 2) 2 else 3
    }

    override fun getItemId(position: Int): Long {
        return items[position].soundId.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*, SoundModel> {
        return when (viewType) {
            2 -> {
                val binding = ItemSoundAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AdViewHolder(context, binding, iteractor)
            }

            3 -> {
                val binding = ItemSoundBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SoundItemViewHolder(context, binding, iteractor)
            }

            else -> {
                // The override above yields only 2 or 3. Any other viewType still gets the same
                // sound row as type 3.
                val binding = ItemSoundBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SoundItemViewHolder(context, binding, iteractor)
            }

        }
    }
}
