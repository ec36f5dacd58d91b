package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Sets the holder name layout's border to the drawable the view model chose.
 */
public final class HolderBorderObserver<T> implements Observer<Integer> {

    public final AddNetBankingDetailsFragment fragment;

    public HolderBorderObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Integer background) {
        if (this.fragment.accountHolderNameLayout != null) {
            // The view model picks the drawable; a value of 0 removes the border.
            this.fragment.accountHolderNameLayout.setBackgroundResource(background);
        }
    }
}
