/*
 * Supplies the language lists for a picker as fresh ArrayLists of LanguageItem: a short list of
 * three and the full list of forty. Because each LanguageItem is a single enum instance, both
 * lists hold the same objects. An isChecked or isBorder mark set through one list therefore shows
 * in the other.
 */
package app.sound

object LanguageCatalog {
    /**
     * Each call builds a new mutable list, so callers can reorder or edit the result without
     * affecting later calls.
     */
    fun getPrimaryLanguages(): ArrayList<LanguageItem> {
        // Spanish, Chinese and Portuguese, in that order; English, the defaultItem, is not in this
        // list.
        return arrayListOf(
            LanguageItem.Spanish,
            LanguageItem.Chinese,
            LanguageItem.Portuguese
        )
    }

    /**
     * Every entry from getPrimaryLanguages also appears here. Callers receive the items in
     * exactly this order.
     */
    fun getAllLanguages(): ArrayList<LanguageItem> {
        // Holds all 40 LanguageItem constants once each, in the enum's declaration order. A new
        // enum constant appears here only if it is also added to this list.
        return arrayListOf(
            LanguageItem.English,
            LanguageItem.Arabic,
            LanguageItem.Bengali,
            LanguageItem.Czech,
            LanguageItem.Danish,
            LanguageItem.German,
            LanguageItem.Greek,
            LanguageItem.Spanish,
            LanguageItem.Persian,
            LanguageItem.Finnish,
            LanguageItem.Filipino,
            LanguageItem.French,
            LanguageItem.Hebrew,
            LanguageItem.Hindi,
            LanguageItem.Croatian,
            LanguageItem.Hungarian,
            LanguageItem.Indonesian,
            LanguageItem.Italian,
            LanguageItem.Japanese,
            LanguageItem.Korean,
            LanguageItem.Malay,
            LanguageItem.Burmese,
            LanguageItem.Dutch,
            LanguageItem.NorwegianBokmal,
            LanguageItem.Portuguese,
            LanguageItem.Polish,
            LanguageItem.Romanian,
            LanguageItem.Russian,
            LanguageItem.Slovak,
            LanguageItem.Serbian,
            LanguageItem.Chinese,
            LanguageItem.Swedish,
            LanguageItem.Tamil,
            LanguageItem.Thai,
            LanguageItem.Turkish,
            LanguageItem.Ukrainian,
            LanguageItem.Urdu,
            LanguageItem.Vietnamese,
            LanguageItem.Afrikaans,
            LanguageItem.Kazakh
        )
    }
}
