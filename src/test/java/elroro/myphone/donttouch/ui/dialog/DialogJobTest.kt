/*
 * Shows each dialog fragment on a fresh SettingLanguageActivity host and drives it by clicks,
 * advancing the main looper one second after each step. It covers the rating dialog's two routes:
 * five stars to the store and two stars to feedback. It also covers the count-down dialog's single
 * true result, and the sensitivity guide's seen flag and OK button. Results are caught through
 * each dialog's resultCallback.
 */
package elroro.myphone.donttouch.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.language.SettingLanguageActivity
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
class DialogJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private lateinit var host: AppCompatActivity

    /**
     * Builds a new host on every call and keeps it in host. Assertions use host for strings,
     * preferences and started activities.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        host = Robolectric.buildActivity(SettingLanguageActivity::class.java).setup().get()
        dialog.show(host.supportFragmentManager, "dialog")
        idle()
        return dialog
    }

    /**
     * Looks up the view inside the dialog's own view; a missing id fails at once through the
     * non-null assertion.
     */
    private fun DialogFragment.view(id: Int): View = requireView().findViewById<View>(id)!!

    @Test
    fun fiveStarsEnableRatingWhichOpensTheStoreAndReportsTrueOnReturn() {
        var result: Boolean? = null
        val dialog = show(RateDialogFragment().apply { resultCallback = { result = it } })
        val rate = dialog.view(R.id.btnRating)
        // The rating button stays disabled until a star is picked.
        assertFalse(rate.isEnabled)

        dialog.view(R.id.cbxStart5).performClick(); idle()
        assertTrue(rate.isEnabled)
        assertEquals(View.GONE, dialog.view(R.id.btnFeedback).visibility)
        // Clicking opens the store with an ACTION_VIEW intent carrying the package name, and sets
        // isUserRated at once.
        rate.performClick(); idle()
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().contains(host.packageName))
        assertTrue(AppPreferences(host).isUserRated)

        // The true result arrives only when the dialog comes back after the store, so a pause and
        // resume is simulated. The dialog must then dismiss itself.
        dialog.onPause(); dialog.onResume(); idle()
        assertEquals(true, result)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun fewStarsLeadToFeedback() {
        var result: Boolean? = null
        val dialog = show(RateDialogFragment().apply { resultCallback = { result = it } })
        // Two stars hide the rating button and switch the title to the sorry text.
        dialog.view(R.id.cbxStart2).performClick(); idle()
        assertEquals(View.GONE, dialog.view(R.id.btnRating).visibility)
        assertEquals(host.getString(R.string.rate_label_we_are_sorry_title), dialog.view(R.id.tvTitle).let { (it as TextView).text })
        dialog.view(R.id.btnFeedback).performClick(); idle()
        assertEquals(false, result)
        // Feedback reports false and raises ratingCount from its fresh value to 1.
        assertEquals(1, AppPreferences(host).ratingCount)
    }

    @Test
    fun theCountDownReportsTrueOnceWhenItEnds() {
        var result = 0
        val dialog = show(CountDownActiveFeatureDialog().apply { resultCallback = { if (it) result++ } })
        // The count starts at 5, and 7 seconds of looper time pass its end with margin. Result
        // counts true results, so a second report would show as 2.
        assertEquals("5", (dialog.view(R.id.tvCountDown) as TextView).text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals(1, result)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theSensitivityGuideMarksItselfSeenAndOkCloses() {
        // Set to true first, so the check below proves that showing the guide clears it.
        AppPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext()).isShowHelpSoundSensitivity = true
        val dialog = show(SoundSensitivityGuideDialog())
        assertFalse(AppPreferences(host).isShowHelpSoundSensitivity)
        assertTrue((dialog.view(R.id.tvSensorSub) as TextView).text.startsWith(host.getString(R.string.note)))
        dialog.view(R.id.btnOk).performClick(); idle()
        assertFalse(dialog.isAdded)
    }
}
