/*
 * Shows the insurance screen: a two-column grid of car and travel tiles, a panel with the
 * insurance details fetched from the server, and a button that leads to an outside insurer's quote
 * page. When the view is created, the fragment shows loading and requests the quote for the
 * current type; a successful reply stores the details text and reveals the panel. The get-quote
 * flow is a chain of calls: a confirmation dialog, then a member-data request, then a quote-URL
 * request built from that data and the current user, then a web view. Errors from any of these
 * three calls are parsed from JSON and shown as a dialog.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.AvivaInsuranceResponseModel;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.InsuranceMemberResponseModel;
import com.galvedex.ryde.data.model.InsuranceQuoteResponseModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.home.ShortcutItem;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.util.ArrayList;

import org.json.JSONObject;

public class InsuranceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Server error code for incomplete information; errors with this code are dropped in
     * onWebServiceError without any dialog.
     */
    private int ERROR_INCOMPLETE_INFORMATION = 426;

    /**
     * Starts as car and is sent with the first quote request; later set from the tag of whichever
     * tile is tapped, so it decides what the edit link does.
     */
    private String insuranceType = INSURANCE_TYPE.CAR;

    private TextView tvInsuranceDescription;
    private View lyInsuranceDetails;
    /**
     * Details text from the quote response. Empty or null means none has loaded, and then tapping
     * the car tile opens the car insurance form instead of showing the panel.
     */
    private String insuranceDetails;

    private TableLayout table;
    private ShortcutItem travel, car;

    /**
     * Kept in a field so the confirm listener, which runs later, can dismiss the same dialog.
     */
    private RDAlertDialog dialog;


    private Branch branch;

    /**
     * Read once when the view is created; the quote-URL request needs it, and if it is null the
     * member-data reply only hides loading.
     */
    private MemberInfo currentUser;

    public static InsuranceFragment newInstance() {
        return new InsuranceFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_choose_insurance, container, false);
        this.initView(view);
        return view;
    }


    @Override
    protected String getTitle() {
        return getString(R.string.menu_insurance);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar's navigation icon goes through the activity's back handling, which reaches
        // onBackPress below.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PreferenceUtils.getConfigs(mActivity);

        currentUser = UserManager.getInstance().getMemberInfo();

        // Loading stays visible until a success or error callback for the quote hides it.
        mActivity.showLoading();
        WebServiceCalls.getInsuranceQuote(mActivity, this, insuranceType);
        branch = Branch.getInstance();

    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    /**
     * Runs from getView, before onViewCreated, so the views and tiles exist by the time any
     * web-service reply calls setInsuranceDetails.
     */
    private void initView(View view) {
        lyInsuranceDetails = view.findViewById(R.id.ly_insurance_details);

        //AVIVA
        View btnGetQuote = view.findViewById(R.id.btn_get_quote_aviva);
        btnGetQuote.setOnClickListener(this);

        tvInsuranceDescription = view.findViewById(R.id.txt_description);

        table = view.findViewById(R.id.table);

        ArrayList<ShortcutItem> listItem = new ArrayList<>();

        //CAR
        car = new ShortcutItem(mActivity);
        car.imageView.setImageResource(R.drawable.v5_ic_car_insurance_outline);
        car.tvTitle.setText(R.string.car);
        // The tag holds the type string that onClick reads when a tile is tapped.
        car.setTag(INSURANCE_TYPE.CAR);
        car.setOnClickListener(this);
        listItem.add(car);

        //TRAVEL
        travel = new ShortcutItem(mActivity);
        travel.imageView.setImageResource(R.drawable.v5_ic_travel_insurance_outline);
        travel.tvTitle.setText(R.string.travel);
        travel.setTag(INSURANCE_TYPE.TRAVEL);
        travel.setOnClickListener(this);
        listItem.add(travel);


        // Add all item in table
        int i = 0;
        // Items are laid out in rows of numColumn. With the two tiles here: the first row takes
        // car (i=1) and travel (i=2), and the loop ends with one row; a third item would start a
        // second row holding it alone.
        final int numColumn = 2;

        while (i < listItem.size()) {
            TableRow row = new TableRow(mActivity);
            LinearLayout linearLayout = new LinearLayout(mActivity);
            // Each item gets weight 1 out of a sum of numColumn, so each takes half the row; a
            // lone item in the last row still takes only half.
            linearLayout.setWeightSum(numColumn);

            int j = 0;
            while (j < numColumn && i < listItem.size()) {
                View menuItem = listItem.get(i);
                menuItem.setLayoutParams(new TableRow.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                linearLayout.addView(menuItem);
                i++;
                j++;
            }
            row.addView(linearLayout);
            table.addView(row);
        }

        View txtEdit = view.findViewById(R.id.txt_edit);
        txtEdit.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The tiles are built in code and match neither layout id, so they reach the default
        // branch and are told apart by their tags.
        switch (id) {
            case R.id.btn_get_quote_aviva:

                dialog = DialogManager.showDialogAlert(mActivity, getString(R.string.leave_ryde_go_aviva), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loading is shown here and kept through both the member-data and
                        // quote-URL requests; it is hidden only when the chain ends.
                        mActivity.showLoading();
                        dialog.dismiss();

                        WebServiceCalls.getInsuranceMemberData(mActivity, InsuranceFragment.this);
                    }
                }, false);

                break;
            case R.id.txt_edit:
                // Only the car type opens a form; after the travel tile is tapped, the edit link
                // does nothing.
                switch (insuranceType) {
                    case INSURANCE_TYPE.CAR:
                        mActivity.v5openCarInsurance();
                        break;
                }
                break;
            default:
                final Object tag = v.getTag();
                if (tag != null) {
                    insuranceType = tag.toString();
                    switch (insuranceType) {
                        case INSURANCE_TYPE.CAR:
                            //Show the loaded insurance details, or open the car insurance form
                            if (!TextUtils.isEmpty(insuranceDetails)) {
                                setInsuranceDetails();
                            } else
                                mActivity.v5openCarInsurance();
                            break;
                        // Travel has no action, but insuranceType has already changed to travel.
                        case INSURANCE_TYPE.TRAVEL:
                    }
                }
                break;
        }

    }


    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType actionId, Object objError, boolean isSystemError) {
        switch (actionId) {
            case GET_INSURANCE_QUOTE:
            case GET_AVIVA_QUOTE_URL:
            case GET_INSURANCE_MEMBER_DATA:
                // Skips UI work when the fragment is no longer attached to its activity.
                if (!isAdded()) return;
                mActivity.hideLoading();
                if (objError != null) {
                    try {
                        // A non-JSON error object, or one without an "error" object, throws here
                        // and ends in the catch with the generic alert.
                        JSONObject jObject = (JSONObject) objError;
                        JSONObject error = jObject.optJSONObject("error");
                        Gson gson = new Gson();
                        ErrorResponseModel errorModel = gson.fromJson(error.toString(), ErrorResponseModel.class);
                        if (errorModel != null) {
                            if (errorModel.code == ERROR_INCOMPLETE_INFORMATION) {
                                return;
                            }
                            // Title plus message gives a titled dialog; a message alone gives a
                            // plain alert. An error with neither falls through to the generic
                            // alert after the try.
                            if (!TextUtils.isEmpty(errorModel.title) && !TextUtils.isEmpty(errorModel.message)) {
                                DialogManager.showDialogAlertWithTitle(mActivity, errorModel.title, errorModel.message, null, true);
                                return;
                            } else if (!TextUtils.isEmpty(errorModel.message)) {
                                DialogManager.showDialogAlert(mActivity, errorModel.message, null, true);
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        alertDialog.show(getString(R.string.warning_title),
                                getString(R.string.an_internal_error_has_occurred), null);
                        return;
                    }
                }

                alertDialog.show(getString(R.string.warning_title),
                        getString(R.string.an_internal_error_has_occurred), null);

                break;
            default:
                break;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType actionId, Object objectResult) {
        super.onWebServiceSuccess(actionId, objectResult);
        if (!isAdded()) return;
        switch (actionId) {
            case GET_INSURANCE_QUOTE:
                mActivity.hideLoading();
                InsuranceQuoteResponseModel response = (InsuranceQuoteResponseModel) objectResult;
                if (response != null && response.data != null) {
                    insuranceDetails = response.data.insuranceDetails;
                    setInsuranceDetails();
                }
                break;
            case GET_AVIVA_QUOTE_URL:
                mActivity.hideLoading();
                AvivaInsuranceResponseModel responseModel = (AvivaInsuranceResponseModel) objectResult;
                if (responseModel != null) {
                    if (responseModel.status) {
                        if (responseModel.data != null) {
                            String url = responseModel.data.url;

                            if (!TextUtils.isEmpty(url)) {
                                mActivity.v5openWebView(getString(R.string.aviva_insurance), url);
                            }
                        }
                    } else {
                        // A reply with a false status is passed to the one-argument error handler
                        // with its error part.
                        onWebServiceError(responseModel.error);
                    }
                }
                break;
            case GET_INSURANCE_MEMBER_DATA:
                InsuranceMemberResponseModel memberResponseModel = (InsuranceMemberResponseModel) objectResult;
                if (memberResponseModel != null && memberResponseModel.data != null && currentUser != null) {
                    // The second request in the chain; loading stays on until its reply arrives.
                    // If the data or user is missing, the chain stops and only loading is hidden.
                    WebServiceCalls.getAvivaQuoteUrl(mActivity, memberResponseModel.data, currentUser, this);
                } else {
                    mActivity.hideLoading();
                }
                break;
        }
    }

    /**
     * Called both when the quote arrives and when the car tile is tapped; it does nothing while
     * the details text is empty, so the panel stays hidden.
     */
    private void setInsuranceDetails() {
        if (!TextUtils.isEmpty(insuranceDetails)) {
            lyInsuranceDetails.setVisibility(View.VISIBLE);
            tvInsuranceDescription.setText(insuranceDetails);


            //Set another image
            car.imageView.setImageResource(R.drawable.v5_ic_car_insurance);
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // After the base back handling, the user is sent to the home screen.
        mActivity.openHome();
    }

    /**
     * String constants, so they can be both tile tags and case labels in the string switches.
     */
    private interface INSURANCE_TYPE {
        String TRAVEL = "travel";
        String CAR = "car";
    }
}
