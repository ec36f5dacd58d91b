package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Enables the action text in the primary colour or disables it in a muted grey. Needs an attached
 * fragment for its context, and a null value throws.
 */
public final class ButtonEnabledObserver<T> implements Observer<Boolean> {

    public final ActionFragment fragment;

    public ButtonEnabledObserver(ActionFragment actionFragment) {
        this.fragment = actionFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        if (bool.booleanValue()) {
            TextView textView = this.fragment.actionText;
            if (textView != null) {
                textView.setEnabled(true);
            }
            ActionFragment actionFragment = this.fragment;
            TextView textView2 = actionFragment.actionText;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(actionFragment.getContext(), R.color.one_payu_colorPrimary));
                return;
            }
            return;
        }
        TextView textView3 = this.fragment.actionText;
        if (textView3 != null) {
            textView3.setEnabled(false);
        }
        ActionFragment actionFragment2 = this.fragment;
        TextView textView4 = actionFragment2.actionText;
        if (textView4 != null) {
            textView4.setTextColor(ContextCompat.getColor(actionFragment2.getContext(), R.color.payu_color_8f9dbd));
        }
    }
}
