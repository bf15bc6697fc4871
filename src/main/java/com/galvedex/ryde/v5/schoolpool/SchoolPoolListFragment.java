/*
 * Lists other users commuting to the chosen school, picked from the schools passed in.
 * onViewCreated reads the arguments, picks the first school, builds SchoolPoolListAdapter and
 * requests page 1. Each success appends a page, and scrolling to the end requests the next page
 * while the loading flag allows it. The fragment is also the listener for the adapter and, through
 * SchoolOptionsFragment, for school choice: picking a school returns here, clears the list and
 * reloads from page 1. Tapping a commuter opens their profile, and the request button starts a
 * carpool trip toward the selected school.
 */
package com.galvedex.ryde.v5.schoolpool;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.JobRiderRequestModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SchoolCommuteModel;
import com.galvedex.ryde.data.model.SchoolCommuteResponseModel;
import com.galvedex.ryde.data.model.SchoolModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.modelinstantiate.JobInstantiate;
import com.galvedex.ryde.v5.profile.ReviewProfileFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.util.ArrayList;

public class SchoolPoolListFragment extends BaseFragment implements SchoolOptionsAdapter.SchoolOptionsListener, SchoolPoolListAdapter.SchoolPoolListListener {

	private RecyclerView rVSchoolCommuters;
	private Location location;
	private ArrayList<SchoolModel> schoolList;
	private SchoolModel selectedSchool;
	private LinearLayoutManager linearLayoutManager;
	private int visibleItemCount;
	private int pastVisiblesItems;
	private int totalItemCount;
	/**
	 * Paging gate, true while another page may exist. The scroll listener sets it false before
	 * requesting, so one request goes out per page. Each success sets it true only if that page
	 * had data.
	 */
	private boolean loading = true;
	private MemberInfo currentUser;
	private RDLocation home;
	/**
	 * Latest response. Its page.currentPage is the base for the next page number.
	 */
	private SchoolCommuteResponseModel schoolCommuteResponseModel;
	private SchoolPoolListAdapter adapter;
	private Branch branch;

