/*
 * Defines settings, view and started, which SettingsAdJobTest also uses, and tests that Settings'
 * controls write AppPreferences and open the expected screens. settings launches MainActivity,
 * taps ivSetting and empties the application's queue of started activities. From then on, each
 * started() call returns the next intent Settings itself started. One test drives the switches,
 * the sensitivity choice, a MaterialTimePicker in typing mode and the flash preview against
 * Robolectric's camera shadow. The other follows each row's intent or dialog and switches the
 * premium screen through a remote-config default and the SIM country.
 */
package elroro.myphone.donttouch.ui.main

import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.R as MR
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.FindPhoneApplication
import elroro.myphone.donttouch.ui.dialog.FeedbackDialog
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity
import elroro.myphone.donttouch.ui.language.SettingLanguageActivity
import extensions.formatTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import util.toHourMinute

/** Settings opened from MainActivity's home, with the activities started so far forgotten. */
internal fun settings() = launch().also { it.tap(R.id.ivSetting); shadowOf(it.application).clearNextStartedActivities() }
internal fun MainActivity.view(id: Int): View = top().requireView().findViewById(id)!!
/**
 * Each call removes and returns the next started intent, or null when the queue is empty, so
 * repeated calls read successive starts.
 */
internal fun started(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<FindPhoneApplication>()).nextStartedActivity

/** J12: the Settings screen's choices and rows, opened from home on the real application and graph. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)

    /**
     * This clears the iap default set in the rows test so later tests see none.
     */
    @After
    fun resetRemoteConfig() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()).let { }

    /**
     * MaterialTimePicker, RateDialogFragment and FeedbackDialog are all looked up here, among the
     * top fragment's child fragments.
     */
    private fun MainActivity.dialogs() = top().childFragmentManager.fragments

    @Test
    fun choicesAreStoredWhereTheServiceReadsAndTheFlashPreviewsFiveSeconds() {
        // Camera "0" reports a flash unit and is registered before Settings opens, so the torch
        // calls below have a camera to act on.
        val camera = shadowOf(app.getSystemService(CameraManager::class.java))
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        camera.addCamera("0", flash)
        val activity = settings()
        // The vibrate setting is read before the tap so the check holds whatever its default is.
        val vibrate = prefs.enableVibrator
        activity.tap(R.id.switchVibrate)
        activity.tap(R.id.rbtSoundSensitivityHigh)
        assertEquals(!vibrate, prefs.enableVibrator)
        assertEquals(2f, prefs.settingSoundSensitivityType)

        activity.tap(R.id.switchSetTimeActive)
        assertTrue(prefs.isSettingTimeDeactivate)
        activity.tap(R.id.flTimeDeactivate)
        val picker = (activity.dialogs().first { it is MaterialTimePicker } as MaterialTimePicker).requireDialog()
        // The mode button switches the picker to text input, so hour and minute can be typed into
        // each input's inner EditText.
        picker.findViewById<View>(MR.id.material_timepicker_mode_button)!!.performClick()
        for ((input, value) in listOf(MR.id.material_hour_text_input to "22", MR.id.material_minute_text_input to "30")) {
            picker.findViewById<View>(input)!!.findViewById<EditText>(MR.id.material_timepicker_edit_text)!!.setText(value)
        }
        picker.findViewById<View>(MR.id.material_timepicker_ok_button)!!.performClick()
        idle(1)
        assertEquals(22 to 30, prefs.timeDeactivate.toHourMinute())
        // The time the choice became valid must also have been stored within the last minute.
        assertTrue(System.currentTimeMillis() - prefs.timeDeactivateValid < 60_000)
        assertEquals(prefs.timeDeactivate.formatTime(), (activity.view(R.id.tvTimeDeactivate) as TextView).text)

        prefs.isEnableFlashMod = false
        val clicked = System.currentTimeMillis()
        // A delay of 0 keeps the looper clock still, so the torch must be on at once after the
        // click.
        activity.tap(R.id.switchFlash, 0)
        assertTrue(prefs.isEnableFlashMod)
        assertTrue(camera.getTorchMode("0"))
        // The loop polls in real time every 20 ms for up to 10 seconds. It never drains the main
        // looper, so only work off the main looper can turn the torch off. The checks that follow
        // require it to go off no sooner than 5 seconds after the click.
        while (camera.getTorchMode("0") && System.currentTimeMillis() - clicked < 10_000) Thread.sleep(20)
        assertFalse(camera.getTorchMode("0"))
        assertTrue(System.currentTimeMillis() - clicked >= 5_000)
    }

    @Test
    fun rowsOpenLanguageRatingShareLinksAndPremium() {
        val activity = settings()
        activity.tap(R.id.tvChangeLanguage)
        val opened = started()
        assertEquals(SettingLanguageActivity::class.java.name, opened!!.component!!.className)
        // The language screen is built from the very intent Settings started. Confirming there
        // must start nothing and finish it.
        val language = Robolectric.buildActivity(SettingLanguageActivity::class.java, opened).setup().get()
        idle(); language.findViewById<View>(R.id.llConfirm)!!.performClick(); idle()
        assertNull(started())
        assertTrue(language.isFinishing)

        activity.tap(R.id.tvRateApp)
        val rate = activity.dialogs().first { it is RateDialogFragment }.requireView()
        // With cbxStart2 chosen, the rate dialog's btnFeedback must open FeedbackDialog as another
        // child of the top fragment.
        rate.findViewById<View>(R.id.cbxStart2)!!.performClick(); idle(1)
        rate.findViewById<View>(R.id.btnFeedback)!!.performClick(); idle(1)
        assertTrue(activity.dialogs().any { it is FeedbackDialog })

        activity.tap(R.id.tvShareApp)
        val share = started()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        activity.tap(R.id.tvPrivacyPolicy)
        assertEquals(app.getString(R.string.url_privacy_policy), started()!!.dataString)
        activity.tap(R.id.tvTerm)
        assertEquals(app.getString(R.string.url_terms), started()!!.dataString)

        // For a user who has not paid, the subscription manager row is hidden.
        assertEquals(View.GONE, activity.view(R.id.tvSubManager).visibility)
        activity.tap(R.id.llPremium)
        assertEquals(IapPremiumActivity::class.java.name, started()!!.component!!.className)
        // Both the remote-config flag and a SIM country of "vn" are set before the second tap.
        // Together they switch the premium row to the Vietnamese screen; each condition alone is
        // not tested.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("iap" to """{"is_enable_vn_premium":true}"""))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("vn")
        activity.tap(R.id.llPremium)
        assertEquals(IapPremiumVnActivity::class.java.name, started()!!.component!!.className)
    }
}
