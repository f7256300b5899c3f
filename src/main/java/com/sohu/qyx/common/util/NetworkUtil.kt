/*
 * Reports the state of the network from ConnectivityManager capabilities. isOnline tells whether
 * the active network is validated. getNetType maps that network to one of the NET_ constants. On
 * cellular it asks TelephonyManager for the data network type, and getNetMobileType turns that
 * type into a generation. The NetworkState annotation marks functions, types and parameters that
 * carry these constants.
 */
package com.sohu.qyx.common.util

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.ysbing.ypermission.a
import kotlin.annotation.AnnotationTarget

object NetworkUtil {
    const val NET_UNKNOWN = -1
    const val NET_NO_CONNECT = 0
    const val NET_WIFI = 1
    const val NET_2G = 2
    const val NET_3G = 3
    const val NET_4G = 4
    const val NET_5G = 5

    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        // A null context, no active network, or no capabilities all give false.
        context ?: return false
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .let { manager ->
                val network = manager.activeNetwork ?: return false
                val capabilities = manager.getNetworkCapabilities(network) ?: return false
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
    }

    @NetworkState
    fun getNetType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return when {
            // A network that is not validated counts as NET_NO_CONNECT, even when a transport is
            // present.
            capabilities == null
                    || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> NET_NO_CONNECT
            // Wi-Fi is checked before cellular, so a network that has both transports reports
            // NET_WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NET_WIFI
            // Cellular reaches TelephonyManager only when the second condition also holds.
            // Otherwise it falls through to the else branch and gives NET_UNKNOWN.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    && a.c(context, Manifest.permission.READ_PHONE_STATE) -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // An unknown type is handled before the mapping, so getNetMobileType only sees
                // types the telephony layer has reported.
                if (tm.dataNetworkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    NET_UNKNOWN
                } else {
                    getNetMobileType(tm.dataNetworkType)
                }
            }
            else -> {
                NET_UNKNOWN
            }
        }
    }

    @NetworkState
    private fun getNetMobileType(netType: Int): Int = when (netType) {
        TelephonyManager.NETWORK_TYPE_NR ->
            NET_5G
        TelephonyManager.NETWORK_TYPE_LTE ->
            NET_4G
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSPAP,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A ->
            NET_3G
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN,
        TelephonyManager.NETWORK_TYPE_GPRS ->
            NET_2G
        else -> NET_UNKNOWN
    }

    /**
     * Kept at runtime. Nothing in this object reads it, so it does not enforce the range of
     * values.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPE,
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class NetworkState
}
