/*
 * Watches the accelerometer and proximity sensor and, when a filtered change in reading magnitude
 * goes past the sensitivity stored in AppPreferences, rings the chosen sound, lights the camera
 * flash and posts a found-phone notification. Commands arrive as broadcasts whose action and extra
 * key are both ACTION_KEY, either from the app or inside a start intent, and drive start, sensor
 * restart, pause, stop and notification refresh. Sensors are listened to only after a start or
 * restart command, and each registration arms detection one second later. The ring runs on its own
 * thread until isTouchPhone is cleared or the play time runs out. A one-shot wakeup alarm and
 * reboot broadcasts to RebootReceiver bring the service back while isActiveFeature stays true.
 */
package elroro.myphone.donttouch.service

import android.Manifest
import android.app.AlarmManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import elroro.myphone.donttouch.common.camera.CameraFlashManager
import elroro.myphone.donttouch.common.sharepref.SharePrefUtils

import common.app.local.AppPreferences

import dagger.hilt.android.AndroidEntryPoint

import donttouchmyphone.antitheftalarm.iantitheft.R

import helpers.MathUtils
import helpers.TimeUtils

import notification.NotificationHelper

import app.sound.SoundRepository

import logging.AppLogger
import utils.PlatformUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject

import java.util.Locale

import kotlin.math.sqrt

@AndroidEntryPoint
class DontTouchService : Hilt_DontTouchService(), SensorEventListener {
    /**
     * Runs on the main looper; its two uses here re-arm touchEnabled after a one-second delay, so
     * those writes happen on the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var sensorManager: SensorManager? = null
    private var proximitySensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * Gate for starting a ring: false right after sensors register and when a ring starts, true
     * one second later, so motion in that first second never rings.
     */
    private var touchEnabled = false

    @Inject
    lateinit var cameraFlashManager: CameraFlashManager

    /**
     * Magnitudes of the last two readings; initSensors starts both at GRAVITY_EARTH.
     */
    private var currentMagnitude = 0f
    private var previousMagnitude = 0f
    /**
     * Smoothed change in magnitude carried between events: each event halves it and adds the new
     * delta.
     */
    private var filteredDelta = 0f

    /**
     * reboot service on time
     */
    private var alarmManager: AlarmManager? = null
    /**
     * Created once and reused, so cancelling it in scheduleRebootAlarm removes the alarm set
     * before.
     */
    private var rebootPendingIntent: PendingIntent? = null
    private var notificationBuilder: NotificationHelper? = null

