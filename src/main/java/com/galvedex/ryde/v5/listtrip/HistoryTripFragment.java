/*
 * Shows the rider's paged trip history in a RecyclerView. Page 1 loads when the view is created,
 * on pull-to-refresh and after a block event, and later pages are appended as the user scrolls to
 * the end. Each web request passes this fragment as its callback, and onWebServiceSuccess routes
 * results by type. Trip pages go through updateListAdapter, favorite changes patch member info
 * inside the cached trips, and member settings supply the business email that gates trip tagging.
 * The pageIndex and loading fields are shared between the scroll listener and the response
 * handler. Tagging opens TagTripOptionsDialog and applies the chosen tag locally at once.
 */
package com.galvedex.ryde.v5.listtrip;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.CompletedTripInfo;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MemberSettingsResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDConfirmDialog;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.blocked.BlockEvent;
import com.galvedex.ryde.v5.model.FavoriteModel;
import com.galvedex.ryde.v5.model.FavoriteResponseModel;
import com.galvedex.ryde.v5.tripdetail.SelectTripTypeHelper;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryTripFragment extends BaseFragment implements TripDetailsBaseViewHolder.TripItemClickListener,
        CompletedTripBaseRecyclerAdapter.Listener, TagTripOptionsDialog.OptionSelected
{
    private RecyclerView recyclerView;
    private CompletedTripsRiderAdapter riderAdapter;
    /**
     * Trips accumulated across all loaded pages; replaced on page 1 and appended to for later
     * pages. The favorite and tag handlers edit its entries in place and then notify the adapter.
     */
    private ArrayList<JobInfo> tripList;
    /**
     * 1-based page to request next; reset to 1 for first load, refresh and block events, and
     * incremented by loadMore.
     */
    private int pageIndex;
    private Location myLocation;
    private SwipeRefreshLayout swipeContainer;
    private LinearLayout lvEmptyView;
    private FavoriteAddedShowingListener favoriteAddedShowingListener;
    private TextView tvMessage;
    private Dialog dialog;
    /**
     * Member whose favorite removal is in flight, kept so the REMOVE_FAVORITE response can find
     * the matching trips by member id.
     */
    private MemberInfo removeFavorite;
    private MemberInfo addFavorite;
    /**
     * Scroll metrics refreshed on each downward scroll to decide whether the end of the list is
     * reached.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Gate for scroll-triggered paging: cleared when the next page is requested and set again by
     * updateListAdapter to whether the list holds any trips, so one scroll burst cannot fire
     * several page requests.
     */
    private boolean loading = true;
    private RDConfirmDialog confirmDialog;
    /**
     * Set from the member settings response and read by tagTrip to choose between the tag picker
     * and the verify prompt; stays null until that response arrives.
     */
    private BusinessEmailModel businessEmailModel;
    TagTripOptionsDialog optionsDialog;
    /**
     * Trip chosen in tagTrip, read later by the dialog's selection callbacks.
     */
    private JobInfo tagTripJob;

    /**
     * The location goes into the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static HistoryTripFragment newInstance(Location myLocation)
    {
        HistoryTripFragment historyTripFragment = new HistoryTripFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", myLocation);
        historyTripFragment.setArguments(args);

        return historyTripFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            myLocation = getArguments().getParcelable("location");
        }
        setHasOptionsMenu(false);
        pageIndex = 1;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.v5_fragment_list_history_trip, container, false);
        initView(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Member settings are fetched alongside the first trip page; until they arrive, tagTrip
        // treats the business email as unverified.
        WebServiceCalls.getMemberSettings(mActivity, this);
        // Reset here as well, since the view can be recreated while the fragment instance, and its
        // pageIndex, survives.
        pageIndex = 1;
        callHistoryTripList();
    }

    private void initView(View v)
    {
        recyclerView = v.findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        lvEmptyView = v.findViewById(R.id.lvEmptyView);
        tvMessage = v.findViewById(R.id.tv_message);
        swipeContainer = v.findViewById(R.id.swipeContainer);

        // Pull-to-refresh reloads from page 1; showLoading skips the activity loader while the
        // swipe indicator is active.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                pageIndex = 1;
                callHistoryTripList();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.v5_pink);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Upward scrolls and layout passes with dy 0 never trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // The end is reached when the first visible position plus the visible
                        // count covers the total. For example, first visible 15, 5 children on
                        // screen and 20 items gives 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount)
                        {
                            loading = false;
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(JobInfo jobInfo)
    {
        SelectTripTypeHelper.tripType(mActivity, jobInfo, myLocation);
    }

    public void callHistoryTripList()
    {
        // Only the first page shows the blocking loader; later pages load without one.
        if (pageIndex == 1)
        {
            showLoading();
        }
        WebServiceCalls.getHistoryTripsList(mActivity, pageIndex, true, this);
    }

    protected void updateListAdapter(ArrayList<JobInfo> newList)
    {
        // Page 1 starts a fresh list, dropping earlier pages, whether it came from first load,
        // refresh or a block event.
        if (this.tripList == null || pageIndex == 1)
        {
            tripList = new ArrayList<>();
        }
        tripList.addAll(newList);

        // flag counts all trips held so far, not just this page, so an empty later page keeps the
        // list visible.
        boolean flag = (tripList != null && tripList.size() > 0);

        loading = flag;
        recyclerView.setVisibility(flag ? View.VISIBLE : View.GONE);
        lvEmptyView.setVisibility(flag ? View.GONE : View.VISIBLE);

        // Page 1 gets a new adapter; later pages are appended through addMore, and only while the
        // list is non-empty.
        if (pageIndex == 1)
        {
            riderAdapter = new CompletedTripsRiderAdapter(mActivity, newList, this, this);
            recyclerView.setAdapter(riderAdapter);
        }
        else
        {
            if (flag)
            {
                riderAdapter.addMore(newList);
            }
        }
    }

    public void hideLoading()
    {
        // Stops whichever indicator is active: the swipe spinner during a pull-to-refresh,
        // otherwise the activity loader.
        if (!swipeContainer.isRefreshing())
        {
            mActivity.hideLoading();
        }
        else
        {
            swipeContainer.setRefreshing(false);
        }
    }

    public void showLoading()
    {
        // During a pull-to-refresh the swipe spinner already shows progress, so the activity
        // loader is not added.
        if (!swipeContainer.isRefreshing())
        {
            mActivity.showLoading();
        }
    }

    private void loadMore()
    {
        // Reached only from the scroll listener, after loading was cleared.
        pageIndex = pageIndex + 1;
        callHistoryTripList();
    }

    private void removeFavoriteInList()
    {
        for (JobInfo job : tripList)
        {
            MemberInfo memberInfo = Utils.getMemberInfoInJob(job);
            // Trips are matched by member id ignoring case; one member can appear in several
            // trips. Each match is reset to non-favorite with zero matches and favoriteId 0.
            if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id) && memberInfo.id.equalsIgnoreCase(removeFavorite.id))
            {
                memberInfo.isFavorite = false;
                memberInfo.totalMatches = 0;
                memberInfo.favoriteId = 0L;
            }
        }
        riderAdapter.notifyDataSetChanged();
    }

    private void addFavoriteInList(FavoriteResponseModel favoriteResponseModel)
    {
        if (favoriteResponseModel.status)
        {
            FavoriteModel favoriteModel = favoriteResponseModel.result;
            for (JobInfo job : tripList)
            {
                MemberInfo memberInfo = Utils.getMemberInfoInJob(job);
                // Member ids are strings here and are compared numerically against
                // favoriteMemberId from the response.
                if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id) && Integer.parseInt(memberInfo.id) == favoriteModel.favoriteMemberId)
                {
                    // Blocked state, match count and favoriteId are refreshed from the response
                    // along with the favorite flag.
                    memberInfo.isFavorite = favoriteModel.favoriteMemberId != 0;
                    memberInfo.isBlocked = favoriteModel.blockMemberId != 0;
                    memberInfo.totalMatches = favoriteModel.totalMatched;
                    memberInfo.favoriteId = favoriteModel.id;
                }
            }
            riderAdapter.notifyDataSetChanged();

            showFavoriteAddedTopBar(favoriteModel);
        }
        else
        {
            // On a failed status, an alert is shown only when the response carries an error; any
            // alert already open is dismissed first so only one is on screen.
            if (favoriteResponseModel.error != null)
            {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                dialog = DialogManager.showDialogAlertWithTitle(mActivity, null, favoriteResponseModel.error.msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                }, false);
            }
        }
    }

    private void showFavoriteAddedTopBar(FavoriteModel favoriteModel)
    {
        if (favoriteAddedShowingListener != null)
        {
            // Tells the host the message bar is showing, then hides it and notifies the host again
            // after 3000 ms.
            favoriteAddedShowingListener.FavoriteAdded(true);
        }
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("Added to favorites!");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                tvMessage.setVisibility(View.GONE);
                if (favoriteAddedShowingListener != null)
                {
                    favoriteAddedShowingListener.FavoriteAdded(false);
                }
            }
        }, 3000);
    }

    public void setFavoriteAddedShowingListener(FavoriteAddedShowingListener favoriteAddedShowingListener)
    {
        this.favoriteAddedShowingListener = favoriteAddedShowingListener;
    }

    /**
     * Implemented by the host to react while the fragment's top message is shown (true) and after
     * it hides (false).
     */
    public interface FavoriteAddedShowingListener
    {
        void FavoriteAdded(boolean isShow);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult)
    {
        // Responses arriving after the fragment is detached are dropped, since the handlers use
        // views, mActivity and getString.
        if (isAdded())
        {
            switch (type)
            {
                case GET_HISTORY_TRIP:
                    // Matches callHistoryTripList: only the first page showed a loader that needs
                    // hiding.
                    if (pageIndex == 1)
                    {
                        hideLoading();
                    }
                    updateListAdapter(((CompletedTripInfo) objectResult).getData());
                    break;
                case REMOVE_FAVORITE:
                    mActivity.hideLoading();
                    removeFavoriteInList();
                    break;
                case ADD_FAVORITE:
                    mActivity.hideLoading();
                    // hideLoading also stops a swipe spinner left running by a pull-to-refresh.
                    hideLoading();
                    addFavoriteInList((FavoriteResponseModel) objectResult);
                    break;
                case GET_MEMBER_SETTINGS:
                    // Keeps the business email only when settings and verification info are
                    // present; otherwise the previous value stays.
                    MemberSettingsResponseModel.MemberSettings memberSettings = ((MemberSettingsResponseModel) objectResult).memberSettings;
                    if (memberSettings != null && memberSettings.verificationInfo != null)
                    {
                        businessEmailModel = memberSettings.verificationInfo.businessEmail;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Block events are received only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlocked(BlockEvent blockEvent)
    {
        if (blockEvent != null)
        {
            // Goes back through the activity, then shows the block or unblock message for 3000 ms
            // using the same top bar as favorites.
            mActivity.onBackPressed();
            MemberInfo memberInfo = blockEvent.memberInfo;
            if (favoriteAddedShowingListener != null)
            {
                favoriteAddedShowingListener.FavoriteAdded(true);
            }
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(blockEvent.blocked ? getString(R.string.blocked_msg, memberInfo.getFirstName()) : getString(R.string.unblocked_msg, memberInfo.getFirstName()));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    tvMessage.setVisibility(View.GONE);
                    if (favoriteAddedShowingListener != null)
                    {
                        favoriteAddedShowingListener.FavoriteAdded(false);
                    }
                }
            }, 3000);

            // Reloads from page 1 so the trips reflect the changed block state.
            pageIndex = 1;
            callHistoryTripList();
        }
    }

    @Override
    public void removeFavorite(MemberInfo member)
    {
        // The request sends favoriteId, while the response handler matches trips by this member's
        // id.
        removeFavorite = member;
        showLoading();
        WebServiceCalls.removeFavorite(mActivity, removeFavorite.favoriteId, this);
    }

    @Override
    public void addFavorite(MemberInfo member)
    {
        addFavorite = member;
        showLoading();
        WebServiceCalls.addFavorite(mActivity, addFavorite.id, this);
    }

    @Override
    public void tagTrip(JobInfo job)
    {
        // Tagging needs a business email that is non-empty and verified; otherwise the user is
        // offered the settings screen.
        if (businessEmailModel != null && !TextUtils.isEmpty(businessEmailModel.email) && businessEmailModel.verified)
        {
            tagTripJob = job;
            initializeTagTripPicker();
        }
        else
        {
            // The confirm dialog is created once and reused for later prompts.
            if (confirmDialog == null)
            {
                confirmDialog = new RDConfirmDialog(mActivity);
            }
            confirmDialog.showDialog(getString(R.string.tag_trip_unverified_popup_title), getString(R.string.tag_trip_unverified_popup_msg), getString(R.string.add_now), getString(R.string.never_mind), new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    confirmDialog.dismiss();
                    mActivity.v5openSettings(myLocation);
                }
            }, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    confirmDialog.dismiss();
                }
            });
        }
    }

    private void initializeTagTripPicker()
    {
        // Created once and reused; each show passes this fragment as the listener again.
        if (optionsDialog == null)
        {
            optionsDialog = new TagTripOptionsDialog(mActivity);
        }
        optionsDialog.show(this);
    }

    @Override
    public void onBusinessSelected()
    {
        // The tag is applied to the cached trips right away rather than on the response, which
        // falls into the default branch of onWebServiceSuccess.
        WebServiceCalls.tagTrip(mActivity, tagTripJob.id, JobInfo.TAG_BUSINESS, this);
        addTagInList(tagTripJob, JobInfo.TAG_BUSINESS);
    }

    @Override
    public void onPersonalSelected()
    {
        WebServiceCalls.tagTrip(mActivity, tagTripJob.id, JobInfo.TAG_PERSONAL, this);
        addTagInList(tagTripJob, JobInfo.TAG_PERSONAL);
    }

    private void addTagInList(JobInfo job, int type)
    {
        // Every cached trip whose id matches, ignoring case, gets the tag.
        for (JobInfo j : tripList)
        {
            if (j.id.equalsIgnoreCase(job.id))
            {
                j.tag = type;
            }
        }
        if (riderAdapter != null)
        {
            riderAdapter.notifyDataSetChanged();
        }
    }
}
