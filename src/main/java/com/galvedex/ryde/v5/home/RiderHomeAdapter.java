/*
 * Builds the rider home screen as one RecyclerView list with three kinds of rows. Position 0 is a
 * shortcut menu of service icons laid out in paged grids, with an auto-scrolling promo banner
 * below them. Position 1 is a trips header, and each position from 2 on shows one dashboard job.
 * The constructor loads icon and grid settings from stored preferences, and setter methods replace
 * dashboard jobs, promos or flags and then redraw the whole list. A shortcut click is routed to
 * the listener by the icon's tag, and an EventBus badge event updates the upcoming-trip count that
 * the header text depends on.
 */
package com.galvedex.ryde.v5.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.kenilt.loopingviewpager.scroller.AutoScroller;
import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobRiderRequestModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PromoBannerModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.adapter.PromoBannerAdapter;
import com.galvedex.ryde.ui.slider.HomePageMenuOptionsSlider;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.SideMenuFragment;
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel;
import com.galvedex.ryde.v5.listtrip.TripDetailsBaseViewHolder;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the home rows and acts as the click handler for every shortcut icon it creates, so each
 * icon's tag alone decides which listener callback runs.
 */
class RiderHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TripDetailsBaseViewHolder.TripItemClickListener, View.OnClickListener {

    private LayoutInflater inflater;
    private PastTripModel pastTripModel;
    private Context mContext;
    /**
     * Upcoming-trip count taken from the latest TripBadge event; the header shows "Upcoming Trips"
     * only while this is above zero.
     */
    private int upcomingTrips = 0;
    private ImageLoader imageLoader;

    /**
     * Stored configuration that supplies the spin campaign URL used when the lucky shortcut is
     * tapped.
     */
    private RydeSettingInfo.RydeSettingData.RydeSetting info;
    private RydeSettingInfo.RydeSettingData.RydeSetting.DashboardSetting dashboardSetting;
    /**
     * Icons from the current country's dashboard settings; while this or dashboardSetting is null,
     * the menu row binds nothing.
     */
    private ArrayList<RydeSettingInfo.RydeSettingData.RydeSetting.DashboardSetting.Icon> iconList;

    private RiderHomeAdapterListener riderHomeAdapterListener;

    private boolean showPromotions;
    private boolean showRydeX;
    private MemberInfo currentUser;

    private Branch branch;
    /**
     * Jobs shown from position 2 onward; it stays null until addDashboardItems runs, and every
     * position lookup subtracts 2 to index into it.
     */
    private ArrayList<JobInfo> dashBoardItems;
    /**
     * Starts empty rather than null, so the banner visibility check works before any promos
     * arrive.
     */
    private ArrayList<PromoBannerModel> promoList = new ArrayList<>();
    private PromoBannerModel promoBanner;
    /**
     * Lifecycle handed to AutoScroller when the menu row binds; it is set through
     * updatePromoBanner.
     */
    private Lifecycle lifecycle;

