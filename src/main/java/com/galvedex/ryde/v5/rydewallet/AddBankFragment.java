/*
 * Runs a form for adding or editing a bank account: bank, holder name, account number, identity
 * card number and date of birth. For editing, newInstance puts a BankAccountModel's values into
 * the arguments, and onViewCreated fills the fields and views from them. The text watchers, the
 * date picker and the BankModel event each update their field and then recheck the save button
 * through setSaveButtonEnabled. Save calls WebServiceCalls.updateBankAccount, and
 * onWebServiceSuccess either posts the returned account on EventBus and goes back or shows an
 * error dialog.
 */
package com.galvedex.ryde.v5.rydewallet;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.BankAccountModel;
import com.galvedex.ryde.data.model.BankAccountResponseModel;
import com.galvedex.ryde.data.model.BankModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvBankName;
    private TextView tvPersonName;
    private TextView tvAccountNumber;
    private TextView tvIdentityCardNumber;
    private TextView tvDateOfBirth;
    private Button btnSave;

    /**
     * Set from the arguments or from a BankModel event; while null, save stays disabled and the
     * bank row shows placeholder text.
     */
    private BankModel selectedBank;
    /**
     * These three hold the latest text from their watchers, or the argument strings in edit mode;
     * a null or empty value disables save.
     */
    private CharSequence personName;
    private CharSequence accountNumber;
    private CharSequence identityCardNumber;

    /**
     * Birth date in milliseconds, where 0 means not chosen and keeps save disabled. The arguments
     * and the web call carry it in seconds instead, converted in onViewCreated and at save.
     */
    private long timeInMillisDOB;
    /**
     * Formatted text of the last accepted pick; it is only displayed and is never sent.
     */
    private String dob;
    private DatePickerDialog dobDialog;
    /**
     * Gives the picker today's date at creation and is moved to the stored birth date each time
     * the picker opens; the picker callback uses its own local Calendar.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Locale.ENGLISH keeps the digits Western whatever the device locale is.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    public static AddBankFragment newInstance() {
        return new AddBankFragment();
    }

    /**
     * A null model gives a fragment with no arguments, the same as the empty factory; dob is
     * copied as the model holds it, and onViewCreated treats it as seconds.
     */
    public static AddBankFragment newInstance(BankAccountModel bankAccountModel) {
        AddBankFragment fragment = new AddBankFragment();
        if (bankAccountModel != null) {
            Bundle bundle = new Bundle();
            // Only the bank id and name are carried over, in a new BankModel.
            bundle.putParcelable("bank", new BankModel(bankAccountModel.bankId, bankAccountModel.bankName));
            bundle.putString("name", bankAccountModel.name);
            bundle.putString("account", bankAccountModel.accountNumber);
            bundle.putString("ic_number", bankAccountModel.icNumber);
            bundle.putLong("dob", bankAccountModel.dob);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_add_bank, container, false);
        init(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_bank_account);
    }

    private void init(View view) {
        view.findViewById(R.id.ly_bank_name).setOnClickListener(this);
        tvBankName = (TextView) view.findViewById(R.id.txt_bank_name);
        tvPersonName = (TextView) view.findViewById(R.id.txt_bank_person_name);
        tvAccountNumber = (TextView) view.findViewById(R.id.txt_account_no);
        tvIdentityCardNumber = (TextView) view.findViewById(R.id.txt_identity_no);
        tvDateOfBirth = (TextView) view.findViewById(R.id.txt_date_of_birth);
        tvDateOfBirth.setOnClickListener(this);
        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        // Each of the three watchers stores the new text on every change and rechecks save, so the
        // button follows typing.
        tvPersonName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                personName = charSequence;
                setSaveButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                accountNumber = charSequence;
                setSaveButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvIdentityCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                identityCardNumber = charSequence;
                setSaveButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        DatePickerDialog.OnDateSetListener dobDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // set changes only the date fields and keeps the current time of day, so the
                // stored millis include that time.
                calendar.set(year, monthOfYear, dayOfMonth);

                // This is stored only after the age check passes, so a rejected date is not kept.
                long pickedMillis = calendar.getTimeInMillis();
                if (checkValidAge(pickedMillis)) {
                    timeInMillisDOB = pickedMillis;
                    dob = dateFormat.format(calendar.getTime());
                    tvDateOfBirth.setText(dob);
                    tvDateOfBirth.setTextColor(getResources().getColor(R.color.v5_common_text_color));
                    setSaveButtonEnabled();
                }
            }
        };
        // Built once, starting on today's date; onClick moves it to the stored birth date before
        // showing it.
        dobDialog = new DatePickerDialog(mActivity,
                dobDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Edit mode only. The setText calls below also fire the text watchers, which store the
        // same values again and recheck save.
        if (bundle != null) {
            selectedBank = bundle.getParcelable("bank");
            personName = bundle.getString("name");
            accountNumber = bundle.getString("account");
            identityCardNumber = bundle.getString("ic_number");
            setBank();
            tvPersonName.setText(personName);
            tvAccountNumber.setText(accountNumber);
            tvIdentityCardNumber.setText(identityCardNumber);
            // The arguments hold seconds, so a stored 5 becomes 5000 ms. A missing key reads as 0
            // and leaves the date unset.
            timeInMillisDOB = bundle.getLong("dob") * 1000;
            if (timeInMillisDOB != 0) {
                // Only the label is filled here; dob stays null until a new date is picked.
                String dobText = RDApplication.convertMilisecondsToString(timeInMillisDOB, "dd/MM/yyyy");
                tvDateOfBirth.setText(dobText);
                tvDateOfBirth.setTextColor(getResources().getColor(R.color.v5_common_text_color));
            }
            setSaveButtonEnabled();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Makes the toolbar's navigation icon act like the back button.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ly_bank_name) {
            // Opens the bank list screen on top of this form.
            mActivity.addFragmentUnderActionbar(BankListFragment.newInstance(), true);
        } else if (id == R.id.txt_date_of_birth) {
            if (dobDialog != null) {
                // With a stored date the picker reopens on it; otherwise it keeps its last
                // position, which starts as today.
                if (timeInMillisDOB != 0) {
                    calendar.setTimeInMillis(timeInMillisDOB);
                    dobDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                dobDialog.show();
            }
        } else if (id == R.id.btn_save) {
            // Checks the bank, name and account before calling; the loading indicator shown here
            // is hidden again in onWebServiceSuccess.
            if (selectedBank != null && !TextUtils.isEmpty(personName)
                    && !TextUtils.isEmpty(accountNumber)) {
                mActivity.showLoading();
                // The date is sent in seconds: 5000 ms becomes 5.
                WebServiceCalls.updateBankAccount(mActivity, selectedBank.bankId, personName.toString(),
                        accountNumber.toString(), identityCardNumber.toString(), timeInMillisDOB / 1000, this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so onBankSelected does not receive
        // BankModel events posted while this fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankSelected(BankModel bank) {
        selectedBank = bank;
        setBank();
        setSaveButtonEnabled();
    }

    /**
     * With no bank, or a bank with an empty name, shows the placeholder text in the light color.
     */
    private void setBank() {
        if (selectedBank != null && !TextUtils.isEmpty(selectedBank.bankName)) {
            tvBankName.setText(selectedBank.bankName);
            tvBankName.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        } else {
            tvBankName.setText(getString(R.string.bank_name));
            tvBankName.setTextColor(getResources().getColor(R.color.v5_common_text_light_color));
        }
    }

    /**
     * Save is enabled only when all five values are present: a bank, a name, an account number, an
     * identity number and a nonzero date.
     */
    private void setSaveButtonEnabled() {
        if (selectedBank == null || TextUtils.isEmpty(personName)
                || TextUtils.isEmpty(accountNumber)
                || TextUtils.isEmpty(identityCardNumber)
                || timeInMillisDOB == 0) {
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        // The loading indicator is hidden first, whatever the service type.
        mActivity.hideLoading();
        switch (serviceConfigType) {
            case UPDATE_BANK_ACCOUNT:
                BankAccountResponseModel bankAccountResponse = (BankAccountResponseModel) objectResult;
                if (bankAccountResponse != null) {
                    if (bankAccountResponse.status) {
                        if (bankAccountResponse.bankAccount != null) {
                            // The saved account is posted on the default EventBus before leaving,
                            // so subscribers to its type receive it.
                            EventBus.getDefault().post(bankAccountResponse.bankAccount);
                            mActivity.onBackPressed();
                        } else {
                            // A success status with no account shows a generic error, while a
                            // failure with no error details shows nothing and stays on the form.
                            DialogManager.showDialogAlertWithTitle(mActivity, "Error", "Please try again later", null, false);
                        }
                    } else {
                        if (bankAccountResponse.error != null) {
                            DialogManager.showDialogAlertWithTitle(mActivity, bankAccountResponse.error.title, bankAccountResponse.error.message, null, false);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Computes full years of age from the given millis to now and shows the error dialog itself
     * when the age is outside 18 to 100 inclusive.
     */
    private boolean checkValidAge(long mili){
        boolean isValid = true;

        int minAge = 18;
        int maxAge = 100;

        Date overDate = new Date(mili);
        Calendar a = Calendar.getInstance();
        a.setTime(overDate);

        Calendar b = Calendar.getInstance();
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        // Takes off one year when this year's birthday has not come yet. A year gap of 18 with the
        // current month before the birth month gives 17, which fails. The same gap on or after the
        // birthday gives 18, which passes.
        if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH) ||
                (b.get(Calendar.MONTH) == a.get(Calendar.MONTH) && b.get(Calendar.DATE) < a.get(Calendar.DATE))) {
            diff--;
        }
        if (diff < minAge || diff > maxAge) {
            isValid = false;
            DialogManager.showDialogAlertWithTitle(mActivity,getString(R.string.error_birth_date_title),getString(R.string.error_birth_date_msg),null,false);
        }


        return isValid;
    }
}
