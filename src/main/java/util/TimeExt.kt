package util

import java.util.Calendar

/** The hour (0-23) and minute of the time of day of these epoch milliseconds. */
fun Long.toHourMinute(): Pair<Int, Int> {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@toHourMinute }
    return calendar.get(Calendar.HOUR_OF_DAY) to calendar.get(Calendar.MINUTE)
}
