/*
 * Shows the registration year list as a screen with a back icon, titled with the registration_year
 * string, using a RegistrationYearAdapter on a vertical RecyclerView. The listener comes from
 * newInstance or, once the system has recreated the fragment and the field is empty, from the
 * target fragment. The adapter passes the chosen year straight to that listener.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

public class RegistrationYearFragment extends BaseFragment {

    private RegistrationYearAdapter.RegistrationYearListener listener;
    private RecyclerView recyclerYear;

    /**
     * The listener is held in a field and is not placed in the arguments bundle. A listener
     * fragment is also the target, which the system keeps when it recreates this screen.
     */
    public static RegistrationYearFragment newInstance(RegistrationYearAdapter.RegistrationYearListener listener) {
        RegistrationYearFragment fragment = new RegistrationYearFragment();
        fragment.listener = listener;
        if (listener instanceof Fragment) fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.v5_fragment_recycler, container, false);
        init(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.registration_year);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Tapping the navigation icon runs the host activity's back handling, which returns to the
        // previous screen.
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
        recyclerYear = view.findViewById(R.id.recyclerList);
        recyclerYear.setLayoutManager(new LinearLayoutManager(mActivity));
        // getTargetFragment gives null when there is no target, and then taps are ignored. A
        // target that does not implement the listener makes this cast throw ClassCastException.
        if (listener == null) listener = (RegistrationYearAdapter.RegistrationYearListener) getTargetFragment();
        recyclerYear.setAdapter(new RegistrationYearAdapter(mActivity, this.listener));
    }
}
