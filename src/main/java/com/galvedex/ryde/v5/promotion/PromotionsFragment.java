/*
 * Shows the rider's active bonuses as cards, each with three animated progress bars for completed
 * trips, rating and cancellation rate. Creating the view shows a loading indicator and requests
 * the active bonuses with this fragment as the callback. onWebServiceSuccess hides the indicator,
 * stores the rider and bonus list, and refreshes the RecyclerView. The anonymous adapter reads
 * both the shared rider and bonusArray on each bind, so every card compares its own bonus limits
 * with the same rider figures.
 */
package com.galvedex.ryde.v5.promotion;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.BonusActivityResponseModel;
import com.galvedex.ryde.data.model.BonusModel;
import com.galvedex.ryde.data.model.BonusRiderModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

public class PromotionsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Rider figures shared by all cards. It is set only from a successful response, together with
     * bonusArray.
     */
    private BonusRiderModel rider;
    /**
     * Starts empty so the list shows nothing until the response arrives. It is then replaced by
     * the response's list, not copied.
     */
    private ArrayList<BonusModel> bonusArray = new ArrayList<>();

    public static PromotionsFragment newInstance() {
        return new PromotionsFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_promotions, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.promo_codes);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The indicator is hidden in onWebServiceSuccess, including when the result is null.
        mActivity.showLoading();
        // Passes this fragment so the result comes back to onWebServiceSuccess.
        WebServiceCalls.getBonusActive(mActivity, PromotionsFragment.this);
        RDApplication.trackAppScreen("Promotions");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Makes the toolbar navigation button act as back, which matches the BACK left-icon state.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list_promo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // mAdapter is a field set up when the fragment is constructed, so it already exists when
        // the view is built.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceId, Object objectResult) {
        super.onWebServiceSuccess(serviceId, objectResult);
        switch (serviceId) {
            case GET_BONUS_ACTIVE: {
                mActivity.hideLoading();
                BonusActivityResponseModel bonusActivityResponseModel = (BonusActivityResponseModel) objectResult;
                // A null result keeps the current rider and list. The indicator was already hidden
                // above either way.
                if (bonusActivityResponseModel != null) {
                    rider = bonusActivityResponseModel.rider;
                    // Replaces the reference. The adapter reads bonusArray on every call, so it
                    // sees the new list after the notify.
                    bonusArray = bonusActivityResponseModel.activeBonus;
                    mAdapter.notifyDataSetChanged();
                }
            }
            break;
            default:
                break;
        }

    }

    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<BonusViewHolder>() {
        @Override
        public BonusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.v5_item_bonus, parent, false);
            return new BonusViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final BonusViewHolder holder, final int i) {
            BonusModel bonusModel = bonusArray.get(i);
            // Title and description are rendered as HTML markup.
            holder.tvTitle.setText(Html.fromHtml(bonusModel.title));
            holder.tvDesc.setText(Html.fromHtml(bonusModel.description));

            // Float division, then truncation. For example, 3 of 4 trips gives 75, and 5 of 4
            // gives 125. A requiredTrips of 0 makes the quotient infinite, or NaN for 0/0, which
            // the int cast turns into Integer.MAX_VALUE or 0.
            int trip1Percent = (int) ((float) bonusModel.completedTrips / bonusModel.requiredTrips * 100.0);
            // Rating as a share of the minimum, truncated. For example, 4.5 against 4.8 gives 93.
            // It reaches 100 only when the rating is at least the minimum: 4.79 against 4.8 gives
            // 99.
            int rating2Percent = (int) ((rider.rating / bonusModel.minRating) * 100.0);
            // Reaches 100 at the cap and goes above it below the cap. With a cap of 10: a rate of
            // 5 gives 100 + 5.5, so 105; a rate of 10 gives 100; a rate of 28 gives 100 - 20 = 80;
            // a rate of 100 gives 0.
            int cancellation3Percent = (int) (100.0 - (((rider.cancellationRate - bonusModel.maxCancellationRate) / (100.0 - bonusModel.maxCancellationRate)) * 100.0));

            holder.tvBonus1.setText(String.format("%d/%d", bonusModel.completedTrips, bonusModel.requiredTrips));
            // Minimum fare, prefixed with the current country's currency and truncated to a whole
            // number, so 15.9 shows as 15.
            holder.tvBonus1Desc.setText(String.format("≥ %s%d", Utils.getDisplayCurrencyByLetterCountryCode(getContext(), RDApplication.getCurrentCountryCode()), (int)bonusModel.minFare));
            holder.tvBonus2.setText(String.format("%.2f", rider.rating));
            // %% prints a literal percent sign after the two-decimal rate.
            holder.tvBonus3.setText(String.format("%.2f%%", rider.cancellationRate));
            holder.tvBonus2Desc.setText(String.format("≥ %.2f", bonusModel.minRating));
            holder.tvBonus3Desc.setText(String.format("≤ %.2f%%", bonusModel.maxCancellationRate));

            // The trips bar is greyed out when either the rating or the cancellation condition is
            // not met, whatever the trip count. A recycled holder is set back to the layout's look
            // otherwise, and loses the ticks and green of the bonus it showed before.
            if (rating2Percent < 100 || cancellation3Percent < 100) {
                // Clearing the tint lets the disabled drawable's own colors show.
                holder.progressBar1.setProgressTintList(null);
                holder.progressBar1.setProgressDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.progress_bar_rider_bonus_disabled));
                holder.tvBonus1Title.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.v5_common_text_light_color));
                holder.tvBonus1.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.v5_common_text_light_color));
            } else {
                holder.progressBar1.setProgressTintList(holder.progressTint);
                holder.progressBar1.setProgressDrawable(holder.progressDrawable1);
                holder.tvBonus1Title.setTextColor(holder.tvBonus1TitleColors);
                holder.tvBonus1.setTextColor(holder.tvBonus1Colors);
            }

            // Runs after the block above, so reaching the trip count turns the bar green even when
            // it was greyed out. Below the count the bar keeps the tint chosen above.
            if(trip1Percent >= 100) {
                holder.progressBarTick1.setVisibility(View.VISIBLE);
                holder.progressBar1.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.success)));
            } else {
                holder.progressBarTick1.setVisibility(View.GONE);
            }

            if(rating2Percent >= 100) {
                holder.progressBarTick2.setVisibility(View.VISIBLE);
                holder.progressBar2.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.success)));
            } else {
                holder.progressBarTick2.setVisibility(View.GONE);
                // Bars 2 and 3 reset their tint here because nothing earlier in the bind sets it.
                holder.progressBar2.setProgressTintList(holder.progressTint);
            }

            if(cancellation3Percent >= 100) {
                holder.progressBarTick3.setVisibility(View.VISIBLE);
                holder.progressBar3.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.success)));
            } else {
                holder.progressBarTick3.setVisibility(View.GONE);
                holder.progressBar3.setProgressTintList(holder.progressTint);
            }

            // Stops animators from a previous bind of this reused holder, which would otherwise
            // keep writing their old targets into the bars.
            if (holder.animation1 != null) holder.animation1.cancel();
            if (holder.animation2 != null) holder.animation2.cancel();
            if (holder.animation3 != null) holder.animation3.cancel();
            // Each bar restarts from empty, so every bind animates from 0.
            holder.progressBar1.setProgress(0);

            // The "progress" property drives setProgress. Targets over 100 are clamped, so 125
            // animates to 100. Each bar takes 3000 ms and eases out.
            ObjectAnimator animation = ObjectAnimator.ofInt(holder.progressBar1, "progress", trip1Percent > 100 ? 100 : trip1Percent );
            animation.setDuration(3000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
            // Kept so the next bind of this holder can cancel it.
            holder.animation1 = animation;

            holder.progressBar1.invalidate();

            holder.progressBar2.setProgress(0);

            ObjectAnimator animation2 = ObjectAnimator.ofInt(holder.progressBar2, "progress", rating2Percent > 100 ? 100 : rating2Percent );
            animation2.setDuration(3000);
            animation2.setInterpolator(new DecelerateInterpolator());
            animation2.start();
            holder.animation2 = animation2;

            holder.progressBar2.invalidate();

            holder.progressBar3.setProgress(0);

            // The cancellation target often exceeds 100, whenever the rate is under the cap, and
            // the clamp handles it the same way.
            ObjectAnimator animation3 = ObjectAnimator.ofInt(holder.progressBar3, "progress", cancellation3Percent > 100? 100 : cancellation3Percent);
            animation3.setDuration(3000);
            animation3.setInterpolator(new DecelerateInterpolator());
            animation3.start();
            holder.animation3 = animation3;

            holder.progressBar3.invalidate();
        }

        @Override
        public int getItemCount() {
            // One card per bonus in the latest response.
            return bonusArray.size();
        }
    };

    /**
     * Looks up a card's views once. It also records the trips bar's and its texts' original look
     * before any bind changes them.
     */
    private class BonusViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvDesc;
        private ProgressBar progressBar1;
        private ProgressBar progressBar2;
        private ProgressBar progressBar3;
        private ImageView progressBarTick1;
        private ImageView progressBarTick2;
        private ImageView progressBarTick3;
        /**
         * Animators started by the last bind, or null before the first bind.
         */
        private ObjectAnimator animation1;
        private ObjectAnimator animation2;
        private ObjectAnimator animation3;
        private TextView tvBonus1;
        private TextView tvBonus1Title;
        private TextView tvBonus2;
        private TextView tvBonus3;
        private TextView tvBonus1Desc;
        private TextView tvBonus2Desc;
        private TextView tvBonus3Desc;
        /** The layout's own look, which a bind puts back where a condition is not met. */
        private Drawable progressDrawable1;
        /**
         * The theme's colorControlActivated, resolved against progressBar1. It is the normal tint
         * for all three bars.
         */
        private ColorStateList progressTint;
        /**
         * Text colors of the trips title and count as inflated. They are restored when the trips
         * bar is not greyed out.
         */
        private ColorStateList tvBonus1TitleColors;
        private ColorStateList tvBonus1Colors;

        public BonusViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.bonus_title);
            tvDesc = (TextView) itemView.findViewById(R.id.bonus_desc);

            tvBonus1Title = (TextView) itemView.findViewById(R.id.tv_bonus_pb_1_title);
            tvBonus1 = (TextView) itemView.findViewById(R.id.tv_bonus_pb_1);
            tvBonus2 = (TextView) itemView.findViewById(R.id.tv_bonus_pb_2);
            tvBonus3 = (TextView) itemView.findViewById(R.id.tv_bonus_pb_3);

            tvBonus1Desc = (TextView) itemView.findViewById(R.id.tv_bonus_pb_1_desc);
            tvBonus2Desc = (TextView) itemView.findViewById(R.id.tv_bonus_pb_2_desc);
            tvBonus3Desc = (TextView) itemView.findViewById(R.id.tv_bonus_pb_3_desc);

            progressBar1 = (ProgressBar) itemView.findViewById(R.id.pb_bonus_1);
            progressBar2 = (ProgressBar) itemView.findViewById(R.id.pb_bonus_2);
            progressBar3 = (ProgressBar) itemView.findViewById(R.id.pb_bonus_3);

            progressBarTick1 = (ImageView) itemView.findViewById(R.id.imv_bonus_1_tick);
            progressBarTick2 = (ImageView) itemView.findViewById(R.id.imv_bonus_2_tick);
            progressBarTick3 = (ImageView) itemView.findViewById(R.id.imv_bonus_3_tick);

            progressDrawable1 = progressBar1.getProgressDrawable();
            progressTint = ColorStateList.valueOf(MaterialColors.getColor(progressBar1, android.R.attr.colorControlActivated));
            tvBonus1TitleColors = tvBonus1Title.getTextColors();
            tvBonus1Colors = tvBonus1.getTextColors();
        }
    }
}
