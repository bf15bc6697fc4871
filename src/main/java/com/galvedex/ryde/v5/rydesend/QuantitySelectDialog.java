/*
 * Shows a bottom-anchored dialog where the user picks an order quantity for one ItemModel and
 * hands the result back to the fragment that opened it. onCreateView reads the item from the
 * arguments and builds the views. The plus and minus buttons change the quantity field and redraw
 * the label through setQuantity. Apply writes the quantity into the item and delivers it through
 * the target fragment's onActivityResult, so a target fragment must be set before apply is
 * pressed.
 */
package com.galvedex.ryde.v5.rydesend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ItemModel;

public class QuantitySelectDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvQuantity;
    private ImageView btnPlus;
    private ImageView btnMinus;
    private Button btnApply;
    /**
     * Starts at 1 and is replaced by the item's orderQuantity only when that is above zero, so an
     * item with no quantity yet opens showing 1.
     */
    private int quantity = 1;
    private ItemModel item;

    /**
     * Empty constructor the framework uses when it recreates the fragment; it sets no arguments
     * itself.
     */
    public QuantitySelectDialog() {
    }

    /**
     * The item is kept in the arguments, so a dialog that the system recreates still has it.
     */
    public QuantitySelectDialog(ItemModel item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView dereferences item straight away, so the arguments must hold an item under this
        // key.
        item = getArguments().getParcelable("item");
        // Inflate the layout to use as dialog or embedded fragment
        View dialogView = inflater.inflate(R.layout.v5_quantity_select_dialog, container, false);
        initView(dialogView);
        return dialogView;
    }

    private void initView(View view) {
        btnPlus = (ImageView) view.findViewById(R.id.btn_plus);
        btnPlus.setOnClickListener(this);

        btnMinus = (ImageView) view.findViewById(R.id.btn_minus);
        btnMinus.setOnClickListener(this);

        btnApply = (Button) view.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(this);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(item.itemName);

        tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        if (item.orderQuantity > 0) {
            quantity = item.orderQuantity;
        }
        setQuantity();

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog window exists by then: full width, height of the
            // content, pinned to the bottom, with a transparent background so only the layout's
            // own shape shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Sets the enter and exit animation style on the window's attribute object.
            wlp.windowAnimations = R.style.v5_dialogAnimation;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_plus) {
            // Upper bound is item.maxQuantity: with max 3 and quantity 3, 4 <= 3 fails, so the
            // value stays 3 and the label is redrawn unchanged.
            if (quantity + 1 <= item.maxQuantity) {
                quantity++;
            }
            setQuantity();
        } else if (id == R.id.btn_minus) {
            // Lower bound is 0, so minus can take the value below the starting quantity of 1, down
            // to zero.
            if (quantity - 1 >= 0) {
                quantity--;
            }
            setQuantity();
        } else if (id == R.id.btn_apply) {
            Intent intent = new Intent();
            // The chosen quantity goes into the item itself, which is then returned under the same
            // "item" key the arguments use.
            item.orderQuantity = quantity;
            intent.putExtra("item", item);
            // Calls the target fragment's onActivityResult directly with RESULT_OK and the stored
            // request code, then closes the dialog.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    private void setQuantity() {
        // Writes the quantity as a plain decimal integer.
        tvQuantity.setText(String.format("%d",quantity));
    }

}
