package helper

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryUtils {
    /** Upper-case country of the SIM, else of the network, else of the locale; e.g. "VN". */
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = tm?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: tm?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: context.resources.configuration.locales[0].country
        return country.uppercase(Locale.ROOT)
    }

    fun isVietnam(context: Context): Boolean = getCountryCode(context) == "VN"
}
