/*
 * Describes one sound by id, plain name and name, icon and audio resource ids; toString leaves out
 * soundName and isViewMore.
 */
package app.sound

data class SoundData(
    val id: Int,
    val nameRes: Int,
    val soundName: String,
    val iconRes: Int,
    val audioRes: Int,
    private var isViewMore: Boolean = false,
) {
    private var selected: Boolean = false
    override fun toString(): String =
        "SoundData(id=$id, name='$nameRes', iconIdRes=$iconRes, pathIdRes=$audioRes, isSelected=$selected)"
}
