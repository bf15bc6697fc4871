/*
 * Loads the commuters that match the home-to-work route page by page and shows them in a
 * three-column grid through HomeToWorkAdapter. onViewCreated reads the route from the arguments,
 * creates the adapter and requests page 1. Each successful response stores the page info, pushes
 * the total, appends the rows and decides whether paging may continue. The scroll listener asks
 * for currentPage + 1 once the end is reached. The loading flag gates that request: it is cleared
 * when a request is sent and restored by a non-empty page, an error or offline mode. The two
 * adapter callbacks do nothing here, so subclasses can override them.
 */
package com.galvedex.ryde.v5.homework;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CommuteResponseModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PageModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

/**
 * The type Home to work base fragment.
 */
public class HomeToWorkBaseFragment extends BaseFragment implements HomeToWorkAdapter.HomeToWorkListener {

    /**
     * The Home to work.
     */
    public static String HOME_TO_WORK = "H-W";
    /**
     * The Home.
     */
    protected RDLocation home;
    /**
     * The Work.
     */
    protected RDLocation work;
    /**
     * The Adapter.
     */
    protected HomeToWorkAdapter adapter;

    /**
     * The Recycler same route.
     */
    private RecyclerView recyclerSameRoute;
    /**
     * The Branch.
     */
    protected Branch branch;
    /**
     * The Current location.
     */
    protected Location currentLocation;
    /**
     * Most recent page response; its page.currentPage decides which page the scroll listener asks
     * for next.
     */
    private CommuteResponseModel commuteResponseModel;
    private GridLayoutManager gridLayoutManager;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * True while another page may be requested; it starts true so the first scroll to the end can
     * load page 2.
     */
    private boolean loading = true;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_home_to_work, container, false);
        // initView runs here, before onViewCreated, so subclasses that override it can find their
        // own views while the adapter does not exist yet.
        initView(view);
        return view;
    }

    /**
     * Init view.
     *
     * @param view the view
     */
    protected void initView(View view) {
        branch = Branch.getInstance();

        recyclerSameRoute = view.findViewById(R.id.recycler_same_route);
        // Three columns, so three match rows fit side by side.
        gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header and footer take all three spans and each match row takes one; with
                // four rows the count is 6, and positions 0 and 5 are full width. This reads
                // adapter, which is created later in onViewCreated.
                return (position == 0 || position == adapter.getItemCount() - 1 ? 3 : 1);
            }
        });
        recyclerSameRoute.setLayoutManager(gridLayoutManager);

        recyclerSameRoute.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling can trigger a load.
                if (dy > 0) {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the number of
                        // visible children covers the total; for example, 6 + 5 >= 11 triggers a
                        // load.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scrolling can't send
                            // duplicates until a response or a failure sets it again.
                            loading = false;
                            // No page number is known until a first response has been stored, so
                            // no request is sent before that.
                            if (commuteResponseModel != null && commuteResponseModel.page != null)
                                WebServiceCalls.getCommutersHomeWork(mActivity, HOME_TO_WORK, commuteResponseModel.page.currentPage + 1, HomeToWorkBaseFragment.this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keys match the ones written by HomeToWorkRiderFragment.newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            home = (RDLocation) bundle.getSerializable("home");
            work = (RDLocation) bundle.getSerializable("work");
            currentLocation = bundle.getParcelable("location");
        }

        adapter = new HomeToWorkAdapter(mActivity, this, home, work);
        recyclerSameRoute.setAdapter(adapter);

        // Paging starts at 1, and later pages come from the scroll listener.
        WebServiceCalls.getCommutersHomeWork(mActivity, HOME_TO_WORK, 1, this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.carpool_to_work);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The navigation icon acts as the back button on this screen.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        // Responses that arrive after the fragment has been detached are dropped before any view
        // or adapter is touched.
        if (!isAdded())
            return;

        switch (serviceConfigType) {
            case GET_COMMUTERS_HOME_WORK:
                commuteResponseModel = (CommuteResponseModel) objectResult;

                if (commuteResponseModel != null) {
                    PageModel pageModel = commuteResponseModel.page;
                    if (pageModel != null)
                        setTotalMatchedCommuters(pageModel.total);

                    adapter.setList(commuteResponseModel.data);

                    // An empty page turns off further paging; a page with rows allows the next
                    // scroll to the end to fetch one more.
                    loading = commuteResponseModel != null && commuteResponseModel.data.size() > 0;
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult, boolean isConnectionError) {
        super.onWebServiceError(serviceConfigType, objectResult, isConnectionError);

        // A failed page can be requested again by the next scroll to the end.
        if (serviceConfigType == RDServiceConfig.ServiceConfigType.GET_COMMUTERS_HOME_WORK)
            loading = true;
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceOfflineMode(serviceConfigType, objectResult);

        if (serviceConfigType == RDServiceConfig.ServiceConfigType.GET_COMMUTERS_HOME_WORK)
            loading = true;
    }

    /**
     * Forwards the total to the adapter without refreshing it; the refresh comes from the setList
     * call that follows.
     */
    private void setTotalMatchedCommuters(int value) {
        adapter.setTotalMatchedCommuters(value);

    }

    /**
     * Does nothing here; HomeToWorkRiderFragment overrides it to open a profile.
     */
    @Override
    public void onAvatarClickListener(MemberInfo infoModel) {

    }

    /**
     * Does nothing here; subclasses supply the request action.
     */
    @Override
    public void onRequestClicked() {

    }
}
