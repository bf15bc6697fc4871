/*
 * Shows a list of saved journeys passed in through the fragment arguments, switches between that
 * list and an empty-state message, and keeps the list current from event-bus messages. newInstance
 * packs the journeys and a location into the arguments, and initView reads them back and hands
 * both to the adapter. While attached, the fragment is registered on the default EventBus, so edit
 * events and new journeys posted elsewhere reach the adapter. Each add or delete re-checks whether
 * the empty message should show. The add menu item opens the add-journey page with the same
 * location.
 */
package com.galvedex.ryde.v5.savejourney;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.customui.MarginDecorator;
import com.galvedex.ryde.v5.customui.MyCustomRecyclerView;
import com.galvedex.ryde.v5.model.JourneyModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListSavedJourneysFragment extends BaseFragment implements MyCustomRecyclerView.OnLoadMore, EditDeleteJourneyAdapter.ListSavedJourneysListener {
	private EditDeleteJourneyAdapter adapter;
	private MyCustomRecyclerView recyclerView;
	private TextView txtEmptyState;
	private Location location;

	public static ListSavedJourneysFragment newInstance(Context context, ArrayList<JourneyModel> journeys, Location location) {
		// The argument keys "data" and "location" must match the keys read back in initView.
		ListSavedJourneysFragment frag = (ListSavedJourneysFragment) Fragment.instantiate(context, ListSavedJourneysFragment.class.getName());

		Bundle args = new Bundle();
		args.putParcelableArrayList("data", journeys);
		args.putParcelable("location", location);
		frag.setArguments(args);
		return frag;
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v5_fragment_more_save_journey, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		recyclerView = (MyCustomRecyclerView) view.findViewById(R.id.rv_saved_journeys);
		recyclerView.setUpParams(false, false, new LinearLayoutManager(mActivity),
				new MarginDecorator(mActivity, 0, 0, 0, 1), null, null);

		// Reads the keys written by newInstance; location is kept in a field because the
		// add-journey menu action needs it later.
		ArrayList<JourneyModel> allResults = getArguments().getParcelableArrayList("data");
		location = getArguments().getParcelable("location");

		// The fragment passes itself as the listener, so the adapter reports deletions through
		// onDeletedCallback.
		adapter = new EditDeleteJourneyAdapter(mActivity, allResults, location, this);
		recyclerView.setAdapter(adapter);
		txtEmptyState = (TextView) view.findViewById(R.id.txt_empty_state);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first removes items added by the activity or other fragments, so only this
		// fragment's menu shows.
		menu.clear();
		menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuDrawerActivity.onBackPressed();
			}
		});
		inflater.inflate(R.menu.list_journey_fragment_menu, menu);
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState() {
		return LeftIconHandler.STATE.X;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add_journey) {
			mActivity.v5openAddSaveJourneyPage(location);
		}
		// Returns true for every item, so any selection is treated as handled even when it is not
		// the add item.
		return true;
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected String getTitle() {
		return getString(R.string.saved_routes);
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEditSavedJourney(EditJourneyEvent event) {
		adapter.editJourney(event.getJourney());
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddNewJourney(JourneyModel model) {
		adapter.add(model);
		reloadEmptyStateView();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Paired with unregister in onDetach, so events are delivered only while the fragment is
		// attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the view is built, so the adapter and the empty-state text exist; it sets the
		// initial visibility from the starting list.
		reloadEmptyStateView();
	}

	/**
	 * Exactly one of the list and the message is visible. With zero journeys the message shows and
	 * the list is GONE; with one or more journeys the reverse holds.
	 */
	private void reloadEmptyStateView() {
		if (adapter.getListJourneys().size() == 0) {
			txtEmptyState.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			txtEmptyState.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	@Override
	public void onDeletedCallback() {
		// Called by the adapter after it removes a journey, so deleting the last one brings the
		// empty message back.
		reloadEmptyStateView();
	}
}
