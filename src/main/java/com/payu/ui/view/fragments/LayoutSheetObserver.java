package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.SavedCardBottomSheet;

/**
 * Opens a bottom sheet whose content layout id comes from the observed value, and makes the net
 * banking fragment its listener for sheet callbacks.
 */
public final class LayoutSheetObserver<T> implements Observer<Integer> {

    public final AddNetBankingDetailsFragment fragment;

    public LayoutSheetObserver(AddNetBankingDetailsFragment addNetBankingDetailsFragment) {
        this.fragment = addNetBankingDetailsFragment;
    }

    @Override
    public final void onChanged(Integer num) {
        AddNetBankingDetailsFragment addNetBankingDetailsFragment = this.fragment;
        // Skipped when the activity is gone or closing, so no sheet is shown on a dead fragment
        // manager.
        if (!(addNetBankingDetailsFragment.getActivity() == null || addNetBankingDetailsFragment.getActivity().isFinishing() || addNetBankingDetailsFragment.getActivity().isDestroyed())) {
            SavedCardBottomSheet savedCardBottomSheet = new SavedCardBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("layoutId", num.intValue());
            savedCardBottomSheet.setArguments(bundle);
            addNetBankingDetailsFragment.bottomSheet = savedCardBottomSheet;
            FragmentManager supportFragmentManager = addNetBankingDetailsFragment.getActivity().getSupportFragmentManager();
            SavedCardBottomSheet savedCardBottomSheet2 = addNetBankingDetailsFragment.bottomSheet;
            // The tag comes from the sheet just created and not yet added, so it is usually null.
            savedCardBottomSheet.show(supportFragmentManager, savedCardBottomSheet2 != null ? savedCardBottomSheet2.getTag() : null);
            SavedCardBottomSheet savedCardBottomSheet3 = addNetBankingDetailsFragment.bottomSheet;
            if (savedCardBottomSheet3 != null) {
                // The listener is set after show(); this still works because the sheet's view is
                // created later, when the transaction runs.
                savedCardBottomSheet3.setListener(addNetBankingDetailsFragment);
            }

        }
    }
}
