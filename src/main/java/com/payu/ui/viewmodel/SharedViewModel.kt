package com.payu.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payu.ui.model.models.NavigationEvent

/** Activity-wide state: the screen to show next, and the fees of the option being paid. */
class SharedViewModel : ViewModel() {
    val navigationEvent = MutableLiveData<NavigationEvent>()
    var additionalCharge: Double? = null
    var gst: Double? = null

    /**
     * Both fees are replaced, so a null clears a fee loaded for an earlier option.
     */
    fun onFeesLoaded(additionalCharge: Double?, gst: Double?) {
        this.additionalCharge = additionalCharge
        this.gst = gst
    }
}
