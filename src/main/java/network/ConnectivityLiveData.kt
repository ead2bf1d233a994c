package network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device is online. While observed it posts the current state at once and then each
 * change the system reports.
 */
class ConnectivityLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean>() {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        override fun onLost(network: Network) = postValue(isOnline())
    }

    private fun isOnline(): Boolean = ConnectivityChecker.isConnected(connectivityManager)

    override fun onActive() {
        value = isOnline()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
