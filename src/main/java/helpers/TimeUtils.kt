package helpers

import android.os.SystemClock

object TimeUtils {
    /**
     * Milliseconds since boot: only differences of it are meaningful.
     */
    fun now(): Long = SystemClock.elapsedRealtime()
}