    @Inject
    lateinit var sharePrefLocal: AppPreferences
    private var originalVolume: Int = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True while a ring is active; turning it false also ends the ring loop on its thread.
     */
    private var isFindingPhone = false
    /**
     * Set from TimeUtils.now() when a ring begins; the loop compares the time passed since then
     * with timePlaySound times 1000.
     */
    private var ringStartTime: Long = 0
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Hilt injects sharePrefLocal and cameraFlashManager during super.onCreate(), so it must
        // run before the preference reads below.
        super.onCreate()
        AppLogger.instance.debug("DontTouchService: ==>  onCreate")
        notificationBuilder = NotificationHelper(applicationContext)
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        registerReceivers()
        // 30 * 60 * 1000 = 1,800,000 ms, an alarm half an hour ahead; it is skipped while the
        // feature is inactive.
        scheduleRebootAlarm(30 * 60 * 1000)
        // Only looks the sensors up; listening starts with a start or restart command.
        initSensors()
    }


    /**
     * Dispatches on the extra stored under ACTION_KEY; a missing or unknown value does nothing.
     * onStartCommand also calls this directly with the start intent.
     */
    private val clapReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(ACTION_KEY)) {
                ClapAction.StartClapFindPhone.status -> {
                    AppLogger.instance.info(
                        "DontTouchService: ==>  onStartFindPhone StartClapFindPhone"

                    )
                    resumeDoNotTouch()
                }

                ClapAction.RestartClapFindPhone.status -> {
                    AppLogger.instance.info(
                        "DontTouchService: ==>  onStartFindPhone RestartClapFindPhone"

                    )
                    // Registering again resets touchEnabled, so detection is re-armed one second
                    // later.
                    unregisterSensors()
                    registerSensors()
                }

                ClapAction.PauseClapFindPhone.status -> {
                    AppLogger.instance.info(
                        "DontTouchService: ==>  onStartFindPhone PauseClapFindPhone"

                    )
                    pauseSound()
                }

                ClapAction.StopClapFindPhone.status -> {
                    AppLogger.instance.info(
                        "DontTouchService: ==>  onStartFindPhone StopClapFindPhone"

                    )
                    unregisterSensors()
                    // The ring and foreground notification end before stopSelf; onDestroy then
                    // unregisters receivers and, if the feature is still active, sends the reboot
                    // broadcast.
                    stopFindPhone()
                    stopSelf()
                }

                ClapAction.NotificationClapFindPhone.status -> {
                    AppLogger.instance.info(
                        "DontTouchService: ==>  onStartFindPhone NotificationClapFindPhone"

                    )
                    showNotificationIfEnabled()
                }
            }
        }
    }

    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // Screen off marks the app as no longer in use.
                    sharePrefLocal.isAppUsingNow = false
                }
            }
        }
    }

    private fun pauseSound() {
        // Paused first: clearing isTouchPhone ends the ring loop, with or without a time limit,
        // and the loop then releases the player.
        mediaPlayer?.pause()
        isFindingPhone = false
        sharePrefLocal.isTouchPhone = false
    }

    /**
     * Does nothing while the feature is inactive; otherwise refreshes the notification, turns any
     * flash off and registers the sensors, which arms detection after one second.
     */
    private fun resumeDoNotTouch() {
        if (sharePrefLocal.isActiveFeature) {
            showNotificationIfEnabled()
            releaseFlash()
            registerSensors()
            isFindingPhone = false
        }
    }

    private fun stopFindPhone() {
        try {
            // 1999 is the id postForegroundNotification uses, so the foreground notification goes
            // both by id and by stopForeground. Clearing isTouchPhone below also ends a running
            // ring loop. An exception skips every step after it.
            NotificationManagerCompat.from(applicationContext).cancel(1999)
            stopForeground(STOP_FOREGROUND_REMOVE)
            releaseFlash()
            isFindingPhone = false
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
            mediaPlayer = null
            sharePrefLocal.isTouchPhone = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun releaseFlash() {
        cameraFlashManager.stopAllFlashModes()
    }

    private fun sendRebootBroadcast() {
        try {
            // An explicit component plus setPackage keeps the broadcast inside this app.
            val broadcastIntent = Intent(applicationContext, RebootReceiver::class.java)
            broadcastIntent.setPackage(packageName)
            sendBroadcast(broadcastIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun registerReceivers() {
        // The filter's action is ACTION_KEY and the receiver is not exported, so only this app's
        // broadcasts reach clapReceiver.
        ContextCompat.registerReceiver(
            applicationContext,
            clapReceiver,
            IntentFilter(ACTION_KEY),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        registerScreenOffReceiver()
    }

    private fun registerScreenOffReceiver() {
        val filters = IntentFilter()
        filters.addAction(Intent.ACTION_SCREEN_OFF)

        // API 33 and above take an exported flag for runtime receivers; older versions take none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) applicationContext.registerReceiver(
            screenOffReceiver, filters, RECEIVER_EXPORTED
        )
        else applicationContext.registerReceiver(
            screenOffReceiver, filters
        )
    }

    /**
     * The delay is in milliseconds past elapsedRealtime, so 5 sets an alarm 5 ms ahead. Cancelling
     * first leaves at most one pending alarm from this PendingIntent.
     */
    private fun scheduleRebootAlarm(delay: Int) {
        if (!sharePrefLocal.isActiveFeature) {
            return
        }
        if (alarmManager != null && rebootPendingIntent != null) {
            alarmManager!!.cancel(rebootPendingIntent!!)
        }
        if (alarmManager == null) alarmManager =
            applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (rebootPendingIntent == null) {
            // Request code 0 and the same RebootReceiver intent each time; API 31+ uses
            // FLAG_MUTABLE, older versions FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) rebootPendingIntent =
                PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent(applicationContext, RebootReceiver::class.java),
                    PendingIntent.FLAG_MUTABLE
                )
            else rebootPendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                0,
                Intent(applicationContext, RebootReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        if (alarmManager != null && rebootPendingIntent != null) {
            // ELAPSED_REALTIME_WAKEUP counts time in deep sleep and wakes the device; set() is
            // one-shot and the system may deliver it late.
            alarmManager!!.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay,
                rebootPendingIntent!!
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.instance.debug("DontTouchService: ==>  onStartCommand")
        // The receivers are registered once, in onCreate: registered again here, each command
        // arrived once per start and a second pause could meet a player the ring loop released.
        // A start intent may carry a command too, as RebootReceiver's does.
        intent?.let { clapReceiver.onReceive(applicationContext, it) }

        // For "oppo" and "samsung" nothing happens; any other brand runs onTaskRemoved on every
        // start command, which, with the feature active, sends a reboot broadcast and sets the
        // alarm 5 ms ahead.
        when (Build.BRAND.lowercase(Locale.ROOT)) {
            "oppo", "samsung" -> {
            }

            else ->
                onTaskRemoved(intent)
        }

        // START_STICKY lets the system recreate the service after killing it and call this with a
        // null intent, which intent?.let skips.
        return START_STICKY
    }


    private fun sendDeactivateByTime() {
        AppLogger.instance.trace("==> DeactivateFeatureByTime: SEND from service")
        // LocalBroadcastManager delivers only to receivers in this process; the same holds for the
        // two sends below.
        val intent = Intent("KEY_ACTION_DEACTIVATE_TIME")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun sendFoundPhone() {
        val intent = Intent("KEY_ACTION_FOUND_PHONE")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun sendTimeStop() {
        if (!sharePrefLocal.isActiveFeature) {
            return
        }

        val intent = Intent("KEY_ACTION_TIME_STOP")
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent?) {
        // Set for every event, before the enabled check, so it shows that events arrive even while
        // detection is off.
        sharePrefLocal.isSensorWorking = true
        AppLogger.instance.debug(
            "DontTouchService: ==> onStartFindPhone onSensorChanged   ${touchEnabled} ${isFindingPhone}"
        )
        if (!isEnabled()) return
        if (!isOutsideDeactivateTime()) {
            // Deactivation is reported only while the main screen is in use, which then turns the
            // feature off; otherwise the service turns it off itself.
            if (sharePrefLocal.isAppUsingMainNow) {
                sendDeactivateByTime()
            } else sharePrefLocal.isActiveFeature = false
            unregisterSensors()
            stopFindPhone()
            stopSelf()
            return
        }

        // A null event is ignored only after the deactivation check, so that check runs on any
        // callback.
        event ?: return

        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER && event.sensor.type != Sensor.TYPE_PROXIMITY) return

        // isPhoneMoved runs before the touchEnabled and isFindingPhone checks, so magnitude and
        // filter keep following samples during the arming delay and while a ring plays.
        if (!isPhoneMoved(event)) {
            return
        }
        if (!touchEnabled || isFindingPhone) {
            return
        }

        AppLogger.instance.info("DontTouchService: ==> onStartFindPhone onRingFindPhone")
        // Cleared before the ring so later events can't start another; the ring loop sets it true
        // again one second after it ends.
        touchEnabled = false

        startFindPhone()
    }

    private fun isPhoneMoved(event: SensorEvent): Boolean {
        val x: Float
        val y: Float
        val z: Float
        // Proximity and accelerometer events both arrive here and feed the same magnitude fields;
        // an event with fewer than three values counts as no move.
        val values = event.values.clone()
        if (values.size < 3) return false
        x = MathUtils.round(values[0])
        y = MathUtils.round(values[1])
        z = MathUtils.round(values[2])

        previousMagnitude = currentMagnitude
        // Length of the rounded vector; a phone lying still reads about 9.8.
        currentMagnitude = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        val deltaMagnitude = currentMagnitude - previousMagnitude

        // low-pass filter
        val newFilteredDelta = MathUtils.round(filteredDelta * 0.5f + deltaMagnitude)
        filteredDelta = newFilteredDelta
        AppLogger.instance.trace("==> onStartFindPhone onSensorChanged data $newFilteredDelta")

        // Compare movement with threshold
        val validTakePhone =
            newFilteredDelta < -getThreshold() || newFilteredDelta > getThreshold()
        // Either sign counts: with a threshold of 2.0, both 3.0 and -3.0 pass, 1.5 does not. The
        // branch only logs.
        if (validTakePhone) {
            AppLogger.instance.success("==> onStartFindPhone onSensorChanged: validTakePhone $newFilteredDelta")
        } else {
            AppLogger.instance.failure("==> onSensorChanged: validTakePhone $filteredDelta $newFilteredDelta")
        }

        return validTakePhone
    }

    private var lastSampleA: Float = -1f
    private var lastSampleB: Float = -1f
    /**
     * Read on every call, so a changed setting applies from the next event; a larger value needs a
     * stronger move.
     */
    private fun getThreshold(): Float {
        return sharePrefLocal.settingSoundSensitivityType
    }

    private fun startFindPhone() {
        AppLogger.instance.warn(
            "DontTouchService: ==>  isChangedPlayTime onRingFindPhone $isFindingPhone ${sharePrefLocal.timePlaySound}"
        )
        if (!isFindingPhone) {
            sharePrefLocal.isTouchPhone = true
            // setupSoundMedia builds a player only when none is set, so clearing it makes a fresh
            // one for the current sound.
            mediaPlayer = null
            setupSoundMedia()
            sendFoundPhone()
            showFoundPhoneNotification()
            ringStartTime = TimeUtils.now()
            // With sound disabled the player is built but not started; flash and loop still run.
            if (sharePrefLocal.enableSound) {
                mediaPlayer?.start()
                // Looping keeps the sound going until the ring loop stops and releases the player.
                mediaPlayer?.isLooping = true
                raiseVolumeIfNeeded()
            }

            cameraFlashManager.startFlashlight()

            // Set before the thread starts, whose loop runs only while it is true.
            isFindingPhone = true
            Thread(findPhoneRunnable).start()
        }

        // Also set for a call that arrives during a ring, when the block above is skipped.
        isFindingPhone = true
    }

    /**
     * Only raises STREAM_MUSIC to the stored level, never lowers it; FLAG_SHOW_UI shows the system
     * volume panel. As the loop calls this on each pass, the volume goes back up if lowered below
     * that level.
     */
    private fun raiseVolumeIfNeeded() {
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            < sharePrefLocal.volumePlaySound
        ) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                sharePrefLocal.volumePlaySound,
                AudioManager.FLAG_SHOW_UI
            )
        }
    }

    /**
     * This loop runs on its own thread. With a play time above -1 (seconds) it ends once that much
     * time has passed since ringStartTime; either way it ends when isTouchPhone is cleared, as
     * pauseSound and stopFindPhone do.
     */
    private val findPhoneRunnable = Runnable {
        while (isFindingPhone) {
            // Example: timePlaySound 30 keeps ringing while at most 30,000 ms have passed; -1
            // ignores time and waits only for isTouchPhone.
            isFindingPhone = if (sharePrefLocal.timePlaySound > -1) {
                sharePrefLocal.isTouchPhone && (TimeUtils.now() - ringStartTime) <= sharePrefLocal.timePlaySound * 1000L
            } else {
                sharePrefLocal.isTouchPhone
            }

            // True only on the pass that ends the loop: refreshes the notification and re-arms
            // touchEnabled one second later on the main thread, provided the feature is still
            // active.
            if (!isFindingPhone && sharePrefLocal.isActiveFeature) {
                showNotificationIfEnabled()
                serviceScope.launch {
                    delay(1000)
                    touchEnabled = true
                }
            }
            // A failure while adjusting the volume ends the loop and turns the flash off.
            try {
                if (sharePrefLocal.enableSound) {
                    raiseVolumeIfNeeded()
                }
            } catch (e: Exception) {
                cameraFlashManager.stopFlashlight()
                isFindingPhone = false
                mediaPlayer = null
            }

        }
        // After the loop: report the stop (sent only with the feature active), stop and release
        // the player, which stop() allows from paused as well, then turn the flash off.
        sendTimeStop()
        AppLogger.instance.info("DontTouchService: ==> onStartFindPhone: stop")

        try {
            mediaPlayer?.apply {
                stop()
                release()
            }
            mediaPlayer = null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cameraFlashManager.stopFlashlight()
    }

    private fun showNotificationIfEnabled() {
        if (sharePrefLocal.isActiveFeature) {
            // When PlatformUtils.isCheckRequired() is true, SharePrefUtils.canShowNotification
            // must also allow it; otherwise the active feature alone is enough.
            if (PlatformUtils.isCheckRequired()) {
                if (SharePrefUtils.canShowNotification(applicationContext))
                    updateNotification()
            } else updateNotification()
        }
    }

    private fun showFoundPhoneNotification() {
        AppLogger.instance.warn("DontTouchService: ==> onStartFindPhone setupNotificationFoundPhone")
        try {
            notificationBuilder?.let {
                // Id 2000 differs from the foreground id 1999, so this notification shows
                // alongside it and stopFindPhone's cancel(1999) leaves it. Posting is skipped
                // without POST_NOTIFICATIONS.
                val notification = it.createFoundPhoneNotification(applicationContext)

                notification?.let {
                    if (ContextCompat.checkSelfPermission(
                            applicationContext, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return@let
                    }
                    AppLogger.instance.debug(
                        "DontTouchService: ==>  initializeAppNotification notify"
                    )
                    NotificationManagerCompat.from(applicationContext).notify(2000, it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupSoundMedia() {
        // An existing player is reused; otherwise one is built for idSoundApplied.
        // MediaPlayer.create returns null on failure, which the safe calls in startFindPhone
        // tolerate.
        if (mediaPlayer == null) {
            AppLogger.instance.debug(
                "DontTouchService: ==> setupSoundMedia: ${sharePrefLocal.idSoundApplied}"
            )
            val sound = SoundRepository.findSoundById(sharePrefLocal.idSoundApplied)
            mediaPlayer =
                MediaPlayer.create(applicationContext, sound.audioRes)
        }
    }

    private fun isEnabled() = sharePrefLocal.isActiveFeature

    /**
     * True means outside the deactivation window, so detection goes on.
     */
    private fun isOutsideDeactivateTime() = sharePrefLocal.isValidTimeDeactivate

    override fun onDestroy() {
        AppLogger.instance.debug("DontTouchService: ==> onDestroy")

        // Cleared first, so the flag reports the service as down before the teardown below.
        sharePrefLocal.isSensorWorking = false
        unregisterReceivers()
        // While the feature is active a reboot broadcast is sent too, so the service comes back.
        if (sharePrefLocal.isActiveFeature) {
            sendRebootBroadcast()
        }
        unregisterSensors()

        stopFindPhone()
        super.onDestroy()
    }

    private fun updateNotification() {
        AppLogger.instance.verbose(
            "DontTouchService: ==> onStartFindPhone initializeAppNotification"
        )
        try {
            // With isSensorDeactivate false, the notification offers touch-to-deactivate;
            // otherwise the plain service notification. Either goes to the foreground post.
            val customNotification = if (!sharePrefLocal.isSensorDeactivate)
                notificationBuilder?.createDeactivateNotification(
                    applicationContext.getString(R.string.notify_touch_here_to_deactivate)
                )
            else notificationBuilder?.createServiceNotification(applicationContext)

            customNotification?.let {
                postForegroundNotification(it)

                // This check comes after the post, so it only decides whether the log line is
                // written.
                if (ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                AppLogger.instance.verbose(
                    "DontTouchService: ==> onStartFindPhone initializeAppNotification notify"
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    @Synchronized
    fun postForegroundNotification(notification: Notification) {
        // Drops any post not yet run, so calls within 16 ms collapse into the last notification;
        // id 1999 each time means startForeground replaces the one shown.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        // On API 31+ this exception is logged instead of propagated; the system
                        // throws it when a foreground start isn't allowed from the background.
                        startForeground(1999, notification)
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        ForegroundServiceErrorLogger.log(e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    startForeground(1999, notification)
                }
            },
            16
        )
    }

    private fun unregisterReceivers() {
        // Both receivers are registered once, in onCreate, and unregistered here once, from
        // onDestroy.
        applicationContext.unregisterReceiver(clapReceiver)
        unregisterScreenReceiver()
    }

    private fun unregisterScreenReceiver() {
        applicationContext.unregisterReceiver(screenOffReceiver)
    }

    private fun initSensors() {
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            this@DontTouchService.sensorManager = it
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            this@DontTouchService.accelerometerSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            // With both at GRAVITY_EARTH (9.80665), the first reading of a resting phone gives a
            // delta near 0 instead of about 9.8, which could pass the threshold.
            currentMagnitude = SensorManager.GRAVITY_EARTH
            previousMagnitude = SensorManager.GRAVITY_EARTH
        }
    }

    private fun registerSensors() {
        sensorManager?.registerListener(
            this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManager?.registerListener(
            this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL
        )

        // Disarmed now and armed 1000 ms later by the coroutine, on every registration.
        touchEnabled = false

        serviceScope.launch {
            delay(1000)
            touchEnabled = true
        }
    }

    private fun unregisterSensors() {
        // unregisterListener(this) removes this listener from every sensor it was registered for.
        sensorManager?.unregisterListener(this)
        sensorManager?.unregisterListener(this, proximitySensor)
        sensorManager?.unregisterListener(this, accelerometerSensor)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.instance.debug(
            "DontTouchService: ==> onTaskRemoved ${sharePrefLocal.isActiveFeature}"
        )
        // With the feature active, the reboot broadcast goes out now and the alarm fires 5 ms
        // later, reaching RebootReceiver twice.
        if (sharePrefLocal.isActiveFeature) {
            sendRebootBroadcast()
            scheduleRebootAlarm(5)
        }
        super.onTaskRemoved(rootIntent)
    }

    companion object {
        /**
         * This string is used both as the broadcast action and as the extra
         * key.
         */
        const val ACTION_KEY = "KEY_ACTION_TYPE"
    }

}
