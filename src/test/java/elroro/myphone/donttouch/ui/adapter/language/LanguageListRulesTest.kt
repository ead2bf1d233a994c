/*
 * Checks LanguageAdapter's single-choice rule on a RecyclerView in a bare Activity. The catalog's
 * 40 languages are reset so only the first is checked. The list is laid out tall enough to bind
 * every row. A tap on row 7 must move the check there, in the row views and in the model objects
 * alike. The test also requires all 40 display names to differ.
 */
package elroro.myphone.donttouch.ui.adapter.language

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sound.LanguageCatalog
import donttouchmyphone.antitheftalarm.iantitheft.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.AppExecutors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageListRulesTest {

    @Test
    fun aTapChecksTheTappedLanguageOnlyAndEachRowShowsItsOwnName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val languages = LanguageCatalog.getAllLanguages().onEach { it.isChecked = false }
        languages[0].isChecked = true
        val adapter = LanguageAdapter(AppExecutors()).apply { setHasStableIds(true) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList(languages)
        shadowOf(Looper.getMainLooper()).idle()
        // A 20000 px tall layout binds every row as a child, so child index equals adapter
        // position and row 7 is the eighth language.
        val layout = { list.measure(0, 0); list.layout(0, 0, 1080, 20000) }
        layout()
        // Lists the child indexes whose radio button is checked; exactly one entry is expected.
        val checked = { (0 until list.childCount).filter { list.getChildAt(it).findViewById<AppCompatRadioButton>(R.id.rbLanguage)!!.isChecked } }
        assertEquals(40, adapter.itemCount)
        assertEquals(listOf(0), checked())

        // The row view, not its radio button, receives the click that must change the choice.
        list.getChildAt(7).performClick()
        shadowOf(Looper.getMainLooper()).idle(); layout()
        assertEquals(listOf(7), checked())
        assertEquals(listOf(languages[7]), languages.filter { it.isChecked })
        assertEquals(40, languages.map { it.displayName }.toSet().size)
    }
}
