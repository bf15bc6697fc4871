/*
 * Holds direct references to the views of the fragment_rydeplus_setting layout, with a
 * RelativeLayout as its root. The inflate methods inflate that layout and hand the root to bind.
 * bind can also be called on a root inflated elsewhere. bind finds fifteen child views by id in a
 * fixed order and builds the instance only when all are present. Otherwise it throws, naming the
 * first id it failed to find, so every field of a constructed binding refers to a real view.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * Instances come only from the static factories, because the constructor is private and runs only
 * after bind has checked every view.
 */
public final class FragmentRydeplusSettingBinding implements ViewBinding {
    /**
     * The layout's top-level view as passed to bind, cast to RelativeLayout there, and returned by
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSwitch;

    @NonNull
    public final LinearLayout lyActive;

    @NonNull
    public final LinearLayout lyPending;

    @NonNull
    public final LinearLayout lyRenew;

    @NonNull
    public final TextView tvCancelSubscription;

    @NonNull
    public final TextView tvCycleEnd;

    @NonNull
    public final TextView tvPendingActiveDate;

    @NonNull
    public final TextView tvPendingCycle;

    @NonNull
    public final TextView tvPendingPlan;

    @NonNull
    public final TextView tvPendingPrice;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvRenewCycle;

    @NonNull
    public final TextView tvRenewDate;

    @NonNull
    public final TextView tvRenewPrice;

    /**
     * Stores the views bind found. The argument order in bind's return must match this parameter
     * list.
     */
    private FragmentRydeplusSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel, @NonNull Button btnSwitch, @NonNull LinearLayout lyActive, @NonNull LinearLayout lyPending, @NonNull LinearLayout lyRenew, @NonNull TextView tvCancelSubscription, @NonNull TextView tvCycleEnd, @NonNull TextView tvPendingActiveDate, @NonNull TextView tvPendingCycle, @NonNull TextView tvPendingPlan, @NonNull TextView tvPendingPrice, @NonNull TextView tvPlan, @NonNull TextView tvRenewCycle, @NonNull TextView tvRenewDate, @NonNull TextView tvRenewPrice) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSwitch = btnSwitch;
        this.lyActive = lyActive;
        this.lyPending = lyPending;
        this.lyRenew = lyRenew;
        this.tvCancelSubscription = tvCancelSubscription;
        this.tvCycleEnd = tvCycleEnd;
        this.tvPendingActiveDate = tvPendingActiveDate;
        this.tvPendingCycle = tvPendingCycle;
        this.tvPendingPlan = tvPendingPlan;
        this.tvPendingPrice = tvPendingPrice;
        this.tvPlan = tvPlan;
        this.tvRenewCycle = tvRenewCycle;
        this.tvRenewDate = tvRenewDate;
        this.tvRenewPrice = tvRenewPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRydeplusSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, since parent.addView is called on
     * it. When attachToParent is false, parent is used only during inflation.
     */
    @NonNull
    public static FragmentRydeplusSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, so the returned view is the
        // layout's own root. Passing parent still gives that root layout parameters suited to the
        // parent.
        View root = inflater.inflate(R.layout.fragment_rydeplus_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view below rootView. A view with the right id but another class fails
     * with ClassCastException at its typed assignment. A root that is not a RelativeLayout fails
     * at the cast in the return.
     */
    @NonNull
    public static FragmentRydeplusSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup is what lets a break report the view that failed.
            // Lookups run in this order, so the earliest missing one is the one named.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.ly_active;
            LinearLayout lyActive = ViewBindings.findChildViewById(rootView, id);
            if (lyActive == null) {
                break missingId;
            }

            id = R.id.ly_pending;
            LinearLayout lyPending = ViewBindings.findChildViewById(rootView, id);
            if (lyPending == null) {
                break missingId;
            }

            id = R.id.ly_renew;
            LinearLayout lyRenew = ViewBindings.findChildViewById(rootView, id);
            if (lyRenew == null) {
                break missingId;
            }

            id = R.id.tv_cancel_subscription;
            TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelSubscription == null) {
                break missingId;
            }

            id = R.id.tv_cycle_end;
            TextView tvCycleEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCycleEnd == null) {
                break missingId;
            }

            id = R.id.tv_pending_active_date;
            TextView tvPendingActiveDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingActiveDate == null) {
                break missingId;
            }

            id = R.id.tv_pending_cycle;
            TextView tvPendingCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingCycle == null) {
                break missingId;
            }

            id = R.id.tv_pending_plan;
            TextView tvPendingPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPlan == null) {
                break missingId;
            }

            id = R.id.tv_pending_price;
            TextView tvPendingPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPrice == null) {
                break missingId;
            }

            id = R.id.tv_plan;
            TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvPlan == null) {
                break missingId;
            }

            id = R.id.tv_renew_cycle;
            TextView tvRenewCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewCycle == null) {
                break missingId;
            }

            id = R.id.tv_renew_date;
            TextView tvRenewDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewDate == null) {
                break missingId;
            }

            id = R.id.tv_renew_price;
            TextView tvRenewPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewPrice == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view. The arguments follow the
            // constructor's parameter order.
            return new FragmentRydeplusSettingBinding((RelativeLayout) rootView, btnCancel, btnSwitch,
                    lyActive, lyPending, lyRenew, tvCancelSubscription, tvCycleEnd,
                    tvPendingActiveDate, tvPendingCycle, tvPendingPlan, tvPendingPrice, tvPlan,
                    tvRenewCycle, tvRenewDate, tvRenewPrice);
        }
        // Converts the failing id into its resource name. For example, a missing lyPending gives a
        // message ending in id/ly_pending.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
