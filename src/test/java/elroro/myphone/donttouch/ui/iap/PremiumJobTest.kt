/*
 * Launches the premium offer screens with the KEY_IS_OPEN_FROM_SPLASH_INTRO extra and checks how
 * they leave. With no billing store in the test, the offer shows its free-trial fallback text and
 * subscribing keeps the user unpaid. The close button appears only after a delay, and back is
 * ignored until then. Closing leads to MainActivity when the screen was opened from the first run.
 * IapPremiumVnActivity opened from elsewhere just finishes.
 */
package elroro.myphone.donttouch.ui.iap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The extra decides where closing leads: MainActivity when true, no new activity when false,
     * as the two tests show.
     */
    private fun launch(type: Class<out IapPremiumActivity>, fromSplash: Boolean): IapPremiumActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
            .putExtra("KEY_IS_OPEN_FROM_SPLASH_INTRO", fromSplash)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun withoutAStoreTheOfferShowsItsFallbackAndTheCloseButtonComesLateThenLeadsToMain() {
        val activity = launch(IapPremiumActivity::class.java, fromSplash = true)
        idle(1)
        // The offer block is visible even though no store supplied any product.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPremium)!!.visibility)
        assertEquals(activity.getString(R.string.premium_start_free_trail), activity.findViewById<TextView>(R.id.tvSubDesc)!!.text)
        val close = activity.findViewById<View>(R.id.ivClose)!!
        assertEquals(View.GONE, close.visibility)
        // without a store, subscribe finds no offer: the user stays unpaid on the screen
        activity.findViewById<View>(R.id.btnSubscribe)!!.performClick(); idle(1)
        assertFalse(activity.isFinishing)
        assertFalse(AppPreferences(activity).isUserPaidToSubscribed)
        // back does nothing before the close button is there
        activity.onBackPressedDispatcher.onBackPressed(); idle(1)
        assertFalse(activity.isFinishing)

        // The close button was hidden at 1 s and must be visible once 8 s have passed since
        // launch.
        idle(5)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick(); idle(1)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theVietnamVariantClosesBackWhenNotOpenedFromTheFirstRun() {
        val activity = launch(IapPremiumVnActivity::class.java, fromSplash = false)
        // Six seconds cover the close button's delay before it is clicked.
        idle(6)
        activity.findViewById<View>(R.id.ivClose)!!.performClick(); idle(1)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
