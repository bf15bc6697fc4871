/*
 * Binds the ryde-send trip creation layout, whose root is a LinearLayout, to twenty-eight required
 * child views: a Button, an ImageButton, a Switch, six ImageViews, eight nested LinearLayouts and
 * eleven TextViews. Either inflate overload leads into bind, and bind alone can also wrap an
 * existing hierarchy. bind looks up each child by id in a fixed order and aborts with an exception
 * naming the first id it cannot resolve. Only when all are present does it call the private
 * constructor, which copies the views into public final fields, so a binding is either complete or
 * not created at all.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentCreateTripRydeSendBinding implements ViewBinding {
    /**
     * The root is not among the public fields; callers reach it through getRoot, typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * An ImageButton, unlike the confirm control, which is a Button. Each lookup in bind uses its
     * own declared type, and that type must match the layout element carrying the id.
     */
    @NonNull
    public final ImageButton btnInfo;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imgClock;

    @NonNull
    public final ImageView imvBig;

    @NonNull
    public final ImageView imvEditOrder;

    @NonNull
    public final ImageView imvPayment;

    @NonNull
    public final ImageView imvPaymentArrow;

    @NonNull
    public final LinearLayout lyAdjustPrice;

    @NonNull
    public final LinearLayout lyButton;

    @NonNull
    public final LinearLayout lyFareBreakdown;

    @NonNull
    public final LinearLayout lyOptions;

    @NonNull
    public final LinearLayout lyOrder;

    @NonNull
    public final LinearLayout lyPayment;

    @NonNull
    public final LinearLayout lyPrice;

    @NonNull
    public final LinearLayout lySendingFood;

    @NonNull
    public final TextView pickupTitle;

    /**
     * Typed as the platform Switch widget, so the layout element with this id must be an
     * android.widget.Switch or a subclass of it. A different toggle class here fails the cast in
     * bind.
     */
    @NonNull
    public final Switch swSendingFood;

    @NonNull
    public final TextView tvItemType;

    @NonNull
    public final TextView tvPayment;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceAdjustment;

    @NonNull
    public final TextView tvSendingFood;

    @NonNull
    public final TextView tvTotalItems;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView tvTotalTripBreakdown;

    @NonNull
    public final TextView tvTotalTripFare;

    @NonNull
    public final TextView tvTripDistance;

    /**
     * All twenty-nine arguments are positional, and many share a type (eleven TextViews, eight
     * LinearLayouts besides the root, six ImageViews). Swapping two of the same type still
     * compiles and silently binds the wrong views, so the call at the end of bind must follow this
     * exact order.
     */
    private V5FragmentCreateTripRydeSendBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageButton btnInfo, @NonNull ImageView imageView2,
            @NonNull ImageView imgClock, @NonNull ImageView imvBig, @NonNull ImageView imvEditOrder,
            @NonNull ImageView imvPayment, @NonNull ImageView imvPaymentArrow,
            @NonNull LinearLayout lyAdjustPrice, @NonNull LinearLayout lyButton,
            @NonNull LinearLayout lyFareBreakdown, @NonNull LinearLayout lyOptions,
            @NonNull LinearLayout lyOrder, @NonNull LinearLayout lyPayment,
            @NonNull LinearLayout lyPrice, @NonNull LinearLayout lySendingFood,
            @NonNull TextView pickupTitle, @NonNull Switch swSendingFood,
            @NonNull TextView tvItemType, @NonNull TextView tvPayment, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceAdjustment, @NonNull TextView tvSendingFood,
            @NonNull TextView tvTotalItems, @NonNull TextView tvTotalPrice,
            @NonNull TextView tvTotalTripBreakdown, @NonNull TextView tvTotalTripFare,
            @NonNull TextView tvTripDistance) {
        // Plain assignments with no checks; the values are non-null only because this private
        // constructor is called solely from bind after every lookup passed.
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnInfo = btnInfo;
        this.imageView2 = imageView2;
        this.imgClock = imgClock;
        this.imvBig = imvBig;
        this.imvEditOrder = imvEditOrder;
        this.imvPayment = imvPayment;
        this.imvPaymentArrow = imvPaymentArrow;
        this.lyAdjustPrice = lyAdjustPrice;
        this.lyButton = lyButton;
        this.lyFareBreakdown = lyFareBreakdown;
        this.lyOptions = lyOptions;
        this.lyOrder = lyOrder;
        this.lyPayment = lyPayment;
        this.lyPrice = lyPrice;
        this.lySendingFood = lySendingFood;
        this.pickupTitle = pickupTitle;
        this.swSendingFood = swSendingFood;
        this.tvItemType = tvItemType;
        this.tvPayment = tvPayment;
        this.tvPrice = tvPrice;
        this.tvPriceAdjustment = tvPriceAdjustment;
        this.tvSendingFood = tvSendingFood;
        this.tvTotalItems = tvTotalItems;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalTripBreakdown = tvTotalTripBreakdown;
        this.tvTotalTripFare = tvTotalTripFare;
        this.tvTripDistance = tvTripDistance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root view that was given to bind, narrowed to LinearLayout.
        return rootView;
    }

    @NonNull
    public static V5FragmentCreateTripRydeSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are generated for the root and it stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5FragmentCreateTripRydeSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added by the
        // addView below instead, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.v5_fragment_create_trip_ryde_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a child is missing, the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static V5FragmentCreateTripRydeSendBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The label lets each null check leave the whole lookup sequence at once. id then still
        // holds the id that failed, which the code after the block turns into a name.
        missingId: {
            id = R.id.btn_confirm;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and its generic result is cast to Button on this assignment.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_info;
            ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            // Required like every other child: a layout without this id fails bind even if nothing
            // reads the field.
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.img_clock;
            ImageView imgClock = ViewBindings.findChildViewById(rootView, id);
            if (imgClock == null) {
                break missingId;
            }

            id = R.id.imv_big;
            ImageView imvBig = ViewBindings.findChildViewById(rootView, id);
            if (imvBig == null) {
                break missingId;
            }

            id = R.id.imv_edit_order;
            ImageView imvEditOrder = ViewBindings.findChildViewById(rootView, id);
            if (imvEditOrder == null) {
                break missingId;
            }

            id = R.id.imv_payment;
            ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
            if (imvPayment == null) {
                break missingId;
            }

            id = R.id.imv_payment_arrow;
            ImageView imvPaymentArrow = ViewBindings.findChildViewById(rootView, id);
            if (imvPaymentArrow == null) {
                break missingId;
            }

            id = R.id.ly_adjust_price;
            LinearLayout lyAdjustPrice = ViewBindings.findChildViewById(rootView, id);
            if (lyAdjustPrice == null) {
                break missingId;
            }

            id = R.id.ly_button;
            LinearLayout lyButton = ViewBindings.findChildViewById(rootView, id);
            if (lyButton == null) {
                break missingId;
            }

            id = R.id.ly_fare_breakdown;
            LinearLayout lyFareBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (lyFareBreakdown == null) {
                break missingId;
            }

            id = R.id.ly_options;
            LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
            if (lyOptions == null) {
                break missingId;
            }

            id = R.id.ly_order;
            LinearLayout lyOrder = ViewBindings.findChildViewById(rootView, id);
            if (lyOrder == null) {
                break missingId;
            }

            id = R.id.ly_payment;
            LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyPayment == null) {
                break missingId;
            }

            id = R.id.ly_price;
            LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
            if (lyPrice == null) {
                break missingId;
            }

            id = R.id.ly_sending_food;
            LinearLayout lySendingFood = ViewBindings.findChildViewById(rootView, id);
            if (lySendingFood == null) {
                break missingId;
            }

            id = R.id.pickup_title;
            TextView pickupTitle = ViewBindings.findChildViewById(rootView, id);
            if (pickupTitle == null) {
                break missingId;
            }

            // Because lookup stops at the first missing id, a layout lacking several of these
            // views reports only the earliest one in this sequence. Once that view is added, the
            // next missing one is reported.
            id = R.id.sw_sending_food;
            Switch swSendingFood = ViewBindings.findChildViewById(rootView, id);
            if (swSendingFood == null) {
                break missingId;
            }

            id = R.id.tv_item_type;
            TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
            if (tvItemType == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_adjustment;
            TextView tvPriceAdjustment = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceAdjustment == null) {
                break missingId;
            }

            id = R.id.tv_sending_food;
            TextView tvSendingFood = ViewBindings.findChildViewById(rootView, id);
            if (tvSendingFood == null) {
                break missingId;
            }

            id = R.id.tv_total_items;
            TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalItems == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_total_trip_breakdown;
            TextView tvTotalTripBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTripBreakdown == null) {
                break missingId;
            }

            id = R.id.tv_total_trip_fare;
            TextView tvTotalTripFare = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTripFare == null) {
                break missingId;
            }

            id = R.id.tv_trip_distance;
            TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDistance == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups succeed. The cast requires the root
            // itself to be a LinearLayout, and the arguments follow the constructor's order
            // exactly.
            return new V5FragmentCreateTripRydeSendBinding((LinearLayout) rootView, btnConfirm,
                    btnInfo, imageView2, imgClock, imvBig, imvEditOrder, imvPayment, imvPaymentArrow,
                    lyAdjustPrice, lyButton, lyFareBreakdown, lyOptions, lyOrder, lyPayment, lyPrice,
                    lySendingFood, pickupTitle, swSendingFood, tvItemType, tvPayment, tvPrice,
                    tvPriceAdjustment, tvSendingFood, tvTotalItems, tvTotalPrice,
                    tvTotalTripBreakdown, tvTotalTripFare, tvTripDistance);
        }
        // Runs only after a break; getResourceName expands the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying that name, so bind never
        // returns a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
