/*
 * Turns the sheet's open flag into one of two border drawables on the account type layout.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Highlights the account type layout's border while its sheet is open.
 */
public final class SheetStateObserver<T> implements Observer<Boolean> {

    public final AddNetBankingDetailsFragment fragment;

    public SheetStateObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Boolean open) {
        if (this.fragment.accountTypeLayout != null) {
            // Both branches set a drawable, so closing the sheet restores the plain border; with
            // no layout set, nothing changes.
            this.fragment.accountTypeLayout.setBackgroundResource(open
                    ? R.drawable.payu_rounded_corner_image_for_edittext_highlighted
                    : R.drawable.payu_rounded_corner_image_for_edittext);
        }
    }
}
