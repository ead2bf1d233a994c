package logging

import android.util.Log

/**
 * The app's logger: one line per message to Logcat under the tag "AppLogger". Callers use it
 * directly (AppLogger.debug) or through AppLogger.instance.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    val instance: AppLogger get() = this

    fun verbose(message: String) { Log.v(TAG, message) }
    fun trace(message: String) = verbose(message)
    fun debug(message: String) { Log.d(TAG, message) }
    fun d(message: String) = debug(message)
    fun log(message: String) = debug(message)
    fun info(message: String) { Log.i(TAG, message) }
    fun success(message: String) = info(message)
    fun warn(message: String) { Log.w(TAG, message) }
    fun error(message: String) { Log.e(TAG, message) }
    fun e(message: String) = error(message)
    fun failure(message: String) = error(message)
}
