/*
 * Shows a searchable, paged list of car makes and models fetched from a web service, and hands the
 * selected entry to a listener that must be set before the view is built. Once the view exists, it
 * requests page 1 for the search field's text, and each edit clears the list and requests page 1
 * for the new text. Scrolling down to the end requests the page after the last response's current
 * page. The loading flag blocks another page request until a successful response with items
 * arrives. Requests go through a wrapper that ignores successes from searches older than the
 * latest edit.
 */
package com.galvedex.ryde.v5.insurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.AvivaCarMakeModelResponseModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class CarMakeModelFragment extends BaseFragment implements TextWatcher {

    private RecyclerView recyclerMakeModel;
    private EditText etSearch;
    private LinearLayoutManager linearLayoutManager;
    private CircularProgressView progressBottom;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private CarMakeModelAdapter adapter;
    private CarMakeModelAdapter.MakeModelListener listener;
    /**
     * True while another page may be requested. It is set false when a page request goes out and
     * set true again only by a successful response that has at least one item.
     */
    private boolean loading = true;
    /**
     * Last successful list response; its page.currentPage plus one is the next page to request
     * when scrolling.
     */
    private AvivaCarMakeModelResponseModel carMakeModelResponseModel;
    /**
     * Counts the search texts typed. A list response is shown only while its request's text is
     * still the latest, so responses to earlier texts are not added after the list was cleared.
     */
    private int searchNumber;

    public static CarMakeModelFragment newInstance(){
        return new CarMakeModelFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_make_model, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.showLoading();
        // Requests page 1 for whatever the field holds now. The loading shown here is hidden again
        // in onWebServiceSuccess.
        WebServiceCalls.getCarMakeModelInsurance(mActivity, currentSearchService(), etSearch.getText().toString(), 1);
    }

    private void initView(View view) {
        etSearch = view.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(this);

        progressBottom = view.findViewById(R.id.progress_loading_bottom);
        recyclerMakeModel = view.findViewById(R.id.recycler_make_model);

        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerMakeModel.setLayoutManager(linearLayoutManager);
        adapter = new CarMakeModelAdapter(mActivity);

        // The listener is passed to the adapter only here, so setMakeModelListener must be called
        // before the view is created for selections to reach it.
        if (listener != null) adapter.setMakeModelListener(listener);
        recyclerMakeModel.setAdapter(adapter);

        // Request the next page once the list is scrolled to its end
        recyclerMakeModel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 8 visible rows starting at
                // position 12 of 20 items, 8 + 12 = 20 >= 20, so the end has been reached.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Cleared before sending so that further scroll events during the same
                            // request don't send duplicate page requests.
                            loading = false;

                            // With no earlier response there is no page number to continue from,
                            // so nothing is sent and loading stays false.
                            if (carMakeModelResponseModel != null) {
                                WebServiceCalls.getCarMakeModelInsurance(mActivity, currentSearchService(),
                                        etSearch.getText().toString(), carMakeModelResponseModel.page.currentPage + 1);

                                progressBottom.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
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
        return getString(R.string.make_model);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);
        // Responses can arrive after the fragment is detached; views and the activity are not
        // touched then.
        if (isAdded()) {
            mActivity.hideLoading();
            progressBottom.setVisibility(View.GONE);

            switch (serviceConfigType) {
                case GET_CAR_MAKE_MODEL:
                    carMakeModelResponseModel = (AvivaCarMakeModelResponseModel) objectResult;

                    if (carMakeModelResponseModel.status) {
                        adapter.updateCarMakeModel(carMakeModelResponseModel.data);
                        // Paging continues only while pages have items; a page with 0 items leaves
                        // loading false, so reaching the end requests nothing more.
                        loading = carMakeModelResponseModel != null && carMakeModelResponseModel.data.size() > 0;
                    }
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is cleared and searchNumber bumped before the request, so the new request's
        // wrapper captures the new number and responses to earlier texts no longer match it.
        adapter.clear();
        searchNumber++;
        WebServiceCalls.getCarMakeModelInsurance(mActivity, currentSearchService(), s.toString(), 1);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setMakeModelListener(CarMakeModelAdapter.MakeModelListener listener) {
        this.listener = listener;
    }

    /**
     * Hands this fragment the responses to a request for the current search text, and drops its
     * list once another text has been typed.
     */
    private RDBaseService.IBaseService currentSearchService() {
        // Captured when the request is made and compared with the live counter when the response
        // arrives.
        final int requestSearchNumber = searchNumber;
        return new RDBaseService.IBaseService() {
            @Override
            public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                // Only successes are filtered by search; error and offline callbacks below are
                // passed on whatever search they came from.
                if (requestSearchNumber == searchNumber) {
                    CarMakeModelFragment.this.onWebServiceSuccess(type, objectResult);
                }
            }

            @Override
            public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object objectResult, boolean isConnectionError) {
                CarMakeModelFragment.this.onWebServiceError(type, objectResult, isConnectionError);
            }

            @Override
            public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                CarMakeModelFragment.this.onWebServiceOfflineMode(type, objectResult);
            }
        };
    }
}
