/*
 * Serves a built-in catalogue of 24 sounds in two groups of twelve, basic with ids 1–12 and more
 * with ids 13–24, each rebuilt as new objects on every call. Lookup by id searches both groups and
 * falls back to the first sound. The list builders wrap each sound in a SoundModel of type 3 whose
 * id comes from its list position, while the default model has id -1, no sound and type 2.
 */
package app.sound

import donttouchmyphone.antitheftalarm.iantitheft.R

object SoundRepository {

    /**
     * Most basic entries pass no sixth argument, so isViewMore stays false; Trumpet, id 7, is the
     * only one set true.
     */
    private fun getBasicSounds(): List<SoundData> = listOf(
        SoundData(1, R.string.sound_police, "Police", R.drawable.ic_sound_police, R.raw.audio_police),
        SoundData(2, R.string.sound_warning_1, "Warning 1", R.drawable.ic_sound_warning_1, R.raw.audio_warning_1),
        SoundData(3, R.string.sound_gun, "Gun", R.drawable.ic_sound_revolver, R.raw.audio_revolver),
        SoundData(4, R.string.sound_dog, "Dog", R.drawable.ic_sound_dog, R.raw.audio_dog),
        SoundData(5, R.string.sound_scream, "Scream", R.drawable.ic_sound_scream, R.raw.audio_scream),
        SoundData(6, R.string.sound_warning_2, "Warning 2", R.drawable.ic_sound_warning_2, R.raw.audio_warning_2),
        SoundData(7, R.string.sound_trumpet, "Trumpet", R.drawable.ic_sound_more_trumpet, R.raw.audio_more_stream_whistle, true),
        SoundData(8, R.string.sound_ghost_1, "Ghost 1", R.drawable.ic_sound_ghost_1, R.raw.audio_sound_ghost_1),
        SoundData(9, R.string.sound_fire_alarm, "Fire Alarm", R.drawable.ic_sound_fire_alarm, R.raw.audio_fire_alarm),
        SoundData(10, R.string.sound_warning_3, "Warning 3", R.drawable.ic_sound_warning_3, R.raw.audio_warning_3),
        SoundData(11, R.string.sound_grenade, "grenade", R.drawable.ic_sound_grenade, R.raw.audio_grenade),
        SoundData(12, R.string.sound_ambulance, "ambulance", R.drawable.ic_sound_ambulance, R.raw.audio_ambulance),
    )

    /**
     * Every entry here sets isViewMore except Bomb, id 23, which keeps the default false.
     */
    fun getMoreSounds(): List<SoundData> = listOf(
        SoundData(13, R.string.sound_police2, "Police 2", R.drawable.ic_sound_police_2, R.raw.audio_more_police_2, true),
        SoundData(14, R.string.sound_warning_4, "Warning 4", R.drawable.ic_sound_more_warning_4, R.raw.audio_more_warning_4, true),
        SoundData(15, R.string.sound_horn_trucks, "Horn trucks", R.drawable.ic_sound_more_trucks, R.raw.audio_more_trucks, true),
        SoundData(16, R.string.sound_lion, "Lion", R.drawable.ic_sound_more_lion, R.raw.audio_more_lion, true),
        SoundData(17, R.string.sound_bolt, "Thunderbolt", R.drawable.ic_sound_more_thunderbolt, R.raw.audio_more_thunder, true),
        SoundData(18, R.string.sound_witch, "witch", R.drawable.ic_sound_more_witch, R.raw.audio_more_witch, true),
        SoundData(19, R.string.sound_dragon, "Dragon", R.drawable.ic_sound_more_dragon, R.raw.audio_more_dragon, true),
        SoundData(20, R.string.sound_ghost_2, "Ghost 2", R.drawable.ic_sound_more_ghost, R.raw.audio_more_ghost_2, true),
        SoundData(21, R.string.sound_whistle, "whistle", R.drawable.ic_sound_more_whistle, R.raw.audio_more_horn, true),
        SoundData(22, R.string.sound_beep, "bomb", R.drawable.ic_sound_more_beep, R.raw.audio_more_beep_beep, true),
        SoundData(23, R.string.sound_bomb, "Bomb", R.drawable.ic_sound_bomb, R.raw.audio_bomb),
        SoundData(24, R.string.sound_machine_gun, "Machine Gun", R.drawable.ic_sound_more_machine_gun, R.raw.audio_more_machine_gun, true),
    )

    /**
     * No catalogue sound has id -1, so this model never matches a real sound by id.
     */
    fun getDefaultModel(): SoundModel = SoundModel(-1, null, null, 2)


    /**
     * Both groups are merged so every id from 1 to 24 resolves; for example 17 returns
     * Thunderbolt, and 99 returns Police, id 1, since the merged list is never empty.
     */
    fun findSoundById(soundId: Int): SoundData {
        val sounds = ArrayList<SoundData>()
        sounds.addAll(getBasicSounds())
        sounds.addAll(getMoreSounds())
        // Unknown ids fall back to the first sound
        return sounds.firstOrNull { it.id == soundId }
            ?: sounds[0]
    }


    /**
     * Model ids are list position plus one, which here equals each SoundData id; the result is a
     * mutable ArrayList the caller may change.
     */
    fun getBasicSoundModelList() = ArrayList(
        getBasicSounds().mapIndexed { index, c ->
            SoundModel(index + 1, c, null, 3)
        }
    )

    /**
     * Built the same way as getBasicSoundModelList, so each call yields its own SoundModel and
     * SoundData objects.
     */
    fun getBasicSoundModelCopy() = ArrayList(
        getBasicSounds().mapIndexed { index, c ->
            SoundModel(index + 1, c, null, 3)
        }
    )

    /**
     * Positions over the combined list give ids 1–24, again matching each SoundData id.
     */
    fun getAllSoundModels() = ArrayList((getBasicSounds() + getMoreSounds()).mapIndexed { index, c ->
        SoundModel(index + 1, c, null, 3)
    })

    /**
     * Offset 13 continues numbering after the twelve basic sounds, so index 0 gets id 13, matching
     * Police 2's SoundData id.
     */
    fun getMoreSoundModels() = ArrayList(getMoreSounds().mapIndexed { index, c ->
        SoundModel(index + 13, c, null, 3)
    })
}
