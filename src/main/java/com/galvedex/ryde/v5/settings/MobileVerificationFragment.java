/*
 * Shows the user's masked mobile number with its country code, plus an edit menu item that opens
 * EditMobileNumberFragment. The country code and number arrive as arguments and are read in
 * onViewCreated, but the label always uses the masked number from UserManager. While started, the
 * fragment is registered on the default EventBus. Each UpdateMemberDetailEvent refreshes the
 * country code, the number and the label on the main thread. The window is marked secure when the
 * view is created, and the back handlers post BackPressEvent.
 */
package com.galvedex.ryde.v5.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileVerificationFragment extends BaseFragment {
    private TextView tvMobile;
    private String countryCode;
    private String mobileNumber;

    public static MobileVerificationFragment newInstance(final String countryCode, String mobileNumber) {
        MobileVerificationFragment fragment = new MobileVerificationFragment();
        final Bundle args = new Bundle();
        args.putString("countryCode", countryCode);
        args.putString("mobileNumber", mobileNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.mobile_verification);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.v5_fragment_mobile_verification, container, false);
        // Bound here in getView so that onViewCreated and the event handler can both write to it.
        tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, so this fragment receives
        // updates only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            countryCode = bundle.getString("countryCode");
            mobileNumber = bundle.getString("mobileNumber");
        }
        final MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        // For country code "65" and masked "****1234", this shows "+65 ****1234".
        tvMobile.setText(String.format("+%s %s", countryCode, memberInfo.getMaskedMobileNumber()));
        // Sets FLAG_SECURE on the host activity's window, which keeps the number out of
        // screenshots.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader)
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                headerActivity.onBackPressed();
                EventBus.getDefault().post(new BackPressEvent());
            }
        });
        inflater.inflate(R.menu.edit, menu);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        EventBus.getDefault().post(new BackPressEvent());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // Passes false so that backing out of the edit screen does not log the user out. The
            // values passed are the latest ones, which the event handler keeps current.
            mActivity.addFragmentUnderActionbar(EditMobileNumberFragment.newInstance(false, countryCode, mobileNumber), true);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMemberDetailEvent(final UpdateMemberDetailEvent event) {
        final MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        countryCode = memberInfo.countryCode;
        mobileNumber = memberInfo.mobileNumber;
        tvMobile.setText(String.format("+%s %s", countryCode, memberInfo.getMaskedMobileNumber()));
    }
}
