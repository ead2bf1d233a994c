/*
 * Reads and writes go to one private SharedPreferences file. Writes use apply, which updates
 * memory at once and saves to disk in the background. Reads fall back to an empty string or zero
 * when a key was never written. setServiceEnabled and saveFeatureState instead write through a
 * fresh AppPreferences.
 */
package elroro.myphone.donttouch.common.sharepref

import android.content.Context
import android.content.SharedPreferences
import common.app.local.AppPreferences
import model.IntervalOption

/**
 * Small values kept outside AppPreferences: language, notification grant, rating count, chosen
 * play times. The feature on/off state is AppPreferences.isActiveFeature, the flag the service
 * reads.
 */
object SharePrefHelper {
    private const val PREF_NAME = "share_pref_helper"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"
    private const val KEY_LANGUAGE_SELECTED = "KEY_LANGUAGE_SELECTED"
    private const val KEY_OPEN_COUNT = "KEY_OPEN_COUNT"
    private const val KEY_SOUNDS = "KEY_SOUNDS"
    /**
     * Internal so SharePrefUtils reads the same key from the same file that setNotificationGranted
     * writes.
     */
    internal const val KEY_NOTIFICATION_GRANTED = "KEY_NOTIFICATION_GRANTED"

    internal fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setNotificationGranted(context: Context, granted: Boolean) =
        prefs(context).edit().putBoolean(KEY_NOTIFICATION_GRANTED, granted).apply()

    fun setServiceEnabled(context: Context, enabled: Boolean) {
        AppPreferences(context.applicationContext).isActiveFeature = enabled
    }

    fun saveFeatureState(context: Context, active: Boolean) = setServiceEnabled(context, active)

    /**
     * The elvis covers a null from getString, so callers always get a non-null String.
     */
    fun getLanguage(context: Context): String = prefs(context).getString(KEY_LANGUAGE, "") ?: ""

    fun setLanguage(context: Context, code: String) =
        prefs(context).edit().putString(KEY_LANGUAGE, code).apply()

    /**
     * KEY_LANGUAGE_SELECTED is kept apart from KEY_LANGUAGE, so the two values can differ.
     */
    fun getSelectedLanguage(context: Context): String =
        prefs(context).getString(KEY_LANGUAGE_SELECTED, "") ?: ""

    fun setLanguageSelected(context: Context, code: String) =
        prefs(context).edit().putString(KEY_LANGUAGE_SELECTED, code).apply()

    /**
     * Reads the count, zero when unset, and stores it plus one; after three calls getOpenCount
     * returns 3.
     */
    fun recordOpenCount(context: Context) =
        prefs(context).edit().putInt(KEY_OPEN_COUNT, getOpenCount(context) + 1).apply()

    fun getOpenCount(context: Context): Int = prefs(context).getInt(KEY_OPEN_COUNT, 0)

    /**
     * Keeps the chosen play times as their values in seconds, e.g. "5,20,-1".
     */
    fun saveSounds(context: Context, sounds: List<IntervalOption>) =
        prefs(context).edit().putString(KEY_SOUNDS, sounds.joinToString(",") { it.value.toString() }).apply()
}
