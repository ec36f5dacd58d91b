package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Takes the focus off the holder name field when the view model drops its focus flag.
 */
public final class HolderFocusObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public HolderFocusObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean focused) {
        // Only a dropped flag acts; a true value never moves the focus here.
        if (!focused && this.fragment.accountHolderNameField != null) {
            this.fragment.accountHolderNameField.clearFocus();
        }
    }
}
