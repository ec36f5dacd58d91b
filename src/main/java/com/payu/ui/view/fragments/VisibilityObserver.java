/*
 * When the observed flag turns false, asks the card view model to restore the fragment's
 * cachedIndex; a true value, or a missing view model, is ignored.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.CardViewModel;

public final class VisibilityObserver<T> implements Observer<Boolean> {

    public final SavedCardsFragment fragment;

    public VisibilityObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override
    public final void onChanged(Boolean hidden) {
        if (!hidden) {
            CardViewModel cardViewModel = this.fragment.cardViewModel;
            if (cardViewModel != null) {
                cardViewModel.restoreCachedIndex(this.fragment.cachedIndex);
            }
        }
    }
}
