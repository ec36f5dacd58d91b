package com.payu.ui.model.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.payu.ui.model.utils.ConnectionUtils

/** Holds the receiver that a screen registers when it finds the device offline. */
object NetworkManager {
    @JvmField
    var connectivityReceiver: ConnectivityReceiver? = null

    /** Once the network is back: clears the no-internet messages and unregisters itself. */
    class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Connectivity broadcasts also arrive when the network is lost; only a regained
            // connection clears the messages.
            if (!ConnectionUtils.isConnected(context)) return
            ConnectionUtils.dismissSnackbar()
            ConnectionUtils.dismissAlert()
            // The receiver must have been registered on the application context as well, or this
            // call throws.
            context.applicationContext.unregisterReceiver(this)
            connectivityReceiver = null
        }
    }
}
