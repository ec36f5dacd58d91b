package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.CardViewModel;

/**
 * When the value turns false, the card view model gets back the fragment's cached index; true does
 * nothing.
 */
public final class VisibilityObserver<T> implements Observer<Boolean> {

    public final SavedCardsFragment fragment;

    public VisibilityObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        if (!bool.booleanValue()) {
            SavedCardsFragment savedCardsFragment = this.fragment;
            CardViewModel cardViewModel = savedCardsFragment.cardViewModel;
            if (cardViewModel != null) {
                cardViewModel.restoreCachedIndex(savedCardsFragment.cachedIndex);
            }
        }
    }
}
