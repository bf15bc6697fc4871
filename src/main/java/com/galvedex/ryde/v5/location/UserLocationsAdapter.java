/*
 * A RecyclerView adapter for a location picker. It shows an optional header block of suggestions,
 * then home, work and school rows, followed by nearby, favorite and recent rows. The constructor
 * starts a member address request and shows the activity loader. The success callback sorts the
 * reply into home, work and the school list, clears loading and refreshes; the error and offline
 * callbacks clear loading too. The header block appears only when showHomeWork is set and loading
 * is false. getItemCount, getItemViewType and onBindViewHolder must use the same position layout.
 * Tapping an empty home or work row opens a search screen, unless the member is a driver whose
 * status blocks it.
 */
package com.galvedex.ryde.v5.location;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberAddressResponse;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

public class UserLocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RDBaseService.IBaseService
{
    private LayoutInflater inflater;
    private BaseActivityNavigation mActivity;

    /**
     * Each list is bound by reference. The setters below swap in the caller's list instead of
     * copying it, so the caller's later changes show on the next refresh.
     */
    private ArrayList<RDLocation> suggestionLocationList = new ArrayList<>();
    private ArrayList<RDLocation> favoriteLocationList = new ArrayList<>();
    private ArrayList<RDLocation> recentLocationList = new ArrayList<>();
    private ArrayList<RDLocation> nearbyLocationList = new ArrayList<>();
    private ArrayList<RDLocation> schoolLocationList = new ArrayList<>();

    private boolean showHomeWork;
    /**
     * Starts true so the header block stays hidden until one of the three web service callbacks
     * finishes the address request.
     */
    private boolean loading = true;
    private Location location;
    private Listener listener;
    private RDLocation home;
    private RDLocation work;

    /**
     * Holds two groups of codes. The first five are row view types; API_HOME and API_WORK are
     * address type codes from the server. The groups overlap on 1 and 2 and are only compared
     * inside their own switch. SCHOOL serves as both a view type and the address code 4.
     */
    private interface VIEW_TYPE
    {
        int SUGGESTION = 1;
        int HOME = 2;
        int WORK = 3;
        int SCHOOL = 4;
        int ITEM = 5;

        int API_HOME = 1;
        int API_WORK = 2;
    }

    public UserLocationsAdapter(BaseActivityNavigation activity, Location location, boolean showHomeWork)
    {
        this.location = location;
        // The request is sent before the other fields are set; the reply reaches this adapter
        // through onWebServiceSuccess, onWebServiceError or onWebServiceOfflineMode.
        WebServiceCalls.getMemberAddressList(activity , location , this);
        this.showHomeWork = showHomeWork;
        inflater = LayoutInflater.from(activity);
        mActivity = activity;
        activity.showLoading();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The search item layout is inflated for every type, but home, work and school rows return
        // a holder built on the home/work layout instead.
        View view = inflater.inflate(R.layout.v5_item_search_location, parent, false);
        if (viewType == VIEW_TYPE.HOME || viewType == VIEW_TYPE.WORK || viewType == VIEW_TYPE.SCHOOL)
        {
            View item = inflater.inflate(R.layout.v5_item_home_work, parent, false);
            return new HomeWorkLocationViewHolder(item);
        }
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int scopeIndex)
    {
        if (holder instanceof HomeWorkLocationViewHolder)
        {
            HomeWorkLocationViewHolder viewHolder = (HomeWorkLocationViewHolder) holder;
            // The view type is computed again from the position, because the holder class alone
            // does not tell home, work and school apart.
            int viewType = getItemViewType(scopeIndex);
            switch (viewType)
            {
                case VIEW_TYPE.HOME:
                    setHome(viewHolder);
                    break;
                case VIEW_TYPE.WORK:
                    setWork(viewHolder);
                    break;
                case VIEW_TYPE.SCHOOL:
                    // School rows start after the suggestions and the two home/work rows. With 2
                    // suggestions, position 4 maps to school index 4 - 2 - 2 = 0.
                    setSchool(viewHolder, schoolLocationList.get(scopeIndex - suggestionLocationList.size() - 2));
                    break;
            }
        }
        else if (holder instanceof LocationViewHolder)
        {
            LocationViewHolder viewHolder = (LocationViewHolder) holder;
            int viewType = getItemViewType(scopeIndex);
            RDLocation location = null;
            if(viewType == VIEW_TYPE.SUGGESTION)
            {
                // A suggestion position outside the list gives null, and setRecentFavorite then
                // leaves the holder as it is.
                location = suggestionLocationList.size() > 0 && scopeIndex < suggestionLocationList.size()
                      ? suggestionLocationList.get(scopeIndex) : null;
            }
            else
            {
                // When the header block is shown, the item rows start after all header rows;
                // otherwise they start at position 0.
                int index = (showHomeWork && !loading ? schoolLocationList.size() + 2 + suggestionLocationList.size() : 0);
                int numberItemInList = scopeIndex - index;
                if (nearbyLocationList.size() > 0 && numberItemInList < nearbyLocationList.size())
                    location = nearbyLocationList.get(numberItemInList);
                else
                {
                    // For recent rows the offset becomes the header rows plus the favorite count,
                    // and the position is measured from that new offset.
                    index += favoriteLocationList.size();
                    if (favoriteLocationList.size() > 0 && numberItemInList < favoriteLocationList.size())
                        location = favoriteLocationList.get(numberItemInList);
                    else
                    {
                        numberItemInList = scopeIndex - index;
                        if (recentLocationList.size() > 0 && numberItemInList < recentLocationList.size())
                            location = recentLocationList.get(numberItemInList);
                    }
                }
            }
            setRecentFavorite(viewHolder, location);
        }
    }

