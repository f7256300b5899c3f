/*
 * Keeps an observable network type for the app, updated from system connectivity callbacks. init
 * registers a NetworkCallback for cellular and Wi-Fi networks. Each validated-capability change or
 * network loss reads the current type through NetworkUtil and posts it to the UI thread, where the
 * live value is replaced only when it has changed. The singleton keeps the registered callback so
 * that unregisterNetworkCallback can remove it later, which means init must have run first.
 */
package com.sohu.qyx.common.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.taskRunOnUiThreadLaunch

class NetworkStateManager private constructor() {

    /**
     * Holds the latest type from NetworkUtil.getNetType and stays null until the first callback
     * delivers a value.
     */
    val mNetworkState = UnPeekLiveData<Int>()

    private var mNetWorkReceiver: BroadcastReceiver? = null

    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }

    private fun registerNetworkCallback(context: Context, callback: () -> Unit) {
        val mConnectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // 网络变化回调
        mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // Only validated networks trigger an update, so a network that has connected but
                // not yet passed validation is not reported until it does.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    callback()
                }
            }

            override fun onLost(network: Network) {
                callback()
            }
        }
        // 订阅网络变化
        try {
            val builder = NetworkRequest.Builder()
            // A request with several transport types matches a network that carries any one of
            // them.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            val mNetworkRequest = builder.build()
            mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkCallback!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun unregisterNetworkCallback(context: Context) {
        try {
            val mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            val connectivityManager = if (mConnectivityManager is ConnectivityManager) {
                mConnectivityManager
            } else {
                null
            }
            if (mNetworkCallback != null && connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback!!)
            }
            // The reference is dropped even when no ConnectivityManager was obtained, so a later
            // call does nothing.
            mNetworkCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(app: BaseApp) {
        registerNetworkCallback(app) {

            val netType = NetworkUtil.getNetType(app)
            taskRunOnUiThreadLaunch {
                when {
                    // Both branches assign the same value; together they skip the write when the
                    // type is unchanged, so observers get no repeat for the same state.
                    mNetworkState.value == null -> mNetworkState.value = netType
                    mNetworkState.value != netType -> mNetworkState.value = netType
                }
            }
        }
    }
}
