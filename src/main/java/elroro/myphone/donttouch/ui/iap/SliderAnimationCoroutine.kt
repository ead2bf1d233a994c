package elroro.myphone.donttouch.ui.iap

import androidx.lifecycle.lifecycleScope
import logging.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import render.SlideRenderer

class SliderAnimationCoroutine (
    private val renderer: SlideRenderer,
    private val activity: IapPremiumActivity,
) {
    // Waits after the slide ends, renders, then restarts the render animator after another pause.
    suspend fun run() {
        delay(500)
        AppLogger.debug("==> onAnimationEnd sliderAnimator")

        renderer.render {
            AppLogger.info("==> onAnimationEnd renderAnimation")

            // The render callback cannot suspend, so the second pause runs in the activity's scope
            // and is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                delay(500)
                activity.renderAnimator?.start()
            }
        }
    }
}
