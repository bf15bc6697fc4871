/*
 * Shows a form for typing a car make and model by hand and saves both to the member profile.
 * newInstance stores an optional make in the arguments under "car_make", and onViewCreated reads
 * it back to prefill the make field after initView has wired the fields. Both fields report edits
 * to afterTextChanged, which keeps Continue enabled only while both fields hold text. Continue
 * sends the two values through WebServiceCalls.editProfile with this fragment as callback. A
 * successful response is posted as an EditProfileEvent before the screen navigates back.
 */
package com.galvedex.ryde.v5.editprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CarMakeModel;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

/**
 * Add Car Model
 */

public class AddCarFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    private Button btnContinue;
    private EditText etCarMake;
    private EditText etCarModel;
    /**
     * Make passed in by the caller; it may be null, in which case the make field starts empty.
     */
    private CarMakeModel selectedCarMake;

    /**
     * The make travels as a Parcelable argument, so it is restored with the fragment's arguments;
     * the key must match the one read in onViewCreated.
     */
    public static AddCarFragment newInstance(CarMakeModel selectedCarMake) {
        AddCarFragment fragment = new AddCarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_make", selectedCarMake);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_add_car, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_car);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    private void initView(View view) {
        etCarMake = view.findViewById(R.id.et_car_make);
        etCarModel = view.findViewById(R.id.et_car_model);
        etCarMake.addTextChangedListener(this);
        etCarModel.addTextChangedListener(this);
        // AllCaps upper-cases what is typed, so both values reach the request in capitals, e.g.
        // "civic" becomes "CIVIC".
        etCarMake.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etCarModel.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        view.findViewById(R.id.imv_clear_make).setOnClickListener(this);
        view.findViewById(R.id.imv_clear_model).setOnClickListener(this);
        btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The listeners were attached in initView, which runs from getView before this, so
            // this setText fires afterTextChanged and the Continue state is recomputed for the
            // prefilled make.
            selectedCarMake = bundle.getParcelable("car_make");
            if (selectedCarMake != null) {
                etCarMake.setText(selectedCarMake.carMake);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_make:
                // Clearing goes through setText, so the text watcher disables Continue.
                etCarMake.setText("");
                break;
            case R.id.imv_clear_model:
                etCarModel.setText("");
                break;
            case R.id.btn_continue:
                Bundle bundle = new Bundle();
                // The keys "carMake" and "carModel" match the ones the make/model selection screen
                // sends to the same call.
                bundle.putString("carMake", etCarMake.getText().toString());
                bundle.putString("carModel", etCarModel.getText().toString());
                // hideLoading is called in onWebServiceSuccess once the response reports success.
                mActivity.showLoading();
                WebServiceCalls.editProfile(mActivity, bundle, this);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only when both fields are non-empty: make "AUDI" with model "" disables the
        // button, and typing one model character enables it.
        btnContinue.setEnabled(!TextUtils.isEmpty(etCarMake.getText().toString()) && !TextUtils.isEmpty(etCarModel.getText().toString()));
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);
        // Skips the response if the fragment is no longer attached to its activity.
        if (isAdded()) {
            MemberInfoResponseModel responseModel = (MemberInfoResponseModel) objectResult;
            if (responseModel != null && responseModel.status) {
                // The updated member is posted on the default EventBus for any subscribers.
                EventBus.getDefault().post(new EditProfileEvent(responseModel.member));
                mActivity.hideLoading();
                // Back is pressed twice, taking navigation two steps back instead of one.
                mActivity.onBackPressed();
                mActivity.onBackPressed();
            }
        }
    }
}
