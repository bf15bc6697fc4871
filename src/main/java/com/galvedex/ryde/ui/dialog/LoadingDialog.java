/*
 * Full-screen translucent loading overlay shown as a platform DialogFragment, whose search text is
 * visible only when text display is enabled and the fragment is not cancelable.
 */
package com.galvedex.ryde.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarano.ryde.R;

public class LoadingDialog extends DialogFragment {
    private TextView searchTextView;
    private View view;
    /**
     * Defaults to true, so the no-argument constructor allows the text.
     */
    private boolean isShowText = true;

    public LoadingDialog() {

    }

    public LoadingDialog(boolean isShowText) {
        this.isShowText = isShowText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with Theme_Translucent removes the dialog frame, so the inflated
        // layout draws over a see-through window.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_loading, container, false);
        searchTextView = view.findViewById(R.id.searchText);
        // If isShowText is true and the fragment is not cancelable, the text is VISIBLE. If it is
        // true and cancelable, or if isShowText is false, the text is GONE. isCancelable() is read
        // here, so setCancelable must be called before the view is created to have an effect.
        if (isShowText) {
            if (this.isCancelable()) {
                searchTextView.setVisibility(View.GONE);
            } else {
                searchTextView.setVisibility(View.VISIBLE);
            }
        } else {
            searchTextView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
