/*
 * Collects four driving details for an insurance form (no-claims discount, number of claims,
 * licence pass date and who drives the car), each chosen from a dialog opened by tapping its text
 * view. Every pick stores the value in a field, sends just that one key to the backend through
 * updateDetails, asks the listener to recheck submission and then repaints the matching view.
 * Prefilled values come in through setDetails, which turns stored keys back into labels, and
 * onViewCreated paints all four. numberOfCompleted and getParams read the same fields, so
 * EMPTY_VALUE, a zero timestamp and an empty key all mean "not set". Pickers and resource arrays
 * are built on first use and then reused.
 */
package com.galvedex.ryde.v5.insurance;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class DrivingDetailsInsuranceFragment extends Fragment implements View.OnClickListener, RDBaseService.IBaseService {

    private BaseActivityNavigation mActivity;
    private TextView tvNCD, tvClaims, tvDrivingLicenseDate, tvDriverOptions;
    private ImageView imvNcdDesc;
    private AlertDialog.Builder ncdBuilder;
    private AlertDialog.Builder claimsBuilder;
    private DatePickerDialog licenseDialog;
    private AlertDialog.Builder driverOptionsBuilder;
    private AlertDialog dialog;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Used only to seed the date picker: it is today when the dialog is first built, and
     * initDatePicker moves it to the saved date before each later opening.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Receives the picked day; set(year, month, day) keeps the time of day from when the fragment
     * was constructed, so the stored seconds include that time.
     */
    private Calendar date;
    private DrivingDetailsInsuranceListener listener;
    /**
     * Marks an int field as not chosen yet; setNcd, setNumberOfClaims and numberOfCompleted skip a
     * field holding it, and getParams sends it as is.
     */
    private final int EMPTY_VALUE = -9999;
    private int ncd = EMPTY_VALUE;
    private String numberOfClaims;
    private int demeritPointKey = EMPTY_VALUE;
    private String demeritPoints;
    private String[] claimsList, claimsKeyList, driverOptionsList, driverOptionsKeyList;
    private int numberOfClaimsKey = EMPTY_VALUE;
    /**
     * Zero means no date chosen; setLicenseDate, initDatePicker and numberOfCompleted all test for
     * it.
     */
    private long drivingLicenseInSec; // unix time stamp in seconds
    private String whoDriveCarKey; // used for backend
    private String whoDriveCar;

    /**
     * mActivity is not kept in the arguments bundle. A fragment made through the no-arg
     * constructor takes it from the host activity in onCreateView; every picker and resource
     * lookup below needs it.
     */
    public static DrivingDetailsInsuranceFragment newInstance(BaseActivityNavigation activity) {
        DrivingDetailsInsuranceFragment fragment = new DrivingDetailsInsuranceFragment();
        fragment.mActivity = activity;
        return fragment;
    }

    public DrivingDetailsInsuranceFragment() {
        date = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers a fragment the system made through the no-arg constructor, where newInstance
        // never ran.
        if (mActivity == null && getActivity() instanceof BaseActivityNavigation) {
            mActivity = (BaseActivityNavigation) getActivity();
        }

        View view = inflater.inflate(R.layout.v5_fragment_driving_insurance, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvNCD = view.findViewById(R.id.txt_ncd);
        tvNCD.setOnClickListener(this);

        tvClaims = view.findViewById(R.id.txt_total_claims);
        tvClaims.setOnClickListener(this);

        tvDrivingLicenseDate = view.findViewById(R.id.txt_driving_license_date);
        tvDrivingLicenseDate.setOnClickListener(this);

        tvDriverOptions = view.findViewById(R.id.txt_driver_options);
        tvDriverOptions.setOnClickListener(this);

        imvNcdDesc = view.findViewById(R.id.imv_ncd_desc);
        imvNcdDesc.setOnClickListener(this);
    }

    /**
     * Each item's text is parsed as an int, so every entry of item_ncd must be numeric or parseInt
     * throws on selection; an entry such as "30" stores 30.
     */
    private void initializeNcdPicker() {
        if (ncdBuilder == null) {
            final String[] list = mActivity.getResources().getStringArray(R.array.item_ncd);
            ncdBuilder = new AlertDialog.Builder(mActivity);
            ncdBuilder.setItems(R.array.item_ncd, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ncd = Integer.parseInt(list[which]);
                    Bundle args = new Bundle();
                    args.putInt("no_claims_discount", ncd);
                    updateDetails(args);
                    setNcd();
                }
            });

        }
    }

    /**
     * The dialog shows labels from claimsList but sends the int parsed from claimsKeyList at the
     * same index, so both arrays must have the same length and order.
     */
    private void initializeClaimsPicker() {
        if (claimsBuilder == null) {
            initialiseClaimsList();
            claimsBuilder = new AlertDialog.Builder(mActivity);
            claimsBuilder.setItems(claimsList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    numberOfClaims = claimsList[which];
                    numberOfClaimsKey = Integer.parseInt(claimsKeyList[which]);
                    Bundle args = new Bundle();
                    args.putInt("total_number_of_claims", numberOfClaimsKey);
                    updateDetails(args);
                    setNumberOfClaims();
                }
            });
        }
    }

    /**
     * The dialog is built once; on each later opening a stored date moves the picker to that day,
     * so it shows the last chosen or prefilled date rather than today.
     */
    private void initDatePicker() {
        if (licenseDialog == null) {
            licenseDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    date.set(year, month, dayOfMonth);
                    // Integer division drops milliseconds; setLicenseDate and initDatePicker
                    // multiply by 1000 to get back a millisecond value.
                    drivingLicenseInSec = date.getTimeInMillis() / 1000;
                    Bundle args = new Bundle();
                    args.putLong("pass_date_of_driving_licence", drivingLicenseInSec);
                    updateDetails(args);
                    setLicenseDate();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (drivingLicenseInSec != 0) {
            calendar.setTimeInMillis(drivingLicenseInSec * 1000);
            licenseDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

    }

    /**
     * Like the claims picker, labels and keys are parallel arrays, but the key is kept and sent as
     * a string with no parsing.
     */
    private void initializeDriverOptionsPicker() {
        if (driverOptionsBuilder == null) {
            initialiseDriverOptionsList();
            driverOptionsBuilder = new AlertDialog.Builder(mActivity);
            driverOptionsBuilder.setItems(driverOptionsList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    whoDriveCar = driverOptionsList[which];
                    whoDriveCarKey = driverOptionsKeyList[which];
                    Bundle args = new Bundle();
                    args.putString("who_drive_car", whoDriveCarKey);
                    updateDetails(args);
                    setDriverOptions();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // List builders are reused but a fresh AlertDialog is created on every tap, and dialog
        // holds only the latest; the date picker is a single reused instance.
        switch (v.getId()) {
            case R.id.txt_ncd:
                initializeNcdPicker();
                dialog = ncdBuilder.create();
                dialog.show();
                break;
            case R.id.txt_total_claims:
                initializeClaimsPicker();
                dialog = claimsBuilder.create();
                dialog.show();
                break;
            case R.id.txt_driving_license_date:
                initDatePicker();
                licenseDialog.show();
                break;
            case R.id.txt_driver_options:
                initializeDriverOptionsPicker();
                dialog = driverOptionsBuilder.create();
                dialog.show();
                break;
            case R.id.imv_ncd_desc:
                // The NCD explanation dialog is created anew each tap and closes on an outside
                // touch.
                NCDDialog ncdDialog = new NCDDialog(mActivity);
                ncdDialog.setCanceledOnTouchOutside(true);
                ncdDialog.show();
                break;
        }
    }

    private void setNcd() {
        if (ncd != EMPTY_VALUE) {
            // Once a value exists the view switches to the common text color.
            tvNCD.setText(String.format("%d", ncd));
            tvNCD.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    private void setNumberOfClaims() {
        // Both the key and its label are required; the label stays empty when setDetails found no
        // matching key.
        if (numberOfClaimsKey != EMPTY_VALUE && !TextUtils.isEmpty(numberOfClaims)) {
            tvClaims.setText(numberOfClaims);
            tvClaims.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    private void setLicenseDate() {
        if (drivingLicenseInSec != 0) {
            // SimpleDateFormat.format accepts a Number as epoch milliseconds and renders it as
            // dd/MM/yyyy in the device time zone.
            tvDrivingLicenseDate.setText(dateFormat.format(drivingLicenseInSec * 1000));
            tvDrivingLicenseDate.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    private void setDriverOptions() {
        if (!TextUtils.isEmpty(whoDriveCarKey) && !TextUtils.isEmpty(whoDriveCar)) {
            tvDriverOptions.setText(whoDriveCar);
            tvDriverOptions.setTextColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    /**
     * updateDetails ignores the returned boolean; the call only prompts the host to re-evaluate
     * submission.
     */
    public interface DrivingDetailsInsuranceListener {
        public boolean CheckSubmitListener();
    }

    public void setListener(DrivingDetailsInsuranceListener listener) {
        this.listener = listener;
    }

    /**
     * Sends only the changed key, then notifies the listener right after making the request,
     * independent of the web service callbacks below.
     */
    private void updateDetails(Bundle args) {
        WebServiceCalls.updateInsuranceMemberData(mActivity, this, args);
        if (listener != null)
            listener.CheckSubmitListener();
    }

    /**
     * Responses to updateInsuranceMemberData land in these three callbacks and are ignored, so
     * local values stay as picked whether the update succeeds, fails or goes offline.
     */
    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {

    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceType, Object objectResult, boolean isOfflineMode) {

    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {

    }

    /**
     * Needs mActivity, since the label lookups read resource arrays through it. Bundle.getInt and
     * getLong return 0 for a missing key, so an absent ncd becomes 0 and counts as set, while an
     * absent date stays 0 and counts as unset.
     */
    public void setDetails(Bundle params) {
        if (params != null) {
            ncd = params.getInt("ncd");
            numberOfClaimsKey = params.getInt("total_number_of_claims");
            drivingLicenseInSec = params.getLong("pass_date_of_driving_licence");
            whoDriveCarKey = params.getString("who_drive_car");

            getTotalNumberOfClaimsFromKey();
            getDriverOptionFromKey();
        }
    }

    /**
     * setDetails may run before the view exists, so the stored values are painted here; each
     * setter leaves its view untouched when the value is unset.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNcd();
        setLicenseDate();
        setNumberOfClaims();
        setDriverOptions();
    }

    private void getTotalNumberOfClaimsFromKey() {
        initialiseClaimsList();
        // The int key is turned into a string to search the string key array; key 2 looks for "2",
        // and index -1 leaves numberOfClaims unchanged.
        int index = Arrays.asList(claimsKeyList).indexOf(Integer.toString(numberOfClaimsKey));
        if (index != -1 && index < claimsList.length) {
            numberOfClaims = claimsList[index];
        }
    }

    private void initialiseClaimsList() {
        // Both arrays load together so indexes from one always address the other.
        if (claimsList == null || claimsKeyList == null) {
            claimsList = mActivity.getResources().getStringArray(R.array.item_total_claims);
            claimsKeyList = mActivity.getResources().getStringArray(R.array.item_total_claims_keys);
        }
    }

    private void initialiseDriverOptionsList() {
        if (driverOptionsList == null || driverOptionsKeyList == null) {
            driverOptionsList = mActivity.getResources().getStringArray(R.array.item_driver_options);
            driverOptionsKeyList = mActivity.getResources().getStringArray(R.array.item_driver_options_key);
        }
    }

    private void getDriverOptionFromKey() {
        initialiseDriverOptionsList();
        // A null or unknown key gives -1 and leaves whoDriveCar as it was.
        int index = Arrays.asList(driverOptionsKeyList).indexOf(whoDriveCarKey);
        if (index != -1 && index < driverOptionsList.length) {
            whoDriveCar = driverOptionsList[index];
        }
    }

    /**
     * Returns 0 to 4 using the same tests as the setters; with only ncd and the date set the
     * result is 2.
     */
    protected int numberOfCompleted() {
        int count = 0;
        if (ncd != EMPTY_VALUE)
            count++;
        if (numberOfClaimsKey != EMPTY_VALUE && !TextUtils.isEmpty(numberOfClaims))
            count++;
        if (drivingLicenseInSec != 0)
            count++;
        if (!TextUtils.isEmpty(whoDriveCarKey) && !TextUtils.isEmpty(whoDriveCar))
            count++;
        return count;
    }

    /**
     * Writes into the caller's bundle and returns it. Unset fields are written as EMPTY_VALUE, 0
     * or null rather than left out.
     */
    public Bundle getParams(Bundle params) {
        params.putInt("no_claims_discount", ncd);
        params.putInt("total_number_of_claims", numberOfClaimsKey);
        params.putLong("pass_date_of_driving_licence", drivingLicenseInSec);
        params.putString("who_drive_car", whoDriveCarKey);
        return params;
    }

}
