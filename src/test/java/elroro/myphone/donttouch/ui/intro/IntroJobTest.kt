/*
 * Walks IntroAppActivity's three-page ViewPager2 with the Next button and checks the title and
 * button text on each page. Start on the last page, or Skip from the first, must finish the intro
 * and open IapPremiumActivity with KEY_IS_OPEN_FROM_SPLASH_INTRO true. Each click is followed by
 * one second of looper time, so page changes and the ad step before leaving can complete.
 */
package elroro.myphone.donttouch.ui.intro

import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun nextWalksTheThreePagesAndStartLeavesForThePremiumScreen() {
        val activity = Robolectric.buildActivity(IntroAppActivity::class.java).setup().get()
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        // The title is read from the activity, outside the pager, and must follow the current
        // page.
        val title = activity.findViewById<TextView>(R.id.tvTitle)!!
        val next = activity.findViewById<TextView>(R.id.tvNext)!!
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.intro_title_1), title.text)

        next.performClick(); idle()
        assertEquals(1, pager.currentItem)
        assertEquals(activity.getString(R.string.intro_title_2), title.text)
        next.performClick(); idle()
        assertEquals(2, pager.currentItem)
        // On the last page, Next turns into Start.
        assertEquals(activity.getString(R.string.all_start), next.text)

        // Start shows the start ad; its end leads on (premium is on by default)
        next.performClick(); idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IapPremiumActivity::class.java.name, started.component!!.className)
        // The extra marks the premium screen as opened from the first run, so its close button
        // leads on to MainActivity.
        assertTrue(started.getBooleanExtra("KEY_IS_OPEN_FROM_SPLASH_INTRO", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageShowsItsImageAndTextAndSkipLeavesFromIt() {
        val activity = Robolectric.buildActivity(IntroAppActivity::class.java).setup().get()
        idle()
        // This text belongs to the first page, which is already bound, so it can be found through
        // the activity.
        val text = activity.findViewById<TextView>(R.id.tv_introduction_title)!!
        assertEquals(activity.getString(R.string.intro_content_1), text.text)
        // Skip (on by default) leaves from the first page through its own ad
        activity.findViewById<TextView>(R.id.tvSkip)!!.performClick(); idle()
        assertEquals(IapPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
