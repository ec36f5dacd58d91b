/*
 * Shows a single input whose error line is driven from outside, through a LiveData that lives as
 * long as the fragment, not its view.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.payu.ui.R;

/** A screen with one input field; the message its caller sets in errorMessage shows under it. */
public final class InputFragment extends Fragment {
    public RelativeLayout inputLayout;
    public TextView errorView;
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input, container, false);
        inputLayout = view.findViewById(R.id.inputLayout);
        errorView = view.findViewById(R.id.errorView);
        // The fragment hands itself to the observer after the public layout and error views are
        // set. Both views stay null until onCreateView runs.
        errorMessage.observe(getViewLifecycleOwner(), new InputErrorObserver(this));
        return view;
    }
}