    /**
     * Must be given a listener before any click arrives, because onClick calls it without a null
     * check.
     */
    RiderHomeAdapter(Context mContext, RiderHomeAdapterListener listener) {
        this.mContext = mContext;
        // Registration here is paired with unregistering in onDetachedFromRecyclerView, so badge
        // events reach the adapter only while it is attached.
        EventBus.getDefault().register(this);

        inflater = LayoutInflater.from(mContext);
        this.riderHomeAdapterListener = listener;

        imageLoader = ImageLoader.getInstance();

        branch = Branch.getInstance();

        currentUser = UserManager.getInstance().getMemberInfo();

        info = PreferenceUtils.getConfigs(mContext);
        RydeSettingInfo allConfig = PreferenceUtils.getAllConfigs(mContext);
        PreferenceUtils.getAllPromoBanner(mContext);
        RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting = PreferenceUtils.getSettingByLetterCountryCode(mContext, AppConstant.CURRENT_COUNTRY);

        // Dashboard icons come from the setting for AppConstant.CURRENT_COUNTRY, but only when the
        // full config has a result; otherwise both dashboard fields stay null.
        if (allConfig != null && allConfig.result != null) {
            dashboardSetting = rydeSetting.dashboardSettings;
            iconList = rydeSetting.dashboardSettings.icons;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the icon identifier set during binding, compared against the SHORTCUTS
        // strings; a tag matching none of them does nothing.
        switch (v.getTag().toString()) {
            case SHORTCUTS.INSURANCE:
                riderHomeAdapterListener.onInsuranceClickListener();
                break;
            case SHORTCUTS.LUCKY:
                // The lucky-spin URL is the configured campaign URL with the member token appended
                // directly to its end.
                riderHomeAdapterListener.onLuckyClicked(info.systemConfigs.spinCampaignUrl + UserManager.getInstance().loadMemberToken());
                break;
            case SHORTCUTS.PROMO:
                riderHomeAdapterListener.onPromotionClickListener();
                break;
            case SHORTCUTS.RYDE_FLASH:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydeflash");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_PER_TRIP);
                break;
            case SHORTCUTS.PER_PAX:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydepool");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_PER_PAX);
                break;
            case SHORTCUTS.TAXI:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydetaxi");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_METERED_TAXI);
                break;
            case SHORTCUTS.RYDE_SEND:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydesend");
                riderHomeAdapterListener.onRydeSendClicked();
                break;
            case SHORTCUTS.RYDE_HIRE:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydehire");
                riderHomeAdapterListener.onCreateTripRydeHire();
                break;
            case SHORTCUTS.RYDE_XL:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydexl");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_RYDE_XL);
                break;
            case SHORTCUTS.RYDE_X:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydex");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_RYDE_X);
                break;
            case SHORTCUTS.RYDE_EXEC:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydeluxe");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_RYDE_EXEC);
                break;
            case SHORTCUTS.PET:
                RDApplication.firebaseLogEvents("start_booking", "service", "rydepet");
                riderHomeAdapterListener.onCreateTripClickListener(JobInfo.PRICE_RYDE_PET);
                break;
        }
    }

    /**
     * Called by the pending and private request holders, which receive this adapter when they are
     * created.
     */
    @Override
    public void onItemClick(JobInfo jobInfo) {
        if (riderHomeAdapterListener != null) {
            riderHomeAdapterListener.onTripClicked(jobInfo);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes the constructor's EventBus registration; without it the event bus would keep
        // delivering to, and referencing, a detached adapter.
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View types come from getItemViewType, so position 0 always gets the menu layout and
        // position 1 the header layout.
        switch (viewType) {
            case VIEW_TYPE.SHORTCUT_MENU:
                view = inflater.inflate(R.layout.v5_layout_rider_options_menu, parent, false);
                return new RiderOptionsMenuViewHolder(view);
            case VIEW_TYPE.HEADER:
                view = inflater.inflate(R.layout.v5_item_trips_header, parent, false);
                return new HeaderViewHolder(view);
            case VIEW_TYPE.PRIVATE_REQUEST:
                view = inflater.inflate(R.layout.view_list_trips_private_request, parent, false);
                return new PrivateRequestViewHolder(view, this);
            case VIEW_TYPE.RECENT_TRIP:
                view = inflater.inflate(R.layout.view_list_trips_recent_trip, parent, false);
                return new RecentTripViewHolder(view);
            // PENDING_TRIP and any unknown type share the pending-request layout.
            case VIEW_TYPE.PENDING_TRIP:
            default:
                view = inflater.inflate(R.layout.view_list_trips_v4_item_pending, parent, false);
                return new MyRequestViewHolder(view, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shows "my requests" with the number of dashboard jobs, or 0 when there are none, and
        // keeps the subtitle hidden.
        if (holder instanceof HomePageHeaderViewHolder) {
            HomePageHeaderViewHolder vh = (HomePageHeaderViewHolder) holder;
            int countTrips = 0;
            if (showDashboardItems()) {
                countTrips = dashBoardItems.size();
            }
            vh.title.setText(mContext.getString(R.string.my_requests, countTrips));
            vh.subTitle.setText(R.string.wait_for_acceptance);
            vh.subTitle.setVisibility(View.GONE);
        } else if (holder instanceof RiderOptionsMenuViewHolder) {
            RiderOptionsMenuViewHolder movh = (RiderOptionsMenuViewHolder) holder;
            // Without dashboard settings the menu row keeps whatever its layout shows by default.
            if (iconList == null || dashboardSetting == null) {
                return;
            }
            ArrayList<ShortcutItem> items = new ArrayList<>();
            for (int i = 0; i < iconList.size(); i++) {
                RydeSettingInfo.RydeSettingData.RydeSetting.DashboardSetting.Icon icon = iconList.get(i);
                ShortcutItem item = new ShortcutItem(mContext);
                // The file extension of the joined URL decides the loader; "…/car.gif" splits on
                // dots to give "gif", and a URL with no dot or another extension falls back to the
                // SVG loader.
                String url = dashboardSetting.iconUrl + icon.iconPath;
                String[] fileNameWithExt = url.split("\\.");
                String ext = fileNameWithExt[fileNameWithExt.length - 1];
                if (ext.equals("gif"))
                    Utils.loadGif(mContext, url, item.imageView);
                else if (ext.equals("png"))
                    Utils.loadPng(mContext, url, item.imageView);
                else
                    Utils.loadSvg(mContext, url, item.imageView);
                // An icon named exactly "Taxi" is displayed as "RydeTAXI"; every other name is
                // shown as received.
                if (icon.name.equals("Taxi")) {
                    item.tvTitle.setText("RydeTAXI");
                } else {
                    item.tvTitle.setText(icon.name);
                }
                // The identifier tag is what onClick switches on, so it must equal one of the
                // SHORTCUTS values for the tap to do anything.
                item.setTag(icon.identifier);
                item.setOnClickListener(this);
                items.add(item);
            }

            //Create a Page for up to iconGridColumn * 2 (PageMaxSize)
            List<TableLayout> pages = new ArrayList<>();
            // The first page holds at most iconGridColumn * 2 icons in rows of iconGridColumn;
            // with 4 columns and 11 icons it takes indexes 0 to 7 in two rows of four.
            TableLayout tl = new TableLayout(mContext);
            tl.setStretchAllColumns(true);
            int index = 0;
            while (index < (dashboardSetting.iconGridColumn * 2) && index < items.size()) {
                TableRow tableRow = new TableRow(mContext);
                LinearLayout linearLayout = new LinearLayout(mContext);
                // The weight sum equals the column count, so a short last row keeps each icon at
                // the same width as in full rows; three icons in a 4-column row fill three
                // quarters of it.
                linearLayout.setWeightSum(dashboardSetting.iconGridColumn);
                for (int j = 0; j < dashboardSetting.iconGridColumn && index < items.size(); j++) {
                    View item = items.get(index++);
                    // A width of 0 with weight 1.0 splits the row evenly among the icons.
                    item.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    linearLayout.addView(item);
                }
                tableRow.addView(linearLayout);
                tl.addView(tableRow);
            }
            pages.add(tl);

            // Every icon after the first iconGridColumn * 2 goes on a single second page, however
            // many rows that takes; with 4 columns and 11 icons it gets indexes 8 to 10 in one
            // row.
            if (items.size() > (dashboardSetting.iconGridColumn * 2)) {
                tl = new TableLayout(mContext);
                tl.setStretchAllColumns(true);
                int i = (dashboardSetting.iconGridColumn * 2);
                while (i < items.size()) {
                    TableRow tableRow = new TableRow(mContext);
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setWeightSum(dashboardSetting.iconGridColumn);
                    for (int j = 0; j < dashboardSetting.iconGridColumn && i < items.size(); j++) {
                        View item = items.get(i++);
                        item.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

                        linearLayout.addView(item);
                    }
                    tableRow.addView(linearLayout);
                    tl.addView(tableRow);
                }
                pages.add(tl);
            }

            // Inline promo adapter that loads each banner image and forwards a tap only when the
            // promo's clickable value is 1.
            RecyclerView.Adapter<PromoViewHolder> pagerAdapter = new RecyclerView.Adapter<PromoViewHolder>() {
                @NonNull
                @Override
                public PromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.v5_item_banner_promotion, parent, false);
                    return new PromoViewHolder(view1);
                }

                @Override
                public void onBindViewHolder(@NonNull PromoViewHolder holder, int position1) {
                    PromoBannerModel promo = promoList.get(position1);

                    if (!TextUtils.isEmpty(promo.photoUrl)) {
                        Utils.loadPng(mContext, promo.photoUrl, holder.imvPromoBanner);
                        holder.imvPromoBanner.setOnClickListener(v -> {
                            if (promo.clickable == 1) {
                                riderHomeAdapterListener.onPromotionClicked(promo);
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    return promoList == null ? 0 : promoList.size();
                }
            };

            // The slider receives the prepared pages plus the total icon count, so it gets at most
            // two pages.
            movh.imageSlider.setAdapter(pages, iconList.size());
            pagerAdapter.notifyDataSetChanged();

            // The banner block is hidden when there are no promos and rebuilt with a fresh adapter
            // on every bind when there are some.
            if (promoList == null || promoList.size() == 0) {
                movh.lyPromotionBanner.setVisibility(View.GONE);
            } else {
                movh.lyPromotionBanner.setVisibility(View.VISIBLE);

                PromoBannerAdapter promoBannerAdapter = new PromoBannerAdapter(mContext, new PromoBannerAdapter.PromoBannerCallback() {
                    @Override
                    public void onClicked(PromoBannerModel promo) {
                        if (promo.clickable == 1) {
                            riderHomeAdapterListener.onPromotionClicked(promo);
                        }
                    }
                }, promoList);

                movh.vpPromoBanner.setAdapter(promoBannerAdapter);
                // Rotates the promo pager every 5000 ms, tied to the lifecycle passed in through
                // updatePromoBanner.
                new AutoScroller(movh.vpPromoBanner, lifecycle, 5000L);
                // Dots are attached after the pager has its adapter, so the indicator reads the
                // right page count.
                movh.dotPromo.attachTo(movh.vpPromoBanner);
                promoBannerAdapter.notifyDataSetChanged();

            }

        } else if (holder instanceof MyRequestViewHolder) {
            // List positions start at 2 for jobs, so position 2 reads index 0.
            JobInfo jobInfo = dashBoardItems.get(position - 2);
            MyRequestViewHolder vh = (MyRequestViewHolder) holder;
            // The flag marks the last job row: with 3 jobs the last position is 4, and 4 - 1
            // equals 3.
            if (position - 1 == dashBoardItems.size()) {
                vh.loadData(mContext, jobInfo, imageLoader, true);
            } else {
                vh.loadData(mContext, jobInfo, imageLoader, false);
            }
        } else if (holder instanceof PrivateRequestViewHolder) {
            PrivateRequestViewHolder vh = (PrivateRequestViewHolder) holder;
            JobInfo jobInfo = dashBoardItems.get(position - 2);
            vh.loadData(mContext, jobInfo, imageLoader, false);
        } else if (holder instanceof RecentTripViewHolder) {
            RecentTripViewHolder vh = (RecentTripViewHolder) holder;
            JobInfo item = dashBoardItems.get(position - 2);
            vh.loadData(item);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            if (showDashboardItems()) {
                // A single job whose status equals the book-again status code is titled "Recent
                // Trip"; otherwise the title depends on the badge count, and with no jobs the
                // layout's own text stays.
                if (dashBoardItems.size() == 1 && dashBoardItems.get(0).status.equals(String.valueOf(JobInfo.JOB_STATUS_BOOK_AGAIN))) {
                    vh.tvMyRequest.setText("Recent Trip");
                } else {
                    if (upcomingTrips > 0) {
                        vh.tvMyRequest.setText("Upcoming Trips");
                    } else {
                        vh.tvMyRequest.setText("Past Trips");
                    }
                }
                vh.tvMessage.setText(R.string.wait_for_acceptance);
                vh.tvMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least the menu and header rows; 3 jobs give 5 rows.
        return showDashboardItems() ? 2 + dashBoardItems.size() : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed rows, so job-type checks apply only from position 2.
        if (position == 0) {
            return VIEW_TYPE.SHORTCUT_MENU;
        } else {
            if (position == 1) {
                return VIEW_TYPE.HEADER;
            } else {
                JobInfo jobInfo = dashBoardItems.get(position - 2);
                if (jobInfo != null) {
                    JobInfo.JobType jobType = jobInfo.getJobType();
                    // The book-again status check runs before the job type, so such a job is shown
                    // as a recent trip whatever its type.
                    if (jobInfo.status.equals(String.valueOf(JobInfo.JOB_STATUS_BOOK_AGAIN))) {
                        return VIEW_TYPE.RECENT_TRIP;
                    }
                    if (jobType == JobInfo.JobType.JOB_TYPE_RIDER_ADVANCE_PENDING) {
                        return VIEW_TYPE.PENDING_TRIP;
                    } else {
                        return VIEW_TYPE.PRIVATE_REQUEST;
                    }
                }
            }
        }
        // A null job entry is shown with the header view type.
        return VIEW_TYPE.HEADER;
    }

    /**
     * Stores the caller's list itself, so later changes to it by the caller show up at the next
     * redraw.
     */
    void addDashboardItems(ArrayList<JobInfo> list) {
        this.dashBoardItems = list;
        notifyDataSetChanged();
    }

    /**
     * Stores or replaces the most recent trip and redraws the whole list.
     */
    void addMostRecentTrip(PastTripModel mostRecentTrip) {
        this.pastTripModel = mostRecentTrip;
        notifyDataSetChanged();
    }

    void clearMostRecentTrip() {
        this.pastTripModel = null;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list leaves the current promos in place, while the lifecycle is stored on
     * every call; any exception is dropped without effect.
     */
    void updatePromoBanner(Context context, ArrayList<PromoBannerModel> promoList, Lifecycle lifecycle) {
        try {
            if (promoList != null && promoList.size() > 0) {
                this.promoList.clear();
                this.promoList = promoList;
                notifyDataSetChanged();
            }
            this.lifecycle = lifecycle;
        } catch (Exception e) {

        }
    }

    void showPromotions(boolean showPromotions) {
        this.showPromotions = showPromotions;
        notifyDataSetChanged();
    }

    void showRydeX(boolean showRydeX) {
        this.showRydeX = showRydeX;
        notifyDataSetChanged();
    }

    /**
     * Both a null list and an empty list count as having no dashboard items.
     */
    private boolean showDashboardItems() {
        return dashBoardItems != null && dashBoardItems.size() > 0;
    }

    /**
     * Runs on the main thread as EventBus delivers it, so the full redraw it triggers happens
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBadgeTrip(SideMenuFragment.TripBadge data) {
        upcomingTrips = data.getNum();
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host screen implements; this adapter calls the shortcut, trip, promo, my-trips
     * and book-again methods from its click handlers.
     */
    interface RiderHomeAdapterListener {

        void onInsuranceClickListener();

        void onPromoClickListener();

        void onMyTripClickListener();

        void onLostFoundClickListener();

        void onCreateTripClickListener(int serviceType);

        void onCreateTripRydeHire();

        void onCreateTripRydeHire(JobRiderRequestModel dataPassingItem);

        void onRydeSendClicked();

        void onRydeSendClicked(JobRiderRequestModel dataPassingItem);

        void onTripClicked(JobInfo info);

        void onPromotionClickListener();

        void onPromotionClicked(PromoBannerModel model);

        void onBusinessEmailClickListener();

        void onLuckyClicked(String url);

        void onBookAgainClickedListener(int tripId);
    }

    /**
     * Holds the banner image view for the inline promo adapter.
     */
    private class PromoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imvPromoBanner;

        public PromoViewHolder(@NonNull View itemView) {
            super(itemView);
            imvPromoBanner = itemView.findViewById(R.id.imv_banner);
        }
    }

    /**
     * Holds the icon slider, the promo pager with its dot indicator, and the block that wraps the
     * banner.
     */
    private class RiderOptionsMenuViewHolder extends RecyclerView.ViewHolder {

        private HomePageMenuOptionsSlider imageSlider;
        private WormDotsIndicator dotPromo;
        private LoopingViewPager vpPromoBanner;
        private LinearLayout lyPromotionBanner;

        RiderOptionsMenuViewHolder(View itemView) {
            super(itemView);
            lyPromotionBanner = itemView.findViewById(R.id.ly_promotion_banner);
            imageSlider = itemView.findViewById(R.id.banner);
            vpPromoBanner = itemView.findViewById(R.id.vp_promo);
            dotPromo = itemView.findViewById(R.id.dot_promo);

            // Padding of 35 pixels per side with clipping off lets the pager draw its content into
            // the padded strips on both edges.
            vpPromoBanner.setClipToPadding(false);
            vpPromoBanner.setPadding(35, 0, 35, 0);
        }
    }

    /**
     * Identifier strings that dashboard icons must carry for onClick to match them.
     */
    private interface SHORTCUTS {
        String PROMO = "promotion";
        String INSURANCE = "insurance";
        String TAXI = "rydetaxi";
        String RYDE_FLASH = "rydepool";
        String PER_PAX = "rydepoolperpax";
        String RYDE_XL = "rydexl";
        String RYDE_EXEC = "rydeexec";
        String LUCKY = "luckyspin";
        String RYDE_X = "rydex";
        String RYDE_HIRE = "rydehire";
        String RYDE_SEND = "rydesend";
        String PET = "rydepet";
    }

    /**
     * Header row whose trips area opens the trip list through the listener.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvMyRequest;
        private TextView tvUpcomingTrips;
        private TextView tvMessage;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMyRequest = itemView.findViewById(R.id.tv_my_request);
            tvUpcomingTrips = itemView.findViewById(R.id.tv_upcoming_trips);
            tvMessage = itemView.findViewById(R.id.tv_msg);
            // Only the ly_trips area gets the click handler, and onClick checks the same id before
            // calling the listener.
            itemView.findViewById(R.id.ly_trips).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (riderHomeAdapterListener != null && v.getId() == R.id.ly_trips) {
                riderHomeAdapterListener.onMyTripClickListener();
            }
        }
    }

    /**
     * Row for a recent trip that, when tapped, asks the listener to book that trip again by its
     * id.
     */
    private class RecentTripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvStartLocation;
        public TextView tvEndLocation;
        private CardView cvRecentTrip;
        public ImageView imvEndLocation;
        private int tripId;

        RecentTripViewHolder(@NonNull View itemView) {
            super(itemView);

            cvRecentTrip = itemView.findViewById(R.id.cv_recent_trip);
            tvStartLocation = itemView.findViewById(R.id.tvStartLocation);
            tvEndLocation = itemView.findViewById(R.id.tvEndLocation);
            imvEndLocation = itemView.findViewById(R.id.imv_end_location);

            itemView.findViewById(R.id.cv_recent_trip).setOnClickListener(this);
        }

        void loadData(JobInfo jobInfo) {
            // The job id must be a numeric string; Integer.parseInt throws NumberFormatException
            // for anything else.
            tripId = Integer.parseInt(jobInfo.id);
            tvStartLocation.setText(jobInfo.startPlace.trim());

            if (jobInfo.additionalStops != null && jobInfo.additionalStops.size() > 0) {
                // The stop count adds one for the final drop-off, so two extra stops show
                // "Multiple Stops (3 stops)".
                int additionalStops = jobInfo.additionalStops.size() + 1;
                String txtAdditionalStop = "Multiple Stops (" + String.valueOf(additionalStops) + " stops)";
                tvEndLocation.setText(txtAdditionalStop);
                tvEndLocation.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink));
                imvEndLocation.setImageResource(R.drawable.v5_ic_additional_stop_request);
            } else {
                tvEndLocation.setTextColor(ContextCompat.getColor(mContext, R.color.v5_common_text_color));
                imvEndLocation.setImageResource(R.drawable.v5_ic_dropoff);

                // An empty or null end place shows the "n/a" string resource instead.
                if (!TextUtils.isEmpty(jobInfo.endPlace)) {
                    tvEndLocation.setText(jobInfo.endPlace.trim());
                } else {
                    tvEndLocation.setText(R.string.na);
                }
            }
        }


        @Override
        public void onClick(View v) {
            // A tripId of 0, which is the value before any bind or from an id of "0", does not
            // fire book-again.
            if (riderHomeAdapterListener != null && v.getId() == R.id.cv_recent_trip && tripId != 0) {
                riderHomeAdapterListener.onBookAgainClickedListener(tripId);
            }
        }
    }

    /**
     * Codes start at 1; onCreateViewHolder uses the pending layout for PENDING_TRIP and for any
     * code it does not list.
     */
    interface VIEW_TYPE {
        int SHORTCUT_MENU = 1;
        int HEADER = 2;
        int PENDING_TRIP = 3;
        int PRIVATE_REQUEST = 4;
        int RECENT_TRIP = 5;
    }
}
