package extensions

import util.toHourMinute

/** The time of day of these epoch milliseconds as "HH:mm". */
fun Long.formatTime(): String = toHourMinute().let { (h, m) -> String.format("%02d:%02d", h, m) }
