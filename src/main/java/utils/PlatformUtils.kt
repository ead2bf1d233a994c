package utils

import android.os.Build

object PlatformUtils {
    /**
     * From Android 13 posting notifications needs the POST_NOTIFICATIONS grant.
     */
    fun isCheckRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
