package views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import donttouchmyphone.antitheftalarm.iantitheft.R

/** One dot per page of a ViewPager2; the current page's dot is coloured. */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val size = (8 * resources.displayMetrics.density).toInt()

    fun setViewPager(pager: ViewPager2) {
        removeAllViews()
        val count = pager.adapter?.itemCount ?: 0
        repeat(count) {
            addView(View(context), LayoutParams(size, size).apply { marginEnd = size })
        }
        select(pager.currentItem)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val color = if (i == position) R.color.ui_primary else R.color.ui_disabled
            getChildAt(i).setBackgroundColor(ContextCompat.getColor(context, color))
            getChildAt(i).isSelected = i == position
        }
    }
}
