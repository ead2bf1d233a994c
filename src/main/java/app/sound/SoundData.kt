package app.sound

data class SoundData(
    val id: Int,
    val name: Int,
    val soundName: String,
    val iconIdRes: Int,
    val audioIdRes: Int,
    private var isViewMore: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore selection.
     */
    private var selected: Boolean = false
    override fun toString(): String =
        "SoundData(id=$id, name='$name', iconIdRes=$iconIdRes, pathIdRes=$audioIdRes, isSelected=$selected)"
}
