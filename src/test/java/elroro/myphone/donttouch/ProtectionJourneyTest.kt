/*
 * Drives the whole protection flow in one Robolectric test. The main screen is launched and its
 * on/off toggle is tapped. Robolectric only records a started service, so the test builds the
 * requested service itself and runs it. A raised accelerometer reading must then start the alarm
 * sound and bring the detect screen to the top. OK on that screen must return to the deactivate
 * screen, clear the active flag, unregister the sensor listener, stop the service and leave
 * isTouchPhone false. The launch, idle, tap and top helpers come from the ui.main test package.
 */
package elroro.myphone.donttouch

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.main.idle
import elroro.myphone.donttouch.ui.main.launch
import elroro.myphone.donttouch.ui.main.tap
import elroro.myphone.donttouch.ui.main.top
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragment
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource

/**
 * Protection as a whole: armed from the home toggle, the service that the screen starts (created
 * here, the host's part) rings on a move and opens the alarm screen, whose OK ends it all.
 */
@RunWith(RobolectricTestRunner::class)
class ProtectionJourneyTest {
    /**
     * The real FindPhoneApplication is used. Preferences are written through prefs before the flow
     * and checked through it after the screen and service act.
     */
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)

    @Test
    fun armedFromHomeAMoveRingsAndOpensTheAlarmScreenWhoseOkStopsIt() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The emulated SensorManager has no accelerometer until one is added. Without it, the
        // service has nothing to register on and the hasListener checks fail.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.idSoundApplied = 5
        // Without media info for this URI, the shadow player cannot prepare the scream resource. A
        // 1000 ms duration with 0 ms preparation delay lets it reach STARTED as soon as the ring
        // begins.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.audio_scream}"), ShadowMediaPlayer.MediaInfo(1000, 0)
        )
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the most recently created player, so the ring started by the move
        // can be checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }

        val activity = launch()
        idle(1)
        // The tap only records a service start. The next line takes that intent and runs create
        // plus one start command by hand.
        activity.tap(R.id.ivOnOff, 0)
        val service = Robolectric.buildService(DontTouchService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        // Seven simulated seconds cover the waits between the tap and the service listening.
        idle(7)
        assertTrue(prefs.isActiveFeature)
        assertTrue(shadowOf(sensors).hasListener(service, accelerometer))

        // Only the z axis is set, so the magnitude is gravity plus 5, about 14.81 m/s², which must
        // count as a move here.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1)
                .setValues(floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH + 5f)).build()
        )
        idle(1)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertTrue(activity.top() is DontTouchDetectFragment)

        // A single OK must undo everything the tap set up: screen, flag, sensor listener, service
        // and isTouchPhone.
        activity.tap(R.id.btnOK)
        assertTrue(activity.top() is DeactivateFragment)
        assertFalse(prefs.isActiveFeature)
        assertFalse(shadowOf(sensors).hasListener(service, accelerometer))
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(prefs.isTouchPhone)
    }
}
