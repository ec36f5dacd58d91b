/*
 * Handles the search clear control. It logs a Search Cleared event, then through SearchViewModel
 * empties the query, sets clearVisible to true and sets listVisible to false. Without a view
 * model, only the event is logged.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.SearchViewModel;

public final class SearchClearListener implements View.OnClickListener {

    public final SearchFragment fragment;

    public SearchClearListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment.logEvent(this.fragment, "Search Cleared");
        SearchViewModel searchViewModel = this.fragment.searchViewModel;
        if (searchViewModel != null) {
            searchViewModel.query.setValue("");
            searchViewModel.clearVisible.setValue(Boolean.TRUE);
            searchViewModel.listVisible.setValue(Boolean.FALSE);
        }
    }
}
