package com.payu.ui.view.fragments;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Shows the account number error under the field and colours its label red, or hides it
 * and restores the label for null.
 */
public final class AccountErrorObserver<T> implements Observer<String> {

    public final AddNetBankingDetailsFragment fragment;

    public AccountErrorObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(String error) {
        if (this.fragment.accountNumberErrorView != null) {
            // setText(null) empties the view, so no old error is left for the next one.
            this.fragment.accountNumberErrorView.setText(error);
            this.fragment.accountNumberErrorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
        }
        if (this.fragment.accountNumberLabel != null) {
            // Grey for no error and red for an error, matching the message's visibility above.
            this.fragment.accountNumberLabel.setTextColor(ContextCompat.getColor(this.fragment.getContext(), 
                    error == null ? R.color.payu_color_8f9dbd : R.color.payu_color_red));
        }
    }
}
