/*
 * Answers whether a network is connected, from a Context or directly from a ConnectivityManager,
 * which ConnectivityLiveData calls.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityChecker {
    /** Whether a network is connected now. */
    fun isConnected(context: Context): Boolean {
        // A missing service, or one of another type, counts as offline instead of throwing.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return isConnected(cm)
    }

    /**
     * With no active network, activeNetworkInfo is null, which also gives false.
     */
    @Suppress("DEPRECATION")
    fun isConnected(cm: ConnectivityManager): Boolean = cm.activeNetworkInfo?.isConnected == true
}
