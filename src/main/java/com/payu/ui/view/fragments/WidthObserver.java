/*
 * Applies a width from LiveData to the content layout's params; for example, -1 is
 * ViewGroup.LayoutParams.MATCH_PARENT.
 */
package com.payu.ui.view.fragments;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

public final class WidthObserver<T> implements Observer<Integer> {
    public final SearchFragment fragment;

    public WidthObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Integer width) {
        ViewGroup viewGroup = this.fragment.contentLayout;
        if (viewGroup != null) {
            viewGroup.getLayoutParams().width = width;
        }
    }
}
