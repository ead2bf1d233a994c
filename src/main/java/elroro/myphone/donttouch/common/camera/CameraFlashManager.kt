/*
 * Drives the camera torch in timed blink modes: a fixed-rate or patterned stroboscope, SOS and DJ
 * blinking, notification, ringtone and test blinking, a steady torch and a vibration pulse. Most
 * modes are blocking loops started on a new Thread, which switch TorchController on and off,
 * sleep, and check a flag before each cycle. Every flag lives in the companion object, so the
 * state is shared across threads and instances, and a stop takes effect only at the loop's next
 * check. Changes are written to appPreferences.isFlashing and emitted as FlashState values from
 * coroutines launched on the scope. When the stroboscope loop ends, it starts whatever mode was
 * queued through the pending flags.
 */
package elroro.myphone.donttouch.common.camera

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Handler
import common.app.local.AppPreferences
import helpers.runAction
import logging.AppLogger
import tools.AlarmVibrator
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Declares a single injected instance, but all the mode flags are in the companion, so they would
 * be shared even by a second instance.
 */
@Singleton
class CameraFlashManager @Inject constructor(
    private val context: Context,
    private val appPreferences: AppPreferences,
) : FlashlightController {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Each emit runs in
     * its own launch on Default, so emits from separate launches may arrive out of order.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val defaultRingtoneUri by lazy { RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) }
    private var ringtone: Ringtone? = null

    /**
     * The vibration loop waits pulseOnMs after its first pulse and pulseOffMs after its second, so
     * each iteration takes 4000 ms.
     */
    private val pulseOnMs = 2_000L
    private val pulseOffMs = 2_000L
    /**
     * It has no replay and no buffer, so emit suspends until every current collector takes the
     * value, and with no collectors the value is dropped.
     */
    private val stateFlow = MutableSharedFlow<FlashState>()
    private val stateFlowReadOnly = stateFlow.asSharedFlow()
    /**
     * In torch-blink mode this is used for both the on and the off time: 1000 gives 1000 ms on and
     * 1000 ms off.
     */
    private var strobeDelay = 1_000L

    /**
     * Torch events reported by the controller are relayed onto stateFlow. Property initializers
     * run in textual order, so this object exists before the init block below uses it.
     */
    private val torchController: TorchController = TorchController(
        context = context,
        appPreferences = appPreferences,
        callback = object : TorchCallback {
            override fun onTorchEnabled(enabled: Boolean) {
                scope.launch {
                    stateFlow.emit(FlashState.TorchEnabled(enabled))
                }
            }

            override fun onTorchUnavailable() {
                scope.launch {
                    stateFlow.emit(FlashState.TorchUnavailable)
                }
            }
        }
    )

    /**
     * This block has to stay below torchController's declaration, or torchController would still
     * be null when it runs.
     */
    init {
        torchController.ensureInitialized()
        // Read once at construction. Later changes to stroboscopeFrequency do not reach the
        // running blink.
        strobeDelay = appPreferences.stroboscopeFrequency.toLong()
    }

    /**
     * Each Thread(...) start gives a new loop on the same Runnable. Starting a task twice gives
     * two loops that share one set of flags.
     */
    private val stroboscopeTask = Runnable { runStroboscope() }
    private val sosTask = Runnable { runSOS() }
    private val djTask = Runnable { runDJ() }


    companion object {
        private const val sosShortDelay = 350L
        private const val pulseUnitMs = 100L
        private const val pulseStepMs = 50L
        private const val minPulseMs = 100L
        private const val djLongMs = 1500L
        private const val sosLongMs = 1000L
        private const val sosDotCount = 9
        private const val sosPatternLength = 29
        private const val sosGapCount = 15
        /**
         * strobePattern is built from this value once, when the companion is initialized, so later
         * changes to baseDelayMs do not alter it.
         */
        private var baseDelayMs = 200L

        // Alternating on/off durations used while stroboscope mode is active
        private val strobePattern = arrayListOf(
            baseDelayMs,
            baseDelayMs, baseDelayMs, baseDelayMs, baseDelayMs,
            baseDelayMs * 3, baseDelayMs * 3,
            baseDelayMs, baseDelayMs * 3,
            baseDelayMs,
            baseDelayMs * 3, baseDelayMs * 3,
            baseDelayMs, baseDelayMs,
            baseDelayMs, baseDelayMs, baseDelayMs,
            baseDelayMs * 7,
        )

        private var runFlashBlinkTestingFlag = false
        private var runFlashBlinkNotifyFlag = false
        private var notifyBlinkCount = 0
        private var enableFlashSuccessCount = 0
        @Volatile
        private var runFlashBlinkFlag = false
        @Volatile
        private var runFlashBlinkDjFlag = false
        @Volatile
        private var sosFlag = false
        @Volatile
        private var djFlag = false
        /** The SOS or DJ loop that toggleFlashlight started last; an earlier one ends. */
        @Volatile
        private var modeThread: Thread? = null
        private var lightModeFlag = false
        private var pendingStopFlag = false
        private var pendingTorchBlinkFlag = false
        private var pendingSosFlag = false
        private var stroboscopeFlag = false

        /**
         * This flag ends only the stroboscope loop. requestStop and requestStopTask both set it.
         */
        @Volatile
        private var stopRequested = false
        /**
         * runStroboscope sets stroboscopeOnFlag for the fixed-delay blink (stroboscopeFlag false)
         * and stroboscopeOffFlag for the pattern, and returns at once while either one is set.
         */
        @Volatile
        private var stroboscopeOnFlag = false
        @Volatile
        private var stroboscopeOffFlag = false

        /**
         * Only onStateChanged writes this flag. Other classes read it through isFlashOn.
         */
        private var flashOn = false

        val isFlashOn: Boolean
            get() = flashOn
    }

    private val notifyTask = Runnable { runFlashBlinkNotify() }
    private val djFlashTask = Runnable { runFlashBlinkDj() }
    private val pulseTask = Runnable { runVibrationPulse() }
    private val ringtoneTask = Runnable { runFlashBlinkRingtone() }
    private val testingTask = Runnable { runFlashBlinkTesting() }
    private val enableFlashSuccessTask = Runnable { runFlashBlinkEnableFlashSuccess() }

    /**
     * flashOn changes at once, but the preference write and the emit happen later, on the scope.
     */
    private fun onStateChanged(enabled: Boolean) {
        flashOn = enabled
        scope.launch {
            appPreferences.isFlashing = isFlashOn
            stateFlow.emit(FlashState.Mode(isFlashOn))
        }
    }

    /**
     * A single loop serves both stroboscope modes. stroboscopeFlag decides whether each half-cycle
     * takes the next strobePattern entry or strobeDelay.
     */
    private fun runStroboscope() {
        if (stroboscopeOnFlag || stroboscopeOffFlag) {
            return
        }

        // enableFlashlight and stopAllFlashModes set stopRequested even when no loop is running.
        // Without this reset, a loop started afterwards would exit before its first flash.
        stopRequested = false
        if (stroboscopeFlag) {
            stroboscopeOffFlag = true
        } else {
            stroboscopeOnFlag = true
        }

        scope.launch {
            appPreferences.isFlashing = true
            stateFlow.emit(FlashState.Mode(true))
        }
        var index = 0

        // Each iteration is one on period and one off period, and the stop is checked only between
        // iterations. Pattern mode moves the index twice per iteration. strobePattern has 18
        // entries, an even number, so on times always use even positions. The 1400 ms entry, at
        // position 17, is always an off time, and one pass through the pattern takes 6800 ms.
        while (!stopRequested) {
            try {
                torchController.setTorchEnabled(true)
                scope.launch {
                    stateFlow.emit(FlashState.Active(true))
                }
                val onDelay = if (stroboscopeFlag) {
                    strobePattern[index++ % strobePattern.size]
                } else {
                    strobeDelay
                }
                AppLogger.error("==> stroboscope on: $stroboscopeFlag $strobeDelay $onDelay ")
                sleepFor(onDelay)

                torchController.setTorchEnabled(false)
                scope.launch {
                    stateFlow.emit(FlashState.Active(false))
                }
                val offDelay = if (stroboscopeFlag) {
                    strobePattern[index++ % strobePattern.size]
                } else {
                    strobeDelay
                }
                AppLogger.error("==> stroboscope off: $stroboscopeFlag $strobeDelay $offDelay ")
                sleepFor(offDelay)

            } catch (e: Exception) {
                // Any failure of the torch or of a sleep ends the loop and goes on to the cleanup
                // below.
                stopRequested = true
            }
        }

        // The loop exits only with stopRequested set, so pendingStopFlag decides the outcome. When
        // enableFlashlight is waiting, the torch is not turned off or released, because that call
        // turns it on next.
        if (stopRequested && !pendingStopFlag) {
            scope.launch {
                appPreferences.isFlashing = false
                stateFlow.emit(FlashState.Mode(false))
            }
            torchController.setTorchEnabled(false)
            torchController.release()
        }

        // The start methods never flip stroboscopeFlag while the other mode's loop runs, so this
        // clears the same flag that was set when the loop began.
        stopRequested = false
        if (stroboscopeFlag) {
            stroboscopeOffFlag = false
        } else {
            stroboscopeOnFlag = false
        }

        // The queued mode starts on this exiting thread, after the running flags are cleared, so
        // the call is not queued again. Only one pending request is served, with stop first, then
        // the pattern and then the blink. pendingSosFlag starts the pattern stroboscope, not
        // runSOS.
        if (pendingStopFlag) {
            enableFlashlight()
            pendingStopFlag = false
        } else if (pendingSosFlag) {
            startStroboscope()
            pendingSosFlag = false
        } else if (pendingTorchBlinkFlag) {
            startTorchBlink()
            pendingTorchBlinkFlag = false
        }
    }

    /**
     * Posted to the main looper by enableFlashlight. It always reports the torch as on.
     */
    private fun notifyStateChangedOnMain() {
        onStateChanged(true)
    }

    /**
     * Nothing blinks unless runFlashBlinkNotifyFlag is already true when this runs. Both
     * preferences are set before the loop starts.
     */
    private fun runFlashBlinkNotify() {
        appPreferences.isFlashingNotify = true
        appPreferences.isFlashing = true
        while (runFlashBlinkNotifyFlag) {
            try {
                notifyBlinkCount++
                AppLogger.error("==> runFlashBlinkNotify: $notifyBlinkCount/${appPreferences.maxFlashNotification}")
                runFlashCycle()
                // The count is checked after the cycle, so at least one cycle runs even when
                // maxFlashNotification is 0. For example, a limit of 5 gives five cycles, then
                // the counter resets for the next notification.
                runFlashBlinkNotifyFlag = notifyBlinkCount < appPreferences.maxFlashNotification
                if (!runFlashBlinkNotifyFlag) {
                    appPreferences.isFlashingNotify = false
                    notifyBlinkCount = 0
                }
            } catch (e: Exception) {
                runFlashBlinkNotifyFlag = false
                notifyBlinkCount = 0
                appPreferences.isFlashingNotify = false
                appPreferences.isFlashing = false
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    /**
     * The loop repeats the shared flash cycle until stopAllFlashModes clears runFlashBlinkDjFlag,
     * which it sees only between cycles.
     */
    private fun runFlashBlinkDj() {
        appPreferences.isFlashing = true
        while (runFlashBlinkDjFlag) {
            try {
                runFlashCycle()
            } catch (e: Exception) {
                runFlashBlinkDjFlag = false
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    /**
     * This loop and runVibrationPulse share runFlashBlinkFlag, so stopFlashlight stops both. A
     * failure in either loop clears the flag and ends the other after its current cycle.
     */
    private fun runFlashBlinkRingtone() {
        appPreferences.isFlashing = true
        while (runFlashBlinkFlag) {
            try {
                runFlashCycle()
            } catch (e: Exception) {
                runFlashBlinkFlag = false
                ringtone?.stop()
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    private fun runVibrationPulse() {
        while (runFlashBlinkFlag) {
            try {
                AlarmVibrator.pulse(context)
                // This sleep calls Thread.sleep directly, not sleepFor. An interrupt therefore
                // lands in the catch and clears runFlashBlinkFlag for the ringtone loop as well.
                Thread.sleep(pulseOnMs)
                AlarmVibrator.pulse(context)
                Thread.sleep(pulseOffMs)
            } catch (e: Exception) {
                e.printStackTrace()
                runFlashBlinkFlag = false
            }
        }
    }

    /**
     * This works like runFlashBlinkDj, but a failure also clears isFlashing.
     */
    private fun runFlashBlinkTesting() {
        appPreferences.isFlashing = true
        while (runFlashBlinkTestingFlag) {
            AppLogger.debug("==> runFlashBlinkTesting")
            try {
                runFlashCycle()
            } catch (e: Exception) {
                runFlashBlinkTestingFlag = false
                appPreferences.isFlashing = false
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    /**
     * Each pass gives three 100 ms flashes separated by 100 ms gaps, then a 350 ms pause, for 850
     * ms in all, and ends by calling stopAllFlashModes. enableFlashSuccessCount is in the
     * companion, so it counts passes across every call.
     */
    private fun runFlashBlinkEnableFlashSuccess() {
        val flashSuccessDelay = minPulseMs
        val shortDelay = sosShortDelay
        while (enableFlashSuccessCount < 3) {
            enableFlashSuccessCount++
            AppLogger.debug("==> runFlashBlinkEnableFlashSuccess")
            try {
                appPreferences.isFlashing = true
                torchController.setTorchEnabled(true)
                sleepFor(flashSuccessDelay)
                torchController.setTorchEnabled(false)
                sleepFor(flashSuccessDelay)
                torchController.setTorchEnabled(true)
                sleepFor(flashSuccessDelay)
                torchController.setTorchEnabled(false)
                sleepFor(flashSuccessDelay)
                torchController.setTorchEnabled(true)
                sleepFor(flashSuccessDelay)
                torchController.setTorchEnabled(false)
                sleepFor(shortDelay)
                stopAllFlashModes()
            } catch (e: Exception) {
                runFlashBlinkTestingFlag = false
                appPreferences.isFlashing = false
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    /**
     * The on and off times are equal and are recomputed on every cycle, so a change to
     * numberFlashSOS takes effect at the next flash.
     */
    private fun runSOS() {
        appPreferences.isFlashing = true
        scope.launch {
            stateFlow.emit(FlashState.Mode(true))
        }
        // The thread check ends an older SOS or DJ thread after toggleFlashlight starts a new one.
        // Without it, an old thread would keep running, because the new mode sets sosFlag or
        // djFlag true again.
        while (sosFlag && modeThread == Thread.currentThread()) {
            try {
                // numberFlashSOS shortens both the on and off time by 100 ms per step, with a
                // floor of 100 ms. For example, 3 gives 700 ms on and 700 ms off, and 9 or more
                // gives 100 ms.
                val longDuration = sosLongMs - pulseUnitMs * appPreferences.numberFlashSOS
                val dashOnDelay = if (longDuration > pulseUnitMs) longDuration else pulseUnitMs
                scope.launch {
                    stateFlow.emit(FlashState.Active(true))
                }
                torchController.setTorchEnabled(true)
                sleepFor(dashOnDelay)
                scope.launch {
                    stateFlow.emit(FlashState.Active(false))
                }
                torchController.setTorchEnabled(false)
                sleepFor(dashOnDelay)
            } catch (e: Exception) {
                scope.launch {
                    stateFlow.emit(FlashState.Mode(false))
                }
                sosFlag = false
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    private fun runDJ() {
        scope.launch {
            stateFlow.emit(FlashState.Mode(true))
        }
        appPreferences.isFlashing = true
        // This checks the same thread identity as runSOS, so only the thread most recently started
        // by toggleFlashlight stays in its loop.
        while (djFlag && modeThread == Thread.currentThread()) {
            try {
                val onDelay = minPulseMs
                // The on time is fixed at 100 ms. The off time is 1500 - 50 * numberFlashDJ with
                // a floor of 100 ms. For example, 10 gives 1000 ms, and 28 or more gives 100 ms.
                val offDelay = (djLongMs - pulseStepMs * appPreferences.numberFlashDJ).let {
                    if (it > onDelay) it else onDelay
                }
                scope.launch {
                    stateFlow.emit(FlashState.Active(true))
                }
                torchController.setTorchEnabled(true)
                sleepFor(onDelay)
                scope.launch {
                    stateFlow.emit(FlashState.Active(false))
                }
                torchController.setTorchEnabled(false)
                sleepFor(offDelay)
            } catch (e: Exception) {
                djFlag = false
                scope.launch {
                    stateFlow.emit(FlashState.Mode(false))
                }
                torchController.setTorchEnabled(false)
                torchController.release()
            }
        }
    }

    /**
     * These are the SOS and DJ formulas without the 100 ms floor. When both flags are set, SOS
     * wins, and when neither is set the result is 0. For example, numberFlashDJ = 10 gives 1500 -
     * 500 = 1000.
     */
    private fun computeBlinkDelay(): Long {
        return if (sosFlag) {
            sosLongMs - pulseUnitMs * appPreferences.numberFlashSOS
        } else if (djFlag) {
            djLongMs - pulseStepMs * appPreferences.numberFlashDJ
        } else {
            0L
        }
    }

    /**
     * While a stroboscope loop is marked as running, this does nothing, because that loop turns
     * the torch off itself when it exits. Otherwise the state is reported off, even when turning
     * the torch off failed and it was released instead.
     */
    private fun resetFlashState() {
        if (stroboscopeOnFlag || stroboscopeOffFlag) {
            return
        }
        try {
            torchController.setTorchEnabled(false)
        } catch (e: Exception) {
            torchController.release()
        }
        onStateChanged(false)
    }

    /**
     * In continuous mode, one 50 ms flash and a 1200 ms gap give 1250 ms per cycle. Otherwise
     * three 50 ms flashes with 50 ms gaps and a 1200 ms gap give 1450 ms. A stop may therefore
     * wait up to one full cycle.
     */
    private fun runFlashCycle() {
        if (appPreferences.isTypeFlashContinuous) {
            torchController.setTorchEnabled(true)
            sleepFor(50)
            torchController.setTorchEnabled(false)
            sleepFor(1200)
        } else {
            torchController.setTorchEnabled(true)
            sleepFor(50)
            torchController.setTorchEnabled(false)
            sleepFor(50)
            torchController.setTorchEnabled(true)
            sleepFor(50)
            torchController.setTorchEnabled(false)
            sleepFor(50)
            torchController.setTorchEnabled(true)
            sleepFor(50)
            torchController.setTorchEnabled(false)
            sleepFor(1200)
        }
    }

    /**
     * Every timed wait goes through here except in runVibrationPulse.
     */
    private fun sleepFor(millis: Long) {
        runAction {
            Thread.sleep(millis)
        }
    }

    /**
     * This only clears flags, so each loop stops at its own next check. resetFlashState skips
     * while the stroboscope loop is still marked as running, and that loop then turns the torch
     * off as it exits.
     */
    fun stopAllFlashModes() {
        runFlashBlinkTestingFlag = false
        runFlashBlinkNotifyFlag = false
        runFlashBlinkFlag = false
        runFlashBlinkDjFlag = false
        djFlag = false
        sosFlag = false
        lightModeFlag = false
        appPreferences.isFlashing = false
        requestStopTask()
        requestStop()
        resetFlashState()
    }

    /**
     * requestStop and requestStopTask set the same flag, and either one ends the stroboscope loop
     * after its current on and off period.
     */
    fun requestStop() {
        stopRequested = true
    }

    fun requestStopTask() {
        stopRequested = true
    }

    /**
     * While the fixed-delay blink runs, this call stops it, queues the pattern, and returns true.
     * The loop then calls this method again as it exits. A call made while the pattern itself runs
     * stops it and returns false, so two calls in a row toggle the pattern on and off.
     */
    fun startStroboscope(): Boolean {
        ensureTorchReady()
        if (stroboscopeOnFlag) {
            requestStopTask()
            pendingSosFlag = true
            return true
        }

        stroboscopeFlag = true
        if (stroboscopeOnFlag) {
            requestStopTask()
        }
        if (!torchAvailable) {
            return false
        }
        // A steady torch from enableFlashlight is turned off and reported off before the pattern
        // starts.
        if (flashOn) {
            resetFlashState()
        }
        torchController.prepare()
        return if (!stroboscopeOffFlag) {
            Thread(stroboscopeTask).start()
            true
        } else {
            requestStop()
            false
        }
    }

    /**
     * This mirrors startStroboscope. While the pattern runs, the blink is queued and true is
     * returned. A call made while the blink runs stops it and returns false.
     */
    fun startTorchBlink(): Boolean {
        ensureTorchReady()
        if (stroboscopeOffFlag) {
            requestStop()
            pendingTorchBlinkFlag = true
            return true
        }

        stroboscopeFlag = false
        if (!stroboscopeOnFlag) {
            resetFlashState()
        }
        torchController.prepare()
        if (!torchAvailable) {
            return false
        }
        return if (!stroboscopeOnFlag) {
            Thread(stroboscopeTask).start()
            true
        } else {
            requestStopTask()
            false
        }
    }

    /**
     * Every read initializes the controller first, so reading torchAvailable can have side
     * effects.
     */
    val torchAvailable: Boolean
        get() {
            ensureTorchReady()
            return !torchController.isUnavailable()
        }

    /**
     * Any current SOS, DJ or light mode is always turned off first. Then appPreferences picks the
     * new mode: lightMode first, then sosMode, otherwise DJ.
     */
    override fun toggleFlashlight(enabled: Boolean) {
        ensureTorchReady()
        appPreferences.isFlashing = true
        // The delay is read before turnOffFlashlight clears sosFlag and djFlag, so it comes from
        // the mode that was active before this call. It is not clamped: with numberFlashSOS = 12
        // it is 1000 - 1200 = -200, and delay() then returns at once.
        val blinkDelay = computeBlinkDelay()
        AppLogger.debug("==> onToggleFlashlightTab: $sosFlag $djFlag $lightModeFlag")
        turnOffFlashlight()
        // lightMode takes precedence over sosMode. When neither is set, DJ mode runs.
        if (appPreferences.lightMode) {
            // Light mode has no loop and no thread. The torch stays on until turnOffFlashlight,
            // stopAllFlashModes or another toggle turns it off.
            lightModeFlag = true
            AppLogger.debug("==> onToggleFlashlightTab: 1 lightMode")
            torchController.setTorchEnabled(true)
            scope.launch {
                stateFlow.emit(FlashState.Mode(true))
                stateFlow.emit(FlashState.Active(true))
                delay(blinkDelay)
                torchController.setTorchEnabled(true)
            }
        } else if (appPreferences.sosMode) {
            sosFlag = true
            AppLogger.debug("==> onToggleFlashlightTab: 2 sosMode")
            // modeThread is assigned before start(), so the new thread sees itself as current from
            // its first check. The earlier SOS or DJ thread sees the mismatch and leaves its loop.
            Thread(sosTask).also { modeThread = it }.start()
        } else {
            djFlag = true
            AppLogger.debug("==> onToggleFlashlightTab: 3 djMode")
            Thread(djTask).also { modeThread = it }.start()
        }
    }

    /**
     * This ends the ringtone and vibration loops at their next check. The torch goes off now, but
     * the ringtone cycle in progress can switch it on again until that cycle ends.
     */
    fun stopFlashlight() {
        runFlashBlinkFlag = false
        torchController.setTorchEnabled(false)
    }

    /**
     * SOS and DJ threads leave their loops at their next check, which comes after both sleeps of
     * the cycle in progress.
     */
    fun turnOffFlashlight() {
        sosFlag = false
        djFlag = false
        lightModeFlag = false
        torchController.setTorchEnabled(false)
        scope.launch {
            stateFlow.emit(FlashState.Mode(false))
            stateFlow.emit(FlashState.Active(false))
        }
    }

    /**
     * While a stroboscope loop runs, this only requests the stop and marks the steady torch as
     * pending. The loop skips its own shutdown and then calls this method again from its thread,
     * once the running flags are clear.
     */
    fun enableFlashlight() {
        stopRequested = true
        if (stroboscopeOnFlag || stroboscopeOffFlag) {
            pendingStopFlag = true
            return
        }
        try {
            torchController.restart()
            torchController.setTorchEnabled(true)
        } catch (e: Exception) {
            resetFlashState()
            return
        }
        // The state change is posted to the main looper, so the flashOn update and the emit happen
        // after this method returns.
        Handler(context.mainLooper).post {
            notifyStateChangedOnMain()
        }
    }

    /**
     * runFlashBlinkFlag is set before the threads start, so both loops see it as true.
     * Initialization errors are only printed, so the threads start anyway. Calling this twice
     * starts duplicate loops that share the flag.
     */
    fun startFlashlight() {
        runFlashBlinkFlag = true
        try {
            ensureTorchReady()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (appPreferences.isEnableFlashMod) {
            Thread(ringtoneTask).start()
        }
        if (appPreferences.enableVibrator) {
            Thread(pulseTask).start()
        }
    }

    /**
     * init, torchAvailable, toggleFlashlight, startFlashlight and both stroboscope start methods
     * call this first.
     */
    fun ensureTorchReady() {
        torchController.ensureInitialized()
    }
}
