/*
 * Picks the Random source. On SDK level UPSIDE_DOWN_CAKE or newer, newRandom returns a
 * PlatformRandom; otherwise it returns the BaseRandom default. SdkVersion reads the level once,
 * reflectively, when it is first used.
 */
package app.compat

import android.os.Build
import platform.BaseRandom
import kotlin.random.Random
import random.PlatformRandom

open class CompatRandom : BaseRandom() {

    private fun isSdkAtLeast(version: Int): Boolean {
        val v = SdkVersion.SDK_INT
        // An unreadable level (null) counts as new enough, so PlatformRandom is chosen.
        return v == null || v >= version
    }

    override fun newRandom(): Random {
        return when {
            isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) -> {
                PlatformRandom()
            }

            else -> {
                super.newRandom()
            }
        }
    }

    private object SdkVersion {
        val SDK_INT: Int? = prepare()

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        private fun prepare(): Int? {
            return (runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
            }.getOrNull() as? Int
                    )?.takeIf {
                it > 0
            }
        }
    }
}
