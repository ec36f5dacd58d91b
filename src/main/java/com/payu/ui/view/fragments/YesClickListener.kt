/*
 * Handles the Yes tap on the delete-card sheet. After logging the tap, an online device starts the
 * deletion through the API layer, with the view model as callback. Offline, it closes the sheet,
 * makes sure a connectivity receiver is registered, and shows a no-internet snackbar.
 */
package com.payu.ui.view.fragments

import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.AnalyticsLogger
import com.payu.ui.model.utils.ConnectionUtils
import com.payu.ui.model.widgets.SavedCardBottomSheet

/**
 * Only the fragment and the sheet are stored; the other views are accepted but never used.
 */
class YesClickListener(private val fragment: SavedCardsFragment, cardNumber: TextView, bankName: TextView, cardScheme: TextView, cardIssuerIcon: ImageView, tvYes: TextView, private val bottomSheet: SavedCardBottomSheet, btnNo: Button) : View.OnClickListener {

        override fun onClick(v: View) {
            fragment.activity?.let { mActivity ->
                if (!mActivity.isFinishing) {
                    AnalyticsLogger.logEvent(
                        mActivity.applicationContext, "Yes", "Delete Card"
                    )
                }
            }
            if (ConnectionUtils.isConnected(fragment.context)) {
                ConnectionUtils.dismissSnackbar()
                // isDeleting is set before the call so that DeleteProgressObserver disables Yes
                // first. No request is sent when no card is selected.
                fragment.cardViewModel?.let { viewModel ->
                    viewModel.isDeleting.value = true
                    val selectedCard = viewModel.selectedCard

                    if (selectedCard != null) {
                        SdkUiInitializer.getApiLayer()
                            ?.deleteSavedOption(selectedCard, viewModel)
                    }
                }
            } else {
                // When offline, the sheet is closed and, unless one is already waiting, a
                // connectivity receiver is registered on the application context, so it outlives
                // the fragment. The reference is kept in NetworkManager. The non-null assertion
                // throws if the fragment is detached.
                bottomSheet.dismiss()
                val context = fragment.context!!.applicationContext
                if (NetworkManager.connectivityReceiver == null) {
                    val connectivityReceiver = NetworkManager.ConnectivityReceiver()
                    NetworkManager.connectivityReceiver = connectivityReceiver
                    context?.registerReceiver(
                        connectivityReceiver,
                        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                    )
                }
                // The snackbar text and icon come from the fragment's resources and are shown on
                // its activity.
                ConnectionUtils.showNoInternetSnackbar(
                    fragment.resources.getString(
                        R.string.payu_no_internet_connection
                    ), R.drawable.payu_no_internet, fragment.activity
                )
            }
        }
    }
