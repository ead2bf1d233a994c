package delegates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value held until its owner (activity or fragment) is destroyed, then dropped. Reading it
 * before it is set or after it is dropped throws.
 */
fun <T : Any> LifecycleOwner.autoCleared(): ReadWriteProperty<LifecycleOwner, T> =
    object : ReadWriteProperty<LifecycleOwner, T>, DefaultLifecycleObserver {
        private var value: T? = null

        init {
            lifecycle.addObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            value = null
        }

        override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T =
            value ?: throw IllegalStateException("${property.name} is not available")

        override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
