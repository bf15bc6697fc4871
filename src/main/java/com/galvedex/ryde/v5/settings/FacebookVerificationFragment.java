/*
 * Shows that Facebook is connected and lets the user disconnect after confirming. Tapping the
 * disconnect text opens an RDConfirmDialog. Confirming shows loading, logs out of the Facebook SDK
 * locally, dismisses the dialog and calls WebServiceCalls.facebookDisconnect. A successful
 * FACEBOOK_DISCONNECT response notifies the optional FacebookDisconnectedListener and goes back,
 * while a failed response is passed to onWebServiceError with its error. Unlike the other settings
 * screens here, its toolbar back handler posts no BackPressEvent.
 */
package com.galvedex.ryde.v5.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.RDConfirmDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class FacebookVerificationFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvFacebookName;
    private String facebookName;
    /**
     * Created in onViewCreated. onClick uses it, which works because clicks can only come from the
     * created view.
     */
    private RDConfirmDialog dialog;
    /**
     * Set through setListener and held only in memory, not in the arguments, so it may be null.
     * onWebServiceSuccess checks for that.
     */
    private FacebookDisconnectedListener listener;

    public static FacebookVerificationFragment newInstance(final String facebookName) {
        FacebookVerificationFragment fragment = new FacebookVerificationFragment();
        final Bundle args = new Bundle();
        args.putString("facebook_name", facebookName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.facebook_verification);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.v5_fragment_facebook_verification, container, false);
        initView(view);
        return view;
    }

    private void initView(final View view) {
        view.findViewById(R.id.tv_disconnect).setOnClickListener(this);
        tvFacebookName = (TextView) view.findViewById(R.id.tv_fb_name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog = new RDConfirmDialog(mActivity);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            facebookName = bundle.getString("facebook_name");
        }
        // The label always shows the fixed text "Connected", whatever name was passed in.
        tvFacebookName.setText("Connected");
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
            }
        });
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_disconnect) {
            dialog.showDialog(getString(R.string.disconnect), getString(R.string.facebook_disconnect_msg),
                    getString(R.string.YES), getString(R.string.NO), new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            mActivity.showLoading();
                            // The Facebook SDK session is cleared before the server request, so
                            // the local logout stands even if the server call then fails.
                            LoginManager.getInstance().logOut();
                            dialog.dismiss();
                            // The qualified this passes the fragment as the callback, because a
                            // plain this would refer to the anonymous click listener.
                            WebServiceCalls.facebookDisconnect(mActivity, FacebookVerificationFragment.this);
                        }
                    });
        }
    }

    public void setListener(final FacebookDisconnectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWebServiceSuccess(final RDServiceConfig.ServiceConfigType type, final Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // Skips hiding loading and navigating once the fragment is detached.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (type) {
                case FACEBOOK_DISCONNECT:
                    final BaseResponseJSMParcelable jsm = (BaseResponseJSMParcelable) objectResult;
                    if (jsm != null && jsm.status) {
                        // The listener is told before going back, while this screen is still on
                        // top.
                        if (listener != null)
                            listener.onDisconnected();
                        mActivity.onBackPressed();
                    } else if (jsm != null) {
                        onWebServiceError(jsm.error);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callback for whoever opened this screen. It fires once for each successful disconnect
     * response received while the fragment is attached.
     */
    public interface FacebookDisconnectedListener {
        public void onDisconnected();
    }
}
