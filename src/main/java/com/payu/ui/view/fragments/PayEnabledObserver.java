package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Enables Pay at full opacity for a valid form, and dims and disables it otherwise.
 */
public final class PayEnabledObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public PayEnabledObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        if (this.fragment.payButton != null) {
            this.fragment.payButton.setEnabled(enabled);
            // The half opacity only marks the state; setEnabled above is what stops taps.
            this.fragment.payButton.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }
}
