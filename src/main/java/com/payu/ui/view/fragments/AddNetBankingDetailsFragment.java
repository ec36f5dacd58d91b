/*
 * Collects bank account details for a net banking payment (account number, holder name, IFSC code
 * and account type) and hands them to NetBankingViewModel when pay is tapped. Text and focus
 * events from the fields go to the view model. The view model answers through LiveData, and the
 * observers registered in onCreateView apply those values back to the views. The account type
 * comes from a bottom sheet. A click on that field sets sheetLayoutLiveData, LayoutSheetObserver
 * then shows a SavedCardBottomSheet with this fragment as listener, and onSheetViewCreated wires
 * the sheet's radio group back into accountTypeName. The payment model is read from the arguments
 * in onCreate, which runs before onCreateView, where it reaches the view model factory and the
 * shared fee display.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.ui.R;
import com.payu.ui.model.managers.NetworkManager;
import com.payu.ui.model.utils.ConnectionUtils;
import com.payu.ui.model.widgets.SavedCardBottomSheet;
import com.payu.ui.viewmodel.CardViewModelFactory;
import com.payu.ui.viewmodel.NetBankingViewModel;
import com.payu.ui.viewmodel.SharedViewModel;

import java.util.HashMap;

public final class AddNetBankingDetailsFragment extends Fragment implements View.OnFocusChangeListener,
        View.OnClickListener, SavedCardBottomSheet.BottomSheetListener, TextWatcher {
    /**
     * These views are looked up in onCreateView and stay null when the layout lacks an id, which
     * is why each use checks for null.
     */
    public EditText accountNumberField;
    public EditText accountHolderNameField;
    public EditText ifscField;
    public TextView ifscErrorView;
    public ProgressBar ifscProgressBar;
    public EditText accountTypeField;
    public ImageView bankImage;
    public RelativeLayout accountNumberLayout;
    public Button payButton;
    public RelativeLayout accountHolderNameLayout, ifscLayout, accountTypeLayout;

    public TextView accountNumberErrorView;
    /**
     * Created in onCreateView only while the activity is alive; while it is null, every handler
     * skips its view model calls.
     */
    public NetBankingViewModel viewModel;
    /**
     * Taken from the activity's ViewModelProvider, so it is the instance that other fragments of
     * the same activity get, and the fee values set here are visible to them.
     */
    public SharedViewModel activityViewModel;
    /**
     * Read from the paymentModel argument; without it this stays null, and the factory and the fee
     * call both receive nulls.
     */
    public PaymentModel paymentModel;
    /**
     * Set by LayoutSheetObserver to the sheet it opened most recently.
     */
    public SavedCardBottomSheet bottomSheet;

    /**
     * Radio button id of the last chosen account type, used to pre-check that button when the
     * sheet opens again; it is null until a choice is made.
     */
    public Integer checkedAccountTypeId;
    /**
     * Label text of the chosen radio button; it is sent to the view model when chosen and passed
     * to onPayClicked.
     */
    public String accountTypeName;

    public TextView consentText, accountNumberLabel;
    public EditText transparentView;

    /**
     * Makes the window resize for the soft keyboard instead of panning; nothing happens if the
     * fragment has no activity or the activity has no window.
     */
    @Override
    public void setSoftInputAdjustResize() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * One watcher serves all four fields, and an Editable does not say which field it came from,
     * so the focused field decides which view model update runs. The account type field has no
     * branch here, so text the sheet writes into it only leads to validateForm.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (this.accountNumberField.hasFocus()) {
            if (this.viewModel != null) {
                String accountNumber = null;
                if (this.accountNumberField != null && this.accountNumberField.getText() != null) {
                    accountNumber = this.accountNumberField.getText().toString();
                }
                // The focus flag goes along with the text, just as onFocusChange sends it.
                this.viewModel.onAccountNumberChanged(accountNumber, this.accountNumberField.hasFocus());
            }
        } else if (this.ifscField.hasFocus()) {
            if (this.viewModel != null) {
                this.viewModel.onIfscChanged(String.valueOf(this.ifscField != null ? this.ifscField.getText() : null));
            }
        } else if (this.accountHolderNameField.hasFocus()) {
            if (this.viewModel != null) {
                String holderName = null;
                if (this.accountHolderNameField != null && this.accountHolderNameField.getText() != null) {
                    holderName = this.accountHolderNameField.getText().toString();
                }
                this.viewModel.onHolderNameChanged(holderName);
            }
        }
        // Runs after every edit whichever field changed, so the form is rechecked each time.
        if (this.viewModel != null) {
            this.viewModel.validateForm();
        }
    }

    /**
     * Called for the sheet that LayoutSheetObserver opened once that sheet's view exists: it marks
     * the sheet open, then wires the close icon and the account type radio group.
     */
    @Override
    public void onSheetViewCreated(View view, SavedCardBottomSheet savedCardBottomSheet) {
        if (this.viewModel != null) {
            this.viewModel.setSheetOpen(true);
        }
        ImageView closeIcon = view.findViewById(R.id.ivCloseIcon);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    if (AddNetBankingDetailsFragment.this.viewModel != null) {
                        // The close icon only posts TRUE to sheetOpenLiveData, and
                        // SheetOpenObserver acts on that value.
                        AddNetBankingDetailsFragment.this.viewModel.sheetOpenLiveData.setValue(Boolean.TRUE);
                    }
                }
            });
        }
        // The earlier choice is restored before the listener is attached, so check() cannot fire
        // onCheckedChanged, which would store the choice again and dismiss the sheet at once.
        if (this.checkedAccountTypeId != null) {
            RadioGroup radioGroup = view.findViewById(R.id.rg_account_type);
            if (radioGroup != null) {
                radioGroup.check(this.checkedAccountTypeId);
            }
        }
        RadioGroup radioGroup = view.findViewById(R.id.rg_account_type);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public final void onCheckedChanged(RadioGroup group, int id) {
                    // Id and label are stored before the view model and the field are updated, so
                    // onPayClicked later sees the same label.
                    AddNetBankingDetailsFragment.this.checkedAccountTypeId = id;
                    RadioButton radioButton = group.findViewById(id);
                    String typeName = null;
                    if (radioButton != null && radioButton.getText() != null) {
                        typeName = radioButton.getText().toString();
                    }
                    AddNetBankingDetailsFragment.this.accountTypeName = typeName;
                    if (AddNetBankingDetailsFragment.this.viewModel != null) {
                        AddNetBankingDetailsFragment.this.viewModel.onAccountTypeSelected(AddNetBankingDetailsFragment.this.accountTypeName);
                    }
                    if (AddNetBankingDetailsFragment.this.accountTypeField != null) {
                        // Setting this text fires afterTextChanged through the shared watcher, so
                        // the form is revalidated with the new type before the sheet is dismissed.
                        AddNetBankingDetailsFragment.this.accountTypeField.setText(AddNetBankingDetailsFragment.this.accountTypeName);
                    }
                    savedCardBottomSheet.dismiss();
                }
            });
        }
    }

    /**
     * A null view yields a null id, which matches no branch.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        // A click on the account type field clears holder focus and posts true to
        // accountTypeSheetLiveData. Setting sheetLayoutLiveData then makes LayoutSheetObserver
        // show a sheet with this layout.
        if (viewId != null && viewId == R.id.et_account_type) {
            if (this.viewModel != null) {
                this.viewModel.holderFocusLiveData.setValue(false);
                this.viewModel.accountTypeSheetLiveData.setValue(true);
            }
            if (this.viewModel != null) {
                this.viewModel.holderFocusLiveData.setValue(false);
                this.viewModel.sheetLayoutLiveData.setValue(R.layout.account_type_bottom_sheet_layout);
                return;
            }
            return;
        }
        if (viewId != null && viewId == R.id.btnPay) {
            // Pay sends the holder name, account number, IFSC and account type to the view model
            // only while connected; any alert shown by an earlier offline tap is dismissed first.
            if (ConnectionUtils.INSTANCE.isConnected(getContext())) {
                ConnectionUtils.INSTANCE.dismissAlert();
                if (this.viewModel != null) {
                    this.viewModel.onPayClicked(String.valueOf(this.accountHolderNameField != null ? this.accountHolderNameField.getText() : null), String.valueOf(this.accountNumberField != null ? this.accountNumberField.getText() : null), String.valueOf(this.ifscField != null ? this.ifscField.getText() : null), this.accountTypeName);
                    return;
                }
                return;
            }
            // Offline: unless one is already waiting, registers a connectivity receiver on the
            // application context, so it outlives this fragment, keeps it in a static field and
            // shows the no-internet alert.
            Context applicationContext = getContext().getApplicationContext();
            if (NetworkManager.connectivityReceiver == null) {
                NetworkManager.ConnectivityReceiver connectivityReceiver = new NetworkManager.ConnectivityReceiver();
                NetworkManager.connectivityReceiver = connectivityReceiver;
                if (applicationContext != null) {
                    applicationContext.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                }
            }
            // The alert appears on every offline tap, including when a receiver is already
            // registered.
            ConnectionUtils.INSTANCE.showAlert(getResources().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, getActivity());
        }
    }

    /**
     * Runs before onCreateView, so paymentModel is ready when the view model factory is built.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.paymentModel = arguments.getParcelable("paymentModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.add_net_banking_details_layout, viewGroup, false);
        this.accountNumberField = view != null ? view.findViewById(R.id.et_account_number) : null;
        this.accountHolderNameField = view != null ? view.findViewById(R.id.et_account_holder_name) : null;
        this.ifscField = view != null ? view.findViewById(R.id.etIfsc) : null;
        if (this.ifscField != null) {
            // IFSC input is uppercased and capped at 11 characters: typing abcd0123456 shows
            // ABCD0123456, and a twelfth character is rejected.
            this.ifscField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});
        }
        this.ifscErrorView = view != null ? view.findViewById(R.id.tvIfscError) : null;
        this.ifscProgressBar = view != null ? view.findViewById(R.id.pbfetchIfsc) : null;
        this.accountTypeField = view != null ? view.findViewById(R.id.et_account_type) : null;
        this.bankImage = view != null ? view.findViewById(R.id.iv_bank_image) : null;
        this.accountNumberLayout = view != null ? view.findViewById(R.id.rlAccountNumber) : null;
        this.payButton = view != null ? view.findViewById(R.id.btnPay) : null;
        this.consentText = view != null ? view.findViewById(R.id.tv_consent_text) : null;
        this.accountNumberErrorView = view != null ? view.findViewById(R.id.tvAccountNumberMinLengthError) : null;
        this.accountHolderNameLayout = view != null ? view.findViewById(R.id.rlAccountHolderName) : null;
        this.ifscLayout = view != null ? view.findViewById(R.id.rlIfsc) : null;
        this.accountTypeLayout = view != null ? view.findViewById(R.id.rlAccountType) : null;
        this.accountNumberLabel = view != null ? view.findViewById(R.id.tvAccountNumberLabel) : null;
        if (this.payButton != null) {
            // Pay starts at half opacity and disabled; payEnabledLiveData is observed below for
            // later changes.
            this.payButton.setAlpha(0.5f);
        }
        if (this.payButton != null) {
            this.payButton.setEnabled(false);
        }
        // The three typed fields get focus listeners, while the account type field gets a click
        // listener because a tap on it opens the sheet.
        if (this.accountNumberField != null) {
            this.accountNumberField.setOnFocusChangeListener(this);
        }
        if (this.accountHolderNameField != null) {
            this.accountHolderNameField.setOnFocusChangeListener(this);
        }
        if (this.ifscField != null) {
            this.ifscField.setOnFocusChangeListener(this);
        }
        if (this.accountTypeField != null) {
            this.accountTypeField.setOnClickListener(this);
        }
        // All four fields share this fragment as their TextWatcher, and afterTextChanged tells
        // them apart by focus.
        if (this.accountNumberField != null) {
            this.accountNumberField.addTextChangedListener(this);
        }
        if (this.accountHolderNameField != null) {
            this.accountHolderNameField.addTextChangedListener(this);
        }
        if (this.ifscField != null) {
            this.ifscField.addTextChangedListener(this);
        }
        if (this.accountTypeField != null) {
            this.accountTypeField.addTextChangedListener(this);
        }
        if (this.payButton != null) {
            this.payButton.setOnClickListener(this);
        }
        this.transparentView = view != null ? view.findViewById(R.id.et_transparentView) : null;
        // The factory receives the payment model in a map under the key paymentModel.
        HashMap<String, Object> params = new HashMap<>();
        params.put("paymentModel", this.paymentModel);
        FragmentActivity activity = getActivity();
        // For a finishing or destroyed activity this block is skipped, so viewModel stays null and
        // no observer below is registered.
        if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
            // Scoped to this fragment, so the view model outlives configuration changes but not
            // the fragment.
            this.viewModel = new ViewModelProvider(this, new CardViewModelFactory(activity.getApplication(), params)).get(NetBankingViewModel.class);
            SharedViewModel sharedViewModel = new ViewModelProvider(activity).get(SharedViewModel.class);
            if (sharedViewModel != null) {
                this.activityViewModel = sharedViewModel;
                PaymentOption paymentOption = this.paymentModel != null ? this.paymentModel.getPaymentOption() : null;
                // Passes the option's additional charge and GST to the shared model, using null
                // for each when there is no option.
                sharedViewModel.onFeesLoaded(paymentOption != null ? paymentOption.getAdditionalCharge() : null, paymentOption != null ? paymentOption.getGst() : null);
            } else {
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
        }
        // Each LiveData below gets its own observer class, which holds this fragment and updates
        // its views; a null LiveData is skipped.
        if (this.viewModel != null) {
            if (this.viewModel.formLiveData != null) {
                // Observers use the view lifecycle, so they go with the view they update.
                this.viewModel.formLiveData.observe(getViewLifecycleOwner(), new FormObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.holderFocusLiveData != null) {
                this.viewModel.holderFocusLiveData.observe(getViewLifecycleOwner(), new HolderFocusObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.errorLiveData != null) {
                this.viewModel.errorLiveData.observe(getViewLifecycleOwner(), new ErrorMessageObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.sheetLayoutLiveData != null) {
                // This pairing is what opens the account type sheet after onClick sets a layout
                // id.
                this.viewModel.sheetLayoutLiveData.observe(getViewLifecycleOwner(), new LayoutSheetObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.loadingLiveData != null) {
                this.viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new LoadingObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.sheetOpenLiveData != null) {
                this.viewModel.sheetOpenLiveData.observe(getViewLifecycleOwner(), new SheetOpenObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.payEnabledLiveData != null) {
                this.viewModel.payEnabledLiveData.observe(getViewLifecycleOwner(), new PayEnabledObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.consentLiveData != null) {
                this.viewModel.consentLiveData.observe(getViewLifecycleOwner(), new ConsentObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.holderBorderLiveData != null) {
                this.viewModel.holderBorderLiveData.observe(getViewLifecycleOwner(), new HolderBorderObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.ifscBorderLiveData != null) {
                this.viewModel.ifscBorderLiveData.observe(getViewLifecycleOwner(), new IfscBorderObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.accountBorderLiveData != null) {
                this.viewModel.accountBorderLiveData.observe(getViewLifecycleOwner(), new AccountBorderObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.accountTypeSheetLiveData != null) {
                this.viewModel.accountTypeSheetLiveData.observe(getViewLifecycleOwner(), new AccountTypeSheetObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.accountErrorLiveData != null) {
                this.viewModel.accountErrorLiveData.observe(getViewLifecycleOwner(), new AccountErrorObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.ifscErrorLiveData != null) {
                this.viewModel.ifscErrorLiveData.observe(getViewLifecycleOwner(), new IfscErrorObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.enabledLiveData != null) {
                this.viewModel.enabledLiveData.observe(getViewLifecycleOwner(), new EnabledObserver(this));
            }
        }
        if (this.viewModel != null) {
            if (this.viewModel.sheetStateLiveData != null) {
                this.viewModel.sheetStateLiveData.observe(getViewLifecycleOwner(), new SheetStateObserver(this));
            }
        }
        // Input begins on the account number field, and the view model is told that this field has
        // focus.
        if (this.accountNumberField != null) {
            this.accountNumberField.requestFocus();
        }
        if (this.viewModel != null) {
            this.viewModel.setAccountNumberFocus(true);
        }
        return view;
    }

    /**
     * Any focus move first marks the sheet closed; the view's id then decides which field's rules
     * apply.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.viewModel != null) {
            this.viewModel.setSheetOpen(false);
        }
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.et_account_number) {
            if (this.viewModel != null) {
                this.viewModel.setAccountNumberFocus(hasFocus);
            }
            if (this.viewModel != null) {
                // The current number is rechecked with the new focus state, the same call
                // afterTextChanged makes while typing.
                this.viewModel.onAccountNumberChanged(this.accountNumberField != null && this.accountNumberField.getText() != null ? this.accountNumberField.getText().toString() : null, hasFocus);
                return;
            }
            return;
        }
        if (viewId != null && viewId == R.id.etIfsc) {
            // When IFSC gains focus, a showing error for an invalid code is cleared by posting
            // null, and the border is highlighted.
            if (hasFocus) {
                if (this.viewModel != null) {
                    if (!this.viewModel.ifscValid) {
                        this.viewModel.ifscErrorLiveData.setValue(null);
                    }
                    this.viewModel.ifscBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
                    return;
                }
                return;
            }
            if (this.viewModel != null) {
                // When IFSC loses focus, a valid code gets the normal border; otherwise the
                // invalid-code message and a red border are posted.
                if (this.viewModel.ifscValid) {
                    this.viewModel.ifscBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_for_edittext);
                    return;
                }
                this.viewModel.ifscErrorLiveData.setValue(this.viewModel.context.getString(R.string.payu_invalid_ifsc_code));
                this.viewModel.ifscBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_red);
                return;
            }
            return;
        }
        if (viewId != null && viewId == R.id.et_account_holder_name) {
            // Holder name gaining focus posts holder focus and the highlight; losing focus clears
            // holder focus and picks a normal or red border from holderNameValid.
            if (hasFocus) {
                if (this.viewModel != null) {
                    this.viewModel.holderFocusLiveData.setValue(Boolean.TRUE);
                    this.viewModel.holderBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
                    return;
                }
                return;
            }
            if (this.viewModel != null) {
                this.viewModel.holderFocusLiveData.setValue(Boolean.FALSE);
                if (this.viewModel.holderNameValid) {
                    this.viewModel.holderBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_for_edittext);
                } else {
                    this.viewModel.holderBorderLiveData.setValue(R.drawable.payu_rounded_corner_image_red);
                }
            }
        }
    }

    /**
     * Required by TextWatcher; all the work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked and erased at run time, so the throwable leaves as it is, and the
        // caller's throw keyword lets the compiler treat the branch as ended.
        throw (T) throwable;
    }
}
