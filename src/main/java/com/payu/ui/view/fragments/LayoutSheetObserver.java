/*
 * Opens a bottom sheet for the net banking details fragment, using the layout id from
 * sheetLayoutLiveData. Each value builds a new SavedCardBottomSheet that receives the id under the
 * argument key layoutId. The sheet is stored in fragment.bottomSheet and shown on the activity's
 * fragment manager. The fragment is then set as its listener, so its onSheetViewCreated wires the
 * sheet's controls.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.SavedCardBottomSheet;

public final class LayoutSheetObserver<T> implements Observer<Integer> {

    public final AddNetBankingDetailsFragment fragment;

    public LayoutSheetObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Integer layoutId) {
        // Showing a dialog needs a live activity, so a value that arrives while the activity is
        // finishing or destroyed opens nothing.
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || this.fragment.getActivity().isDestroyed())) {
            SavedCardBottomSheet savedCardBottomSheet = new SavedCardBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", layoutId);
            savedCardBottomSheet.setArguments(bundle);
            this.fragment.bottomSheet = savedCardBottomSheet;
            FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            savedCardBottomSheet.show(supportFragmentManager, this.fragment.bottomSheet != null ? this.fragment.bottomSheet.getTag() : null);
            if (this.fragment.bottomSheet != null) {
                this.fragment.bottomSheet.setListener(this.fragment);
            }

        }
    }
}
