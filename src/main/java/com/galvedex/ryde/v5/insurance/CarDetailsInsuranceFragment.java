/*
 * Shows and edits the car part of an insurance form: make and model, registration year, car number
 * and an off-peak flag. Each user change is stored in a field, shown in the view, sent to the
 * server as a one-key Bundle through updateDetails, and then the parent listener is asked to
 * recount progress. The parent pushes saved server data in with setDetails, reads progress with
 * numberOfCompleted and collects all values with getParams. The car number is sent lazily: the
 * text watcher only marks it as edited, and the send happens on a focus change or in onPause.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.AvivaCarMakeModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.dialog.YearPickerDialog;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class CarDetailsInsuranceFragment extends Fragment
        implements View.OnClickListener,
        YearPickerDialog.YearPickerListener,
        CarMakeModelAdapter.MakeModelListener,
        RDBaseService.IBaseService,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Latest car number text; kept in step with the EditText by textWatcher and read by
     * numberOfCompleted and getParams.
     */
    private CharSequence carNumber;
    /**
     * Host used for navigation, the year dialog and web calls; set by newInstance, or in
     * onCreateView from getActivity() when it is still null.
     */
    private BaseActivityNavigation mActivity;

    private TextView tvMakeModel;
    private TextView tvYearOfRegistration;
    private EditText etCarNumber;
    private RadioGroup rgPeakCar;
    /**
     * Edited flag for the car number: set when the typed text differs from the stored value, and
     * cleared by updateCarNumber or when showDetails loads server data.
     */
    private boolean updateCarNumber = false;

    private CarDetailsInsuranceListener listener;

    /**
     * 0 means no year chosen; setRegistrationYear and numberOfCompleted both treat 0 as empty.
     */
    private int registrationYear;
    private AvivaCarMakeModel makeModel;
    /**
     * -1 means unanswered, 1 means yes and 0 means no, matching the radio buttons in setOffPeakCar
     * and onCheckedChanged.
     */
    private int isOffPeakCar = -1;
    public boolean isLoading = false;
    private YearPickerDialog yearPicker;

    /**
     * The activity is kept on the instance rather than in arguments, so onCreateView falls back to
     * the host activity when it is null.
     */
    public static CarDetailsInsuranceFragment newInstance(BaseActivityNavigation activity) {
        CarDetailsInsuranceFragment fragment = new CarDetailsInsuranceFragment();
        fragment.mActivity = activity;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        if (mActivity == null && getActivity() instanceof BaseActivityNavigation) {
            mActivity = (BaseActivityNavigation) getActivity();
        }

        View view = inflater.inflate(R.layout.v5_fragment_car_details_insurance, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        tvMakeModel = view.findViewById(R.id.txt_make_model);
        tvMakeModel.setOnClickListener(CarDetailsInsuranceFragment.this);

        tvYearOfRegistration = view.findViewById(R.id.txt_year_of_registration);
        tvYearOfRegistration.setOnClickListener(CarDetailsInsuranceFragment.this);

        etCarNumber = view.findViewById(R.id.et_car_number);

        rgPeakCar = view.findViewById(R.id.rg_off_peak_car);
        rgPeakCar.setOnCheckedChangeListener(this);

        // Any focus change, gained or lost, calls updateCarNumber, which sends only if the number
        // was edited.
        etCarNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                updateCarNumber();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_make_model:
                // Opens the list screen under the action bar; the chosen entry comes back through
                // onMakeModelSelected.
                CarMakeModelFragment carMakeModelFragment =
                        CarMakeModelFragment.newInstance();
                carMakeModelFragment.setMakeModelListener(this);
                mActivity.addFragmentUnderActionbar(carMakeModelFragment, true);
                break;
            case R.id.txt_year_of_registration:
                initializeYearPicker();
                yearPicker.show();
                break;

        }
    }

    /**
     * The dialog is built once and reused, so the year range is set only on the first open.
     */
    private void initializeYearPicker() {
        if (yearPicker == null) {
            yearPicker = new YearPickerDialog(mActivity, this);
            yearPicker.setPast17Years();
        }
    }

    /**
     * Shows the picked year and sends only that key; for example, picking 2015 sends
     * year_of_registration=2015.
     */
    @Override
    public void onYearSelected(int year) {
        this.registrationYear = year;
        setRegistrationYear();

        Bundle bundle = new Bundle();
        bundle.putInt("year_of_registration", this.registrationYear);

        updateDetails(bundle);
    }

    @Override
    public void onMakeModelSelected(AvivaCarMakeModel carMakeModel) {
        // Pops the list screen first, then stores and shows the choice; the server gets makeCode
        // while the view shows the makeModel label.
        mActivity.onBackPressed();
        this.makeModel = carMakeModel;
        setMakeModel();

        Bundle bundle = new Bundle();
        bundle.putString("make_and_model", this.makeModel.makeCode);

        updateDetails(bundle);
    }

    /**
     * Does nothing before the view exists or while no year is set; showDetails repeats this once
     * the view is created.
     */
    private void setRegistrationYear() {
        if (tvYearOfRegistration != null && registrationYear != 0) {
            tvYearOfRegistration.setTextColor(getResources().getColor(R.color.v5_common_text_color));
            tvYearOfRegistration.setText(String.format("%d", registrationYear));
        }
    }

    private void setMakeModel() {
        if (this.tvMakeModel != null && this.makeModel != null) {
            tvMakeModel.setTextColor(getResources().getColor(R.color.v5_common_text_color));
            tvMakeModel.setText(makeModel.makeModel);
        }
    }

    /**
     * Sends a pending car-number edit when the fragment leaves the screen, for example on a tab
     * switch.
     */
    @Override
    public void onPause() {
        super.onPause();
        updateCarNumber();
    }

    /**
     * getInt returns 0 for a missing key, which this fragment reads as no year chosen and as an
     * off-peak answer of no.
     */
    public void setDetails(Bundle bundle) {
        this.makeModel = bundle.getParcelable("make_and_model");
        this.registrationYear = bundle.getInt("year_of_registration");
        this.carNumber = bundle.getString("car_number");
        this.isOffPeakCar = bundle.getInt("is_an_off_peak_car");

        showDetails();
    }

    public void setListener(CarDetailsInsuranceListener listener) {
        this.listener = listener;
    }

    /**
     * Every single-field change goes through here: the Bundle is sent with this fragment as
     * callback, and the parent recounts progress without waiting for the reply.
     */
    private void updateDetails(Bundle bundle) {
        WebServiceCalls.updateInsuranceMemberData(mActivity, this, bundle);
        if (listener != null) {
            listener.CheckSubmitListener();
        }
    }

    /**
     * Counts the filled car fields, 0 to 4; the parent adds this to the other tabs' counts.
     */
    protected int numberOfCompleted() {
        int count = 0;
        if (makeModel != null) {
            count++;
        }
        if (registrationYear != 0) {
            count++;
        }
        if (!TextUtils.isEmpty(carNumber)) {
            count++;
        }
        if (isOffPeakCar != -1) {
            count++;
        }

        return count;
    }

    /**
     * Leaves the group unchanged for -1, so an unanswered value checks no button.
     */
    private void setOffPeakCar() {
        if (rgPeakCar != null) {
            if (isOffPeakCar == 1) {
                rgPeakCar.check(R.id.rb_off_peak_yes);
            } else if (isOffPeakCar == 0) {
                rgPeakCar.check(R.id.rb_off_peak_no);
            }
        }
    }

    /**
     * An id outside the two buttons leaves isOffPeakCar as it was, but the value is still sent.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Bundle bundle = new Bundle();
        switch (checkedId) {
            case R.id.rb_off_peak_yes:
                isOffPeakCar = 1;
                break;
            case R.id.rb_off_peak_no:
                isOffPeakCar = 0;
                break;
        }

        bundle.putInt("is_an_off_peak_car", isOffPeakCar);
        updateDetails(bundle);
    }

    /**
     * Detaches the radio and text listeners while filling the views, so the programmatic check and
     * setText neither send the loaded values back to the server nor mark the number as edited,
     * then attaches them again.
     */
    private void showDetails() {
        setMakeModel();
        setRegistrationYear();

        rgPeakCar.setOnCheckedChangeListener(null);
        setOffPeakCar();

        // Clears the edited flag so that loaded data is not sent again on the next focus change.
        updateCarNumber = false;
        if (etCarNumber != null && !TextUtils.isEmpty(carNumber)) {
            etCarNumber.removeTextChangedListener(textWatcher);
            etCarNumber.setText(carNumber);
        }
        etCarNumber.addTextChangedListener(textWatcher);
        rgPeakCar.setOnCheckedChangeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showDetails();
    }

    /**
     * Only onTextChanged does work: it marks the number as edited when the new text differs from
     * the stored value, then copies the text into carNumber.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, stored "ABC1" and new text "ABC" sets the flag, while the same text
            // again does not.
            if (TextUtils.isEmpty(carNumber) || !carNumber.equals(s.toString())) {
                updateCarNumber = true;
            }

            carNumber = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sends only an edited number and then clears the flag, so repeated focus changes send one
     * update per edit.
     */
    private void updateCarNumber() {
        if (updateCarNumber) {
            Bundle bundle = new Bundle();
            bundle.putCharSequence("car_number", carNumber);

            updateDetails(bundle);
        }
        updateCarNumber = false;
    }

    /**
     * Adds all four car values to the Bundle the parent passes through each tab; the make is
     * stored as its makeCode.
     */
    public Bundle getParams(Bundle bundle) {

        bundle.putString("make_and_model", makeModel.makeCode);
        bundle.putInt("year_of_registration", registrationYear);
        bundle.putCharSequence("car_number", carNumber);
        bundle.putInt("is_an_off_peak_car", isOffPeakCar);

        return bundle;
    }

    /**
     * Replies to the single-field updates are not acted on here.
     */
    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {

    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object object, boolean validationError) {

    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object object) {

    }

    /**
     * Implemented by the parent; the return value tells whether the whole form is complete.
     */
    public interface CarDetailsInsuranceListener {
        boolean CheckSubmitListener();
    }

}
