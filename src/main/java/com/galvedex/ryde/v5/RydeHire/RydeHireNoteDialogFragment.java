/*
 * init stores the current note in the arguments, and onCreateView puts it into the text field, so
 * the dialog opens on the saved text. Confirm trims the text and hands it to the target fragment's
 * onActivityResult with RESULT_OK. The close icon dismisses without a result, so the caller keeps
 * its previous note.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;

/**
 * Edits the note to the driver of a hire booking. Confirming sends the text to the target fragment
 * as "result".
 */
public class RydeHireNoteDialogFragment extends DialogFragment {

    public static RydeHireNoteDialogFragment init(String note) {
        RydeHireNoteDialogFragment fragment = new RydeHireNoteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("note", note);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_ryde_hire_note, container, false);
        EditText etNote = view.findViewById(R.id.et_note);
        // A note that was stored as null leaves the field empty.
        etNote.setText(requireArguments().getString("note"));
        view.findViewById(R.id.imv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Without a target fragment the text is dropped, but the dialog still closes.
            if (getTargetFragment() != null) {
                Intent intent = new Intent();
                // Leading and trailing spaces are removed, so a note of only spaces comes back as
                // an empty string rather than null.
                intent.putExtra("result", etNote.getText().toString().trim());
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same bottom, full-width, transparent-window setup as the hire information dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
