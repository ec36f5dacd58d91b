/*
 * Holds the net banking form's validity flags and publishes each field's border, error text,
 * loading state and Pay enablement through LiveData that the screen observes. Account number and
 * holder name are checked locally as they change. An IFSC that matches the pattern is sent to the
 * API layer from SdkUiInitializer, and only the lookup's success callback sets ifscValid and
 * reruns validateForm. validateForm combines the three flags and the chosen account type into one
 * value for both the Pay and consent observers. Paying locks the form through enabledLiveData
 * until the API layer calls back, and a refusal's message goes to errorLiveData.
 */
package com.payu.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.payu.base.listeners.OnApiResultListener;
import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PaymentModel;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;

import java.util.regex.Pattern;

/**
 * Rules of the net banking form: each field's validity, border and error, and when Pay is enabled.
 * The IFSC lookup and the payment go through the API layer, which answers on the main thread.
 */
public final class NetBankingViewModel extends AndroidViewModel {
    /**
     * Length is the only check: a 12-character number passes, while "1234" (4 < 9) fails.
     */
    private static final int MIN_ACCOUNT_NUMBER_LENGTH = 9;
    /**
     * Eleven characters: four capital letters, a literal 0, then six capitals or digits. Because
     * matches() tests the whole string, "ABCD0001234" passes, "ABCD1234567" fails on its fifth
     * character, and lowercase input always fails.
     */
    private static final Pattern IFSC_PATTERN = Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}");

    /**
     * The Application given to the constructor, used here only to look up error strings.
     */
    public final Context context;
    public final PaymentModel paymentModel;
    /**
     * Written by the change handlers and read together in validateForm. ifscValid becomes true
     * only in the lookup's success callback.
     */
    public boolean accountNumberValid, ifscValid, holderNameValid;
    /**
     * Stays null until a type is selected, and validateForm reports the form invalid while it is
     * null.
     */
    public String accountType;

    /**
     * Carries the bank name returned by a successful IFSC lookup.
     */
    public final MutableLiveData<String> formLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> holderFocusLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> sheetLayoutLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sheetOpenLiveData = new MutableLiveData<>();
    /**
     * validateForm always writes the same value here and to consentLiveData.
     */
    public final MutableLiveData<Boolean> payEnabledLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> consentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> holderBorderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> ifscBorderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> accountBorderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> accountTypeSheetLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> accountErrorLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> ifscErrorLiveData = new MutableLiveData<>();
    /**
     * Set to false when a payment request is sent and back to true by either callback.
     */
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sheetStateLiveData = new MutableLiveData<>();

    public NetBankingViewModel(Application application, PaymentModel paymentModel) {
        super(application);
        this.context = application;
        this.paymentModel = paymentModel;
    }

    /**
     * Publishes the sheet's open state through sheetStateLiveData.
     */
    public void setSheetOpen(boolean open) {
        sheetStateLiveData.setValue(open);
    }

    public void setAccountNumberFocus(boolean hasFocus) {
        accountBorderLiveData.setValue(hasFocus ? R.drawable.payu_rounded_corner_image_for_edittext_highlighted
                : R.drawable.payu_rounded_corner_image_for_edittext);
    }

    /** A too-short number shows its error and a red border only once the field is left. */
    public void onAccountNumberChanged(String accountNumber, boolean hasFocus) {
        accountNumberValid = accountNumber != null && accountNumber.length() >= MIN_ACCOUNT_NUMBER_LENGTH;
        // While the field has focus the error stays cleared even for a short number. For example,
        // "1234" with focus clears the error, while "1234" without focus sets both the message and
        // the red border.
        if (hasFocus || accountNumberValid) {
            accountErrorLiveData.setValue(null);
        } else {
            accountErrorLiveData.setValue(context.getString(R.string.payu_account_number_min_length_error));
            accountBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_red);
        }
    }

    /** A well-formed IFSC is looked up, and is valid once the API layer names its bank. */
    public void onIfscChanged(String ifsc) {
        // Reset before any check, so any edit drops an earlier lookup's validity and clears its
        // error, even when no new lookup follows.
        ifscValid = false;
        ifscErrorLiveData.setValue(null);
        BaseApiLayer apiLayer = SdkUiInitializer.getApiLayer();
        // With no API layer, or an incomplete code such as "ABCD123", the method returns with
        // ifscValid false and no loading shown.
        if (apiLayer == null || !IFSC_PATTERN.matcher(ifsc).matches()) {
            return;
        }
        // Loading is shown only when a request is actually sent, and each callback turns it off.
        loadingLiveData.setValue(true);
        apiLayer.fetchIfscDetails(ifsc, new OnApiResultListener() {
            @Override
            public void onSuccess(String bankName) {
                loadingLiveData.setValue(false);
                ifscValid = true;
                formLiveData.setValue(bankName);
                // This is the only place where ifscValid turns true, so the form is rechecked here
                // to let Pay become enabled.
                validateForm();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                loadingLiveData.setValue(false);
                // ifscValid stays false from the reset at the start of the method.
                ifscErrorLiveData.setValue(errorResponse.getErrorMessage());
            }
        });
    }

    public void onHolderNameChanged(String holderName) {
        // Whitespace-only names count as empty. Pay state picks this up the next time validateForm
        // runs.
        holderNameValid = holderName != null && !holderName.trim().isEmpty();
    }

    public void onAccountTypeSelected(String accountType) {
        this.accountType = accountType;
    }

    public void validateForm() {
        // All four conditions must hold. For example, a 12-digit number, a looked-up IFSC and a
        // name still give false while accountType is null.
        boolean valid = accountNumberValid && ifscValid && holderNameValid && accountType != null;
        payEnabledLiveData.setValue(valid);
        consentLiveData.setValue(valid);
    }

    /** The form stays disabled while the API layer takes the payment; a refusal shows its message. */
    public void onPayClicked(String holderName, String accountNumber, String ifsc, String accountType) {
        BaseApiLayer apiLayer = SdkUiInitializer.getApiLayer();
        // Without an API layer the click does nothing and the form stays enabled.
        if (apiLayer == null) {
            return;
        }
        enabledLiveData.setValue(false);
        // The values are passed on unchecked, including a null accountType, and the API layer
        // decides whether the details are complete.
        apiLayer.payByNetBanking(paymentModel, holderName, accountNumber, ifsc, accountType, new OnApiResultListener() {
            @Override
            public void onSuccess(String result) {
                // Success only unlocks the form; nothing else is published here.
                enabledLiveData.setValue(true);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                enabledLiveData.setValue(true);
                errorLiveData.setValue(errorResponse.getErrorMessage());
            }
        });
    }
}
