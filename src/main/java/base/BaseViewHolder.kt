package base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row drawn from a view binding; subclasses draw one item in VB.bind.
 */
abstract class BaseViewHolder<VB : ViewBinding, T>(private val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun VB.bind(data: T, position: Int)

    fun bindItem(data: T, position: Int) = viewBinding.bind(data, position)
}
