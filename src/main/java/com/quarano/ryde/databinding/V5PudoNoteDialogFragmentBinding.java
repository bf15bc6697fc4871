/*
 * Binds the v5_pudo_note_dialog_fragment layout: a Button, an EditText and two TextViews under a
 * LinearLayout root. inflate creates the tree and hands its root to bind, which looks each view up
 * by ID in field order. bind builds the binding only when all four are found, and otherwise throws
 * a NullPointerException naming the first absent ID.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5PudoNoteDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnApply;

    @NonNull
    public final EditText edtNote;

    @NonNull
    public final TextView tvCharCount;

    @NonNull
    public final TextView txtTitle;

    /**
     * The argument order must match the call in bind; tvCharCount and txtTitle share a type, so
     * swapping them would compile but cross the fields.
     */
    private V5PudoNoteDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
            @NonNull EditText edtNote, @NonNull TextView tvCharCount, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.edtNote = edtNote;
        this.tvCharCount = tvCharCount;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V5PudoNoteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5PudoNoteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog layout's own root, which bind must
        // receive; when attachToParent is true, parent must be non-null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.v5_pudo_note_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V5PudoNoteDialogFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // id holds the ID of the lookup in progress, so a break carries it to the error path
        // below.
        missingId: {
            id = R.id.btnApply;
            Button btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            // The lookup result is cast to EditText on assignment; a view under R.id.edtNote of
            // another class throws ClassCastException here instead of being reported as absent.
            id = R.id.edtNote;
            EditText edtNote = ViewBindings.findChildViewById(rootView, id);
            if (edtNote == null) {
                break missingId;
            }

            id = R.id.tvCharCount;
            TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharCount == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four lookups succeed, so a root of
            // another type fails here with ClassCastException.
            return new V5PudoNoteDialogFragmentBinding((LinearLayout) rootView, btnApply, edtNote, tvCharCount,
                    txtTitle);
        }
        // getResourceName gives the full name of the ID held in id, such as the name of edtNote if
        // that was the first lookup to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
