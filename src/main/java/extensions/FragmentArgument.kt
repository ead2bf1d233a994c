/*
 * Backs a fragment property with its arguments Bundle under the property's name. Reads and writes
 * go through the Bundle, so the value lives in the same Bundle as the fragment's other arguments.
 */
package extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name. */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches a Bundle on the first write.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // bundleOf picks the put method from the runtime type and throws for types a Bundle cannot
        // hold.
        args.putAll(bundleOf(property.name to value))
    }
}
