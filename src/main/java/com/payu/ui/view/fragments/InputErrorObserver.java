/*
 * Shows a message from LiveData under the fragment's input. A non-empty message sets the input
 * layout's rounded background, puts the text in errorView, makes errorView visible and colors it.
 * An empty message changes nothing, so any earlier text stays as it was.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class InputErrorObserver<T> implements Observer<String> {

    public final InputFragment fragment;

    public InputErrorObserver(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String message) {
        if (!message.isEmpty()) {
            RelativeLayout relativeLayout = this.fragment.inputLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }

            TextView errorView = this.fragment.errorView;
            if (errorView != null) {
                errorView.setText(message);
                errorView.setVisibility(View.VISIBLE);
                errorView.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0065ff));
            }
        }
    }
}
