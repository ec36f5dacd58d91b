/*
 * Reuses the IFSC error line to show a lookup result instead of an error.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Shows the bank that the IFSC lookup named under the IFSC field, with the bank image.
 */
public final class FormObserver<T> implements Observer<String> {

    public final AddNetBankingDetailsFragment fragment;

    public FormObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(String bankName) {
        if (this.fragment.ifscErrorView != null) {
            this.fragment.ifscErrorView.setText(bankName);
            // The colour is set every time because IfscErrorObserver paints this same view red;
            // the two observers also show and hide the bank image in turn.
            this.fragment.ifscErrorView.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0065ff));
            this.fragment.ifscErrorView.setVisibility(View.VISIBLE);
        }
        if (this.fragment.bankImage != null) {
            this.fragment.bankImage.setVisibility(View.VISIBLE);
        }
    }
}
