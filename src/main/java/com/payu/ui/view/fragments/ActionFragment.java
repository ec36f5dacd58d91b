/*
 * A fragment whose enabled state is driven from outside, through a LiveData that outlives its
 * view.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.payu.ui.R;

/** A screen with one action text, enabled or not as its caller sets actionEnabled. */
public final class ActionFragment extends Fragment {
    public TextView actionText;
    public final MutableLiveData<Boolean> actionEnabled = new MutableLiveData<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action, container, false);
        actionText = view.findViewById(R.id.actionText);
        // Tied to the view lifecycle, so the observer goes away with the view and a new one is
        // added each time a view is made; the latest value set before then is delivered once it
        // starts.
        actionEnabled.observe(getViewLifecycleOwner(), new ButtonEnabledObserver(this));
        return view;
    }
}
