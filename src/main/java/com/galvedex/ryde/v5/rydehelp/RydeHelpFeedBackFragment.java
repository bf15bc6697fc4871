/*
 * Shows the help feedback page, whose one button opens a chooser of apps that can send mail to the
 * support address held in resources. The page title uses the same support string as the chooser.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;

/**
 * Help menu's feedback page: its one button writes a mail to support.
 */
public class RydeHelpFeedBackFragment extends BaseFragment {

    public static RydeHelpFeedBackFragment newInstance() {
        return new RydeHelpFeedBackFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_support);
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_feedback, container, false);
        // ACTION_SENDTO with a mailto URI is answered only by mail apps, and the chooser asks each
        // time instead of using a default app.
        view.findViewById(R.id.btn_feedback).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email_address)));
            startActivity(Intent.createChooser(intent, getString(R.string.menu_support)));
        });
        return view;
    }
}
