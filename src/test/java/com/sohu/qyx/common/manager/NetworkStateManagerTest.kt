/*
 * Feeds a wifi-then-lost sequence into the shadow ConnectivityManager's registered callbacks and
 * checks that the mNetworkState observers see exactly NET_WIFI and then NET_NO_CONNECT. The common
 * module init registers the callbacks that are invoked here. The test itself removes the observer
 * and the callback at the end.
 */
package com.sohu.qyx.common.manager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Observer
import com.sohu.qyx.common.CommonModuleInit
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkStateManagerTest {

    @Test
    fun wifiUpThenLostReachesTheObservers() {
        CacheUtil.agreePrivacy = true
        CommonModuleInit().onInitLow(BaseApp.app)
        val seen = mutableListOf<Int>()
        val observer = Observer<Int> { seen += it }
        // observeForever has no lifecycle to end it, so the observer is removed by hand at the
        // end.
        NetworkStateManager.instance.mNetworkState.observeForever(observer)

        val cm = BaseApp.app.getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork!!
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are stored before the callbacks run, so a query of the manager inside
        // them also sees wifi.
        shadowOf(cm).setNetworkCapabilities(network, wifi)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, wifi) }
        waitUntil { NetworkStateManager.instance.mNetworkState.value == NetworkUtil.NET_WIFI }

        // Empty capabilities go in before onLost, so the state is read as no connection.
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        waitUntil { NetworkStateManager.instance.mNetworkState.value == NetworkUtil.NET_NO_CONNECT }

        // Exact equality: no repeated or in-between value may have been posted.
        assertEquals(listOf(NetworkUtil.NET_WIFI, NetworkUtil.NET_NO_CONNECT), seen)
        NetworkStateManager.instance.mNetworkState.removeObserver(observer)
        // The callback is unregistered before the next test.
        NetworkStateManager.instance.unregisterNetworkCallback(BaseApp.app)
    }
}
