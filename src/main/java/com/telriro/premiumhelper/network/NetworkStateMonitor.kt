/*
 * Keeps a flag telling whether a network is up. initialize seeds it from the active network, then
 * registers a default-network callback that sets it on each availability and loss.
 */
package com.telriro.premiumhelper.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows whether the device has a network.
 */
object NetworkStateMonitor {
    /**
     * Volatile so a write from the callback is visible to readers on any thread.
     */
    @Volatile
    var isConnected = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        isConnected = manager.activeNetwork != null
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isConnected = true
            }

            override fun onLost(network: Network) {
                isConnected = false
            }
        })
    }
}
