package com.payu.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** State of the search screen: the query, the clear control, the result list and the content width. */
public final class SearchViewModel extends ViewModel {
    /**
     * Starts empty, with the clear control and the list hidden.
     */
    public final MutableLiveData<String> query = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> clearVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> listVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> width = new MutableLiveData<>();

    /** A typed query shows the clear control and the result list; an empty one hides both. */
    public void onQueryTyped(String text) {
        query.setValue(text);
        // The text must not be null. The clear control and the list always show or hide together.
        clearVisible.setValue(!text.isEmpty());
        listVisible.setValue(!text.isEmpty());
    }
}
