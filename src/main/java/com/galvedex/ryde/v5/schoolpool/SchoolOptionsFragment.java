/*
 * Shows a vertical list of schools passed in as arguments and hands each choice to a listener
 * through SchoolOptionsAdapter. newInstance puts the list in the arguments bundle. It keeps the
 * listener in a field and, when the listener is a fragment, also sets it as the target fragment.
 * initView falls back to that target when the field is empty, as after the system rebuilds this
 * fragment. The toolbar shows a back arrow that goes back through the drawer activity.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.SchoolModel;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;

import java.util.ArrayList;

public class SchoolOptionsFragment extends BaseFragment {

	private RecyclerView recyclerSchool;
	private SchoolOptionsAdapter adapter;
	private SchoolOptionsAdapter.SchoolOptionsListener listener;

	public static SchoolOptionsFragment newInstance(ArrayList<SchoolModel> schoolList, SchoolOptionsAdapter.SchoolOptionsListener listener) {
		SchoolOptionsFragment fragment = new SchoolOptionsFragment();
		// The listener is kept in this field, not in the arguments bundle. A listener fragment is
		// also the target, which the system keeps when it recreates this screen.
		fragment.listener = listener;
		if (listener instanceof Fragment) fragment.setTargetFragment((Fragment) listener, 0);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("school_list", schoolList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v5_fragment_school_options, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		recyclerSchool = (RecyclerView) view.findViewById(R.id.recycler_school);
		recyclerSchool.setLayoutManager(new LinearLayoutManager(mActivity));
		// The field is null when the system rebuilt this fragment instead of newInstance creating
		// it. The target fragment set in newInstance is then cast to the listener, so that target
		// has to implement SchoolOptionsListener.
		if (listener == null) listener = (SchoolOptionsAdapter.SchoolOptionsListener) getTargetFragment();

		Bundle bundle = getArguments();
		// Without arguments no adapter is set, and the list stays empty.
		if (bundle != null) {
			ArrayList<SchoolModel> schoolList = bundle.getParcelableArrayList("school_list");
			adapter = new SchoolOptionsAdapter(mActivity, schoolList, listener);
			recyclerSchool.setAdapter(adapter);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Replaces the navigation icon's click handler, so the back arrow pops this screen the
		// same way the system back button does.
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

	@Override
	protected String getTitle() {
		return getString(R.string.school_options);
	}
}
