/*
 * Shows the user's saved journeys in a horizontal list and reports taps to a SavedRoutesListener.
 * requestSavedRoutes stores the location and starts the request, passing this view as the
 * callback. A successful response with status true supplies the list, and the adapter is built
 * from it and the stored location only the first time. While attached to a window, the view is
 * registered on the default EventBus, and events for created, deleted and edited journeys update
 * the adapter and the held list on the main thread. Failed or offline requests leave the view as
 * it was.
 */
package com.galvedex.ryde.v5.customui;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.home.SavedJourneysAdapter;
import com.galvedex.ryde.v5.model.JourneyModel;
import com.galvedex.ryde.v5.model.SavedJourneyResponseModel;
import com.galvedex.ryde.v5.savejourney.DeleteJourneyEvent;
import com.galvedex.ryde.v5.savejourney.EditJourneyEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SavedRoutesView extends LinearLayout implements View.OnClickListener, RDBaseService.IBaseService, SavedJourneysAdapter.ISavedJourneysAdapterInterface {
    private Context context;
    /**
     * Filled only by a successful response and null before that. Later events add entries to it or
     * remove entries from it.
     */
    private ArrayList<JourneyModel> savedJourneys;
    private RecyclerView recyclerView;
    private SavedRoutesListener savedRoutesListener;
    /**
     * Read only when the adapter is first built. Later updates change this field but do not reach
     * an adapter that already exists.
     */
    private Location currentLocation;
    private SavedJourneysAdapter savedJourneysAdapter;

    public SavedRoutesView(Context context) {
        super(context);
        init(context);
    }


    public SavedRoutesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SavedRoutesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.v5_layout_saved_routes, this, false);
        this.addView(view);
        view.findViewById(R.id.btn_edit).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.list_saved_journeys);
        // A non-reversed horizontal layout, so items scroll sideways from left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void requestSavedRoutes(Location location) {
        currentLocation = location;
        // Passes this view as the IBaseService callback, and the response is handled in
        // onWebServiceSuccess.
        WebServiceCalls.requestSavedRoutes(context, this);
    }

    public void setSavedRoutesListener(SavedRoutesListener savedRoutesListener) {
        this.savedRoutesListener = savedRoutesListener;
    }

    @Override
    public void onClick(View view) {
        // Hands over the current list, which is still null if no successful response has arrived
        // yet.
        if (view.getId() == R.id.btn_edit) {
            if (savedRoutesListener != null) {
                savedRoutesListener.onOpenSavedRoutes(savedJourneys);
            }
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfig, Object result) {
        // The result is cast to SavedJourneyResponseModel without checking serviceConfig. A null
        // result or a false status is ignored.
        SavedJourneyResponseModel responseModel = (SavedJourneyResponseModel) result;
        if (responseModel != null) {
            if (responseModel.isStatus()) {
                savedJourneys = responseModel.getData();
                createSavedJourneyAdapter();
            }
        }
    }

    private void createSavedJourneyAdapter() {
        // Builds the adapter only once. On a later successful response savedJourneys is replaced,
        // but the existing adapter is kept.
        if (savedJourneys != null && savedJourneysAdapter == null) {
            savedJourneysAdapter = new SavedJourneysAdapter(context, currentLocation, savedJourneys, this);
            recyclerView.setAdapter(savedJourneysAdapter);
        }
    }

    @Override
    public void onSavedJourneySelected(JourneyModel journeyModel) {
        if (savedRoutesListener != null) {
            savedRoutesListener.onSavedJourneySelected(journeyModel);
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfig, Object result, boolean isTimeOut) {

    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfig, Object result) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so events reach the view only while it is
        // attached. The calls must stay paired because EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events that arrive before the first successful load are ignored, since the adapter and the
     * list do not exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessfulCreateJourney(JourneyModel journeyModel) {
        if (savedJourneysAdapter == null || savedJourneys == null) {
            return;
        }
        // The journey is appended to both the adapter and savedJourneys, so the list handed to
        // onOpenSavedRoutes stays in step with what is shown.
        savedJourneysAdapter.add(journeyModel);
        savedJourneys.add(journeyModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSavedJourney(DeleteJourneyEvent deleteJourneyEvent) {
        if (savedJourneysAdapter == null || savedJourneys == null) {
            return;
        }
        savedJourneysAdapter.deleteById(deleteJourneyEvent.getId());
        // Scans from the end and removes only the first match it finds, which is the last entry
        // with that id. The adapter removes its own entry by id separately.
        for (int i = savedJourneys.size() - 1; i >= 0; i--) {
            if (savedJourneys.get(i).getId() == deleteJourneyEvent.getId()) {
                savedJourneys.remove(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSavedJourney(EditJourneyEvent editJourneyEvent) {
        // Only the adapter is updated here; savedJourneys is not changed.
        if (savedJourneysAdapter == null) {
            return;
        }
        savedJourneysAdapter.editJourney(editJourneyEvent.getJourney());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(Location location) {
        this.currentLocation = location;
    }

    public interface SavedRoutesListener {
        void onOpenSavedRoutes(ArrayList<JourneyModel> journeys);

        void onSavedJourneySelected(JourneyModel journeyModel);
    }
}
