package com.payu.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.payu.base.listeners.OnApiResultListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.R

/**
 * State of the saved cards screen: the cards, how many of them show, manage mode and the delete
 * flow. The API layer reports a delete here, on the main thread.
 */
class CardViewModel(application: Application, params: HashMap<String, Any?>) : AndroidViewModel(application),
    OnApiResultListener {

    @Suppress("UNCHECKED_CAST")
    val savedCards: ArrayList<PaymentMode> = params["PayUSavedCards"] as ArrayList<PaymentMode>? ?: arrayListOf()
    /**
     * Set before a delete; onSuccess removes every card whose option equals it.
     */
    var selectedCard: SavedCardOption? = null
    var selectedIndex: Int? = null

    val isManageMode = MutableLiveData<Boolean>()
    val isManageOptionsVisible = MutableLiveData<Boolean>()
    val isDeleteEnabled = MutableLiveData<Boolean>()
    /**
     * Starts collapsed, so savedCardsUpdated first holds at most COLLAPSED_CARDS cards: five saved
     * cards show two.
     */
    val viewMoreState = MutableLiveData(false)

    /** The first cards while collapsed, all of them once "view more" is on; each time a copy. */
    val savedCardsUpdated: LiveData<ArrayList<PaymentMode>> = Transformations.map(viewMoreState) { expanded ->
        ArrayList(if (expanded) savedCards else savedCards.take(COLLAPSED_CARDS))
    }
    val deleteSuccess = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val isDeleting = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val buttonEnabled = MutableLiveData<Boolean>()
    val adapterRefresh = MutableLiveData<Boolean>()
    val widthUpdate = MutableLiveData<Int>()
    val visibility = MutableLiveData<Boolean>()
    val navigationRequest = MutableLiveData<Boolean>()

    /** The label reads "view more" while collapsed, so tapping it with that label expands. */
    fun toggleViewMore(label: String) {
        // Any other label collapses the list.
        viewMoreState.value = label == getApplication<Application>().getString(R.string.payu_view_more_cards)
    }

    /** Posts only a changed width, so that applying it does not start another layout pass for ever. */
    fun updateTransparentLayoutWidth(width: Int, extraWidth: Int) {
        val newWidth = width + extraWidth
        // For example, 300 + 24 posts 324 once, and the same sum again posts nothing.
        if (widthUpdate.value != newWidth) widthUpdate.value = newWidth
    }

    fun restoreCachedIndex(index: Int?) {
        selectedIndex = index
    }

    /** Asks once for the normal list; the request is reset so that a recreated view does not repeat it. */
    fun onDoneClicked() {
        navigationRequest.value = true
        navigationRequest.value = false
    }

    override fun onSuccess(result: String) {
        // savedCardsUpdated reads this list, but it shows the removal only the next time
        // viewMoreState changes.
        savedCards.removeAll { it.savedCardOption == selectedCard }
        deleteSuccess.value = true
        toastMessage.value = getApplication<Application>().getString(R.string.payu_card_deleted)
        isDeleting.value = false
        buttonEnabled.value = true
        // True once the last card is gone.
        visibility.value = savedCards.isEmpty()
    }

    override fun onError(errorResponse: ErrorResponse) {
        // The delete state ends the same way on success and on error; only the messages differ.
        isDeleting.value = false
        buttonEnabled.value = true
        this.errorResponse.value = errorResponse
        toastMessage.value = errorResponse.errorMessage
    }

    private companion object {
        const val COLLAPSED_CARDS = 2
    }
}