	public static SchoolPoolListFragment newInstance(Location location, RDLocation home, ArrayList<SchoolModel> schoolList) {
		SchoolPoolListFragment fragment = new SchoolPoolListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("location", location);
		bundle.putSerializable("home", home);
		bundle.putParcelableArrayList("school_list", schoolList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.v5_fragment_school_pool_list, container, false);
		initView(view);
		return view;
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

	@Override
	protected String getTitle() {
		return getString(R.string.school);
	}

	private void initView(View view) {
		rVSchoolCommuters = (RecyclerView) view.findViewById(R.id.recycler_school_commuters);
		linearLayoutManager = new LinearLayoutManager(mActivity);
		rVSchoolCommuters.setLayoutManager(linearLayoutManager);
		rVSchoolCommuters.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only downward scrolls can reach the end of the list.
				if (dy > 0) {
					visibleItemCount = linearLayoutManager.getChildCount();
					totalItemCount = linearLayoutManager.getItemCount();
					pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

					if (loading) {
						// The end is reached when the first visible position plus the visible
						// child count covers every item. For example, first visible 8 plus 4 shown
						// against 12 items. The item count includes the adapter's header and
						// footer.
						if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
							loading = false;
							// Before any response there is no page info, so no request goes out
							// and loading stays false until a response resets it.
							if (schoolCommuteResponseModel != null && schoolCommuteResponseModel.page != null) {
								// showLoading is false, so fetching a further page does not bring
								// up the activity's loading view.
								callSchoolPoolWebService(false, schoolCommuteResponseModel.page.currentPage + 1);
							}
						}
					}
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		branch = Branch.getInstance();
		UserManager userManager = UserManager.getInstance();
		currentUser = userManager.getMemberInfo();

		Bundle bundle = getArguments();
		boolean isMultipleSchools = false;
		if (bundle != null) {
			location = bundle.getParcelable("location");
			schoolList = bundle.getParcelableArrayList("school_list");
			home = (RDLocation) bundle.getSerializable("home");
			// The first school is chosen by default. The drop-down is offered only with two or
			// more schools.
			if (schoolList != null && schoolList.size() > 0) {
				selectedSchool = schoolList.get(0);
				if (schoolList.size() > 1) {
					isMultipleSchools = true;
				}
			}
		}
		// rVSchoolCommuters was assigned in initView during getView, which runs before this.
		adapter = new SchoolPoolListAdapter(mActivity, home, selectedSchool, isMultipleSchools, currentUser, this);
		rVSchoolCommuters.setAdapter(adapter);
		setSelected();
	}

	/**
	 * Marks only the entry that is the same object as selectedSchool, compared by reference. It
	 * then reloads from page 1 with the loading view. schoolList must be non-null here.
	 */
	private void setSelected() {
		adapter.clear();
		if (schoolList.size() > 0) {
			for (int index = 0; index < schoolList.size(); index++) {
				SchoolModel schoolModel = schoolList.get(index);
				schoolModel.selected = schoolModel == selectedSchool;
				schoolList.set(index, schoolModel);
			}
		}
		callSchoolPoolWebService(true, 1);
	}

	private void callSchoolPoolWebService(boolean showLoading, int pageNumber) {
		// With no selected school, nothing is requested and the loading view is not shown.
		if (selectedSchool != null) {
			if (showLoading) {
				mActivity.showLoading();
			}
			WebServiceCalls.getCommutersToSchool(mActivity, this, selectedSchool.schoolPoolId, pageNumber);
		}
	}

	@Override
	public void onSchoolSelected(SchoolModel school) {
		// Pops the options screen first, then switches the school. The adapter gets the new name,
		// and the list reloads from page 1.
		mActivity.onBackPressed();
		this.selectedSchool = school;
		adapter.updateSelectedSchool(school);
		setSelected();
	}

	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
		super.onWebServiceSuccess(type, objectResult);
		// A response can arrive after the fragment is detached; it is then ignored before
		// mActivity or the adapter is touched.
		if (!isAdded()) {
			return;
		}

		mActivity.hideLoading();
		switch (type) {
			case GET_COMMUTERS_TO_SCHOOL:
				schoolCommuteResponseModel = (SchoolCommuteResponseModel) objectResult;
				if (schoolCommuteResponseModel.status) {
					// An empty page stops further paging.
					loading = schoolCommuteResponseModel.data.size() > 0;
					if (schoolCommuteResponseModel != null) {
						adapter.setSchoolData(schoolCommuteResponseModel);
					}
				} else {
					onWebServiceError(schoolCommuteResponseModel.error);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void OnSchoolPoolClicked(SchoolCommuteModel schoolCommuteModel) {
		MemberInfo selectedUser = schoolCommuteModel.user;
		// Both roles open the same profile with contact off and chat on. The rider's version also
		// gets the current location and home as trip start, and does not go back to chat home.
		if (currentUser.isDriver()) {
			ReviewProfileFragment fragment = ReviewProfileFragment.newInstance(selectedUser);
			fragment.setEnableContact(false);
			fragment.setAllowChat(true);
			fragment.setHideChat(false);
			mActivity.addFragmentUnderActionbar(fragment, true, true);
		} else {
			ReviewProfileFragment fragment = ReviewProfileFragment.newInstance(selectedUser);
			fragment.setEnableContact(false);
			fragment.setAllowChat(true);
			fragment.setHideChat(false);
			fragment.setGoChatHome(false);
			fragment.setLastLocation(location);
			fragment.setStartLocation(home);
			mActivity.addFragmentUnderActionbar(fragment, true, true);
		}
	}

	@Override
	public void onChooseSchoolClicked() {
		// Passes itself as listener, so the choice comes back to onSchoolSelected here.
		SchoolOptionsFragment fragment = SchoolOptionsFragment.newInstance(schoolList, this);
		mActivity.addFragmentUnderActionbar(fragment, true);
	}

	@Override
	public void onRequestClicked() {
		// The destination is copied field by field from the selected school. selectedSchool is set
		// only when the school list passed in was non-empty.
		RDLocation destination = new RDLocation();
		destination.name = selectedSchool.name;
		destination.address = selectedSchool.address;
		destination.placeId = selectedSchool.placeId;
		destination.latitude = selectedSchool.latitude;
		destination.longitude = selectedSchool.longitude;

		// Builds a carpool rider job from home to the school and opens trip creation with the
		// current location.
		JobRiderRequestModel jobInfo = JobInstantiate.createRiderJobInfo("carpool", home, destination, 1, "", "");
		mActivity.v5openRiderTripCreatePage(location, jobInfo);
	}
}
