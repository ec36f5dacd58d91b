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
import android.view.Window;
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
import androidx.lifecycle.LiveData;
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

/**
 * Net banking entry form. All four inputs share this one text watcher and one focus listener, so
 * handlers branch on which field has focus or which view id fired.
 */
public final class AddNetBankingDetailsFragment extends Fragment implements View.OnFocusChangeListener,
        View.OnClickListener, SavedCardBottomSheet.BottomSheetListener, TextWatcher {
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
    public NetBankingViewModel viewModel;
    public SharedViewModel activityViewModel;
    public PaymentModel paymentModel;
    public SavedCardBottomSheet bottomSheet;

    public Integer checkedAccountTypeId;
    public String accountTypeName;

    public TextView consentText, accountNumberLabel;
    public EditText transparentView;
    public static final Companion companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void setSoftInputAdjustResize() {
        Window window;
        FragmentActivity activity = getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String obj;
        Editable text;
        Editable text2;
        // Routing goes by focus, not by the Editable passed in, because one watcher serves every
        // field. Edits to an unfocused field, such as the account type text set from the sheet,
        // still reach validateForm below.
        if (this.accountNumberField.hasFocus()) {
            NetBankingViewModel netBankingViewModel = this.viewModel;
            if (netBankingViewModel != null) {
                EditText editText = this.accountNumberField;
                String str = null;
                if (!(editText == null || (text2 = editText.getText()) == null)) {
                    str = text2.toString();
                }
                // Passes the current focus so the view model can tell typing apart from leaving
                // the field.
                netBankingViewModel.onAccountNumberChanged(str, this.accountNumberField.hasFocus());
            }
        } else if (this.ifscField.hasFocus()) {
            NetBankingViewModel netBankingViewModel2 = this.viewModel;
            if (netBankingViewModel2 != null) {
                EditText editText2 = this.ifscField;
                netBankingViewModel2.onIfscChanged(String.valueOf(editText2 != null ? editText2.getText() : null));
            }
        } else if (this.accountHolderNameField.hasFocus()) {
            NetBankingViewModel netBankingViewModel3 = this.viewModel;
            if (netBankingViewModel3 != null) {
                EditText editText3 = this.accountHolderNameField;
                String str2 = null;
                if (!(editText3 == null || (text = editText3.getText()) == null)) {
                    str2 = text.toString();
                }
                netBankingViewModel3.onHolderNameChanged(str2);
            }
        }
        NetBankingViewModel netBankingViewModel4 = this.viewModel;
        if (netBankingViewModel4 != null) {
            // Runs after every edit whatever the branch, so the form's overall validity is always
            // recomputed.
            netBankingViewModel4.validateForm();
        }
    }

    @Override
    public void onSheetViewCreated(View view, SavedCardBottomSheet savedCardBottomSheet) {
        // Marks the sheet open before its listeners are wired, so focus changes during display can
        // be told apart.
        if (this.viewModel != null) {
            this.viewModel.setSheetOpen(true);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.ivCloseIcon);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    if (AddNetBankingDetailsFragment.this.viewModel != null) {
                        // The close icon reports through the view model's open-sheet state rather
                        // than dismissing the sheet directly.
                        AddNetBankingDetailsFragment.this.viewModel.sheetOpenLiveData.setValue(Boolean.TRUE);
                    }
                }
            });
        }
        // Restores the earlier choice when the sheet is reopened; this runs before the listener is
        // attached, so it does not fire a fresh selection.
        if (this.checkedAccountTypeId != null) {
            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_account_type);
            if (radioGroup != null) {
                radioGroup.check(this.checkedAccountTypeId);
            }
        }
        RadioGroup radioGroup2 = (RadioGroup) view.findViewById(R.id.rg_account_type);
        if (radioGroup2 != null) {
            radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int id) {
                    // Keeps the raw id so the next sheet can preselect it.
                    AddNetBankingDetailsFragment.this.checkedAccountTypeId = Integer.valueOf(id);
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
                    AddNetBankingDetailsFragment netBankingDetailsFragment = AddNetBankingDetailsFragment.this;
                    CharSequence text;
                    String str = null;
                    if (!(radioButton == null || (text = radioButton.getText()) == null)) {
                        str = text.toString();
                    }
                    netBankingDetailsFragment.accountTypeName = str;
                    if (AddNetBankingDetailsFragment.this.viewModel != null) {
                        AddNetBankingDetailsFragment.this.viewModel.onAccountTypeSelected(AddNetBankingDetailsFragment.this.accountTypeName);
                    }
                    EditText editText = AddNetBankingDetailsFragment.this.accountTypeField;
                    if (editText != null) {
                        // Setting this text fires afterTextChanged, which revalidates the form
                        // with the new account type.
                        editText.setText(AddNetBankingDetailsFragment.this.accountTypeName);
                    }
                    // Dismisses after any change, so a single tap picks and closes.
                    savedCardBottomSheet.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // Tapping the account type field drops the holder focus flag, asks for the sheet, then
        // sends the sheet layout id. LayoutSheetObserver builds and shows the sheet from that id.
        if (valueOf != null && valueOf.intValue() == R.id.et_account_type) {
            NetBankingViewModel netBankingViewModel = this.viewModel;
            if (netBankingViewModel != null) {
                netBankingViewModel.holderFocusLiveData.setValue(false);
                netBankingViewModel.accountTypeSheetLiveData.setValue(true);
            }
            NetBankingViewModel netBankingViewModel2 = this.viewModel;
            if (netBankingViewModel2 != null) {
                netBankingViewModel2.holderFocusLiveData.setValue(false);
                netBankingViewModel2.sheetLayoutLiveData.setValue(R.layout.account_type_bottom_sheet_layout);
                return;
            }
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.btnPay) {
            ConnectionUtils connectionUtils = ConnectionUtils.INSTANCE;
            // Pay runs only while online; it hands the raw field text and the selected type name,
            // which may be null if no type was chosen.
            if (connectionUtils.isConnected(getContext())) {
                connectionUtils.dismissAlert();
                NetBankingViewModel netBankingViewModel3 = this.viewModel;
                if (netBankingViewModel3 != null) {
                    netBankingViewModel3.onPayClicked(String.valueOf(this.accountHolderNameField != null ? this.accountHolderNameField.getText() : null), String.valueOf(this.accountNumberField != null ? this.accountNumberField.getText() : null), String.valueOf(this.ifscField != null ? this.ifscField.getText() : null), this.accountTypeName);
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
            connectionUtils.showAlert(getResources().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, getActivity());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments;
        super.onCreate(bundle);
        // The payment model comes only from the "paymentModel" argument; without arguments it
        // stays null and the view model factory receives a null entry.
        if (!(getArguments() == null || (arguments = getArguments()) == null)) {
            this.paymentModel = (PaymentModel) arguments.getParcelable("paymentModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.add_net_banking_details_layout, viewGroup, false);
        this.accountNumberField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_number) : null;
        this.accountHolderNameField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_holder_name) : null;
        EditText editText = inflate != null ? (EditText) inflate.findViewById(R.id.etIfsc) : null;
        this.ifscField = editText;
        if (editText != null) {
            // IFSC input is forced to upper case and capped at 11 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(11)});
        }
        this.ifscErrorView = inflate != null ? (TextView) inflate.findViewById(R.id.tvIfscError) : null;
        this.ifscProgressBar = inflate != null ? (ProgressBar) inflate.findViewById(R.id.pbfetchIfsc) : null;
        this.accountTypeField = inflate != null ? (EditText) inflate.findViewById(R.id.et_account_type) : null;
        this.bankImage = inflate != null ? (ImageView) inflate.findViewById(R.id.iv_bank_image) : null;
        this.accountNumberLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountNumber) : null;
        this.payButton = inflate != null ? (Button) inflate.findViewById(R.id.btnPay) : null;
        this.consentText = inflate != null ? (TextView) inflate.findViewById(R.id.tv_consent_text) : null;
        this.accountNumberErrorView = inflate != null ? (TextView) inflate.findViewById(R.id.tvAccountNumberMinLengthError) : null;
        this.accountHolderNameLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountHolderName) : null;
        this.ifscLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlIfsc) : null;
        this.accountTypeLayout = inflate != null ? (RelativeLayout) inflate.findViewById(R.id.rlAccountType) : null;
        this.accountNumberLabel = inflate != null ? (TextView) inflate.findViewById(R.id.tvAccountNumberLabel) : null;
        Button button = this.payButton;
        if (button != null) {
            // Pay starts dimmed and disabled until PayEnabledObserver reports a valid form.
            button.setAlpha(0.5f);
        }
        Button button2 = this.payButton;
        if (button2 != null) {
            button2.setEnabled(false);
        }
        EditText editText2 = this.accountNumberField;
        if (editText2 != null) {
            editText2.setOnFocusChangeListener(this);
        }
        EditText editText3 = this.accountHolderNameField;
        if (editText3 != null) {
            editText3.setOnFocusChangeListener(this);
        }
        EditText editText4 = this.ifscField;
        if (editText4 != null) {
            editText4.setOnFocusChangeListener(this);
        }
        EditText editText5 = this.accountTypeField;
        if (editText5 != null) {
            editText5.setOnClickListener(this);
        }
        EditText editText6 = this.accountNumberField;
        if (editText6 != null) {
            editText6.addTextChangedListener(this);
        }
        EditText editText7 = this.accountHolderNameField;
        if (editText7 != null) {
            editText7.addTextChangedListener(this);
        }
        EditText editText8 = this.ifscField;
        if (editText8 != null) {
            editText8.addTextChangedListener(this);
        }
        EditText editText9 = this.accountTypeField;
        if (editText9 != null) {
            editText9.addTextChangedListener(this);
        }
        Button button3 = this.payButton;
        if (button3 != null) {
            button3.setOnClickListener(this);
        }
        this.transparentView = inflate != null ? (EditText) inflate.findViewById(R.id.et_transparentView) : null;
        HashMap hashMap = new HashMap();
        hashMap.put("paymentModel", this.paymentModel);
        FragmentActivity activity = getActivity();
        // View models are only created for a live activity; otherwise viewModel stays null and
        // every observer registration below is skipped.
        if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
            this.viewModel = (NetBankingViewModel) new ViewModelProvider(this, new CardViewModelFactory(activity.getApplication(), hashMap)).get(NetBankingViewModel.class);
            SharedViewModel sharedViewModel = (SharedViewModel) new ViewModelProvider(activity).get(SharedViewModel.class);
            if (sharedViewModel != null) {
                this.activityViewModel = sharedViewModel;
                PaymentModel paymentModel2 = this.paymentModel;
                PaymentOption paymentOption = paymentModel2 != null ? paymentModel2.getPaymentOption() : null;
                PaymentModel paymentModel3 = this.paymentModel;
                PaymentOption paymentOption2 = paymentModel3 != null ? paymentModel3.getPaymentOption() : null;
                // Sends the option's extra charge and GST to the activity-wide model so shared UI
                // can show the fees; either is null when the model or option is missing.
                sharedViewModel.onFeesLoaded(paymentOption != null ? paymentOption.getAdditionalCharge() : null, paymentOption2 != null ? paymentOption2.getGst() : null);
            } else {
                // Throws the checked Exception without declaring it, aborting view creation.
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
        }
        NetBankingViewModel netBankingViewModel = this.viewModel;
        if (netBankingViewModel != null) {
            LiveData liveData = netBankingViewModel.formLiveData;
            if (liveData != null) {
                // Observers use the view lifecycle, so they go with the view they update.
                liveData.observe(getViewLifecycleOwner(), new FormObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel2 = this.viewModel;
        if (netBankingViewModel2 != null) {
            LiveData liveData2 = netBankingViewModel2.holderFocusLiveData;
            if (liveData2 != null) {
                liveData2.observe(getViewLifecycleOwner(), new HolderFocusObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel3 = this.viewModel;
        if (netBankingViewModel3 != null) {
            LiveData liveData3 = netBankingViewModel3.errorLiveData;
            if (liveData3 != null) {
                liveData3.observe(getViewLifecycleOwner(), new ErrorMessageObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel4 = this.viewModel;
        if (netBankingViewModel4 != null) {
            LiveData liveData4 = netBankingViewModel4.sheetLayoutLiveData;
            if (liveData4 != null) {
                liveData4.observe(getViewLifecycleOwner(), new LayoutSheetObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel5 = this.viewModel;
        if (netBankingViewModel5 != null) {
            LiveData liveData5 = netBankingViewModel5.loadingLiveData;
            if (liveData5 != null) {
                liveData5.observe(getViewLifecycleOwner(), new LoadingObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel6 = this.viewModel;
        if (netBankingViewModel6 != null) {
            LiveData liveData6 = netBankingViewModel6.sheetOpenLiveData;
            if (liveData6 != null) {
                liveData6.observe(getViewLifecycleOwner(), new SheetOpenObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel7 = this.viewModel;
        if (netBankingViewModel7 != null) {
            LiveData liveData7 = netBankingViewModel7.payEnabledLiveData;
            if (liveData7 != null) {
                liveData7.observe(getViewLifecycleOwner(), new PayEnabledObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel8 = this.viewModel;
        if (netBankingViewModel8 != null) {
            LiveData liveData8 = netBankingViewModel8.consentLiveData;
            if (liveData8 != null) {
                liveData8.observe(getViewLifecycleOwner(), new ConsentObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel9 = this.viewModel;
        if (netBankingViewModel9 != null) {
            LiveData liveData9 = netBankingViewModel9.holderBorderLiveData;
            if (liveData9 != null) {
                liveData9.observe(getViewLifecycleOwner(), new HolderBorderObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel10 = this.viewModel;
        if (netBankingViewModel10 != null) {
            LiveData liveData10 = netBankingViewModel10.ifscBorderLiveData;
            if (liveData10 != null) {
                liveData10.observe(getViewLifecycleOwner(), new IfscBorderObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel11 = this.viewModel;
        if (netBankingViewModel11 != null) {
            LiveData liveData11 = netBankingViewModel11.accountBorderLiveData;
            if (liveData11 != null) {
                liveData11.observe(getViewLifecycleOwner(), new AccountBorderObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel12 = this.viewModel;
        if (netBankingViewModel12 != null) {
            LiveData liveData12 = netBankingViewModel12.accountTypeSheetLiveData;
            if (liveData12 != null) {
                liveData12.observe(getViewLifecycleOwner(), new AccountTypeSheetObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel13 = this.viewModel;
        if (netBankingViewModel13 != null) {
            LiveData liveData13 = netBankingViewModel13.accountErrorLiveData;
            if (liveData13 != null) {
                liveData13.observe(getViewLifecycleOwner(), new AccountErrorObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel14 = this.viewModel;
        if (netBankingViewModel14 != null) {
            LiveData liveData14 = netBankingViewModel14.ifscErrorLiveData;
            if (liveData14 != null) {
                liveData14.observe(getViewLifecycleOwner(), new IfscErrorObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel15 = this.viewModel;
        if (netBankingViewModel15 != null) {
            LiveData liveData15 = netBankingViewModel15.enabledLiveData;
            if (liveData15 != null) {
                liveData15.observe(getViewLifecycleOwner(), new EnabledObserver(this));
            }
        }
        NetBankingViewModel netBankingViewModel16 = this.viewModel;
        if (netBankingViewModel16 != null) {
            LiveData liveData16 = netBankingViewModel16.sheetStateLiveData;
            if (liveData16 != null) {
                liveData16.observe(getViewLifecycleOwner(), new SheetStateObserver(this));
            }
        }
        EditText editText10 = this.accountNumberField;
        if (editText10 != null) {
            // Focuses the account number first and tells the view model, since the focus listener
            // may not fire for this initial request.
            editText10.requestFocus();
        }
        NetBankingViewModel netBankingViewModel17 = this.viewModel;
        if (netBankingViewModel17 != null) {
            netBankingViewModel17.setAccountNumberFocus(true);
        }
        return inflate;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        Editable text;
        NetBankingViewModel netBankingViewModel = this.viewModel;
        if (netBankingViewModel != null) {
            // Any focus change marks the sheet closed.
            netBankingViewModel.setSheetOpen(false);
        }
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.et_account_number) {
            NetBankingViewModel netBankingViewModel2 = this.viewModel;
            if (netBankingViewModel2 != null) {
                netBankingViewModel2.setAccountNumberFocus(z);
            }
            NetBankingViewModel netBankingViewModel3 = this.viewModel;
            if (netBankingViewModel3 != null) {
                EditText editText = this.accountNumberField;
                // Sends the value on both gain and loss of focus, with the focus flag, so the view
                // model can decide when to show length errors.
                netBankingViewModel3.onAccountNumberChanged(editText != null && (text = editText.getText()) != null ? text.toString() : null, z);
                return;
            }
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.etIfsc) {
            if (z) {
                NetBankingViewModel netBankingViewModel4 = this.viewModel;
                if (netBankingViewModel4 != null) {
                    // On gaining focus an invalid IFSC error is cleared while the user edits; on
                    // losing focus an invalid code shows the message and a red border.
                    if (!netBankingViewModel4.ifscValid) {
                        netBankingViewModel4.ifscErrorLiveData.setValue(null);
                    }
                    netBankingViewModel4.ifscBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext_highlighted));
                    return;
                }
                return;
            }
            NetBankingViewModel netBankingViewModel5 = this.viewModel;
            if (netBankingViewModel5 != null) {
                if (netBankingViewModel5.ifscValid) {
                    netBankingViewModel5.ifscBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext));
                    return;
                }
                netBankingViewModel5.ifscErrorLiveData.setValue(netBankingViewModel5.context.getString(R.string.payu_invalid_ifsc_code));
                netBankingViewModel5.ifscBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_red));
                return;
            }
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.et_account_holder_name) {
            if (z) {
                NetBankingViewModel netBankingViewModel6 = this.viewModel;
                if (netBankingViewModel6 != null) {
                    netBankingViewModel6.holderFocusLiveData.setValue(Boolean.TRUE);
                    netBankingViewModel6.holderBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext_highlighted));
                    return;
                }
                return;
            }
            NetBankingViewModel netBankingViewModel7 = this.viewModel;
            if (netBankingViewModel7 != null) {
                netBankingViewModel7.holderFocusLiveData.setValue(Boolean.FALSE);
                // Leaving the holder name field sets a normal or red border from the view model's
                // validity flag.
                if (netBankingViewModel7.holderNameValid) {
                    netBankingViewModel7.holderBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_for_edittext));
                } else {
                    netBankingViewModel7.holderBorderLiveData.setValue(Integer.valueOf(R.drawable.payu_rounded_corner_image_red));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
