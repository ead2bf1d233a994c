package render

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Brings a feature slide in: it fades and slides up into place, then onEnd runs. */
class SlideRenderer(private val slide: View) {
    fun render(onEnd: () -> Unit) {
        slide.alpha = 0f
        slide.translationY = slide.resources.displayMetrics.density * 24
        slide.animate().alpha(1f).translationY(0f).setDuration(400L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            }).start()
    }
}
