/*
 * Inflates a fixed layout whose close icon is its one listener. It takes no arguments and sends no
 * result back.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;

/**
 * Explains how hourly hire works; it only closes.
 */
public class InformationDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_ryde_hire_info_dialog, container, false);
        view.findViewById(R.id.imv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog window exists, so here it is stretched to full width,
        // pinned to the bottom and given a transparent background, leaving the layout's own shape
        // visible. When the fragment is not shown as a dialog there is no window and the setup is
        // skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
