/*
 * Exercises the sound list adapter under Robolectric. It fills the adapter with the repository's
 * basic sounds plus a leading ad item, then creates and binds one view holder for each kind of row
 * against a plain FrameLayout parent. It checks row visibility, row text and the click callback,
 * and finally the repository's id lookup used for the alarm tone.
 */
package app.sound.adapter

import ads.AdEvent
import ads.AdKey
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.sound.SoundModel
import app.sound.SoundRepository
import donttouchmyphone.antitheftalarm.iantitheft.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundListJobTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun soundGridDrawsSoundsAndTheAdRowAndReportsClicks() {
        // Each click adds the clicked model's soundId, so the assertion shows both that a click
        // reached the listener and which sound it carried.
        val clicked = mutableListOf<Int>()
        val adapter = SoundListAdapter(context, object : SoundListAdapter.ClickListener {
            override fun onClick(soundModel: SoundModel, position: Int) {
                clicked += soundModel.soundId
            }
        })
        val items = SoundRepository.getBasicSoundModelList()
        items[1].selected = true
        // Inserting at index 0 shifts every sound down by one, so the sound marked selected at
        // index 1 ends up at adapter position 2, the row bound below.
        items.add(0, SoundRepository.getDefaultModel().apply {
            // Giving this model a failure resource makes position 0 the ad row, bound in its no-ad
            // state.
            nativeAdResource = AdEvent.FailureResource(AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
        })
        adapter.submit(items)
        val parent = FrameLayout(context)

        // The view type comes from the adapter for the same position, so creation picks the layout
        // the adapter itself would choose for that row.
        val adRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(adRow, 0)
        // No ad for the place: the row gives up both the placeholder and the ad place.
        assertEquals(View.GONE, adRow.itemView.findViewById<View>(R.id.layoutAds)!!.visibility)
        assertEquals(View.GONE, adRow.itemView.findViewById<View>(R.id.adView)!!.visibility)

        val soundRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(soundRow, 2)
        assertEquals(context.getString(R.string.sound_warning_1), soundRow.itemView.findViewById<TextView>(R.id.tvSoundName)!!.text.toString())
        assertEquals(View.VISIBLE, soundRow.itemView.findViewById<View>(R.id.ivSoundSelected)!!.visibility)
        soundRow.itemView.performClick()
        // One click was made, so the list holds exactly one id, and 2 is the soundId of the
        // selected row at position 2.
        assertEquals(listOf(2), clicked)

        // The alarm plays the chosen sound's tone; an unknown id falls back to the first sound.
        assertEquals(R.raw.audio_more_horn, SoundRepository.findSoundById(21).audioRes)
        assertEquals(1, SoundRepository.findSoundById(99).id)
    }
}
