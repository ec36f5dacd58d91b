/*
 * Mirrors a refreshing flag from LiveData onto the saved cards adapter and redraws it. Each change
 * first sets SavedCardsAdapter.refreshing to the new value and then calls refresh(), so the
 * adapter redraws with the flag already in place. If the fragment has no adapter yet, the change
 * is dropped.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.SavedCardsAdapter;

public final class AdapterRefreshObserver<T> implements Observer<Boolean> {
    public final SavedCardsFragment fragment;

    public AdapterRefreshObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override
    public final void onChanged(Boolean refreshing) {
        if (refreshing) {
            SavedCardsAdapter savedCardsAdapter = this.fragment.savedCardsAdapter;
            if (savedCardsAdapter != null) {
                savedCardsAdapter.refreshing = true;
            }
            if (savedCardsAdapter != null) {
                savedCardsAdapter.refresh();
                return;
            }
            return;
        }
        // False takes the same path as true, with the flag cleared before the redraw.
        SavedCardsAdapter savedCardsAdapter = this.fragment.savedCardsAdapter;
        if (savedCardsAdapter != null) {
            savedCardsAdapter.refreshing = false;
        }
        if (savedCardsAdapter != null) {
            savedCardsAdapter.refresh();
        }
    }
}
