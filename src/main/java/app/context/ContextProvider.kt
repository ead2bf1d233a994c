/*
 * Holds the latest Context and pushes each new one to every registered listener. A listener added
 * after a context is set gets that context at once. clear drops the context but keeps the
 * listeners.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

internal class ContextProvider {

    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: ContextListener) {
        context?.let(listener::onContextChanged)
        listeners.add(listener)
    }

    fun clear() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        for (listener in listeners) {
            listener.onContextChanged(context)
        }
    }
}
