/*
 * Turns an enabled flag from LiveData into the state of the fragment's action text. True enables
 * the text in the primary color and false disables it in a muted color, so its look matches
 * whether it can be tapped. Nothing happens while actionText is null.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ButtonEnabledObserver<T> implements Observer<Boolean> {

    public final ActionFragment fragment;

    public ButtonEnabledObserver(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public final void onChanged(Boolean enabled) {
        if (enabled) {
            TextView actionText = this.fragment.actionText;
            if (actionText != null) {
                actionText.setEnabled(true);
                // The color lookup needs the fragment's context, so this relies on the observer
                // running while the fragment is attached.
                actionText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.one_payu_colorPrimary));
                return;
            }
            return;
        }
        TextView actionText = this.fragment.actionText;
        if (actionText != null) {
            actionText.setEnabled(false);
            actionText.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_8f9dbd));
        }
    }
}
