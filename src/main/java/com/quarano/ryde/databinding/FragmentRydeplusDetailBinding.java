/*
 * Holds direct references to the views of the fragment_rydeplus_detail layout, so callers reach
 * them without repeated id lookups. An instance comes either from inflate, which inflates the
 * layout and passes its root to bind, or from bind on a root inflated elsewhere. bind looks up
 * thirty-two child views by id in a fixed order and either builds the instance with all of them or
 * throws, naming the first id it could not find. So no instance ever exists with a missing view.
 * The private constructor sets every field once, and the fields are final, so each reference stays
 * fixed for the life of the binding.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

/**
 * The constructor is private, so the only ways to get an instance are the static inflate and bind
 * factories, and both run every lookup in bind first.
 */
public final class FragmentRydeplusDetailBinding implements ViewBinding {
    /**
     * The top-level view of the layout, cast to LinearLayout in bind. It is the same object the
     * caller passed to bind, and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFemale;

    @NonNull
    public final Button btnMale;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final CheckBox chkTerms;

    @NonNull
    public final EditText etDob;

    @NonNull
    public final EditText etPromo;

    @NonNull
    public final ImageView imvBack;

    @NonNull
    public final ImageView imvPayment;

    @NonNull
    public final ImageView imvPromoCheck;

    @NonNull
    public final ImageView imvRydeplus;

    @NonNull
    public final LinearLayout lyBannerAddPayment;

    @NonNull
    public final LinearLayout lyPayment;

    @NonNull
    public final LinearLayout lyPromoCode;

    @NonNull
    public final LinearLayout lySlashedPrice;

    @NonNull
    public final ScrollView lySv;

    @NonNull
    public final Toolbar toolbarContent;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvCycle;

    @NonNull
    public final TextView tvNextRenewal;

    @NonNull
    public final TextView tvPayment;

    @NonNull
    public final TextView tvPaymentAction;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceTitle;

    @NonNull
    public final TextView tvPromoDesc;

    @NonNull
    public final TextView tvPromoError;

    @NonNull
    public final TextView tvPromoTitle;

    @NonNull
    public final TextView tvResubscription;

    @NonNull
    public final TextView tvSlashedCurrency;

    @NonNull
    public final TextView tvSlashedPrice;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTotalCurrency;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Only stores the arguments. All null checks and type checks have already happened in bind,
     * and the argument order must match the order of the call there.
     */
    private FragmentRydeplusDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnFemale, @NonNull Button btnMale, @NonNull Button btnSubscribe, @NonNull CheckBox chkTerms, @NonNull EditText etDob, @NonNull EditText etPromo, @NonNull ImageView imvBack, @NonNull ImageView imvPayment, @NonNull ImageView imvPromoCheck, @NonNull ImageView imvRydeplus, @NonNull LinearLayout lyBannerAddPayment, @NonNull LinearLayout lyPayment, @NonNull LinearLayout lyPromoCode, @NonNull LinearLayout lySlashedPrice, @NonNull ScrollView lySv, @NonNull Toolbar toolbarContent, @NonNull TextView tvCurrency, @NonNull TextView tvCycle, @NonNull TextView tvNextRenewal, @NonNull TextView tvPayment, @NonNull TextView tvPaymentAction, @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle, @NonNull TextView tvPromoDesc, @NonNull TextView tvPromoError, @NonNull TextView tvPromoTitle, @NonNull TextView tvResubscription, @NonNull TextView tvSlashedCurrency, @NonNull TextView tvSlashedPrice, @NonNull TextView tvTerms, @NonNull TextView tvTotalCurrency, @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.btnFemale = btnFemale;
        this.btnMale = btnMale;
        this.btnSubscribe = btnSubscribe;
        this.chkTerms = chkTerms;
        this.etDob = etDob;
        this.etPromo = etPromo;
        this.imvBack = imvBack;
        this.imvPayment = imvPayment;
        this.imvPromoCheck = imvPromoCheck;
        this.imvRydeplus = imvRydeplus;
        this.lyBannerAddPayment = lyBannerAddPayment;
        this.lyPayment = lyPayment;
        this.lyPromoCode = lyPromoCode;
        this.lySlashedPrice = lySlashedPrice;
        this.lySv = lySv;
        this.toolbarContent = toolbarContent;
        this.tvCurrency = tvCurrency;
        this.tvCycle = tvCycle;
        this.tvNextRenewal = tvNextRenewal;
        this.tvPayment = tvPayment;
        this.tvPaymentAction = tvPaymentAction;
        this.tvPrice = tvPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvPromoDesc = tvPromoDesc;
        this.tvPromoError = tvPromoError;
        this.tvPromoTitle = tvPromoTitle;
        this.tvResubscription = tvResubscription;
        this.tvSlashedCurrency = tvSlashedCurrency;
        this.tvSlashedPrice = tvSlashedPrice;
        this.tvTerms = tvTerms;
        this.tvTotalCurrency = tvTotalCurrency;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to LinearLayout. Callers such as a fragment's
     * view creation can return it as the content view without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for when no parent is known. With a null parent, the root's layout
     * parameters from the XML are not turned into parent-specific ones until the view is later
     * added somewhere.
     */
    @NonNull
    public static FragmentRydeplusDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly. If it is false, parent may be null and is used only for inflation.
     */
    @NonNull
    public static FragmentRydeplusDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so LayoutInflater returns the layout's own root
        // instead of the parent. Passing parent still lets the inflater build layout parameters of
        // the parent's type for that root.
        View root = inflater.inflate(R.layout.fragment_rydeplus_detail, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's root view, which
        // bind needs as its starting point. Inflating with attach set to true would have returned
        // the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the root of an already inflated fragment_rydeplus_detail layout. Each
     * ViewBindings.findChildViewById call searches the views below rootView for one id. The result
     * is assigned to a typed local, so a view whose id matches but whose class differs fails with
     * ClassCastException at that assignment. If rootView is not a LinearLayout, the final cast
     * throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static FragmentRydeplusDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The labeled block acts as a single exit for all thirty-two checks. Every failing lookup
        // jumps to the code after the block with id still holding the id it just tried, and only
        // the return inside the block avoids the throw.
        missingId: {
            // Each id is stored before its lookup so that a break reports this exact id. Lookups
            // run top to bottom, so if several views are missing, only the first in this order is
            // named.
            id = R.id.btn_female;
            Button btnFemale = ViewBindings.findChildViewById(rootView, id);
            if (btnFemale == null) {
                break missingId;
            }

            id = R.id.btn_male;
            Button btnMale = ViewBindings.findChildViewById(rootView, id);
            if (btnMale == null) {
                break missingId;
            }

            id = R.id.btn_subscribe;
            Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.chk_terms;
            CheckBox chkTerms = ViewBindings.findChildViewById(rootView, id);
            if (chkTerms == null) {
                break missingId;
            }

            id = R.id.et_dob;
            EditText etDob = ViewBindings.findChildViewById(rootView, id);
            if (etDob == null) {
                break missingId;
            }

            id = R.id.et_promo;
            EditText etPromo = ViewBindings.findChildViewById(rootView, id);
            if (etPromo == null) {
                break missingId;
            }

            id = R.id.imv_back;
            ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
            if (imvBack == null) {
                break missingId;
            }

            id = R.id.imv_payment;
            ImageView imvPayment = ViewBindings.findChildViewById(rootView, id);
            if (imvPayment == null) {
                break missingId;
            }

            id = R.id.imv_promo_check;
            ImageView imvPromoCheck = ViewBindings.findChildViewById(rootView, id);
            if (imvPromoCheck == null) {
                break missingId;
            }

            id = R.id.imv_rydeplus;
            ImageView imvRydeplus = ViewBindings.findChildViewById(rootView, id);
            if (imvRydeplus == null) {
                break missingId;
            }

            id = R.id.ly_banner_add_payment;
            LinearLayout lyBannerAddPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyBannerAddPayment == null) {
                break missingId;
            }

            id = R.id.ly_payment;
            LinearLayout lyPayment = ViewBindings.findChildViewById(rootView, id);
            if (lyPayment == null) {
                break missingId;
            }

            id = R.id.ly_promo_code;
            LinearLayout lyPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (lyPromoCode == null) {
                break missingId;
            }

            id = R.id.ly_slashed_price;
            LinearLayout lySlashedPrice = ViewBindings.findChildViewById(rootView, id);
            if (lySlashedPrice == null) {
                break missingId;
            }

            id = R.id.ly_sv;
            ScrollView lySv = ViewBindings.findChildViewById(rootView, id);
            if (lySv == null) {
                break missingId;
            }

            id = R.id.toolbar_content;
            Toolbar toolbarContent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContent == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_cycle;
            TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvCycle == null) {
                break missingId;
            }

