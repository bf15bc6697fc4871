/*
 * Binds the v5_price_block_ryde_hire layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up 30
 * child views by ID and passes them, with the root, to the private constructor. Instances come
 * only from bind, so every field is non-null once a binding exists; if any lookup finds nothing,
 * bind throws instead of returning a partial binding. The fields are final and set once, so they
 * keep referring to the views of the tree that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5PriceBlockRydeHireBinding implements ViewBinding {
    /**
     * Root of the bound tree, held as a LinearLayout because bind casts the view it receives to
     * that type; getRoot hands back this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is assigned only in the constructor and refers to a view inside
     * rootView's tree, so changing the field's view changes what that layout shows.
     */
    @NonNull
    public final Button btnCreateTrip;

    /**
     * btnTrack is typed as an ImageView, matching what bind assigns for R.id.btn_track, so only
     * ImageView members are available without a further cast.
     */
    @NonNull
    public final ImageView btnTrack;

    @NonNull
    public final ImageView imvBusinessTag;

    @NonNull
    public final ImageView imvClearDays;

    @NonNull
    public final ImageView imvInfo;

    @NonNull
    public final ImageView imvPayment;

    @NonNull
    public final ImageView imvSeater4;

    @NonNull
    public final ImageView imvSeater6;

    @NonNull
    public final ImageView imvTime;

    @NonNull
    public final LinearLayout lyBusinessProfile;

    @NonNull
    public final LinearLayout lyDuration;

    @NonNull
    public final LinearLayout lyFwd;

    @NonNull
    public final LinearLayout lyHourSelect;

    @NonNull
    public final LinearLayout lyNote;

    @NonNull
    public final LinearLayout lyPayment;

    @NonNull
    public final LinearLayout lySeater4;

    @NonNull
    public final LinearLayout lySeater6;

    @NonNull
    public final LinearLayout lyTime;

    @NonNull
    public final LinearLayout tripType;

    @NonNull
    public final TextView tvBusinessTagName;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvHourSelect;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvPayment;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSeater4;

    @NonNull
    public final TextView tvSeater6;

    @NonNull
    public final TextView tvTime;

    /**
     * Takes the root first and then the 30 child views in the same order bind passes them. Many
     * parameters share a type (8 ImageViews, 10 LinearLayouts, 11 TextViews), so reordering a
     * parameter without reordering the call in bind would still compile but wire views to the
     * wrong fields.
     */
    private V5PriceBlockRydeHireBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateTrip,
            @NonNull ImageView btnTrack, @NonNull ImageView imvBusinessTag, @NonNull ImageView imvClearDays,
            @NonNull ImageView imvInfo, @NonNull ImageView imvPayment, @NonNull ImageView imvSeater4,
            @NonNull ImageView imvSeater6, @NonNull ImageView imvTime, @NonNull LinearLayout lyBusinessProfile,
            @NonNull LinearLayout lyDuration, @NonNull LinearLayout lyFwd, @NonNull LinearLayout lyHourSelect,
            @NonNull LinearLayout lyNote, @NonNull LinearLayout lyPayment, @NonNull LinearLayout lySeater4,
            @NonNull LinearLayout lySeater6, @NonNull LinearLayout lyTime, @NonNull LinearLayout tripType,
            @NonNull TextView tvBusinessTagName, @NonNull TextView tvDays, @NonNull TextView tvDuration,
            @NonNull TextView tvHour, @NonNull TextView tvHourSelect, @NonNull TextView tvNote,
            @NonNull TextView tvPayment, @NonNull TextView tvPrice, @NonNull TextView tvSeater4,
            @NonNull TextView tvSeater6, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnCreateTrip = btnCreateTrip;
        this.btnTrack = btnTrack;
        this.imvBusinessTag = imvBusinessTag;
        this.imvClearDays = imvClearDays;
        this.imvInfo = imvInfo;
        this.imvPayment = imvPayment;
        this.imvSeater4 = imvSeater4;
        this.imvSeater6 = imvSeater6;
        this.imvTime = imvTime;
        this.lyBusinessProfile = lyBusinessProfile;
        this.lyDuration = lyDuration;
        this.lyFwd = lyFwd;
        this.lyHourSelect = lyHourSelect;
        this.lyNote = lyNote;
        this.lyPayment = lyPayment;
        this.lySeater4 = lySeater4;
        this.lySeater6 = lySeater6;
        this.lyTime = lyTime;
        this.tripType = tripType;
        this.tvBusinessTagName = tvBusinessTagName;
        this.tvDays = tvDays;
        this.tvDuration = tvDuration;
        this.tvHour = tvHour;
        this.tvHourSelect = tvHourSelect;
        this.tvNote = tvNote;
        this.tvPayment = tvPayment;
        this.tvPrice = tvPrice;
        this.tvSeater4 = tvSeater4;
        this.tvSeater6 = tvSeater6;
        this.tvTime = tvTime;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, which is the very view bind received, so
     * callers placing the layout themselves should use this view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching, so the root gets no
     * layout parameters from a parent and the caller must add it somewhere.
     */
    @NonNull
    public static V5PriceBlockRydeHireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V5PriceBlockRydeHireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new layout's own root rather than parent; a
        // non-null parent still supplies layout parameters for that root, and bind needs this root
        // for its lookups and cast.
        View root = inflater.inflate(R.layout.v5_price_block_ryde_hire, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // attaching happens before bind, so if a lookup fails the root is already in parent when
        // the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view tree from any source, not just inflate. rootView must be a LinearLayout, or
     * the cast in the final return throws ClassCastException after every lookup has passed.
     */
    @NonNull
    public static V5PriceBlockRydeHireBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path after it;
        // reaching the return inside the block means all 30 views were found.
        missingId: {
            // id is assigned before each lookup so that, when a break fires, it still holds the ID
            // that was not found; for example, if btn_create_trip is found but btn_track is not,
            // id equals R.id.btn_track at the throw.
            id = R.id.btn_create_trip;
            // findChildViewById searches the views under rootView, and its generic result is cast
            // to the declared type on assignment, so a view with this ID but of another class
            // throws ClassCastException here rather than reaching the null check.
            Button btnCreateTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTrip == null) {
                break missingId;
            }

            id = R.id.btn_track;
            ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
            if (btnTrack == null) {
                break missingId;
            }

            id = R.id.imv_business_tag;
            ImageView imvBusinessTag = ViewBindings.findChildViewById(rootView, id);
            if (imvBusinessTag == null) {
                break missingId;
            }

            id = R.id.imv_clear_days;
            ImageView imvClearDays = ViewBindings.findChildViewById(rootView, id);
            if (imvClearDays == null) {
                break missingId;
            }

            id = R.id.imv_info;
            ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
            if (imvInfo == null) {
                break missingId;
            }

            id = R.id.imv_payment;
            ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
            if (imvPayment == null) {
                break missingId;
            }

            id = R.id.imv_seater_4;
            ImageView imvSeater4 = ViewBindings.findChildViewById(rootView, id);
            if (imvSeater4 == null) {
                break missingId;
            }

            id = R.id.imv_seater_6;
            ImageView imvSeater6 = ViewBindings.findChildViewById(rootView, id);
            if (imvSeater6 == null) {
                break missingId;
            }

            id = R.id.imv_time;
            ImageView imvTime = ViewBindings.findChildViewById(rootView, id);
            if (imvTime == null) {
                break missingId;
            }

            id = R.id.ly_business_profile;
            LinearLayout lyBusinessProfile = ViewBindings.findChildViewById(rootView, id);
            if (lyBusinessProfile == null) {
                break missingId;
            }

            id = R.id.ly_duration;
            LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
            if (lyDuration == null) {
                break missingId;
            }

            id = R.id.ly_fwd;
            LinearLayout lyFwd = ViewBindings.findChildViewById(rootView, id);
            if (lyFwd == null) {
                break missingId;
            }

            id = R.id.ly_hour_select;
            LinearLayout lyHourSelect = ViewBindings.findChildViewById(rootView, id);
            if (lyHourSelect == null) {
                break missingId;
            }

            id = R.id.ly_note;
            LinearLayout lyNote = ViewBindings.findChildViewById(rootView, id);
            if (lyNote == null) {
                break missingId;
            }

            id = R.id.ly_payment;
            LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyPayment == null) {
                break missingId;
            }

            id = R.id.ly_seater_4;
            LinearLayout lySeater4 = ViewBindings.findChildViewById(rootView, id);
            if (lySeater4 == null) {
                break missingId;
            }

            id = R.id.ly_seater_6;
            LinearLayout lySeater6 = ViewBindings.findChildViewById(rootView, id);
            if (lySeater6 == null) {
                break missingId;
            }

            id = R.id.ly_time;
            LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
            if (lyTime == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields, alphabetical by field name, so tripType
            // comes after the ly fields; when several views are absent, only the first one in this
            // sequence is reported.
            id = R.id.trip_type;
            LinearLayout tripType = ViewBindings.findChildViewById(rootView, id);
            if (tripType == null) {
                break missingId;
            }

            id = R.id.tv_business_tag_name;
            TextView tvBusinessTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessTagName == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_hour_select;
            TextView tvHourSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvHourSelect == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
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

            id = R.id.tv_seater_4;
            TextView tvSeater4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSeater4 == null) {
                break missingId;
            }

            id = R.id.tv_seater_6;
            TextView tvSeater6 = ViewBindings.findChildViewById(rootView, id);
            if (tvSeater6 == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Every local is non-null at this point, which is what lets the fields carry @NonNull;
            // the root is cast only now, after all lookups have succeeded.
            return new V5PriceBlockRydeHireBinding((LinearLayout) rootView, btnCreateTrip, btnTrack, imvBusinessTag,
                    imvClearDays, imvInfo, imvPayment, imvSeater4, imvSeater6, imvTime, lyBusinessProfile, lyDuration,
                    lyFwd, lyHourSelect, lyNote, lyPayment, lySeater4, lySeater6, lyTime, tripType, tvBusinessTagName,
                    tvDays, tvDuration, tvHour, tvHourSelect, tvNote, tvPayment, tvPrice, tvSeater4, tvSeater6, tvTime);
        }
        // This is reached only through a break, so id names a view that was not found;
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException rather than a checked exception, so code
        // that wants to recover from an incomplete layout must catch that type around bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
