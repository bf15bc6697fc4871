/*
 * Builds the support page of the side menu, wiring five rows to one click handler and showing the
 * installed version name. onClick picks the action by view id. Four rows open a web page through
 * the host activity's v5openWebView, each with a title string and a fixed address. The mail row
 * opens a chooser for a mail to the support address. getHighlightedMenu marks the support entry of
 * the side menu while this page shows.
 */
package com.galvedex.ryde.v5.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.SideMenuFragment;

/**
 * Support menu of the side drawer: FAQ, terms, privacy policy and about pages, a mail to support,
 * and the app version.
 */
public class SupportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are the fixed page addresses for the four web rows; onClick pairs each one with its
     * title string.
     */
    private static final String FAQ_URL = "https://help.company.example/hc/en-us";
    private static final String TERMS_URL = "https://www.company.example/terms-of-use/";
    private static final String PRIVACY_URL = "https://www.company.example/privacy-policy/";
    private static final String ABOUT_URL = "https://www.company.example/";

    public static SupportFragment newInstance(Context context) {
        return new SupportFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_support);
    }

    @Override
    public SideMenuFragment.SideMenu getHighlightedMenu() {
        return SideMenuFragment.SideMenu.SUPPORT;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_support_fragment, container, false);
        view.findViewById(R.id.faqContainer).setOnClickListener(this);
        view.findViewById(R.id.termItemContain).setOnClickListener(this);
        view.findViewById(R.id.policyItemContain).setOnClickListener(this);
        view.findViewById(R.id.aboutItemContain).setOnClickListener(this);
        view.findViewById(R.id.emailItemContainer).setOnClickListener(this);
        // The version comes from the package info of the app's own package. If that throws
        // NameNotFoundException, the stack trace is printed and the version text keeps the
        // layout's value.
        try {
            String version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            ((TextView) view.findViewById(R.id.versionText)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain, so a click from any other view does nothing.
        int id = v.getId();
        if (id == R.id.faqContainer) {
            mActivity.v5openWebView(getString(R.string.FAQ), FAQ_URL);
        } else if (id == R.id.termItemContain) {
            mActivity.v5openWebView(getString(R.string.term_of_use), TERMS_URL);
        } else if (id == R.id.policyItemContain) {
            mActivity.v5openWebView(getString(R.string.privacy_policy), PRIVACY_URL);
        } else if (id == R.id.aboutItemContain) {
            mActivity.v5openWebView(getString(R.string.menu_about), ABOUT_URL);
        } else if (id == R.id.emailItemContainer) {
            // This is the same mail intent as the help feedback page: SENDTO with mailto, so only
            // mail apps are offered.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email_address)));
            startActivity(Intent.createChooser(intent, getString(R.string.menu_support)));
        }
    }
}
