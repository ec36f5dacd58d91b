/*
 * Stand-in for the base SDK's API layer type, which no registry serves: the calls this library
 * makes. The host hands an implementation to SdkUiInitializer; InMemoryApiLayer is the one here.
 */
package com.payu.base.models

import com.payu.base.listeners.OnApiResultListener
import com.payu.base.listeners.OnFetchImageListener

interface BaseApiLayer {
    fun deleteSavedOption(savedCardOption: SavedCardOption, listener: OnApiResultListener)
    fun getImageForPaymentOption(imageParam: ImageParam, listener: OnFetchImageListener)
    fun fetchIfscDetails(ifsc: String, listener: OnApiResultListener)
    fun payByNetBanking(paymentModel: PaymentModel?, accountHolderName: String, accountNumber: String, ifsc: String, accountType: String?, listener: OnApiResultListener)
}
