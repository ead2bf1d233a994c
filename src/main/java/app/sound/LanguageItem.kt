package app.sound

import java.util.Locale

/**
 * A language the app can be shown in, by its BCP-47 code. Each entry is a single instance, so
 * the checked and border marks set on it hold wherever it is listed.
 */
enum class LanguageItem(val code: String) {
    English("en"), Arabic("ar"), Bengali("bn"), Czech("cs"), Danish("da"), German("de"), Greek("el"),
    Spanish("es"), Persian("fa"), Finnish("fi"), Filipino("fil"), French("fr"), Hebrew("he"), Hindi("hi"),
    Croatian("hr"), Hungarian("hu"), Indonesian("id"), Italian("it"), Japanese("ja"), Korean("ko"), Malay("ms"),
    Burmese("my"), Dutch("nl"), NorwegianBokmal("nb"), Portuguese("pt"), Polish("pl"), Romanian("ro"), Russian("ru"),
    Slovak("sk"), Serbian("sr"), Chinese("zh"), Swedish("sv"), Tamil("ta"), Thai("th"), Turkish("tr"),
    Ukrainian("uk"), Urdu("ur"), Vietnamese("vi"), Afrikaans("af"), Kazakh("kk");

    var isChecked: Boolean = false
    var isBorder: Boolean = false

    /** The language's name in itself, e.g. "Deutsch". */
    val displayName: String
        get() = Locale.forLanguageTag(code).let { it.getDisplayName(it) }.replaceFirstChar { it.titlecase() }

    companion object {
        val defaultItem: LanguageItem get() = English
    }
}
