/*
 * Shows languages as rows with a name, a radio button and a plain or bordered background, and a
 * tap checks the tapped language and unchecks every other. The checks live on the LanguageItem
 * objects themselves. select() therefore changes them in place and rebinds all rows instead of
 * submitting a new list. List diffs run on the disk-IO executor.
 */
package elroro.myphone.donttouch.ui.adapter.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sound.LanguageItem
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.databinding.ItemLanguageBinding
import extensions.onClick
import util.AppExecutors

/** The language list: one row per language; a tap checks that row only. */
class LanguageAdapter(appExecutors: AppExecutors) : ListAdapter<LanguageItem, LanguageAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(Diff).setBackgroundThreadExecutor(appExecutors.diskIO()).build()
) {
    /**
     * Ids come from the item's ordinal, so each language keeps one id across rebinds.
     */
    override fun getItemId(position: Int): Long = getItem(position).ordinal.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            tvLanguageName.text = item.displayName
            rbLanguage.isChecked = item.isChecked
            // The row's selected state follows the check, alongside the radio button.
            root.isSelected = item.isChecked
            root.setBackgroundResource(if (item.isBorder) R.drawable.bg_language_item_border else R.drawable.bg_language_item)
            root.onClick { select(item) }
        }
    }

    private fun select(item: LanguageItem) {
        // Equality picks the checked row; if two items are equal, both end up checked.
        currentList.forEach { it.isChecked = it == item }
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<LanguageItem>() {
        override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
        /**
         * Contents never compare equal, so each diff rebinds every row it keeps.
         */
        override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = false
    }
}
