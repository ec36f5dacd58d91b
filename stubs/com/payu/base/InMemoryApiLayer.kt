/*
 * Stand-in for the API layer's server side, which is not here: it keeps the saved cards and the
 * payments in memory and answers each call from its input, later on the main thread as a server's
 * reply would arrive.
 */
package com.payu.base

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.payu.base.listeners.OnApiResultListener
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.ErrorResponse
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentModel
import com.payu.base.models.SavedCardOption

class InMemoryApiLayer(private val context: Context, cards: List<SavedCardOption>) : BaseApiLayer {
    val savedCards = ArrayList(cards)
    val payments = ArrayList<List<String?>>()
    private val handler = Handler(Looper.getMainLooper())

    override fun deleteSavedOption(savedCardOption: SavedCardOption, listener: OnApiResultListener) {
        handler.post {
            if (savedCards.removeAll { it.cardNumber == savedCardOption.cardNumber }) {
                listener.onSuccess(savedCardOption.cardNumber.orEmpty())
            } else {
                listener.onError(ErrorResponse("No saved card ${savedCardOption.cardNumber}"))
            }
        }
    }

    override fun getImageForPaymentOption(imageParam: ImageParam, listener: OnFetchImageListener) {
        handler.post { listener.onImageGenerated(BitmapFactory.decodeResource(context.resources, imageParam.defaultIcon)) }
    }

    /** Answers with the bank code that a well-formed IFSC starts with. */
    override fun fetchIfscDetails(ifsc: String, listener: OnApiResultListener) {
        handler.post {
            if (ifsc.matches(Regex("[A-Z]{4}0[A-Z0-9]{6}"))) listener.onSuccess(ifsc.substring(0, 4))
            else listener.onError(ErrorResponse("Unknown IFSC $ifsc"))
        }
    }

    override fun payByNetBanking(paymentModel: PaymentModel?, accountHolderName: String, accountNumber: String, ifsc: String, accountType: String?, listener: OnApiResultListener) {
        val details = listOf(accountHolderName, accountNumber, ifsc, accountType)
        handler.post {
            if (details.any { it.isNullOrBlank() }) {
                listener.onError(ErrorResponse("Missing net banking details"))
            } else {
                payments.add(details)
                listener.onSuccess("Payment ${payments.size} accepted")
            }
        }
    }
}
