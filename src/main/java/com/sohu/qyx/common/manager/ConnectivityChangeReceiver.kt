/*
 * Passes connectivity-change broadcasts on to a callback given by the caller and ignores intents
 * with any other action; it keeps no state of its own.
 */
package com.sohu.qyx.common.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityChangeReceiver(private val callback: () -> Unit) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            callback()
        }
    }

}
