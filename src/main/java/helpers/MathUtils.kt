package helpers

import kotlin.math.roundToInt

object MathUtils {
    /**
     * Rounds to two decimals, e.g. 9.8066 to 9.81.
     */
    fun round(value: Float): Float = (value * 100).roundToInt() / 100f
}
