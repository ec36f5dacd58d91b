/*
 * Maps each loading flag onto the visibility of the IFSC progress bar.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the IFSC progress bar while a code is looked up.
 */
public final class LoadingObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public LoadingObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        if (this.fragment.ifscProgressBar != null) {
            // GONE rather than INVISIBLE, so the bar takes no room once a lookup ends; with no bar
            // set, nothing happens.
            this.fragment.ifscProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
