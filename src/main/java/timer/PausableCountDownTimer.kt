package timer

import android.os.CountDownTimer

/**
 * A count-down that can be paused and resumed; resume continues from the time left at the pause.
 */
abstract class PausableCountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    private var timer: CountDownTimer? = null
    private var millisLeft = millisInFuture
    private var running = false
    private var paused = false

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    fun start() {
        millisLeft = millisInFuture
        launch()
    }

    fun pause() {
        if (!running) return
        timer?.cancel()
        running = false
        paused = true
    }

    fun resume() {
        if (paused) launch()
    }

    fun cancel() {
        timer?.cancel()
        running = false
        paused = false
    }

    fun isRunning() = running

    fun isPaused() = paused

    private fun launch() {
        timer?.cancel()
        running = true
        paused = false
        timer = object : CountDownTimer(millisLeft, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                millisLeft = millisUntilFinished
                onTimerTick(millisUntilFinished)
            }

            override fun onFinish() {
                millisLeft = 0
                running = false
                onTimerFinish()
            }
        }.start()
    }
}
