package app.sound

object SoundTypeCatalog {
    /**
     * Each call builds a new mutable list, so callers can reorder or edit the result without
     * affecting later calls.
     */
    fun getPrimarySoundTypes(): ArrayList<LanguageItem> {
        return arrayListOf(
            LanguageItem.ItemC0,
            LanguageItem.ItemA3,
            LanguageItem.ItemF2
        )
    }

    /**
     * Every entry from getPrimarySoundTypes also appears here. Callers receive the items in
     * exactly this order.
     */
    fun getAllSoundTypes(): ArrayList<LanguageItem> {
        return arrayListOf(
            LanguageItem.ItemL2,
            LanguageItem.ItemB2,
            LanguageItem.ItemO2,
            LanguageItem.ItemH0,
            LanguageItem.ItemQ2,
            LanguageItem.ItemS2,
            LanguageItem.ItemN2,
            LanguageItem.ItemC0,
            LanguageItem.ItemY2,
            LanguageItem.ItemE0,
            LanguageItem.ItemF0,
            LanguageItem.ItemG0,
            LanguageItem.ItemL0,
            LanguageItem.ItemO0,
            LanguageItem.ItemN0,
            LanguageItem.ItemM0,
            LanguageItem.ItemI2,
            LanguageItem.ItemA0,
            LanguageItem.ItemU2,
            LanguageItem.ItemI0,
            LanguageItem.ItemJ2,
            LanguageItem.ItemM2,
            LanguageItem.ItemD0,
            LanguageItem.ItemT2,
            LanguageItem.ItemF2,
            LanguageItem.ItemD2,
            LanguageItem.ItemR2,
            LanguageItem.ItemJ0,
            LanguageItem.ItemK0,
            LanguageItem.ItemP2,
            LanguageItem.ItemA3,
            LanguageItem.ItemC2,
            LanguageItem.ItemE2,
            LanguageItem.ItemW2,
            LanguageItem.ItemV2,
            LanguageItem.ItemB0,
            LanguageItem.ItemK2,
            LanguageItem.ItemH2,
            LanguageItem.ItemG2,
            LanguageItem.ItemX2
        )
    }
}
