package model

import androidx.annotation.StringRes

/**
 * A sound play time: value in seconds, -1 for loop; unitRes names its unit.
 */
data class IntervalOption(
    val name: String,
    val value: Int,
    val isEnable: Boolean,
    val isDefault: Boolean,
    @StringRes val unitRes: Int,
)
