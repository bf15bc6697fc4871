/*
 * Builds on the default dialog, removes its title bar and makes its window background transparent,
 * so only the spinner layout from the view binding shows. It takes no arguments and returns no
 * result.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.databinding.FragmentProgressDialogBinding;

/**
 * Full-screen loading spinner on a transparent window, added and removed by BaseActivity.
 */
public class ProgressDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before the dialog gets its content view, which
        // DialogFragment sets after this method returns. Called later, it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentProgressDialogBinding.inflate(inflater, container, false).getRoot();
    }
}
