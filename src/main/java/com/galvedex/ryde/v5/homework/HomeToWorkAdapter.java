/*
 * Shows a scrolling list of commuters who share the user's home-to-work route. Position 0 is a
 * header with the two addresses, a matched-commuter count and a request button, and the last
 * position is a footer that opens a support email. Every position in between shows one
 * CommuteModel taken from an internal list. The list only grows through setList, which appends
 * each new page, and the count set by setTotalMatchedCommuters appears the next time the header is
 * bound. The member read at construction decides driver or rider wording, and avatar and request
 * taps go to the supplied listener.
 */
package com.galvedex.ryde.v5.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.CommuteModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The type Home to work adapter.
 */
public class HomeToWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The interface Home to work listener.
     */
    public interface HomeToWorkListener {

        /**
         * On avatar click listener.
         *
         * @param infoModel the info model
         */
        void onAvatarClickListener(MemberInfo infoModel);

        /**
         * On request clicked.
         */
        void onRequestClicked();
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; ITEM has
     * no case of its own and is handled by the default branch.
     */
    private interface VIEW_TYPE {
        int HEADER = 1;
        int ITEM = 2;
        int FOOTER = 3;
    }

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private HomeToWorkListener listener;
    private RDLocation home, work;
    /**
     * Total shown in the header text, which can be larger than the number of rows loaded so far
     * because pages are appended one at a time.
     */
    private int totalMatcherCommuters;

    /**
     * Row data; the entry at index i is drawn at adapter position i + 1 because the header
     * occupies position 0.
     */
    private ArrayList<CommuteModel> list = new ArrayList<>();
    /**
     * Parses the raw leave time as four 24-hour digits, for example "1745".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");
    /**
     * Re-formats the parsed time as 12-hour with an English AM/PM marker, so "1745" becomes "05:45
     * PM" whatever the device locale is.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * Read once in the constructor; the header wording and the request button label both depend on
     * its isDriver() result.
     */
    private MemberInfo currentUser;

    /**
     * Instantiates a new Home to work adapter.
     *
     * @param context  the context
     * @param listener the listener
     * @param home     the home
     * @param work     the work
     */
    public HomeToWorkAdapter(Context context, HomeToWorkListener listener, RDLocation home, RDLocation work) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        this.listener = listener;
        this.home = home;
        this.work = work;
        currentUser = UserManager.getInstance().getMemberInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

        // Any view type other than HEADER or FOOTER, including ITEM, inflates a match row.
        switch (viewType) {
            case VIEW_TYPE.HEADER:
                v = inflater.inflate(R.layout.v5_item_home_work_header, parent, false);
                return new HeaderViewHolder(v);
            case VIEW_TYPE.FOOTER:
                v = inflater.inflate(R.layout.view_home_work_footer, parent, false);
                return new FooterViewHolder(v);
            default:
                v = inflater.inflate(R.layout.v5_item_home_work_match, parent, false);
                return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // A null location leaves whatever text the layout or a recycled view already holds.
            if (home != null) {
                headerViewHolder.tvHomeAddress.setText(home.name);
            }

            if (work != null) {
                headerViewHolder.tvWorkAddress.setText(work.name);
            }

            // The count and contact views are only made visible once at least one row exists; with
            // an empty list they keep the visibility from the layout.
            if (list.size() > 0) {
                headerViewHolder.tvContact.setVisibility(View.VISIBLE);
                headerViewHolder.tvTotalMatchedCommuters.setVisibility(View.VISIBLE);

                // A driver sees how many riders share the route, and a rider sees how many drivers
                // do, both filled with the same total.
                if (currentUser.isDriver()) {
                    headerViewHolder.tvTotalMatchedCommuters.setText(context.getString(R.string.riders_on_same_route, totalMatcherCommuters));
                } else {
                    headerViewHolder.tvTotalMatchedCommuters.setText(context.getString(R.string.drivers_on_same_route, totalMatcherCommuters));
                }
            }

        } else if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Removes the header offset: position 1 reads list index 0, and position 3 reads index
            // 2.
            CommuteModel model = list.get(position - 1);

            if (model != null) {
                final MemberInfo memberInfo = model.user;

                if (memberInfo != null) {
                    imageLoader.displayImage(memberInfo.profilePhoto, itemViewHolder.imvProfilePicture, RDApplication.getDisplayImageOptions());

                    itemViewHolder.tvName.setText(memberInfo.getFirstName());
                    // The click listener is replaced on every bind, so a recycled view always
                    // reports the member it currently shows.
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onAvatarClickListener(memberInfo);
                        }
                    });

                    BusinessEmailModel businessEmailModel = memberInfo.businessEmail;
                    if (businessEmailModel != null) {
                        // The badge is shown only for a verified business email, and a logo is
                        // loaded into it only when the logo URL is non-empty.
                        itemViewHolder.imvBusiness.setVisibility(businessEmailModel.verified ? View.VISIBLE : View.GONE);

                        if (!TextUtils.isEmpty(businessEmailModel.businessLogo)) {
                            Utils.loadImageWithoutDefault(businessEmailModel.businessLogo, itemViewHolder.imvBusiness);
                        }
                    } else {
                        itemViewHolder.imvBusiness.setVisibility(View.GONE);
                    }
                }

                // Leave home
                String leaveTime = model.leaveTime;
                // An empty or null leave time hides both the title and the time; otherwise both
                // are shown.
                if (!TextUtils.isEmpty(leaveTime)) {
                    itemViewHolder.tvLeavesTime.setVisibility(View.VISIBLE);

                    // A time that is not four parseable digits is only logged, and the time view
                    // still becomes visible with the text it already had.
                    try {
                        Date _24HourDt = dateFormat.parse(leaveTime);
                        itemViewHolder.tvLeavesTime.setText(dateFormat2.format(_24HourDt));
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    itemViewHolder.tvLeavesTitle.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.tvLeavesTime.setVisibility(View.GONE);
                    itemViewHolder.tvLeavesTitle.setVisibility(View.GONE);
                }

                //check to show unread flag
                itemViewHolder.isNew.setVisibility(model.isNew ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds two for the header and footer, so an empty list still yields a count of 2.
        return list != null ? list.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three rows the count is 5: position 0 is the header, position 4 is the
        // footer, and positions 1 to 3 are items.
        if (position == 0)
            return VIEW_TYPE.HEADER;
        if (position == getItemCount() - 1)
            return VIEW_TYPE.FOOTER;
        return VIEW_TYPE.ITEM;
    }

    /**
     * Appends instead of replacing, so successive pages build up one list; notifyDataSetChanged
     * redraws every position, including the header count.
     */
    public void setList(ArrayList<CommuteModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify by itself; the base fragment calls this before setList, so the redraw
     * triggered by setList shows the new total.
     */
    public void setTotalMatchedCommuters(int totalMatchedCommuters) {
        this.totalMatcherCommuters = totalMatchedCommuters;
    }

    /**
     * The button label is chosen by role when the holder is created, and taps on it are forwarded
     * to listener.onRequestClicked.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHomeAddress, tvWorkAddress, tvContact, tvTotalMatchedCommuters;
        protected Button btnRequest;

        HeaderViewHolder(View view) {
            super(view);

            tvHomeAddress = view.findViewById(R.id.txt_home_address);
            tvWorkAddress = view.findViewById(R.id.txt_work_address);
            btnRequest = view.findViewById(R.id.btn_request);
            tvContact = view.findViewById(R.id.txt_contact);

            btnRequest.setText(currentUser.isDriver() ? R.string.set_route : R.string.rider_request_carpool);
            tvTotalMatchedCommuters = itemView.findViewById(R.id.total_commuters);

            btnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onRequestClicked();
                }
            });
        }
    }

    /**
     * The type Item view holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        /**
         * View references looked up once per holder and reused on every bind.
         */
        private ImageView imvProfilePicture, imvBusiness;
        private TextView tvName, tvLeavesTime, tvLeavesTitle;
        private View isNew;

        /**
         * Instantiates a new Item view holder.
         *
         * @param itemView the item view
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            imvProfilePicture = itemView.findViewById(R.id.imv_profile_picture);
            imvBusiness = itemView.findViewById(R.id.imv_business);
            tvName = itemView.findViewById(R.id.txt_name);
            tvLeavesTitle = itemView.findViewById(R.id.txt_leaves_title);
            tvLeavesTime = itemView.findViewById(R.id.txt_leaves_time);
            // The title text is fixed here and is only shown or hidden during binding.
            tvLeavesTitle.setText(R.string.leaves_home);
            isNew = itemView.findViewById(R.id.is_new);
        }
    }

    /**
     * The type Footer view holder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Instantiates a new Footer view holder.
         *
         * @param itemView the item view
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            // The whole footer is clickable and opens a support email using the adapter's context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.sendEmailSupport(context);
                }
            });
        }
    }
}
