package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Sets the IFSC layout's border to the drawable the view model chose.
 */
public final class IfscBorderObserver<T> implements Observer<Integer> {

    public final AddNetBankingDetailsFragment fragment;

    public IfscBorderObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Integer background) {
        if (this.fragment.ifscLayout != null) {
            // A value of 0 removes the border; nothing happens while the layout is null.
            this.fragment.ifscLayout.setBackgroundResource(background);
        }
    }
}
