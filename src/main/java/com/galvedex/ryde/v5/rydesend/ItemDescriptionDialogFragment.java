/*
 * Bottom-anchored dialog for editing a free-text item description, with a row of suggestion chips
 * that append their text to it. The suggestion list and starting text come from the arguments read
 * in onCreateView, and initView builds one chip per suggestion. Apply hides the keyboard, sends
 * the text back to the target fragment's onActivityResult under the extra "result" with RESULT_OK,
 * and then dismisses. Callers must therefore set a target fragment before showing it.
 */
package com.galvedex.ryde.v5.rydesend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;

import java.util.ArrayList;

public class ItemDescriptionDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Components
     * */

    private ImageView btnClear;

    private EditText tvItemDescription;

    private Button btnApply;

    private ArrayList<String> itemDescriptionList;

    private String itemDescription;

    /**
     * Public no-argument constructor that the framework uses when it recreates the dialog; the
     * values then come from the saved arguments.
     */
    public ItemDescriptionDialogFragment(){
    }

    /**
     * itemDescriptionList must be non-null because initView iterates it. Both are kept in the
     * arguments, so a dialog that the system recreates shows them again.
     */
    public ItemDescriptionDialogFragment(ArrayList<String> itemDescriptionList, String itemDescription){
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("itemDescriptionList", itemDescriptionList);
        bundle.putString("itemDescription", itemDescription);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemDescriptionList = getArguments().getStringArrayList("itemDescriptionList");
        itemDescription = getArguments().getString("itemDescription");
        View view = inflater.inflate(R.layout.v5_ryde_send_item_description_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvItemDescription = view.findViewById(R.id.tv_description);
        btnClear = view.findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(this);

        tvItemDescription.setText(itemDescription);

        LinearLayout layoutItem = view.findViewById(R.id.ly_item_descriptions);

        // One LayoutParams object is shared by every chip: each chip wraps its content, with a 20
        // px right margin before the next one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 20, 0);

        for (int i = 0; i < itemDescriptionList.size(); i ++){
            TextView tvDescription = new TextView(getContext());

            tvDescription.setLayoutParams(params);

            tvDescription.setBackgroundResource(R.drawable.v5_xml_bg_item_description);

            // Padding values are in pixels, not dp.
            tvDescription.setPadding(16, 8, 16, 8);

            tvDescription.setText(itemDescriptionList.get(i));

            tvDescription.setTextColor(Color.WHITE);

            layoutItem.addView(tvDescription);

            // Each listener captures its own chip, so a tap appends that chip's text to the field.
            tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendItemDescription(tvDescription.getText().toString());
                }
            });
        }

        // Its click handler is set in onViewCreated, which runs after this method has assigned the
        // button.
        btnApply = view.findViewById(R.id.btn_apply);


    }

    /**
     * Runs once the dialog exists: it stretches the window to full width, pins it to the bottom,
     * and clears the window background so only the layout's own background shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if(window != null) {
            window.getAttributes().windowAnimations = R.style.v5_dialogAnimation;
        }

        // The caller must have set getTargetFragment(), for example with setTargetFragment(this,
        // code); the request code given there is passed back unchanged.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tvItemDescription.getApplicationWindowToken(), 0);

                Intent intent = new Intent();
                intent.putExtra("result", tvItemDescription.getText().toString());

                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the clear button uses this listener, and it empties the field.
        if (v.getId() == R.id.btn_clear) {
            tvItemDescription.setText("");
        }
    }

    /**
     * Example: with "Fragile" in the field, tapping "Glass" gives "Fragile, Glass"; on an empty
     * field the chip text is used alone. If the joined text would pass 140 characters, the field
     * keeps its current text. The cursor moves to the end either way.
     */
    private void appendItemDescription(String content) {
        String current = tvItemDescription.getText().toString();
        if (!TextUtils.isEmpty(current))
            content = current + ", " + content;

        // Keep the description at most 140 characters long
        if (content.length() > 140)
            content = current;

        tvItemDescription.setText(content);
        tvItemDescription.setSelection(content.length());
    }
}
