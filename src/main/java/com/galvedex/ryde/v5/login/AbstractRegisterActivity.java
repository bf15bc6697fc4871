/*
 * Runs a registration form that subclasses place in their own layout. initView finds the views,
 * starts location and the country list, builds the validator and attaches listeners, in that
 * order. Pressing register checks the gender radios first, then runs Saripaar validation; on
 * success register() checks the email again, copies the fields into a RegisterInfoModel and calls
 * the REGISTER_USER service, whose reply arrives in onWebServiceSuccess. The country spinner's tag
 * holds the chosen dial code and is shared state: onItemSelected and setCountryCodeSpinner write
 * it, while the spinner rule, getUserInput and runAfterFinishTask read it.
 */
package com.galvedex.ryde.v5.login;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CountryModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RegisterInfoModel;
import com.galvedex.ryde.data.model.RegisterTmpResponseInfo;
import com.galvedex.ryde.mvvm.model.country.CountryListModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.ui.adapter.PostCodeAdapter;
import com.galvedex.ryde.ui.component.NoDefaultSpinner;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.GPSUtils;
import com.galvedex.ryde.utils.LocaleHelper;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.kotlin.model.map.Place;
import com.galvedex.ryde.v5.login.verification.VerificationCodeFragment;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRegisterActivity extends BaseActivityWithHeader implements AdapterView.OnItemSelectedListener, LocationListener, Validator.ValidationListener {
    /**
     * Stays null until location permission is granted and initLocation runs, which is why onStop
     * and runAfterFinishTask test it first.
     */
    private GPSUtils gpsUtil;
    @Order(1)
    @NotEmpty(messageResId = R.string.profile_register_warning_field_empty_value)
    EditText txtGivenName;
    @Order(2)
    @NotEmpty(messageResId = R.string.profile_register_warning_field_empty_value)
    EditText txtLastName;

    @Order(3)
    private NoDefaultSpinner spCountryCode;
    @Order(4)
    @NotEmpty(messageResId = R.string.profile_register_warning_field_empty_value)
    EditText txtPhoneNumber;
    RadioButton rdMale;
    RadioButton rdFemale;
    @Order(5)
    @Email
    @NotEmpty(messageResId = R.string.profile_register_warning_field_empty_value)
    EditText txtEmailAddress;
    /**
     * With min 1 and scheme ANY, this only requires the password to be non-empty.
     */
    @Order(6)
    @Password(min = 1, scheme = Password.Scheme.ANY)
    EditText txtPassword;
    @Order(7)
    @ConfirmPassword
    EditText txtConfirmPassword;
    /**
     * Validation fails until the agreement box is ticked.
     */
    @Checked(messageResId = R.string.term_of_use_error)
    @Order(11)
    CheckBox cbAgree;
    TextView tvEmailError;
    TextView tvPasswordError;
    TextView tvTermOfUse;
    TextView tvTermOfUseError;
    LinearLayout lnGenderErrorBlock;
    private ArrayList<CountryListModel> listCountries;
    private PostCodeAdapter postCodeAdapter;
    /**
     * Set to 1 for male and 0 for female by the radio listeners. It starts at 0 before any choice,
     * so doPressRegister checks the radios instead of this value.
     */
    int mGender;
    RegisterInfoModel mRegisterInfoModel;
    private Validator validator;


    @Override
    protected int getMainContentLayoutResourceId() {
        return getLayoutId();
    }

    /**
     * initViews must run first, because the later steps use the views; validator.put would be
     * given a null spinner otherwise.
     */
    @Override
    protected void initView() {
        super.initView();
        initViews();
        initData();
        initValidator();
        addEvents();
        setTitle(getString(R.string.REGISTER));

    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    protected abstract int getLayoutId();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue_24dp);
        setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Location updates are stopped only if they were started, since gpsUtil is created only
        // after permission is granted.
        if (gpsUtil != null) {
            gpsUtil.stopLocationService();
        }

    }

    private void initValidator() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        //add rule validator in here
        validator.put(spCountryCode, new NotAllowEmptySpinner());
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
    }


    protected void initViews() {
        rdMale = (RadioButton) findViewById(R.id.rd_register_male);
        rdFemale = (RadioButton) findViewById(R.id.rd_register_female);
        txtGivenName = (EditText) findViewById(R.id.txt_register_given_name);
        txtLastName = (EditText) findViewById(R.id.txt_register_last_name);
        spCountryCode = (NoDefaultSpinner) findViewById(R.id.txt_spinner_country_code);
        txtPhoneNumber = (EditText) findViewById(R.id.txt_register_phone_number);
        txtEmailAddress = (EditText) findViewById(R.id.txt_register_email);
        txtPassword = (EditText) findViewById(R.id.txt_register_password);
        txtConfirmPassword = (EditText) findViewById(R.id.txt_register_password_confirm);
        cbAgree = (CheckBox) findViewById(R.id.cb_register_agreee);
        tvEmailError = (TextView) findViewById(R.id.tv_register_email_validate_status);
        tvPasswordError = (TextView) findViewById(R.id.tv_register_password_validate_status);
        tvTermOfUse = (TextView) findViewById(R.id.tv_term_of_user);
        tvTermOfUseError = (TextView) findViewById(R.id.tv_register_term_of_use_error);
        lnGenderErrorBlock = (LinearLayout) findViewById(R.id.ln_gender_error_block);

        // Inline error labels start hidden and neither radio is checked, so gender is never
        // preset.
        tvEmailError.setVisibility(View.GONE);
        tvPasswordError.setVisibility(View.GONE);
        rdMale.setChecked(false);
        rdFemale.setChecked(false);
    }

    private void initData() {
        // Without permission it only asks; a grant is handled in onRequestPermissionsResult under
        // request code 3.
        if (PermissionHelper.haveLocationPermission(this)) {
            initLocation();
        } else {
            PermissionHelper.requestLocationPermission(this);
        }
        initCountryCodeSpinner();
        initTermOfUserText();
    }

    private void initLocation() {
        gpsUtil = GPSUtils.getInstance(this);
        gpsUtil.setLocationListener(this);
    }

    private void initCountryCodeSpinner() {
        // The spinner stays disabled until the country list arrives. The callback fills the
        // adapter, keeps the list for GPS lookups and marks the task done, which is matched by the
        // addTask registered right after the request.
        spCountryCode.setEnabled(false);
        LocaleHelper.requestCountries(this, new LocaleHelper.RequestCountriesCallback() {
            @Override
            public void finished(ArrayList<CountryListModel> countries) {
                postCodeAdapter = new PostCodeAdapter(getApplicationContext(), countries);
                spCountryCode.setAdapter(postCodeAdapter);
                spCountryCode.setEnabled(true);
                listCountries = countries;
                checkFinishTask("REQUEST_COUNTRIES_LIST");
            }
        });
        addTask("REQUEST_COUNTRIES_LIST");
    }


    private void updateCountryCodeByGPS(Place location) {
        if (location != null) {
            String countryCode = Utils.getLetterCountryCode(this, location.getLat(), location.getLng());
            setCountryCodeSpinner(getPostCodeByCountryCode(countryCode));
        }
    }

    /**
     * Scans the list without regard to case and returns the matching dial code. It returns "" when
     * the list isn't loaded yet, is empty, the code is empty or nothing matches, and
     * setCountryCodeSpinner then leaves the spinner alone.
     */
    private String getPostCodeByCountryCode(String countryCode) {
        if (listCountries != null && !listCountries.isEmpty() && !TextUtils.isEmpty(countryCode)) {
            for (CountryListModel model : listCountries) {
                if (model.getCode().equalsIgnoreCase(countryCode)) {
                    return model.getDial_code();
                }
            }
        }
        return "";
    }


    private void initTermOfUserText() {
        String termOfUse = getString(R.string.term_of_use);
        String privacyPolicy = getString(R.string.privacy_policy);
        // The two link texts are formatted into the sentence, and indexOf finds their first
        // occurrence so the underline and click spans cover exactly those words.
        String content = String.format(getString(R.string.term_and_condition_content_2), termOfUse, privacyPolicy);

        SpannableString s = new SpannableString(content);

        // get start position of span and end position
        int startTOU = content.indexOf(termOfUse);
        int endTOU = startTOU + termOfUse.length();
        int startPP = content.indexOf(privacyPolicy);
        int endPP = startPP + privacyPolicy.length();

        // underline
        s.setSpan(new UnderlineSpan(), startTOU, endTOU, 0);
        s.setSpan(new UnderlineSpan(), startPP, endPP, 0);

        ClickableSpan clickableSpanTermOfUse = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoTermOfUseScreen();
            }
        };

        ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoPrivacyPolicyScreen();
            }
        };

        // set clickable span
        s.setSpan(clickableSpanTermOfUse, startTOU, endTOU, 0);
        s.setSpan(clickableSpanPrivacyPolicy, startPP, endPP, 0);

        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        tvTermOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermOfUse.setText(s);
    }

    private void gotoTermOfUseScreen() {
        v5openWebViewTermsOfUse();
    }

    private void gotoPrivacyPolicyScreen() {
        v5openWebViewPrivacyPolicy();
    }


    private void addEvents() {
        // The radios are kept exclusive by hand. Checking one unchecks the other, whose listener
        // then sees isChecked false and returns at once, so the two calls never loop.
        rdMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                mGender = 1;
                rdFemale.setChecked(false);

            }
        });
        rdFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                mGender = 0;
                rdMale.setChecked(false);
            }
        });

        spCountryCode.setOnItemSelectedListener(this);
    }


    private boolean validateGender(RadioButton rdMale, RadioButton rdFemale) {
        if (rdMale.isChecked() || rdFemale.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * The validator does not cover the radios, so gender is checked here first. The annotated
     * fields are validated only when a gender is chosen.
     */
    public void doPressRegister(View v) {
        //validate gender
        if (!validateGender(rdMale, rdFemale)) {
            DialogManager.showDialogAlert(this, getString(R.string.profile_register_warning_field_empty_value), null, true);
        } else {
            validator.validate();
        }
    }

    /**
     * Runs only after validation has succeeded. If the text fails Patterns.EMAIL_ADDRESS, the
     * error is shown on the field and no request is sent.
     */
    private void register() {

        mRegisterInfoModel = new RegisterInfoModel();

        //Validate email Address
        if (!Patterns.EMAIL_ADDRESS.matcher(txtEmailAddress.getText().toString()).matches()) {
            txtEmailAddress.setError(getString(R.string.email_invalid_msg));
            return;
        }

        getUserInput(mRegisterInfoModel);
        callRegisterWS(mRegisterInfoModel);

    }

    protected void getUserInput(RegisterInfoModel parseModel) {
        parseModel.firtName = txtGivenName.getText().toString();
        parseModel.lastName = txtLastName.getText().toString();
        parseModel.memberMobileNumber = txtPhoneNumber.getText().toString();
        parseModel.gender = mGender;
        parseModel.email = txtEmailAddress.getText().toString();
        try {
            // The typed password is replaced by the result of makeRDSha1Pass. If that throws, the
            // trace is printed, the password is left unassigned and the rest of the model is still
            // filled.
            parseModel.password = Utils.makeRDSha1Pass(txtPassword.getText().toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The tag comes from onItemSelected or setCountryCodeSpinner. With no tag, countryCode is
        // left untouched.
        if (spCountryCode.getTag() != null) {
            parseModel.countryCode = spCountryCode.getTag().toString();
        }

        // language is always English
        parseModel.languageCode = "en";
    }

    /**
     * The loading indicator is shown before connect. The reply is parsed into
     * RegisterTmpResponseInfo and handed back to this activity in onWebServiceSuccess.
     */
    private void callRegisterWS(RegisterInfoModel parseModel) {
        showLoading();
        RDBaseService.RegisterUserService service = (RDBaseService.RegisterUserService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.REGISTER_USER, this);
        service.setInfo(parseModel);
        service.connect(this, RegisterTmpResponseInfo.class);

    }

    /**
     * Selects the row whose dial code matches and mirrors the code into the tag. An empty code, or
     * an index of -1 from the adapter, leaves both selection and tag unchanged.
     */
    private void setCountryCodeSpinner(String postCode) {
        if (postCodeAdapter == null) {
            initCountryCodeSpinner();
        }

        if (!TextUtils.isEmpty(postCode)) {
            int indexSelected = postCodeAdapter.getIndexByPostcode(postCode);
            if (indexSelected != -1) {
                spCountryCode.setSelection(indexSelected);
                spCountryCode.setTag(postCode);
            }
        }
    }


    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object object) {
        super.onWebServiceSuccess(serviceType, object);
        if (serviceType == RDServiceConfig.ServiceConfigType.REGISTER_USER) {
            RegisterTmpResponseInfo mResponse = (RegisterTmpResponseInfo) object;
            // A null error counts as success: the first member in data is saved and the
            // verification fragment is added. Otherwise the server's error message is shown in an
            // alert.
            if (mResponse.error == null) {
                MemberInfo memberInfo = mResponse.data.get(0);
                UserManager.getInstance().saveMember(memberInfo);
                addFragmentUnderActionbar(VerificationCodeFragment.newInstance(true, null), true);
            } else {
                DialogManager.showDialogAlert(this, mResponse.error.message, null, true);
            }

        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.txt_spinner_country_code: {
                // The item is cast to CountryModel, and its post code becomes the tag that
                // validation and getUserInput read.
                CountryModel model = (CountryModel) spCountryCode.getAdapter().getItem(position);
                spCountryCode.setTag(model.getPostCode());
                break;
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // A location fix marks the "REQUEST_LOCATION" task as finished.
        checkFinishTask("REQUEST_LOCATION");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * The GPS country is applied only while the tag is empty, so a code the user already picked is
     * never overwritten. It uses the last fix stored in gpsUtil.myLocation.
     */
    @Override
    public void runAfterFinishTask() {
        if (TextUtils.isEmpty((String) spCountryCode.getTag())) {
            // only while no country code has been selected yet
            if (gpsUtil != null)
                updateCountryCodeByGPS(gpsUtil.myLocation);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first message of the first failed rule is shown, in a dialog instead of on the
        // field.
        DialogManager.showDialogAlert(this, errors.get(0).getFailedRules().get(0).getMessage(this), null, true);
    }

    @Override
    public void onValidationSucceeded() {
        register();
    }

    /**
     * Passes only when the spinner's tag is a non-empty String. The tag is empty until a country
     * is selected by hand or through GPS.
     */
    private class NotAllowEmptySpinner extends QuickRule<Spinner> {

        @Override
        public boolean isValid(Spinner view) {
            Spinner spinner = view;
            if (TextUtils.isEmpty((String) spinner.getTag())) {
                return false;
            }
            return true;
        }

        @Override
        public String getMessage(Context context) {
            return context.getString(R.string.profile_register_warning_field_empty_value);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is handled as the location request. On a grant, location starts and a GPS
        // fill is tried at once; otherwise, if haveLocationPermissionNeverAsk returns true,
        // permission is requested again.
        switch (requestCode) {
            // location permission request
            case 3: {
                if (PermissionHelper.haveLocationPermission(this)) {
                    initLocation();
                    runAfterFinishTask();
                } else if (PermissionHelper.haveLocationPermissionNeverAsk(this)) {
                    PermissionHelper.requestLocationPermission(this);
                }

                break;
            }

            default:
                break;
        }
    }

}
