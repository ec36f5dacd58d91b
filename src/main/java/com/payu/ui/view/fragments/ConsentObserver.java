/*
 * Turns each Boolean the observed LiveData delivers into the visibility of the fragment's consent
 * text.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the debit consent text once the form is valid.
 */
public final class ConsentObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public ConsentObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean visible) {
        // Nothing happens while the fragment holds no consent text view; GONE also frees the space
        // the text took.
        if (this.fragment.consentText != null) {
            this.fragment.consentText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
