/*
 * Reports each error response from LiveData. Its message is logged to analytics while the
 * fragment's activity exists and is not finishing, and it is also shown through
 * ConnectionUtils.showAlert with the cards icon.
 */
package com.payu.ui.view.fragments;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.R;
import com.payu.ui.model.utils.AnalyticsLogger;
import com.payu.ui.model.utils.ConnectionUtils;

public final class ErrorResponseObserver<T> implements Observer<ErrorResponse> {

    public final SavedCardsFragment fragment;

    public ErrorResponseObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override
    public final void onChanged(ErrorResponse errorResponse) {
        Activity activity = this.fragment.getActivity();
        if (!(activity == null || activity.isFinishing())) {
            AnalyticsLogger.INSTANCE.logError(activity.getApplicationContext(), errorResponse.getErrorMessage());
        }
        // The alert is shown even when logging was skipped, using whatever activity the fragment
        // holds at that moment.
        ConnectionUtils.INSTANCE.showAlert(errorResponse.getErrorMessage(), R.drawable.payu_cards, this.fragment.getActivity());
    }
}
