/*
 * Edits a member's insurance profile fields: IC number, date of birth, gender and postal code.
 * Each change goes into a one-key Bundle and through updateDetails, which passes it to
 * WebServiceCalls.updateInsuranceMemberData and then asks the listener to recheck whether
 * submitting is allowed. A host fills the values with setDetails before the view exists.
 * onViewCreated then copies them into the widgets with the watchers and the radio listener
 * detached, so the fill does not count as a user edit. Gender and date of birth are sent as soon
 * as they change, while typed text only sets a flag and is sent once, in onPause.
 */
package com.galvedex.ryde.v5.insurance;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.OccupationModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static java.util.Calendar.DATE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class ProfileDetailsInsuranceFragment extends Fragment implements View.OnClickListener,
        RDBaseService.IBaseService, RadioGroup.OnCheckedChangeListener {

    private BaseActivityNavigation mActivity;
    private EditText etIcNumber, etPostalCode;
    private TextView tvDateOfBirth, tvMaritalStatus, tvOccupation;
    private RadioGroup rgGender;
    private DatePickerDialog dobDialog;
    /**
     * The pattern and locale are fixed, so the shown date does not follow the device locale; the
     * device time zone still applies.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Seeds the picker and breaks a stored date of birth into year, month and day; the picked date
     * goes into the separate date field instead.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Date of birth in whole seconds since the epoch, with 0 meaning not set; for example
     * 946684800 is 1 Jan 2000 00:00 UTC and is multiplied by 1000 wherever a millisecond value is
     * needed.
     */
    private long timeInSecDOB;
    /**
     * -1 means no choice, 0 female, 1 male; the same codes are sent to the server and read back by
     * setDetails.
     */
    public int gender = -1;
    private ProfileDetailsInsuranceListener listener;
    private AlertDialog dialog;
    private String[] maritalStatusList, maritalStatusKeyList;
    private String maritalStatusKey, maritalStatus, icNumber, postalCode;
    /**
     * Set by the text watchers when the typed text differs from the stored value, and cleared
     * after onPause has had a chance to send it.
     */
    private boolean updateIcNumber = false, updatePostalCode = false;
    private OccupationModel occupation;
    private AlertDialog.Builder maritalStatusBuilder;
    /**
     * set(year, month, day) leaves the time-of-day fields alone, so the stored seconds carry the
     * clock time from when this Calendar was created.
     */
    private Calendar date = Calendar.getInstance();

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id other than the two buttons, such as -1 after clearCheck, leaves gender unchanged,
        // yet the current value is still sent below.
        switch (checkedId) {
            case R.id.rbFemale:
                gender = 0;
                break;
            case R.id.rbMale:
                gender = 1;
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("gender", gender);
        updateDetails(bundle);
    }

    /**
     * CheckSubmitListener runs after every update and on each postal-code keystroke; its return
     * value is ignored here.
     */
    public interface ProfileDetailsInsuranceListener {
        boolean CheckSubmitListener();
    }

    /**
     * mActivity is not kept in the arguments bundle; onAttach takes it from the host activity
     * when it is missing.
     */
    public static ProfileDetailsInsuranceFragment newInstance(BaseActivityNavigation mActivity) {
        ProfileDetailsInsuranceFragment fragment = new ProfileDetailsInsuranceFragment();
        fragment.mActivity = mActivity;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only fills a missing reference, so an activity passed to newInstance takes precedence
        // over the host context.
        if (mActivity == null && context instanceof BaseActivityNavigation) {
            mActivity = (BaseActivityNavigation) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_profile_insurance, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        etIcNumber = view.findViewById(R.id.et_ic);
        tvDateOfBirth = view.findViewById(R.id.txt_date_of_birth);
        tvDateOfBirth.setOnClickListener(this);
        tvMaritalStatus = view.findViewById(R.id.txt_marital_status);
        tvMaritalStatus.setOnClickListener(this);
        tvOccupation = view.findViewById(R.id.txt_occupation);
        tvOccupation.setOnClickListener(this);
        rgGender = view.findViewById(R.id.radio_gender);
        etPostalCode = view.findViewById(R.id.et_postal_code);
    }

    @Override
    public void onClick(View v) {
        // The dialog is built lazily, so initDatePicker must run before show.
        if (v.getId() == R.id.txt_date_of_birth) {
            initDatePicker();
            dobDialog.show();
        }
    }

    /**
     * Builds the dialog once, starting at today's date from calendar. On every call it then moves
     * the picker to the stored date of birth if one exists; for example 946684800 in a UTC zone
     * becomes updateDate(2000, 0, 1), since months are 0-based.
     */
    private void initDatePicker() {
        if (dobDialog == null) {
            dobDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's month is 0-based like Calendar's, so it is passed through
                    // unchanged.
                    date.set(year, month, dayOfMonth);
                    // Integer division drops the milliseconds.
                    timeInSecDOB = date.getTimeInMillis() / 1000L;
                    Bundle bundle = new Bundle();
                    bundle.putLong("dob", timeInSecDOB);
                    updateDetails(bundle);
                    setDateOfBirth();
                }
            }, calendar.get(YEAR), calendar.get(MONTH), calendar.get(DATE));
        }
        if (timeInSecDOB != 0) {
            calendar.setTimeInMillis(timeInSecDOB * 1000);
            dobDialog.updateDate(calendar.get(YEAR), calendar.get(MONTH), calendar.get(DATE));
        }
    }

    /**
     * Missing keys give a null IC number, a date of birth of 0 (unset) and gender -1, while the
     * postal code keeps its current value when absent or null. The widgets are only filled in
     * onViewCreated, so a call after that does not refresh them, and no update flag is set.
     */
    public void setDetails(Bundle args) {
        if (args != null) {
            icNumber = args.getString("ic_number");
            timeInSecDOB = args.getLong("dob");
            gender = args.getInt("gender", -1);
            postalCode = args.getString("postal_code", postalCode);
        }
    }

    /**
     * Any value other than 0 or 1 clears the selection.
     */
    private void setGender() {
        if (gender == 1) {
            rgGender.check(R.id.rbMale);
        } else if (gender == 0) {
            rgGender.check(R.id.rbFemale);
        } else {
            rgGender.clearCheck();
        }
    }

    /**
     * The watcher is removed during setText so that a programmatic fill does not mark the IC
     * number as changed; setPostalCode does the same for its own watcher.
     */
    private void setIcNumber() {
        etIcNumber.removeTextChangedListener(textWatcher);
        etIcNumber.setText(icNumber);
        etIcNumber.addTextChangedListener(textWatcher);
    }

    private void setPostalCode() {
        etPostalCode.removeTextChangedListener(textWatcherPostalCode);
        etPostalCode.setText(postalCode);
        etPostalCode.addTextChangedListener(textWatcherPostalCode);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The flag is raised when nothing was stored or the text differs; for example a stored
            // "A1" becoming "A12" sets it, and icNumber then becomes "A12".
            if (TextUtils.isEmpty(icNumber) || !icNumber.equals(s.toString())) {
                updateIcNumber = true;
            }
            icNumber = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher textWatcherPostalCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Unlike the IC watcher, this one also asks the listener to recheck submission on
            // every change.
            if (TextUtils.isEmpty(postalCode) || !postalCode.equals(s.toString())) {
                updatePostalCode = true;
            }
            postalCode = s.toString();
            if (ProfileDetailsInsuranceFragment.this.listener != null) {
                ProfileDetailsInsuranceFragment.this.listener.CheckSubmitListener();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops any pending IC edit flag before the fill, so it is not sent on the next pause.
        this.updateIcNumber = false;
        setIcNumber();
        setDateOfBirth();
        // The radio listener is detached while setGender checks a button, so showing the stored
        // value does not send an update.
        rgGender.setOnCheckedChangeListener(null);
        setGender();
        rgGender.setOnCheckedChangeListener(this);
        setPostalCode();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateIcNumber();
        updatePostalCode();
    }

    private void setDateOfBirth() {
        // With no date of birth the placeholder text and its colour stay as laid out; for example
        // 946684800 shows as "01/01/2000" in a UTC zone.
        if (timeInSecDOB != 0) {
            tvDateOfBirth.setText(dateFormat.format(timeInSecDOB * 1000));
            tvDateOfBirth.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    public void setListener(ProfileDetailsInsuranceListener listener) {
        this.listener = listener;
    }

    /**
     * This fragment is the service callback, but its callbacks do nothing, so the listener is
     * notified right away from local state and not from the server's reply.
     */
    private void updateDetails(Bundle bundle) {
        WebServiceCalls.updateInsuranceMemberData(mActivity, this, bundle);
        if (listener != null) {
            this.listener.CheckSubmitListener();
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object o, boolean b) {
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object o) {
    }

    /**
     * Returns 0 to 4; for example IC "X", date of birth 0, gender 1 and an empty postal code give
     * 2.
     */
    protected int numberOfCompleted() {
        int count = 0;
        if (!TextUtils.isEmpty(icNumber)) {
            count++;
        }
        if (timeInSecDOB != 0) {
            count++;
        }
        if (gender == 0 || gender == 1) {
            count++;
        }
        if (!TextUtils.isEmpty(postalCode)) {
            count++;
        }
        return count;
    }

    /**
     * The flag is cleared whether or not anything was sent.
     */
    private void updateIcNumber() {
        if (updateIcNumber) {
            Bundle bundle = new Bundle();
            bundle.putCharSequence("ic_number", icNumber);
            updateDetails(bundle);
        }
        updateIcNumber = false;
    }

    private void updatePostalCode() {
        if (updatePostalCode) {
            Bundle bundle = new Bundle();
            bundle.putCharSequence("postal_code", postalCode);
            updateDetails(bundle);
        }
        updatePostalCode = false;
    }

    /**
     * Writes into and returns the caller's bundle under the keys that setDetails reads, so the two
     * round-trip; unset fields go in as null, 0 or -1.
     */
    public Bundle getParams(@NonNull Bundle bundle) {
        bundle.putCharSequence("ic_number", icNumber);
        bundle.putLong("dob", timeInSecDOB);
        bundle.putInt("gender", gender);
        bundle.putString("postal_code", postalCode);

        return bundle;
    }
}
