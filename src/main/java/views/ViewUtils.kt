package views

import android.graphics.Typeface
import android.widget.TextView

object ViewUtils {
    /** The intro text style: bold. */
    fun applyStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
}