    @Override
    public int getItemCount()
    {
        //+ 2 to show Home & Work rows
        int count = nearbyLocationList.size() + favoriteLocationList.size() + recentLocationList.size();

        // While loading, no header rows are counted, even if showHomeWork is set.
        if (showHomeWork)
            count += loading ? 0 : 2 + schoolLocationList.size() + suggestionLocationList.size();
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example with 2 suggestions and 1 school: positions 0 and 1 are SUGGESTION, 2 is HOME, 3
        // is WORK, 4 is SCHOOL, and 5 onward are ITEM.
        if (showHomeWork && !loading)
        {
            if (position < suggestionLocationList.size())
                return VIEW_TYPE.SUGGESTION;
            else if (position == suggestionLocationList.size())
                return VIEW_TYPE.HOME;
            if (position == suggestionLocationList.size() + 1)
                return VIEW_TYPE.WORK;
            else if (position < 2 + schoolLocationList.size() + suggestionLocationList.size())
                return VIEW_TYPE.SCHOOL;
        }
        return VIEW_TYPE.ITEM;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResponse)
    {
        // Only the member address reply is handled here; other service types are ignored.
        switch (type)
        {
            case GET_MEMBER_ADDRESS_LIST:
                MemberAddressResponse response = (MemberAddressResponse) objectResponse;
                if (response != null)
                {
                    // Schools are rebuilt from scratch on each reply. home and work are only
                    // overwritten, so they keep earlier values when the reply has no entry of that
                    // type.
                    schoolLocationList.clear();
                    ArrayList<RDLocation> locationList = response.data;
                    if (locationList.size() > 0)
                    {
                        for (int i = 0; i < locationList.size(); i ++)
                        {
                            RDLocation rdLocation = locationList.get(i);
                            // Entries whose type is not 1, 2 or 4 are skipped.
                            switch (rdLocation.type)
                            {
                                case VIEW_TYPE.API_HOME:
                                    home = rdLocation;
                                    break;
                                case VIEW_TYPE.API_WORK:
                                    work = rdLocation;
                                    break;
                                case VIEW_TYPE.SCHOOL:
                                    schoolLocationList.add(rdLocation);
                                    break;
                            }
                        }
                    }
                    // loading is cleared before the refresh, so the refresh already includes the
                    // header rows.
                    loading = false;
                    notifyDataSetChanged();
                    mActivity.hideLoading();
                }
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object errorResponse, boolean showLoader)
    {
        // Clears loading and refreshes, so the header rows appear at once.
        if (mActivity != null)
            mActivity.hideLoading();
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object errorResponse)
    {
        // This works like the error path: the header rows show, and home and work stay null unless
        // set earlier, so they show as "add" prompts.
        if (mActivity != null)
            mActivity.hideLoading();
        loading = false;
        notifyDataSetChanged();
    }

    private void setHome(HomeWorkLocationViewHolder viewHolder)
    {
        // With no home saved, the row shows only the add-home text, with the icon and address
        // hidden.
        if (this.home == null)
        {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.address.setVisibility(View.GONE);
            viewHolder.name.setText(R.string.add_home);
        }
        else
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(home.name);
            viewHolder.address.setText(home.getHomeWorkAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_home_grey);
        }
        // The click handler reads home when clicked, not when bound, so a later
        // setHome(RDLocation) changes what a tap does even before a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (home == null)
                    AddHome();
                else if (listener != null)
                    listener.onLocationSelected(home);
            }
        });
    }

    private void setWork(HomeWorkLocationViewHolder viewHolder)
    {
        if (work == null)
        {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.address.setVisibility(View.GONE);
            viewHolder.name.setText(R.string.add_work);
        }
        else
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(work.name);
            viewHolder.address.setText(work.getHomeWorkAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_work_grey);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (work == null)
                    AddWork();
                else if (listener != null)
                    listener.onLocationSelected(work);
            }
        });
    }

    private void setSchool(HomeWorkLocationViewHolder viewHolder, final RDLocation school)
    {
        // A null school leaves the recycled holder as it was, with no new listener.
        if (school != null)
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.name.setText(school.name);
            viewHolder.address.setText(school.getAddress());
            viewHolder.icon.setImageResource(R.drawable.v5_ic_school_book);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                        listener.onLocationSelected(school);
                }
            });
        }
    }

    private void setRecentFavorite(LocationViewHolder viewHolder, final RDLocation location)
    {
        if (location != null)
        {
            viewHolder.tvName.setText(location.name);
            viewHolder.tvAddress.setText(location.getAddressFavoriteRecent(this.location));

            // Entries without an id cannot be marked as favorite. INVISIBLE keeps the checkbox's
            // space, so the text stays aligned.
            if(location.id == null)
                viewHolder.cbFavorite.setVisibility(View.INVISIBLE);
            else
                viewHolder.cbFavorite.setVisibility(View.VISIBLE);

            viewHolder.cbFavorite.setChecked(location.isFavourite);
            // Click handlers are attached only if a listener exists at bind time, so setListener
            // must be called before rows bind or taps will do nothing.
            if (listener != null)
            {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.onLocationSelected(location);
                    }
                });

                viewHolder.cbFavorite.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.onFavoriteLocation(location);
                    }
                });
            }
        }
    }

    /**
     * Returns true when no nearby, favorite, recent or suggestion rows exist. With showHomeWork,
     * that means a count of exactly the header rows, for example 3 with 1 school; while loading it
     * means a count of 0.
     */
    public boolean loadNearby()
    {
        int count = getItemCount();
        if(showHomeWork)
            return count == (loading ? 0 : schoolLocationList.size() + 2);
        return count == 0;
    }

    public void setFavoriteLocations(ArrayList<RDLocation> favoriteLocationList)
    {
        // Stores the given list itself and redraws every row.
        this.favoriteLocationList = favoriteLocationList;
        notifyDataSetChanged();
    }

    public void setSuggestionList(ArrayList<RDLocation> suggestionList)
    {
        this.suggestionLocationList = suggestionList;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener)
    {
        // Rows already bound keep the handlers from their last bind; setting the listener does not
        // refresh them.
        this.listener = listener;
    }

    public void setRecentLocationList(ArrayList<RDLocation> recentLocationList)
    {
        // The old list object is emptied before the field points to the new one.
        this.recentLocationList.clear();
        this.recentLocationList = recentLocationList;
        notifyDataSetChanged();
    }

    //--------------------------------------------------- HOME & WORK ----------------------------------------------------

    private void AddHome()
    {
        // A blocked driver sees a dialog, and no search screen opens.
        if (driverUnverified())
            return;

        // The third argument is the only one that differs from AddWork.
        SearchLocationFragment fragment = SearchLocationFragment.newInstance(1, location ,
              1 , false , null);
        mActivity.addFragmentUnderActionbarNoCheckPreviousFragment(fragment , true);
    }

    private void AddWork()
    {
        if (driverUnverified())
            return;

        SearchLocationFragment fragment = SearchLocationFragment.newInstance(1, location ,
              2 , false , null);
        mActivity.addFragmentUnderActionbarNoCheckPreviousFragment(fragment , true);
    }

    private boolean driverUnverified()
    {
        // Only drivers can be blocked; any other member passes straight through with false.
        MemberInfo member = UserManager.getInstance().getMemberInfo();
        if (member.isDriver())
        {
            // The status id is compared as text, ignoring case, against two fixed codes.
            if (member.memberStatusId.equalsIgnoreCase("7") || member.memberStatusId.equalsIgnoreCase("2"))
            {
                mActivity.showUnverifiedDriverDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Public overload, unlike the private binder of the same name. It replaces the saved home and
     * redraws every row so the home row picks it up.
     */
    public void setHome(RDLocation location)
    {
        this.home = location;
        notifyDataSetChanged();
    }

    public void setWork(RDLocation location)
    {
        // Replaces the saved work location and redraws every row.
        this.work = location;
        notifyDataSetChanged();
    }

    /**
     * onLocationSelected fires for any row tapped that has a location; onFavoriteLocation fires
     * only from the favorite checkbox on item rows.
     */
    public interface Listener
    {
        void onLocationSelected(RDLocation location);
        void onFavoriteLocation(RDLocation location);
    }
}
