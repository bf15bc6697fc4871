/*
 * Lets the user pick a car make and then a model from paged, searchable server lists, and saves
 * the pair to the member profile. One RecyclerView shows the make adapter until a make is chosen
 * and the model adapter after that. Typing in the make field, or in the model field once a make is
 * chosen, clears the list and requests page 1 again. Scrolling to the end requests the next page,
 * and the loading flag blocks further requests until a response arrives. List responses pass
 * through currentSearchService, which drops those of a superseded search, and choosing a model
 * sends the profile edit.
 */
package com.galvedex.ryde.v5.editprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.CarMakeListResponseModel;
import com.galvedex.ryde.data.model.CarMakeModel;
import com.galvedex.ryde.data.model.CarModel;
import com.galvedex.ryde.data.model.CarModelListResponseModel;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

/**
 * Car Make/Model selection
 */
public class CarMakeModelSelectFragment extends BaseFragment implements View.OnClickListener
        , CarMakeAdapter.Listener {

    private EditText etCarMake;
    private EditText etCarModel;
    private RecyclerView rVMakeModel;
    private CircularProgressView circularProgressView;
    private CarMakeAdapter carMakeAdapter;
    private CarMakeAdapter carModelAdapter;
    private CarMakeModel selectedCarMake;
    private CarModel selectedCarModel;
    private FrameLayout lyCarModel;
    private CarMakeListResponseModel carMakeListResponseModel;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Snapshots taken from the layout manager on each downward scroll to decide whether the end
     * has been reached.
     */
    private int totalItemCount;
    private int visibleItemCount;
    private int pastVisiblesItems;
    /**
     * Page number of the latest request for whichever list is shown; each new search resets it to
     * 1, and make and model paging share it.
     */
    private int pageIndex = 1;
    /**
     * True while another page may be requested; it is cleared when a page request is sent and set
     * again by that request's response.
     */
    private boolean loading = true;
    /**
     * Counts the searches that cleared the list. A make or model list response is shown only while
     * its request's search is still the latest, so responses to earlier searches are not added
     * after the list was cleared.
     */
    private int searchNumber;

    public static CarMakeModelSelectFragment newInstance() {
        return new CarMakeModelSelectFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_car_make_model, container, false);
        initView(view);
        return view;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.car_make_model_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first make page is requested with whatever the make field holds, and the loading
        // indicator stays until onWebServiceSuccess hides it.
        mActivity.showLoading();
        WebServiceCalls.getCarMake(mActivity, currentSearchService(), etCarMake.getText().toString(), pageIndex);
    }

    private void initView(View view) {
        rVMakeModel = view.findViewById(R.id.rv_car_make_model);
        circularProgressView = (CircularProgressView) view.findViewById(R.id.progress_loading_bottom);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        rVMakeModel.setLayoutManager(linearLayoutManager);
        etCarMake = view.findViewById(R.id.et_car_make);
        etCarModel = view.findViewById(R.id.et_car_model);
        carMakeAdapter = new CarMakeAdapter(mActivity, CarMakeAdapter.CAR.MAKE);
        carMakeAdapter.setListener(this);
        rVMakeModel.setAdapter(carMakeAdapter);
        carModelAdapter = new CarMakeAdapter(mActivity, CarMakeAdapter.CAR.MODEL);
        carModelAdapter.setListener(this);
        view.findViewById(R.id.imv_clear_make).setOnClickListener(this);
        lyCarModel = view.findViewById(R.id.ly_car_model);
        view.findViewById(R.id.imv_clear_model).setOnClickListener(this);

        rVMakeModel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list, so upward ones are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // count covers every item, footer row included: 11 items with 6 visible
                        // from position 5 gives 11 >= 11, so the next page loads.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events during the call
                            // do not send more page requests.
                            loading = false;
                            circularProgressView.setVisibility(View.VISIBLE);
                            // With no make selected the list shows makes; with one selected it
                            // shows that make's models.
                            if (selectedCarMake == null) {
                                loadMoreCarMake();
                            } else {
                                loadMoreCarModel();
                            }
                        }
                    }
                }
            }
        });

        etCarMake.addTextChangedListener(carMakeTextWatcher);
        etCarModel.addTextChangedListener(carModelTextWatcher);
    }

    private void loadMoreCarMake() {
        // Incremented before the call; a failed response steps it back so the same page is
        // retried.
        pageIndex++;
        WebServiceCalls.getCarMake(mActivity, currentSearchService(), etCarMake.getText().toString(), pageIndex);
    }

    private void loadMoreCarModel() {
        pageIndex++;
        WebServiceCalls.getCarModel(mActivity, currentSearchService(), selectedCarMake.carMake,
                etCarModel.getText().toString(), pageIndex);
    }


    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        if (isAdded()) {
            // Hides the indicator shown by onViewCreated before the response is handled.
            mActivity.hideLoading();
            super.onWebServiceSuccess(serviceConfigType, objectResult);
            switch (serviceConfigType) {
                case GET_CAR_MAKE:
                    carMakeListResponseModel = (CarMakeListResponseModel) objectResult;
                    if (carMakeListResponseModel.status) {
                        carMakeAdapter.updateCarMakeList(carMakeListResponseModel.data);
                        circularProgressView.setVisibility(View.GONE);
                        // On success, loading is true again only if this page returned items. An
                        // empty page ends paging for the current query.
                        loading = carMakeListResponseModel != null && carMakeListResponseModel.data.size() > 0;
                    } else {
                        circularProgressView.setVisibility(View.GONE);
                        // On a failed page the index steps back, never below 1, and loading is
                        // re-enabled, so the next scroll asks for the same page again: failing
                        // page 3 leaves pageIndex at 2, and the retry raises it to 3.
                        if (pageIndex > 1) pageIndex--;
                        loading = true;
                    }
                    break;
                case GET_CAR_MODEL:
                    CarModelListResponseModel responseModel = (CarModelListResponseModel) objectResult;
                    if (responseModel.status) {
                        carModelAdapter.updateCarModelList(responseModel.data);
                        circularProgressView.setVisibility(View.GONE);
                        // As with makes, an empty model page stops further paging until the next
                        // search.
                        loading = responseModel != null && responseModel.data.size() > 0;
                    } else {
                        circularProgressView.setVisibility(View.GONE);
                        if (pageIndex > 1) pageIndex--;
                        loading = true;
                    }
                    break;
                case EDIT_PROFILE:
                    MemberInfoResponseModel responseModelEdit = (MemberInfoResponseModel) objectResult;
                    // Profile edits are sent with this fragment as callback, so they bypass the
                    // search-number check.
                    if (responseModelEdit != null && responseModelEdit.status == true) {
                        EventBus.getDefault().post(new EditProfileEvent(responseModelEdit.member));
                    }
                    // Back navigation needs a chosen model, which onCarModelClicked sets before it
                    // sends the edit.
                    if (selectedCarModel != null) {
                        mActivity.hideLoading();
                        mActivity.onBackPressed();
                    }
                    break;
            }
        }
    }

    private TextWatcher carMakeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change to the make field starts a new search: the list is emptied, paging
            // restarts and searchNumber moves on so that older responses are dropped.
            carMakeAdapter.clearCarMakeList();
            pageIndex = 1;
            searchNumber++;
            // The same watcher serves both stages. After a make is chosen, setting its name into
            // the field lands here and loads the first page of that make's models, filtered by the
            // model field.
            if (selectedCarMake == null) {
                rVMakeModel.setAdapter(carMakeAdapter);
                WebServiceCalls.getCarMake(mActivity, currentSearchService(),
                        etCarMake.getText().toString(), pageIndex);
            } else {
                carMakeAdapter.clearCarMakeList();
                carModelAdapter.clearCarModelList();
                rVMakeModel.setAdapter(carModelAdapter);
                WebServiceCalls.getCarModel(mActivity, currentSearchService(),
                        selectedCarMake.carMake, etCarModel.getText().toString(), pageIndex);
            }
        }
    };

    private TextWatcher carModelTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            carMakeAdapter.clearCarModelList();
            pageIndex = 1;
            // Models can only be searched within a chosen make, so without one this edit sends no
            // request.
            if (selectedCarMake != null) {
                carModelAdapter.clearCarModelList();
                // searchNumber is raised only when a request follows, so an in-flight make search
                // stays valid while no make is selected.
                searchNumber++;
                rVMakeModel.setAdapter(carModelAdapter);
                WebServiceCalls.getCarModel(mActivity, currentSearchService(),
                        selectedCarMake.carMake, etCarModel.getText().toString(), pageIndex);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_make:
                // Clearing the make also clears the model; the resulting setText calls trigger the
                // watchers, which reload the make list.
                onCarMakeClicked(null);
                onCarModelClicked(null);
                break;
            case R.id.imv_clear_model:
                onCarModelClicked(null);
                break;
        }
    }

    @Override
    public void onCarMakeClicked(CarMakeModel carMakeModel) {
        // The field is set before setText below, so the make watcher sees selectedCarMake already
        // set and switches the list to this make's models; swapping these two steps would reload
        // makes instead.
        selectedCarMake = carMakeModel;
        if (selectedCarMake != null) {
            lyCarModel.setVisibility(View.VISIBLE);
            etCarMake.setText(selectedCarMake.carMake);
            carMakeAdapter.clearCarMakeList();
        } else {
            etCarMake.setText("");
            lyCarModel.setVisibility(View.GONE);
        }
        mActivity.hideKeyboard();
    }

    @Override
    public void onCarModelClicked(CarModel carModel) {
        selectedCarModel = carModel;
        // An edit is sent only when there is both a make and a model; passing null, as the clear
        // buttons do, just empties the model field.
        if (selectedCarMake != null && carModel != null) {
            // This setText also triggers carModelTextWatcher, which starts a model search for the
            // chosen name while the profile edit is in flight.
            etCarModel.setText(carModel.carModel);
            Bundle bundle = new Bundle();
            bundle.putString("carMake", selectedCarMake.carMake);
            bundle.putString("carModel", selectedCarModel.carModel);
            WebServiceCalls.editProfile(mActivity, bundle, this);
        } else {
            etCarModel.setText("");
        }
    }

    private void editProfile(String key, String value) {
        Bundle carMakeBundle = new Bundle();
        carMakeBundle.putString(key, value);
        WebServiceCalls.editProfile(mActivity, carMakeBundle, this);
    }

    /**
     * Hands this fragment the responses to a request of the current search, and drops its list
     * once another search has cleared the list.
     */
    private RDBaseService.IBaseService currentSearchService() {
        // The search number is captured when the request is built. A later search raises the
        // field, so this request's success is then ignored, e.g. a captured 2 against a current 3.
        final int requestSearchNumber = searchNumber;
        return new RDBaseService.IBaseService() {
            @Override
            public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                if (requestSearchNumber == searchNumber) {
                    CarMakeModelSelectFragment.this.onWebServiceSuccess(type, objectResult);
                }
            }

            // Errors and offline results are forwarded whatever the search number.
            @Override
            public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object objectResult, boolean isConnectionError) {
                CarMakeModelSelectFragment.this.onWebServiceError(type, objectResult, isConnectionError);
            }

            @Override
            public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                CarMakeModelSelectFragment.this.onWebServiceOfflineMode(type, objectResult);
            }
        };
    }

    @Override
    public void onAddNewCar() {
        // The chosen make, possibly null, prefills the manual entry screen.
        mActivity.addFragmentUnderActionbar(AddCarFragment.newInstance(selectedCarMake), true);
    }
}
