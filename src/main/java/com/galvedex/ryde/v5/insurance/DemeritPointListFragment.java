/*
 * Shows a fixed list of demerit point choices in a recycler view, titled from a string resource,
 * with a back icon on the left. The actual rows and selection handling come from
 * DemeritPointsListAdapter. A listener given to setListener reaches the adapter only when the view
 * is built, so it has to be set before that.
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
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

public class DemeritPointListFragment extends BaseFragment{

    private DemeritPointsListAdapter adapter;
    private DemeritPointsListAdapter.DemeritPointsListener listener;
    private RecyclerView recyclerDemeritPoints;

    public static DemeritPointListFragment newInstance(){
        return new DemeritPointListFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_recycler, container, false);
        init(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.demerit_points);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tapping the navigation icon calls the activity's onBackPressed, the same as the system
        // back action.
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
        recyclerDemeritPoints = view.findViewById(R.id.recyclerList);
        recyclerDemeritPoints.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new DemeritPointsListAdapter(mActivity);
        // The listener is copied into the adapter only here; calling setListener after the view
        // exists leaves this adapter without it.
        if (listener != null) adapter.setListener(listener);
        recyclerDemeritPoints.setAdapter(adapter);
    }

    public void setListener(DemeritPointsListAdapter.DemeritPointsListener listener) {
        this.listener = listener;
    }
}
