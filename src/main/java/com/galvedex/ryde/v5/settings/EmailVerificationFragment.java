/*
 * Shows the user's masked email and whether it is verified, with an edit menu item that opens
 * EditEmailAddressFragment. The verified flag travels in the arguments under "is_verified" and is
 * read in onViewCreated, which picks the icon, the status text and the status enabled state from
 * it. initView runs from getView and fills the email label from UserManager when member info
 * exists. Showing the screen also marks the activity window as secure, and the back handlers post
 * BackPressEvent on the default EventBus.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;

import org.greenrobot.eventbus.EventBus;

public class EmailVerificationFragment extends BaseFragment {
    private ImageView imvEmailVerified;
    private TextView tvEmailStatus;
    private boolean isVerified;

    public static EmailVerificationFragment newInstance(final boolean isVerified) {
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        final Bundle args = new Bundle();
        args.putBoolean("is_verified", isVerified);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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
        final View view = inflater.inflate(R.layout.v5_fragment_email_verification, container, false);
        initView(view);
        return view;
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
        // The edit item added here after the base handling is acted on in onOptionsItemSelected.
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
            mActivity.addFragmentUnderActionbar(EditEmailAddressFragment.newInstance(), true);
        }
        // Returns true for every item, not just edit, so each selection is reported as handled.
        return true;
    }

    private void initView(final View view) {
        imvEmailVerified = (ImageView) view.findViewById(R.id.imv_email_verified);
        tvEmailStatus = (TextView) view.findViewById(R.id.tv_verification_status);
        final TextView tvEmail = (TextView) view.findViewById(R.id.tv_email);
        final MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        if (memberInfo != null)
            tvEmail.setText(memberInfo.getMaskedEmailAddress());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments isVerified stays false, and the screen shows the unverified icon
            // and text.
            isVerified = bundle.getBoolean("is_verified");
        }
        imvEmailVerified.setImageResource(isVerified ? R.drawable.v5_ic_email_verified :
                R.drawable.v5_ic_email_unverified);
        tvEmailStatus.setText(isVerified ? R.string.verified : R.string.unverified);
        // The status view is disabled in the unverified case, so any enabled-state styling in the
        // layout follows the flag.
        tvEmailStatus.setEnabled(isVerified);
        // FLAG_SECURE is set on the host activity's window, which stops the content from being
        // captured in screenshots. Nothing in this fragment clears it, so it remains after this
        // screen is left.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
