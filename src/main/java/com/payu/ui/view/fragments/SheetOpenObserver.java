package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

/**
 * Dismisses the account type sheet when its close icon reports through the view model.
 */
public final class SheetOpenObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public SheetOpenObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean dismiss) {
        if (dismiss && this.fragment.bottomSheet != null) {
            this.fragment.bottomSheet.dismiss();
        }
    }
}
