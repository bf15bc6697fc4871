/*
 * Lets the user search schools by text typed into the host activity's toolbar search, and pick one
 * from the results. The location comes from the arguments and is sent with each query. Every text
 * change triggers a fresh request, and the response either fills the adapter or shows the empty
 * message. The selection goes to a SchoolLocationListener, taken from newInstance or, when that
 * field is unset, from the target fragment.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.SchoolLocationListResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class SearchSchoolFragment extends BaseFragment implements BaseActivityWithHeader.SearchTextChangeListener {

    private TextView tvEmpty;
    private RecyclerView recyclerView;
    private SearchSchoolAdapter adapter;
    /**
     * Read from the arguments in onViewCreated and passed to each query as it is, null included.
     */
    private Location location;
    /**
     * Holds the latest toolbar text; only a non-empty value triggers a query.
     */
    private String searchText;
    private SearchSchoolAdapter.SchoolLocationListener listener;

    /**
     * The listener is kept in this field, while the location goes into the arguments bundle.
     * The listener must be set here, before the view is created, because initView hands it to the
     * adapter. A listener fragment is also the target, which the system keeps when it recreates
     * this screen.
     */
    public static SearchSchoolFragment newInstance(Location location,SearchSchoolAdapter.SchoolLocationListener listener) {

        Bundle args = new Bundle();
        SearchSchoolFragment fragment = new SearchSchoolFragment();
        fragment.listener=listener;
        if (listener instanceof Fragment) fragment.setTargetFragment((Fragment) listener, 0);
        args.putParcelable("location", location);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_search_school, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read after initView has built the adapter, which does not need the location; it is
            // only used when a query is sent.
            location = args.getParcelable("location");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing first and then registering makes this screen start from an empty search box and
        // receive every later edit.
        headerActivity.clearToolbarSearch();
        headerActivity.setSearchTextChangeListener(this);
    }

    @Override
    public void onTextChanged(String text) {
        // Each change sends its own request; clearing the box to empty sends nothing and leaves
        // the last results on screen.
        searchText = text;
        getSchoolList();
    }


    @Override
    protected String getTitle() {
        return getString(R.string.search_school);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The navigation icon acts as back, matching the BACK state from getLeftMenuState.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    public boolean shouldHaveOptionMenu() {
        return false;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected boolean showToolbarSearch() {
        return true;
    }

    private void getSchoolList() {
        // Empty or null text is never sent; responses arrive in onWebServiceSuccess, with this
        // fragment as the callback.
        if (!TextUtils.isEmpty(searchText))
            WebServiceCalls.getSchoolList(mActivity, this, searchText, location);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType ServiceConfigType, Object objectResult) {
        super.onWebServiceSuccess(ServiceConfigType, objectResult);
        switch (ServiceConfigType) {
            case GET_SCHOOL_LIST:
                SchoolLocationListResponseModel model= (SchoolLocationListResponseModel) objectResult;
                if(model!=null){
                    // For example, 3 schools show the list and hide the empty text, while 0
                    // schools do the reverse; the empty list is still handed to the adapter, so
                    // old rows disappear.
                    if(model.data.size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    adapter.setSchoolList(model.data);
                }
                break;
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The listener field is set only by newInstance and is not restored when the fragment is
        // recreated, so the target fragment fills it then; a null result leaves the rows
        // unclickable.
        if (listener == null) listener = (SearchSchoolAdapter.SchoolLocationListener) getTargetFragment();
        adapter = new SearchSchoolAdapter(mActivity,listener);
        recyclerView.setAdapter(adapter);
        tvEmpty = view.findViewById(R.id.txt_empty);
    }
}
