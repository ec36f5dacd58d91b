/*
 * Stand-ins for the base SDK's models, which no registry serves: only the members this library uses.
 * The Parcelable ones carry their card or option as a Serializable.
 */
package com.payu.base.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ErrorResponse(var errorMessage: String? = null)

open class PaymentOption(var additionalCharge: Double? = null, var gst: Double? = null) : Serializable

class SavedCardOption(var cardNumber: String? = null, var bankName: String = "", var cardBinInfo: CardBinInfo? = null) : PaymentOption()

class CardBinInfo(var cardScheme: CardScheme? = null, var cardType: CardType? = null) : Serializable

enum class CardScheme { AMEX, VISA, MASTERCARD }

enum class CardType(val typeName: String) { CC("Credit Card"), DC("Debit Card") }

class ImageParam(val paymentOption: PaymentOption, val isCardIcon: Boolean, val defaultIcon: Int)

class PaymentMode(var savedCardOption: SavedCardOption? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(savedCardOption)

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(source: Parcel) = PaymentMode(source.readSerializable() as SavedCardOption?)
        override fun newArray(size: Int) = arrayOfNulls<PaymentMode>(size)
    }
}

class PaymentModel(var paymentOption: PaymentOption? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(paymentOption)

    companion object CREATOR : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(source: Parcel) = PaymentModel(source.readSerializable() as PaymentOption?)
        override fun newArray(size: Int) = arrayOfNulls<PaymentModel>(size)
    }
}
