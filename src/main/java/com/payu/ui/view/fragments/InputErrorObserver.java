package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * Shows a non-empty error message from the fragment's observed field state; an empty string is
 * ignored, so it never hides or clears an error already on screen.
 */
public final class InputErrorObserver<T> implements Observer<String> {

    public final InputFragment fragment;

    public InputErrorObserver(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String str) {
        // A null message throws here, so the observed LiveData must only carry non-null strings.
        if (!(str.length() == 0)) {
            RelativeLayout relativeLayout = this.fragment.inputLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }

            TextView textView = this.fragment.errorView;
            if (textView != null) {
                textView.setText(str);
            }

            TextView textView1 = this.fragment.errorView;
            if (textView1 != null) {
                textView1.setVisibility(View.VISIBLE);
            }

            InputFragment fragment = this.fragment;
            TextView textView2 = fragment.errorView;
            if (textView2 != null) {
                // Uses the fragment's own context, so this must only run while the fragment is
                // attached.
                textView2.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.payu_color_0065ff));
            }
        }
    }
}
