package adconfig

/**
 * How much room a banner or native ad place takes on screen, in dp of height. Remote ad places
 * name it by the constant's name.
 */
enum class AdSizeType(val heightDp: Int) {
    BANNER(50),
    SMALL(90),
    MEDIUM(160),
    LARGE(280),
}
