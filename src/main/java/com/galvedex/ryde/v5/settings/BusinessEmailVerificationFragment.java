/*
 * Shows the stored business email with its verified or unverified state, and offers two actions.
 * An edit menu item opens EditBusinessEmailAddressFragment with the same model, and a bottom link
 * deletes the email on the server. The model travels in the arguments and is read in
 * onViewCreated, after initView has looked up the views it fills. A successful delete posts a
 * settings refresh through EventBus and leaves the screen.
 */
package com.galvedex.ryde.v5.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class BusinessEmailVerificationFragment extends BaseFragment implements View.OnClickListener {

    private ImageView imvEmailVerified;
    private TextView tvEmailStatus;
    private TextView tvEmail;
    /**
     * Null until onViewCreated reads the arguments; it is also passed unchanged to the edit
     * screen.
     */
    private BusinessEmailModel businessEmail;

    public static BusinessEmailVerificationFragment newInstance(BusinessEmailModel businessEmailModel) {
        BusinessEmailVerificationFragment businessEmailVerificationFragment = new BusinessEmailVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("business_email", businessEmailModel);
        businessEmailVerificationFragment.setArguments(bundle);
        return businessEmailVerificationFragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.email_verification);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_email_verification, container, false);
        initView(view);
        return view;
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
        // Adds the edit item, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.edit) {
            // Opened under the action bar with the current model, so the edit screen starts from
            // the email shown here.
            mActivity.addFragmentUnderActionbar(EditBusinessEmailAddressFragment.newInstance(businessEmail), true);
        }
        // Returns true for every item, not only edit, so any selection counts as consumed here.
        return true;
    }

    private void initView(View view) {
        imvEmailVerified = view.findViewById(R.id.imv_email_verified);
        tvEmailStatus = view.findViewById(R.id.tv_verification_status);
        tvEmail = view.findViewById(R.id.tv_email);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.registered_business_email_address);

        TextView tvBottom = view.findViewById(R.id.tv_bottom);
        // The bottom text serves as the remove link, so its click starts the delete in onClick.
        tvBottom.setText(R.string.remove_underline);
        tvBottom.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.businessEmail = args.getParcelable("business_email");
        }
        if (businessEmail != null) {
            boolean isVerified = businessEmail.verified;
            // One flag drives the icon, the label and the label's enabled state; for example,
            // verified=false gives the unverified icon, the unverified text and a disabled label.
            imvEmailVerified.setImageResource(isVerified ? R.drawable.v5_ic_business_email_verified : R.drawable.v5_ic_email_unverified);
            tvEmailStatus.setText(isVerified ? R.string.verified : R.string.unverified);
            tvEmailStatus.setEnabled(isVerified);
            tvEmail.setText(businessEmail.email);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // Loading is shown here and hidden in onWebServiceSuccess once the response
                // arrives while the fragment is added.
                mActivity.showLoading();
                WebServiceCalls.deleteBusinessEmail(mActivity, this);
                break;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType ServiceConfigType, Object objectResult) {
        super.onWebServiceSuccess(ServiceConfigType, objectResult);
        // All view work, including hiding the loading indicator, is skipped once the fragment is
        // no longer added.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (ServiceConfigType) {
                case DELETE_BUSINESS_EMAIL:
                    BaseResponseJSMParcelable baseResponseJSMParcelable = (BaseResponseJSMParcelable) objectResult;
                    // A false status or a null response only hides the loading indicator; the
                    // screen stays open and shows nothing else.
                    if (baseResponseJSMParcelable != null && baseResponseJSMParcelable.status) {
                        EventBus.getDefault().post(new Event.RefreshSettings());
                        mActivity.onBackPressed();

                    }
                    break;
            }
        }
    }
}
