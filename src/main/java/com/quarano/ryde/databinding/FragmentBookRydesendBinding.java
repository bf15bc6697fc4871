/*
 * Gives typed, non-null field access to the twenty-one child views of the fragment_book_rydesend
 * layout plus its LinearLayout root. The inflate overloads create the layout and always finish in
 * bind, which can also wrap a layout inflated elsewhere. bind looks up each id in the same order
 * as the fields are declared, stops at the first one not found and reports it by resource name,
 * and calls the private constructor only when every lookup returned a view. Fields are final and
 * set once, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class FragmentBookRydesendBinding implements ViewBinding {
    /**
     * Private root, handed out through getRoot; bind stores the view it was given, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClearStart;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ImageView imvStart;

    /**
     * Bound from R.id.imv_stop_1; the stop images and divider views use underscore-separated
     * digits in their ids, such as imv_stop_2 and view_line_1, while the field names drop the
     * underscore.
     */
    @NonNull
    public final ImageView imvStop1;

    @NonNull
    public final ImageView imvStop2;

    @NonNull
    public final ImageView imvStop3;

    @NonNull
    public final LinearLayout lyAddDelivery;

    @NonNull
    public final LinearLayout lyDeliveryTime;

    @NonNull
    public final LinearLayout lyDescription;

    @NonNull
    public final LinearLayout lyPrice;

    @NonNull
    public final LinearLayout lyStart;

    /**
     * Bound only as a view; bind sets no adapter or layout manager on it, so the caller must
     * supply those before it can show items.
     */
    @NonNull
    public final RecyclerView rvStops;

    @NonNull
    public final TextView tvAddstopDisabled;

    @NonNull
    public final TextView tvDescriptionDesc;

    @NonNull
    public final TextView tvDescriptionTitle;

    @NonNull
    public final TextView tvFindOutMore;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Takes every view already resolved by bind; being private, it cannot be reached with
     * unresolved or null views from outside.
     */
    private FragmentBookRydesendBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnClearStart,
            @NonNull Button btnSubmit,
            @NonNull ImageView imvStart,
            @NonNull ImageView imvStop1,
            @NonNull ImageView imvStop2,
            @NonNull ImageView imvStop3,
            @NonNull LinearLayout lyAddDelivery,
            @NonNull LinearLayout lyDeliveryTime,
            @NonNull LinearLayout lyDescription,
            @NonNull LinearLayout lyPrice,
            @NonNull LinearLayout lyStart,
            @NonNull RecyclerView rvStops,
            @NonNull TextView tvAddstopDisabled,
            @NonNull TextView tvDescriptionDesc,
            @NonNull TextView tvDescriptionTitle,
            @NonNull TextView tvFindOutMore,
            @NonNull TextView tvPrice,
            @NonNull TextView tvStart,
            @NonNull View viewLine,
            @NonNull View viewLine1,
            @NonNull View viewLine2) {
        this.rootView = rootView;
        this.btnClearStart = btnClearStart;
        this.btnSubmit = btnSubmit;
        this.imvStart = imvStart;
        this.imvStop1 = imvStop1;
        this.imvStop2 = imvStop2;
        this.imvStop3 = imvStop3;
        this.lyAddDelivery = lyAddDelivery;
        this.lyDeliveryTime = lyDeliveryTime;
        this.lyDescription = lyDescription;
        this.lyPrice = lyPrice;
        this.lyStart = lyStart;
        this.rvStops = rvStops;
        this.tvAddstopDisabled = tvAddstopDisabled;
        this.tvDescriptionDesc = tvDescriptionDesc;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvFindOutMore = tvFindOutMore;
        this.tvPrice = tvPrice;
        this.tvStart = tvStart;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    /**
     * Returns the LinearLayout bind was given; for the inflate overloads this is the layout root,
     * never the parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching, leaving the root detached for
     * the caller to place.
     */
    @NonNull
    public static FragmentBookRydesendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookRydesendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, since inflate with attachToRoot true would return parent
        // rather than the layout root; the parent, if given, still supplies LayoutParams for the
        // root.
        View root = inflater.inflate(R.layout.fragment_book_rydesend, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true, a null parent makes
        // addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentBookRydesendBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId:
        {
            // The first id tried; every later lookup runs only if all earlier ones succeeded, so
            // the reported id is the earliest missing one in this sequence.
            id = R.id.btn_clear_start;
            // findChildViewById is generic and its result is cast to Button on assignment, so a
            // view of the wrong class under this id throws ClassCastException rather than taking
            // the missing-view path.
            Button btnClearStart = ViewBindings.findChildViewById(rootView, id);
            if (btnClearStart == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.imv_start;
            ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
            if (imvStart == null) {
                break missingId;
            }

            id = R.id.imv_stop_1;
            ImageView imvStop1 = ViewBindings.findChildViewById(rootView, id);
            if (imvStop1 == null) {
                break missingId;
            }

            id = R.id.imv_stop_2;
            ImageView imvStop2 = ViewBindings.findChildViewById(rootView, id);
            if (imvStop2 == null) {
                break missingId;
            }

            id = R.id.imv_stop_3;
            ImageView imvStop3 = ViewBindings.findChildViewById(rootView, id);
            if (imvStop3 == null) {
                break missingId;
            }

            id = R.id.ly_add_delivery;
            LinearLayout lyAddDelivery = ViewBindings.findChildViewById(rootView, id);
            if (lyAddDelivery == null) {
                break missingId;
            }

            id = R.id.ly_delivery_time;
            LinearLayout lyDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (lyDeliveryTime == null) {
                break missingId;
            }

            id = R.id.ly_description;
            LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
            if (lyDescription == null) {
                break missingId;
            }

            id = R.id.ly_price;
            LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
            if (lyPrice == null) {
                break missingId;
            }

            id = R.id.ly_start;
            LinearLayout lyStart = ViewBindings.findChildViewById(rootView, id);
            if (lyStart == null) {
                break missingId;
            }

            id = R.id.rv_stops;
            RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
            if (rvStops == null) {
                break missingId;
            }

            id = R.id.tv_addstop_disabled;
            TextView tvAddstopDisabled = ViewBindings.findChildViewById(rootView, id);
            if (tvAddstopDisabled == null) {
                break missingId;
            }

            id = R.id.tv_description_desc;
            TextView tvDescriptionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionDesc == null) {
                break missingId;
            }

            id = R.id.tv_description_title;
            TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.tv_find_out_more;
            TextView tvFindOutMore = ViewBindings.findChildViewById(rootView, id);
            if (tvFindOutMore == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Declared as plain View, so unlike the typed lookups above this assignment cannot
            // fail on the view's class, only on its absence.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Reached once all twenty-one lookups succeeded; the LinearLayout cast throws
            // ClassCastException if the root has another type.
            return new FragmentBookRydesendBinding((LinearLayout) rootView, btnClearStart, btnSubmit, imvStart,
                    imvStop1, imvStop2, imvStop3, lyAddDelivery, lyDeliveryTime, lyDescription, lyPrice, lyStart,
                    rvStops, tvAddstopDisabled, tvDescriptionDesc, tvDescriptionTitle, tvFindOutMore, tvPrice, tvStart,
                    viewLine, viewLine1, viewLine2);
        }
        // Only a break reaches this line, and id then holds the missing id; getResourceName yields
        // its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, for example ending in id/tv_price
        // when tv_price was the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
