/*
 * Adapter for a sound list with a single row type. Every position inflates ItemSoundDetailBinding
 * and is bound by a SoundViewHolder. That holder reports taps through the ClickListener passed to
 * this adapter.
 */
package app.sound.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.sound.SoundModel
import binding.ItemSoundDetailBinding
import base.BaseAdapter
import base.BaseViewHolder

class PlainSoundAdapter(
    context: Context,
    private val iteractor: ClickListener,
) : BaseAdapter<SoundModel>(context) {

    interface ClickListener {
        fun onClick(soundModel: SoundModel, position: Int)
    }

    /**
     * Widens the Int soundId to Long. The ids are distinct only if no two items share a soundId.
     */
    override fun getItemId(position: Int): Long {
        return items[position].soundId.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*, SoundModel> {
        val binding = ItemSoundDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SoundViewHolder(context, binding, iteractor)
    }
}
