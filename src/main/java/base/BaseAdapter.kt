/*
 * A base RecyclerView adapter that keeps its own item list and passes each item, with its
 * position, to the holder's bindItem.
 */
package base

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over items; submit replaces the whole list.
 */
abstract class BaseAdapter<T>(protected val context: Context) :
    RecyclerView.Adapter<BaseViewHolder<*, T>>() {

    val items: MutableList<T> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<T>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, since submit has no per-item changes to report; an empty list clears
        // the view.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*, T>, position: Int) =
        holder.bindItem(items[position], position)
}