            id = R.id.tv_next_renewal;
            TextView tvNextRenewal = ViewBindings.findChildViewById(rootView, id);
            if (tvNextRenewal == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvPayment == null) {
                break missingId;
            }

            id = R.id.tv_payment_action;
            TextView tvPaymentAction = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentAction == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_title;
            TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_promo_desc;
            TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoDesc == null) {
                break missingId;
            }

            id = R.id.tv_promo_error;
            TextView tvPromoError = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoError == null) {
                break missingId;
            }

            id = R.id.tv_promo_title;
            TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoTitle == null) {
                break missingId;
            }

            id = R.id.tv_resubscription;
            TextView tvResubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvResubscription == null) {
                break missingId;
            }

            id = R.id.tv_slashed_currency;
            TextView tvSlashedCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvSlashedCurrency == null) {
                break missingId;
            }

            id = R.id.tv_slashed_price;
            TextView tvSlashedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSlashedPrice == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tv_total_currency;
            TextView tvTotalCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCurrency == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means all thirty-two views were
            // found.
            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. They are all
            // views of assignable types, so the compiler would accept two swapped views of the
            // same class without complaint.
            return new FragmentRydeplusDetailBinding((LinearLayout) rootView, btnFemale, btnMale,
                    btnSubscribe, chkTerms, etDob, etPromo, imvBack, imvPayment, imvPromoCheck,
                    imvRydeplus, lyBannerAddPayment, lyPayment, lyPromoCode, lySlashedPrice, lySv,
                    toolbarContent, tvCurrency, tvCycle, tvNextRenewal, tvPayment, tvPaymentAction,
                    tvPrice, tvPriceTitle, tvPromoDesc, tvPromoError, tvPromoTitle, tvResubscription,
                    tvSlashedCurrency, tvSlashedPrice, tvTerms, tvTotalCurrency, tvTotalPrice);
        }
        // Turns the numeric id into its resource name for the message. For example, if btnMale
        // alone is missing, id is R.id.btn_male at the break and the name ends in id/btn_male.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException marks a layout that lacks a view this binding requires. It is
        // thrown from bind, so every inflate call propagates it as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
