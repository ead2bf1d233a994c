/*
 * Turns a SharedPreferences instance into property delegates for Boolean, Int, Long and Float
 * values. Each public function passes the matching getter and Editor putter to one private
 * factory, so a property such as var count by prefs.int() maps onto one stored key.
 */
package common.app.local

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties stored in SharedPreferences: read on every get, written with apply() on every set.
 * The key defaults to the property's name.
 */
private inline fun <T> SharedPreferences.delegate(
    defaultValue: T,
    crossinline key: (KProperty<*>) -> String,
    crossinline read: SharedPreferences.(String, T) -> T,
    crossinline write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor,
): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
    // A key that was never written returns defaultValue. The key function runs on every access.
    override fun getValue(thisRef: Any, property: KProperty<*>): T = read(key(property), defaultValue)

    // apply() writes to disk in the background, but the in-memory map changes at once, so the next
    // get already sees value.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
        edit().write(key(property), value).apply()
}

fun SharedPreferences.boolean(defaultValue: Boolean = false, key: (KProperty<*>) -> String = { it.name }) =
    delegate(defaultValue, key, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean)

fun SharedPreferences.int(defaultValue: Int = 0, key: (KProperty<*>) -> String = { it.name }) =
    delegate(defaultValue, key, SharedPreferences::getInt, SharedPreferences.Editor::putInt)

fun SharedPreferences.long(defaultValue: Long = 0L, key: (KProperty<*>) -> String = { it.name }) =
    delegate(defaultValue, key, SharedPreferences::getLong, SharedPreferences.Editor::putLong)

fun SharedPreferences.float(defaultValue: Float = 0f, key: (KProperty<*>) -> String = { it.name }) =
    delegate(defaultValue, key, SharedPreferences::getFloat, SharedPreferences.Editor::putFloat)
