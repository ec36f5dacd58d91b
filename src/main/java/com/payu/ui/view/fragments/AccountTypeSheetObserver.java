package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Moves the focus to the transparent field when the account type sheet is asked for,
 * so that the field being left gets its checks and the keyboard closes.
 */
public final class AccountTypeSheetObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public AccountTypeSheetObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean open) {
        // Only an open request moves the focus; false leaves it where it is.
        if (open && this.fragment.transparentView != null) {
            this.fragment.transparentView.requestFocus();
        }
    }
}
