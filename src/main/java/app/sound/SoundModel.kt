/*
 * Pairs an id and type code with a nullable sound or ad event, plus two mutable flags.
 */
package app.sound

import ads.AdEvent

data class SoundModel(
    val soundId: Int,
    var soundData: SoundData?,
    var nativeAdResource: AdEvent?,
    var soundType: Int,
) {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore these flags.
     */
    var selected = false
    var highlighted = false

    override fun toString(): String {
        return "\nSoundModel(soundId=$soundId, soundData=$soundData, soundType=$soundType, isSelected=$selected)"
    }
}
