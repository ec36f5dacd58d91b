package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payu.base.models.PaymentModel

/** Makes the card and net banking view models from the params their fragments hand in. */
class CardViewModelFactory(private val application: Application?, private val params: HashMap<String, Any?>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Both models need a non-null application; !! throws otherwise.
        CardViewModel::class.java -> CardViewModel(application!!, params)
        // Only "paymentModel" from the params reaches this model, and a missing entry gives null.
        NetBankingViewModel::class.java -> NetBankingViewModel(application!!, params["paymentModel"] as PaymentModel?)
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T
}
