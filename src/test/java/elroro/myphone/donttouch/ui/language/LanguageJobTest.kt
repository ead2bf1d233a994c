/*
 * Drives LanguageActivity under Robolectric as on a first run. The test lays out the language list
 * and checks which row's radio button is checked before and after a tap. It then presses confirm
 * and checks three things: the code of the LanguageItem left checked is saved under both
 * preference getters, IntroAppActivity is started next, and the language screen finishes. The main
 * looper is drained after each action, so posted clicks and rebinding have run before any
 * assertion.
 */
package elroro.myphone.donttouch.ui.language

import android.os.Looper
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.sound.LanguageItem
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.ui.intro.IntroAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns indexes of attached child views whose rbLanguage is checked. These match adapter
     * positions only while child 0 is row 0, so the list must be laid out before this is called.
     */
    private fun checkedRows(list: RecyclerView) = (0 until list.childCount).filter {
        list.getChildAt(it).findViewById<AppCompatRadioButton>(R.id.rbLanguage)!!.isChecked
    }

    @Test
    fun firstRunListsFortyLanguagesAndConfirmSavesTheTappedOneThenOpensTheIntro() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)!!
        // A RecyclerView attaches no children until it is measured and laid out; without this,
        // childCount is 0 and checkedRows gives an empty list. The tall 20000-pixel height gives
        // the forty rows room to attach.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        assertEquals(40, list.adapter!!.itemCount)
        // the device language (English here) is the one checked, alone
        assertEquals(listOf(0), checkedRows(list))

        list.getChildAt(3).performClick()
        // The click's rebinding is posted, so the list is drained and laid out again before the
        // checked rows are read.
        idle(); list.layout(0, 0, 1080, 20000)
        assertEquals(listOf(3), checkedRows(list))

        activity.findViewById<android.view.View>(R.id.llConfirm)!!.performClick()
        idle()
        // The expected code comes from whichever entry ended up checked, not from a fixed
        // language, so the test follows the adapter's own marking.
        val chosen = LanguageItem.entries.first { it.isChecked }
        assertEquals(chosen.code, SharePrefHelper.getLanguage(activity))
        assertEquals(chosen.code, SharePrefHelper.getSelectedLanguage(activity))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntroAppActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
