/*
 * Gives typed, non-null field access to the views of the fragment_bitcoin layout, so callers do
 * not look each one up by id. Both inflate overloads build the layout and pass its root to bind,
 * and bind can also be called directly on a layout inflated elsewhere. bind resolves sixteen child
 * ids in a fixed order and constructs the object only once all of them are found, so no public
 * field is ever null. The root has to be a LinearLayout, because bind casts it and getRoot returns
 * it with that type.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBitcoinBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, exposed only through getRoot; it is the very view passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView imvBitcoinQr;

    @NonNull
    public final LinearLayout lyBitcoin;

    @NonNull
    public final LinearLayout lySummary;

    @NonNull
    public final LinearLayout lyTopUp;

    @NonNull
    public final RadioGroup radioValues;

    /**
     * Bound from the camelCase id R.id.rbTopUpValue1, not a snake_case one like the other fields;
     * the same holds for the next two buttons.
     */
    @NonNull
    public final RadioButton rbTopUpValue1;

    @NonNull
    public final RadioButton rbTopUpValue2;

    @NonNull
    public final RadioButton rbTopUpValue3;

    @NonNull
    public final TextView tvBitcoinAddress;

    @NonNull
    public final TextView tvBitcoinRequired;

    @NonNull
    public final TextView tvBtcValue;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvNewBalance;

    @NonNull
    public final TextView tvTopupAmount;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them.
     */
    private FragmentBitcoinBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnCopy,
            @NonNull EditText etAmount,
            @NonNull ImageView imvBitcoinQr,
            @NonNull LinearLayout lyBitcoin,
            @NonNull LinearLayout lySummary,
            @NonNull LinearLayout lyTopUp,
            @NonNull RadioGroup radioValues,
            @NonNull RadioButton rbTopUpValue1,
            @NonNull RadioButton rbTopUpValue2,
            @NonNull RadioButton rbTopUpValue3,
            @NonNull TextView tvBitcoinAddress,
            @NonNull TextView tvBitcoinRequired,
            @NonNull TextView tvBtcValue,
            @NonNull TextView tvError,
            @NonNull TextView tvNewBalance,
            @NonNull TextView tvTopupAmount) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.etAmount = etAmount;
        this.imvBitcoinQr = imvBitcoinQr;
        this.lyBitcoin = lyBitcoin;
        this.lySummary = lySummary;
        this.lyTopUp = lyTopUp;
        this.radioValues = radioValues;
        this.rbTopUpValue1 = rbTopUpValue1;
        this.rbTopUpValue2 = rbTopUpValue2;
        this.rbTopUpValue3 = rbTopUpValue3;
        this.tvBitcoinAddress = tvBitcoinAddress;
        this.tvBitcoinRequired = tvBitcoinRequired;
        this.tvBtcValue = tvBtcValue;
        this.tvError = tvError;
        this.tvNewBalance = tvNewBalance;
        this.tvTopupAmount = tvTopupAmount;
    }

    /**
     * Returns the view bind received; after inflate it is the inflated layout root, whether or not
     * it was attached to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and attachToParent false, so the root gets no LayoutParams from a
     * container and the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static FragmentBitcoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBitcoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false: the parent, if any, only supplies LayoutParams, and
        // attaching happens below, because inflate with attachToRoot true would return the parent
        // instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_bitcoin, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBitcoinBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first absent id, so only that one is
            // reported: if et_amount and tv_error were both missing, the message would name
            // et_amount.
            id = R.id.btn_copy;
            // findChildViewById returns a generic type, so the cast to Button happens at this
            // assignment; a view of another class under btn_copy throws ClassCastException instead
            // of counting as missing.
            Button btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.et_amount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.imv_bitcoin_qr;
            ImageView imvBitcoinQr = ViewBindings.findChildViewById(rootView, id);
            if (imvBitcoinQr == null) {
                break missingId;
            }

            id = R.id.ly_bitcoin;
            LinearLayout lyBitcoin = ViewBindings.findChildViewById(rootView, id);
            if (lyBitcoin == null) {
                break missingId;
            }

            id = R.id.ly_summary;
            LinearLayout lySummary = ViewBindings.findChildViewById(rootView, id);
            if (lySummary == null) {
                break missingId;
            }

            id = R.id.ly_top_up;
            LinearLayout lyTopUp = ViewBindings.findChildViewById(rootView, id);
            if (lyTopUp == null) {
                break missingId;
            }

            id = R.id.radio_values;
            RadioGroup radioValues = ViewBindings.findChildViewById(rootView, id);
            if (radioValues == null) {
                break missingId;
            }

            id = R.id.rbTopUpValue1;
            RadioButton rbTopUpValue1 = ViewBindings.findChildViewById(rootView, id);
            if (rbTopUpValue1 == null) {
                break missingId;
            }

            id = R.id.rbTopUpValue2;
            RadioButton rbTopUpValue2 = ViewBindings.findChildViewById(rootView, id);
            if (rbTopUpValue2 == null) {
                break missingId;
            }

            id = R.id.rbTopUpValue3;
            RadioButton rbTopUpValue3 = ViewBindings.findChildViewById(rootView, id);
            if (rbTopUpValue3 == null) {
                break missingId;
            }

            id = R.id.tv_bitcoin_address;
            TextView tvBitcoinAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvBitcoinAddress == null) {
                break missingId;
            }

            id = R.id.tv_bitcoin_required;
            TextView tvBitcoinRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvBitcoinRequired == null) {
                break missingId;
            }

            id = R.id.tv_btc_value;
            TextView tvBtcValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBtcValue == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_new_balance;
            TextView tvNewBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvNewBalance == null) {
                break missingId;
            }

            id = R.id.tv_topup_amount;
            TextView tvTopupAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopupAmount == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast still throws
            // ClassCastException if the root is some other ViewGroup type.
            return new FragmentBitcoinBinding((LinearLayout) rootView, btnCopy, etAmount, imvBitcoinQr, lyBitcoin,
                    lySummary, lyTopUp, radioValues, rbTopUpValue1, rbTopUpValue2, rbTopUpValue3, tvBitcoinAddress,
                    tvBitcoinRequired, tvBtcValue, tvError, tvNewBalance, tvTopupAmount);
        }
        // Runs only after a break, when id holds the first missing id; getResourceName expands it
        // to the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding: it either succeeds with
        // every view or fails at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
