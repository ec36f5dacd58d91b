/*
 * Forwards each message to CardUtils.showError, which shows it as a long snackbar on the
 * fragment's view.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.CardUtils;

/**
 * Shows the message with which the API layer refused a payment.
 */
public final class ErrorMessageObserver<T> implements Observer<String> {

    public final AddNetBankingDetailsFragment fragment;

    public ErrorMessageObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(String message) {
        // INSTANCE reaches the Kotlin object from Java; no snackbar shows without an activity or
        // view, or while the activity is finishing.
        CardUtils.INSTANCE.showError(this.fragment.getActivity(), this.fragment.getView(), message);
    }
}
