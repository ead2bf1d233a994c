package ads.admob

import android.content.Context

/**
 * The one per-process helper the ad manager starts with (application context only).
 */
class AdInitHelper private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: AdInitHelper? = null

        fun getInstance(context: Context): AdInitHelper =
            instance ?: synchronized(this) {
                instance ?: AdInitHelper(context.applicationContext).also { instance = it }
            }
    }
}
