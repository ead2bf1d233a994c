package utils

import android.view.View
import extensions.hide
import extensions.onClick
import extensions.setVisible
import extensions.show

/** The view extensions in the static form the list adapters call. */
object ViewUtils {
    fun show(view: View) = view.show()
    fun hide(view: View) = view.hide()
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
    fun setOnClick(view: View, block: (View) -> Unit) = view.onClick(block)
}
