/*
 * Filters a fixed list of names as the user types, and keeps the query in a fragment-scoped
 * SearchViewModel so that it outlasts the view. Typing goes out through afterTextChanged to
 * onQueryTyped. Each query the model emits comes back to rewrite the field if needed and to
 * rebuild the result list, and the model also drives the visibility of the clear control and the
 * list.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.payu.ui.R;
import com.payu.ui.model.utils.AnalyticsLogger;
import com.payu.ui.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A search field over the names that the "items" argument gives; those that contain the query
 * show in a list under it. The field and searchViewModel.query follow each other.
 */
public final class SearchFragment extends Fragment implements TextWatcher {
    public ViewGroup contentLayout;
    public SearchViewModel searchViewModel;

    /**
     * Skips logging once the fragment has no context, as when it is detached; the value is always
     * "Search".
     */
    public static void logEvent(SearchFragment fragment, String event) {
        if (fragment.getContext() != null) {
            AnalyticsLogger.INSTANCE.logEvent(fragment.getContext(), event, "Search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        contentLayout = view.findViewById(R.id.contentLayout);
        EditText searchField = view.findViewById(R.id.etSearch);
        View clearView = view.findViewById(R.id.tvClear);
        ListView resultList = view.findViewById(R.id.lvResults);
        // With no arguments or no "items" key this is null, which later counts as an empty list
        // with no results.
        ArrayList<String> items = getArguments() != null ? getArguments().getStringArrayList("items") : null;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        resultList.setAdapter(adapter);

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        searchViewModel.query.observe(getViewLifecycleOwner(), query -> {
            // Without this check, writing the field would fire afterTextChanged, send the same
            // query back to the model and loop; skipping the write also keeps the cursor where the
            // user left it.
            if (!query.equals(searchField.getText().toString())) {
                searchField.setText(query);
            }
            adapter.clear();
            for (String item : items != null ? items : new ArrayList<String>()) {
                // A case-blind substring match under Locale.ROOT, so the device language cannot
                // change the result: the query "BAN" keeps "State Bank", and an empty query keeps
                // every name.
                if (item.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    adapter.add(item);
                }
            }
        });
        searchViewModel.clearVisible.observe(getViewLifecycleOwner(), visible -> clearView.setVisibility(visible ? View.VISIBLE : View.GONE));
        searchViewModel.listVisible.observe(getViewLifecycleOwner(), visible -> resultList.setVisibility(visible ? View.VISIBLE : View.GONE));
        searchViewModel.width.observe(getViewLifecycleOwner(), new WidthObserver(this));
        searchField.addTextChangedListener(this);
        clearView.setOnClickListener(new SearchClearListener(this));
        return view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        searchViewModel.onQueryTyped(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
