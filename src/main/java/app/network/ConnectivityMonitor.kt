/*
 * Tracks whether any network offers internet access and reports changes to a state sink. The
 * callback is registered while the object is being built and receives availability and loss events
 * for internet-capable networks. Each event rescans all networks to compute one combined online
 * flag. isOnline polls capabilities directly, and shutdown unregisters the callback so no further
 * changes are reported.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
internal class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkStateListener.StateSink
) : NetworkStateListener {

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null capabilities result counts as having no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun updateOnlineState(
        network: Network,
        online: Boolean
    ) {
        // The flag stays false when there are no networks, so an empty list reports offline. For
        // example, losing wifi while a mobile network still has internet capability makes the loop
        // return true.
        var actualOnline = false

        // The network that changed takes the reported state; the others are checked by capability.
        for (network1 in connectivityManager.allNetworks) {
            actualOnline = if (network1 == network) {
                online
            } else {
                hasInternetCapability(network1)
            }

            if (actualOnline) {
                break
            }
        }

        listener.onStateChanged(actualOnline)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateOnlineState(network, true)
        }

        override fun onLost(network: Network) {
            updateOnlineState(network, false)
        }
    }.also {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            it
        )
    }

    override fun isOnline(): Boolean {
        connectivityManager.allNetworks.forEach {
            if (hasInternetCapability(it)) return true
        }

        return false
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
