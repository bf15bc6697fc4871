/*
 * Lists occupations fetched from the server so the user can pick one. After the view is created,
 * it requests the list and shows loading; on success it hides loading and gives the list to the
 * adapter. The caller's selection listener must be set before the view is built, because init
 * copies it into the adapter only once.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.OccupationResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class OccupationListFragment extends BaseFragment {
    private RecyclerView recyclerOccupation;

    private OccupationListAdapter adapter;
    private OccupationListAdapter.OccupationListener listener;

    public static OccupationListFragment newInstance() {
        return new OccupationListFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_recycler, container, false);

        init(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only one request is made here, so the success handler treats every reply as the
        // occupation list.
        WebServiceCalls.getOccupationListInsurance(mActivity, this);
        mActivity.showLoading();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.occupation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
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

    private void init(View view) {
        recyclerOccupation = view.findViewById(R.id.recyclerList);
        recyclerOccupation.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new OccupationListAdapter(mActivity);
        // A listener set after this point stays in the field and never reaches the adapter.
        if (listener != null)
            adapter.setOccupationListener(listener);

        recyclerOccupation.setAdapter(this.adapter);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType actionId, Object objectResult) {
        super.onWebServiceSuccess(actionId, objectResult);
        // Skips UI work if the fragment was detached before the reply arrived.
        if (!isAdded()) return;
        mActivity.hideLoading();
        OccupationResponseModel response = (OccupationResponseModel) objectResult;
        if (response != null) {
            adapter.setOccupationList(response.occupationList);
        }
    }

    public void setOccupationListener(OccupationListAdapter.OccupationListener listener) {
        this.listener = listener;
    }
}
