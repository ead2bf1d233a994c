/*
 * Builds a fresh fixed list of four interval options on each call; the Loop entry alone uses -1
 * and sets its second flag.
 */
package app.sound

import model.IntervalOption
import donttouchmyphone.antitheftalarm.iantitheft.R

object IntervalOptionRepository {
    fun getIntervalOptions(): List<IntervalOption> = listOf(
        IntervalOption("5s",  5,   true, false, R.string.all_second),
        IntervalOption("20s", 20,  true, false, R.string.all_second),
        IntervalOption("2m",  120, true, false, R.string.all_minute),
        IntervalOption("Loop",-1,  true, true, R.string.all_loop),
    )
}
