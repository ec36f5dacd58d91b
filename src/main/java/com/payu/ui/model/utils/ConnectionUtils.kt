/*
 * Reports whether the device's active network is connected. It also keeps the current alert dialog
 * and no-internet snackbar in shared fields, so that any caller can close them later, as
 * NetworkManager's receiver does once the network is back.
 */
package com.payu.ui.model.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The device's connectivity, and the alert and no-internet snackbar that the screens show. */
object ConnectionUtils {
    var snackbar: Snackbar? = null
    var snackbarMessage: String? = null
    var snackbarActivity: Activity? = null
    var progressDialog: Dialog? = null
    var layoutWidth = 0
    var layoutHeight = 0
    private var alertDialog: AlertDialog? = null

    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        // A null context, a missing service or no active network all give false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun showAlert(message: String?, icon: Int, activity: Activity?) {
        if (activity == null) return
        // Closes any alert still held first, so only the newest one is kept; a null activity
        // returns before touching it.
        dismissAlert()
        alertDialog = AlertDialog.Builder(activity).setIcon(icon).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun dismissAlert() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun showNoInternetSnackbar(message: String, icon: Int, activity: Activity?) {
        if (activity == null) return
        // Indefinite length keeps the bar up until dismissSnackbar closes it.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            .setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        snackbar.show()
        this.snackbar = snackbar
        snackbarMessage = message
        snackbarActivity = activity
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
        snackbarMessage = null
        snackbarActivity = null
    }
}
