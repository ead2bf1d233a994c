package app.sound

import java.util.Locale

/**
 * A language the app can be shown in, by its BCP-47 code. Each entry is a single instance, so
 * the checked and border marks set on it hold wherever it is listed.
 */
enum class LanguageItem(val code: String) {
    ItemL2("en"), ItemB2("ar"), ItemO2("bn"), ItemH0("cs"), ItemQ2("da"), ItemS2("de"), ItemN2("el"),
    ItemC0("es"), ItemY2("fa"), ItemE0("fi"), ItemF0("fil"), ItemG0("fr"), ItemL0("he"), ItemO0("hi"),
    ItemN0("hr"), ItemM0("hu"), ItemI2("id"), ItemA0("it"), ItemU2("ja"), ItemI0("ko"), ItemJ2("ms"),
    ItemM2("my"), ItemD0("nl"), ItemT2("nb"), ItemF2("pt"), ItemD2("pl"), ItemR2("ro"), ItemJ0("ru"),
    ItemK0("sk"), ItemP2("sr"), ItemA3("zh"), ItemC2("sv"), ItemE2("ta"), ItemW2("th"), ItemV2("tr"),
    ItemB0("uk"), ItemK2("ur"), ItemH2("vi"), ItemG2("af"), ItemX2("kk");

    var isChecked: Boolean = false
    var isBorder: Boolean = false

    /** The language's name in itself, e.g. "Deutsch". */
    val displayName: String
        get() = Locale.forLanguageTag(code).let { it.getDisplayName(it) }.replaceFirstChar { it.titlecase() }

    companion object {
        val defaultItem: LanguageItem get() = ItemL2
    }
}
