package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Sets the account number layout's border to the drawable the view model chose.
 */
public final class AccountBorderObserver<T> implements Observer<Integer> {

    public final AddNetBankingDetailsFragment fragment;

    public AccountBorderObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Integer background) {
        // Skipped while the layout is null.
        if (this.fragment.accountNumberLayout != null) {
            // A value of 0 removes the border entirely.
            this.fragment.accountNumberLayout.setBackgroundResource(background);
        }
    }
}
