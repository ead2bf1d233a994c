package utils

object TimeUtil {
    /** The current time in seconds. */
    fun now(): Long = System.currentTimeMillis() / 1000L
}
