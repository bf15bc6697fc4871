/*
 * Hosts a three-tab insurance form for car, profile and driving details and turns it into a quote
 * request. Each tab is a child fragment swapped into one container, and tabs report edits through
 * CheckSubmitListener, which sums their completed counts into a percentage and enables the quote
 * button only at the full total. On start it fetches the saved member data and passes it to the
 * tabs through setDetails. Pressing the quote button, after a confirm dialog, sends all tab values
 * in one update; that update's success refetches the member data, and because the quote flag is
 * set, the fetch result is used to request a quote URL that opens in a web view.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.AvivaInsuranceResponseModel;
import com.galvedex.ryde.data.model.InsuranceMemberDataModel;
import com.galvedex.ryde.data.model.InsuranceMemberResponseModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class CarInsuranceFragment extends BaseFragment
        implements CarDetailsInsuranceFragment.CarDetailsInsuranceListener,
        View.OnClickListener,
        ProfileDetailsInsuranceFragment.ProfileDetailsInsuranceListener,
        DrivingDetailsInsuranceFragment.DrivingDetailsInsuranceListener {
    private TabLayout tabLayout;
    private CarDetailsInsuranceFragment carDetailsInsuranceFragment;
    private ProfileDetailsInsuranceFragment profileDetailsInsuranceFragment;
    private DrivingDetailsInsuranceFragment drivingDetailsInsuranceFragment;
    private TextView tvComplete;
    /**
     * Number of required fields across all three tabs; the quote button is enabled only when the
     * summed counts equal it exactly.
     */
    private final int totalFields = 10 + 2;
    private Button btnGetQuote;
    /**
     * Kept in a field so that the confirm button's click handler can dismiss it.
     */
    private RDAlertDialog dialog;
    /**
     * Member info read at start and sent along with the form data when the quote URL is requested.
     */
    private MemberInfo currentUser;
    /**
     * Set when the quote button is pressed; it makes the next member-data fetch request the quote
     * URL instead of filling the tabs.
     */
    private boolean openAviva = false;

    public static CarInsuranceFragment newInstance() {
        return new CarInsuranceFragment();
    }

    /**
     * Called by the base class to build the layout; the tabs are wired here, but the child
     * fragments are created later in onViewCreated.
     */
    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_car_insurance, container, false);

        init(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.car_insurance);
    }

    /**
     * Makes the toolbar navigation icon act as the back button.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    /**
     * Puts a custom view on each of the three tabs from the layout (left, center and right) and
     * maps positions 0, 1 and 2 to the car, profile and driving fragments; getTabAt returns null
     * if the layout has fewer tabs.
     */
    private void init(View view) {
        tvComplete = view.findViewById(R.id.txt_complete);
        tabLayout = view.findViewById(R.id.tab_layout);
        btnGetQuote = view.findViewById(R.id.btn_get_quote);
        btnGetQuote.setOnClickListener(this);
        TabLayout.Tab car = tabLayout.getTabAt(0);
        InsuranceCustomTab carTab = new InsuranceCustomTab(mActivity);
        carTab.isLeftTab();
        carTab.setText(R.string.car);
        car.setCustomView(carTab);

        TabLayout.Tab profile = tabLayout.getTabAt(1);
        InsuranceCustomTab profileTab = new InsuranceCustomTab(mActivity);
        profileTab.isCenterTab();
        profileTab.setText(R.string.menu_profile);
        profile.setCustomView(profileTab);

        TabLayout.Tab driving = tabLayout.getTabAt(2);
        InsuranceCustomTab drivingTab = new InsuranceCustomTab(mActivity);
        drivingTab.isRightTab();
        drivingTab.setText(R.string.driving);
        driving.setCustomView(drivingTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(carDetailsInsuranceFragment);
                        break;
                    case 1:
                        replaceFragment(profileDetailsInsuranceFragment);
                        break;
                    case 2:
                        replaceFragment(drivingDetailsInsuranceFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Uses replace, not add, so the container holds one tab at a time; the same instances are
     * reused, so field values survive tab switches, and the car tab's onPause sends any pending
     * car-number edit.
     */
    private void replaceFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_container, fragment)
                .commit();
    }

    /**
     * Creates all three tabs up front so that counts and setDetails work even for tabs not yet
     * shown, shows the car tab, then starts the member-data fetch behind a loading indicator.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profileDetailsInsuranceFragment = ProfileDetailsInsuranceFragment.newInstance(mActivity);
        profileDetailsInsuranceFragment.setListener(this);
        carDetailsInsuranceFragment = CarDetailsInsuranceFragment.newInstance(mActivity);
        carDetailsInsuranceFragment.setListener(this);
        drivingDetailsInsuranceFragment = DrivingDetailsInsuranceFragment.newInstance(mActivity);
        drivingDetailsInsuranceFragment.setListener(this);

        replaceFragment(carDetailsInsuranceFragment);
        mActivity.showLoading();
        currentUser = UserManager.getInstance().getMemberInfo();
        WebServiceCalls.getInsuranceMemberData(mActivity, this);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        // Ignores replies that arrive after the fragment has left its host, since every branch
        // below uses the activity or the views.
        if (!isAdded()) {
            return;
        }

        switch (serviceConfigType) {
            // Reached after the quote button's full update; refetches so that the quote request is
            // built from the stored data.
            case UPDATE_INSURANCE_MEMBER_DATA:
                mActivity.showLoading();
                WebServiceCalls.getInsuranceMemberData(mActivity, this);
                break;
            case GET_INSURANCE_MEMBER_DATA:
                InsuranceMemberResponseModel responseModel = (InsuranceMemberResponseModel) objectResult;
                if (responseModel != null) {
                    InsuranceMemberDataModel data = responseModel.data;
                    // During a quote request the loading indicator stays on, and it is hidden only
                    // when the quote-URL reply arrives.
                    if (openAviva) {
                        WebServiceCalls.getAvivaQuoteUrl(mActivity, data, currentUser, this);
                    } else {
                        mActivity.hideLoading();
                        // Copies each server field into the Bundle keys that each tab's setDetails
                        // reads.
                        if (data != null) {
                            if (carDetailsInsuranceFragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("make_and_model", data.carMakeModel);
                                bundle.putInt("year_of_registration", data.yearOfRegistration);
                                bundle.putString("car_number", data.carNumber);
                                bundle.putInt("is_an_off_peak_car", data.offPeakCar);
                                carDetailsInsuranceFragment.setDetails(bundle);
                            }

                            if (profileDetailsInsuranceFragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ic_number", data.icNumber);
                                bundle.putLong("dob", data.dob);
                                bundle.putInt("gender", data.gender);
                                bundle.putString("marital_status", data.maritalStatus);
                                bundle.putParcelable("occupation", data.occupation);
                                bundle.putString("postal_code", data.postalCode);
                                profileDetailsInsuranceFragment.setDetails(bundle);
                            }

                            if (drivingDetailsInsuranceFragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("ncd", data.ncd);
                                bundle.putInt("demerit_points", data.demeritPoints);
                                bundle.putInt("total_number_of_claims", data.totalClaims);
                                bundle.putLong("pass_date_of_driving_licence", data.drivingLicenseDate);
                                bundle.putString("who_drive_car", data.whoDriveCar);
                                drivingDetailsInsuranceFragment.setDetails(bundle);
                            }

                            // Recounts once after all tabs are filled, because the car tab's
                            // setDetails does not notify the parent.
                            CheckSubmitListener();
                        }
                    }
                }
                break;
            case GET_AVIVA_QUOTE_URL:
                mActivity.hideLoading();
                AvivaInsuranceResponseModel insuranceResponseModel
                        = (AvivaInsuranceResponseModel) objectResult;
                // A null reply leaves the screen unchanged, a false status goes to the error
                // handler, and an empty URL is ignored.
                if (insuranceResponseModel != null) {
                    if (insuranceResponseModel.status) {
                        AvivaInsuranceResponseModel.AvivaInsuranceModel avivaInsuranceModel =
                                insuranceResponseModel.data;

                        if (avivaInsuranceModel != null) {
                            final String url = avivaInsuranceModel.url;

                            if (!TextUtils.isEmpty(url)) {
                                // Closes this form before opening the quote page in a web view
                                // under the action bar.
                                mActivity.onBackPressed();
                                mActivity.addFragmentUnderActionbar(WebViewFragment.newInstance(getString(R.string.aviva_insurance), url), true);
                            }
                        }
                    } else {
                        onWebServiceError(insuranceResponseModel.error);
                    }
                }
                break;
        }
    }

    @Override
    public boolean CheckSubmitListener() {
        // For example, car 4 plus profile 5 plus driving 2 gives 11 of 12, shown as about 91.7
        // percent, and the button stays disabled; only exactly 12 enables it.
        int completed = 0;
        if (carDetailsInsuranceFragment != null) {
            completed = carDetailsInsuranceFragment.numberOfCompleted();
        }

        if (profileDetailsInsuranceFragment != null) {
            completed += profileDetailsInsuranceFragment.numberOfCompleted();
        }

        if (drivingDetailsInsuranceFragment != null) {
            completed += drivingDetailsInsuranceFragment.numberOfCompleted();
        }

        // The float cast keeps the fraction; integer division would show 0 percent until the form
        // was complete.
        tvComplete.setText(getString(R.string.percentage_completed, ((float) completed / totalFields) * 100));
        if (completed == totalFields) {
            btnGetQuote.setEnabled(true);
            return true;
        } else {
            btnGetQuote.setEnabled(false);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_quote:
                // Marks that the next member-data fetch should lead to the quote request rather
                // than refilling the tabs.
                openAviva = true;
                dialog = DialogManager.showDialogAlert(mActivity, getString(R.string.leave_ryde_go_aviva),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mActivity.showLoading();
                                // One Bundle is passed through the three getParams calls, each
                                // adding its tab's keys, and is then sent as a single update whose
                                // success triggers the refetch above.
                                Bundle bundle = new Bundle();
                                if (carDetailsInsuranceFragment != null) {
                                    bundle = carDetailsInsuranceFragment.getParams(bundle);
                                }

                                if (profileDetailsInsuranceFragment != null) {
                                    bundle = profileDetailsInsuranceFragment.getParams(bundle);
                                }

                                if (drivingDetailsInsuranceFragment != null) {
                                    bundle = drivingDetailsInsuranceFragment.getParams(bundle);
                                }

                                WebServiceCalls.updateInsuranceMemberData(mActivity, CarInsuranceFragment.this, bundle);

                            }
                        }, false);
                break;
        }
    }
}
