/*
 * Exercises DontTouchService directly. setUp installs accelerometer and proximity sensors, and a
 * flash camera whose torch callback latches torchLit. It also adds scream and police media info
 * for the shadow player, and a local receiver recording three action strings. armService starts
 * the service with the start command and advances the looper past arming. Tests then feed
 * accelerometer readings with move and send ClapAction commands as ordinary broadcasts. They check
 * player state, sensor registration, foreground notifications, preferences and local broadcasts.
 * Flash and some ring endings finish off the main thread, so waitFor polls in real time while
 * idling the looper.
 */
package elroro.myphone.donttouch.service

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.FindPhoneApplication
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class DontTouchServiceJobTest {
    /**
     * The boot test relies on a manifest receiver answering app.sendBroadcast, so the real
     * application and manifest are used.
     */
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    /**
     * Latches true: once any torch-on is seen it stays set until a test clears it, so a short
     * blink between polls is not missed.
     */
    private val torchLit = AtomicBoolean(false)
    /**
     * Action strings in arrival order; tests only check membership.
     */
    private val localBroadcasts = mutableListOf<String>()
    private var mediaPlayer: MediaPlayer? = null
    private var player: ShadowMediaPlayer? = null
    private lateinit var service: DontTouchService

    @Before
    fun setUp() {
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
        val camera = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", flash)
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(id: String, enabled: Boolean) = torchLit.set(enabled || torchLit.get())
        }, null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification command depends on this flag, as the test that turns it off shows.
        SharePrefHelper.setNotificationGranted(app, true)
        for (id in listOf(R.raw.audio_scream, R.raw.audio_police)) {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${app.packageName}/$id"), ShadowMediaPlayer.MediaInfo(1000, 0)
            )
        }
        // A later player replaces the earlier one, so checks always see the most recent ring.
        ShadowMediaPlayer.setCreateListener { created, shadow -> mediaPlayer = created; player = shadow }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { localBroadcasts += intent.action!! }
        }
        val filter = IntentFilter().apply {
            listOf("KEY_ACTION_FOUND_PHONE", "KEY_ACTION_TIME_STOP", "KEY_ACTION_DEACTIVATE_TIME").forEach(::addAction)
        }
        // LocalBroadcastManager delivers through a main-thread handler, so entries appear only
        // after the looper idles.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter)
        // Every test starts armed with the same sound, volume 7 and sensitivity 2. ringAndCheck
        // expects exactly volume 7 on STREAM_MUSIC.
        prefs.isActiveFeature = true
        prefs.idSoundApplied = 5
        prefs.volumePlaySound = 7
        prefs.settingSoundSensitivityType = 2f
    }

    /** Starts the service as RebootReceiver does, with the start command, and waits out the 1 s arming. */
    private fun armService(intent: Intent = startIntent()) {
        // Calls create and then startCommand(0, 1) in the order the system would. The extra 100 ms
        // past the arming second keeps a move sent right after from landing inside the arming
        // window.
        service = Robolectric.buildService(DontTouchService::class.java, intent).create().startCommand(0, 1).get()
        idle(1100)
    }

    private fun startIntent() = Intent(app, DontTouchService::class.java)
        .putExtra(DontTouchService.ACTION_KEY, ClapAction.StartClapFindPhone.status)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** An accelerometer reading whose magnitude is gravity plus [extra]. */
    private fun move(extra: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1)
            .setValues(floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH + extra)).build()
    )

    private fun send(action: ClapAction) {
        // Commands reach the running service as a plain broadcast whose action and extra key are
        // both ACTION_KEY, carrying the ClapAction's status string. 20 ms of looper time delivers
        // it.
        app.sendBroadcast(Intent(DontTouchService.ACTION_KEY).putExtra(DontTouchService.ACTION_KEY, action.status))
        idle(20)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Uses real time, not looper time: up to 20 s, polling every 10 ms. idle(0) runs
        // main-thread tasks that background work has posted. On timeout, check throws an
        // IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            idle(0)
        }
    }

    private fun ringAndCheck() {
        move(5f)
        // Runs tasks the move posted without advancing the clock, so timed work stays pending
        // during the checks.
        idle(0)
        assertEquals(R.raw.audio_scream, player!!.sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        assertEquals(7, (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue("KEY_ACTION_FOUND_PHONE" in localBroadcasts)
        // The torch is lit off the main thread, so it is polled rather than asserted at once.
        waitFor("flash") { torchLit.get() }
    }

    /** Once the flash loop has finished its cycle, the torch stays dark. */
    private fun assertFlashEnded() = waitFor("flash end") {
        // Clears the latch, then sleeps 1.5 s of real time. The flash counts as ended only when no
        // torch-on arrived in that span; otherwise the check is retried until waitFor's 20 s
        // limit.
        torchLit.set(false)
        Thread.sleep(1500)
        !torchLit.get()
    }

    @Test
    fun movePastSensitivityRingsFlashesVibratesAndOpensAlarmScreen() {
        armService()
        assertEquals(1999, shadowOf(service).lastForegroundNotificationId)
        // The content intent is unwrapped from its PendingIntent shadow to read which screen a tap
        // on the foreground notification targets.
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals("FeatureDeactivateScreen", tap.getStringExtra("KEY_TARGET_SCREEN"))
        assertTrue(shadowOf(sensorManager).hasListener(service, accelerometer))

        ringAndCheck()
        assertTrue(mediaPlayer!!.isLooping)
        // Vibration starts asynchronously, so the shadow's 1000 ms total is awaited rather than
        // asserted.
        waitFor("vibration") { shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds == 1000L }
        // Besides the foreground notification 1999, a notification with id 2000 must be posted
        // when the ring starts.
        assertNotNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(2000))
        // Ends the ring before the test returns.
        send(ClapAction.StopClapFindPhone)
    }

    @Test
    fun moveBelowSensitivityDoesNothing() {
        // Sensitivity 3 with an excess of 2.5 must not ring, while sensitivity 2 with 5 rings in
        // the other tests. The threshold itself is computed inside the service.
        prefs.settingSoundSensitivityType = 3f
        armService()
        move(2.5f)
        idle(100)
        // A null player means no MediaPlayer was created at all, not just one left unstarted.
        assertNull(player)
        assertFalse("KEY_ACTION_FOUND_PHONE" in localBroadcasts)
    }

    @Test
    fun restartIgnoresMovesForASecondThenWatchesAgain() {
        armService()
        // Restart brings back the same one-second quiet window. The move right after it is
        // ignored, and 1100 ms later a larger move rings.
        send(ClapAction.RestartClapFindPhone)
        move(5f)
        assertNull(player)
        idle(1100)
        move(10f)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        send(ClapAction.StopClapFindPhone)
    }

    @Test
    fun notificationCommandGoesForegroundOnlyWithNotificationsAllowed() {
        SharePrefHelper.setNotificationGranted(app, false)
        // With no start intent, nothing is armed before the notification command.
        service = Robolectric.buildService(DontTouchService::class.java).create().startCommand(0, 1).get()
        send(ClapAction.NotificationClapFindPhone)
        // 0 shows that startForeground was never called while the flag was false.
        assertEquals(0, shadowOf(service).lastForegroundNotificationId)
        SharePrefHelper.setNotificationGranted(app, true)
        send(ClapAction.NotificationClapFindPhone)
        assertEquals(1999, shadowOf(service).lastForegroundNotificationId)
    }

    @Test
    fun pauseEndsATimedRingButKeepsWatching() {
        prefs.timePlaySound = 120
        armService()
        ringAndCheck()
        send(ClapAction.PauseClapFindPhone)
        // END means the player was released, not merely stopped. Releasing can come from another
        // thread, so it is awaited.
        waitFor("ring end") { player!!.state == ShadowMediaPlayer.State.END }
        assertTrue("KEY_ACTION_TIME_STOP" in localBroadcasts)
        assertFlashEnded()
        // Unlike stop, pause leaves the accelerometer listener registered.
        assertTrue(shadowOf(sensorManager).hasListener(service, accelerometer))
    }

    @Test
    fun stopEndsALoopRingAndUnregistersSensors() {
        prefs.timePlaySound = -1
        armService()
        ringAndCheck()
        send(ClapAction.StopClapFindPhone)
        waitFor("ring end") { "KEY_ACTION_TIME_STOP" in localBroadcasts }
        assertFalse(shadowOf(sensorManager).hasListener(service, accelerometer))
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Either STOPPED or END is accepted, so the service may stop the player with or without
        // releasing it.
        assertTrue(player!!.state in setOf(ShadowMediaPlayer.State.STOPPED, ShadowMediaPlayer.State.END))
        assertFalse(prefs.isFlashing)
        assertFlashEnded()
    }

    @Test
    fun ringEndsAfterThePlayTimeInSeconds() {
        prefs.timePlaySound = 5
        armService()
        ringAndCheck()
        // After 4 s of looper time plus 100 ms of real time, the ring must still be playing before
        // its 5 s limit. 2 s more passes the limit, and the release is then awaited.
        idle(4000)
        Thread.sleep(100)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        idle(2000)
        waitFor("ring end") { player!!.state == ShadowMediaPlayer.State.END }
    }

    @Test
    fun scheduledTimeDisarms() {
        // Keeps the test inside the current clock minute, so a deactivation time set to now still
        // falls in the same minute when the move arrives.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) Thread.sleep(200) // stay in this minute
        prefs.isSettingTimeDeactivate = true
        // The schedule has been valid since two minutes ago and deactivates at now, so the move
        // must disarm the service instead of ringing.
        prefs.timeDeactivateValid = System.currentTimeMillis() - 120_000
        prefs.timeDeactivate = System.currentTimeMillis()
        armService()
        move(5f)
        idle(100)
        assertFalse(prefs.isActiveFeature)
        assertFalse(shadowOf(sensorManager).hasListener(service, accelerometer))
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(player)
    }

    @Test
    fun destroyedWhileArmedLetsGoOfTheSensorsAndTheRebootReceiverStartsItAgain() {
        armService()
        // Clears earlier starts, so the next started service can only come from onDestroy.
        shadowOf(app).clearStartedServices()
        service.onDestroy()
        idle(0)
        assertFalse(shadowOf(sensorManager).hasListener(service, accelerometer))
        val restart = shadowOf(app).nextStartedService
        assertEquals(ClapAction.StartClapFindPhone.status, restart.getStringExtra(DontTouchService.ACTION_KEY))
    }

    @Test
    fun rebootOrRestartAlarmRestartsAWatchingServiceOnlyWhenProtectionIsOn() {
        // With protection off, the boot broadcast must start nothing.
        prefs.isActiveFeature = false
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle(0)
        assertNull(shadowOf(app).nextStartedService)

        prefs.isActiveFeature = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle(0)
        val restart = shadowOf(app).nextStartedService
        assertEquals(DontTouchService::class.java.name, restart.component!!.className)
        // The intent the boot receiver produced is fed back into armService to show it really arms
        // the service.
        armService(restart)
        assertTrue(shadowOf(sensorManager).hasListener(service, accelerometer))

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Arming must have scheduled an alarm. Firing it has to request another start with the
        // start command.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        idle(0)
        assertEquals(ClapAction.StartClapFindPhone.status, shadowOf(app).nextStartedService.getStringExtra(DontTouchService.ACTION_KEY))
    }
}
