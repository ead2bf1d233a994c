package timer

import android.os.CountDownTimer

/** A plain count-down: onTick every interval, onFinish at the end. */
abstract class CountDownTimer2(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
