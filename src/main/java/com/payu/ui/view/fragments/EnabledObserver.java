/*
 * Applies one enabled flag to all four inputs of the net banking form at once.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Enables the form's fields, or disables them while a payment runs.
 */
public final class EnabledObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public EnabledObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        // Each field is checked for null on its own, so a missing view is skipped and the others
        // still change.
        for (View field : new View[]{this.fragment.accountNumberField, this.fragment.accountHolderNameField,
                this.fragment.ifscField, this.fragment.accountTypeField}) {
            if (field != null) {
                field.setEnabled(enabled);
            }
        }
    }
}
