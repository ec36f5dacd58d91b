package com.payu.ui.view.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Shows the IFSC error in red under the field, or hides it for null; either way the bank
 * image of an earlier lookup goes.
 */
public final class IfscErrorObserver<T> implements Observer<String> {

    public final AddNetBankingDetailsFragment fragment;

    public IfscErrorObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(String error) {
        if (this.fragment.ifscErrorView != null) {
            this.fragment.ifscErrorView.setText(error);
            // Always red, because FormObserver recolours this view for the bank name.
            this.fragment.ifscErrorView.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_red));
            this.fragment.ifscErrorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
        }
        if (this.fragment.bankImage != null) {
            // Hidden for null too, so clearing an error also removes the image of an earlier
            // lookup.
            this.fragment.bankImage.setVisibility(View.GONE);
        }
    }
}
