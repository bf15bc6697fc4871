/*
 * Reuses the add-journey screen to edit one saved journey and sends the changes to the server. The
 * journey comes in through the fragment arguments, fills the place fields and preselects its icon
 * in the icon adapter. Save is intercepted and builds an EDIT_JOURNEY request from the picked
 * locations and the selected icon. A built-in icon is sent as an index and a custom image as a
 * file. On success the updated journey is posted on the EventBus and the screen is closed.
 */
package com.galvedex.ryde.v5.savejourney;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.v5.model.CreateJourneyResponseModel;
import com.galvedex.ryde.v5.model.JourneyModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditSavedJourneyFragment extends AddSavedJourneyFragment {
    public static EditSavedJourneyFragment newInstance(Context context, Location location, JourneyModel data) {
        // The journey under "data" and the location under "location" must be Parcelable, since
        // both travel as fragment arguments.
        EditSavedJourneyFragment fragment = (EditSavedJourneyFragment) Fragment.instantiate(context, EditSavedJourneyFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("location", location);
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private JourneyModel journeySelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the icon adapter can be built with the journey before initView
        // preselects its icon.
        journeySelected = getArguments().getParcelable("data");
        adapter = new JourneyIconAdapter(mActivity, this, journeySelected);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        txtStartLocation.setText(journeySelected.getStartPlace());
        txtEndLocation.setText(journeySelected.getEndPlace());
        // Marks the journey's current icon as selected so saving without changes still sends an
        // icon.
        adapter.setIconSelected(journeySelected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, such as a picked place or image, re-evaluates whether Save can be
        // enabled.
        if (resultCode == Activity.RESULT_OK)
            toggleSaveButton();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_saved_journeys);
    }

    @Override
    public void onClick(View v) {
        // Only Save is handled here; every other click keeps the base fragment's behaviour.
        if (v.getId() == R.id.btn_save) {
            requestEditSavedJourney();
            return;
        }
        super.onClick(v);
    }

    private void requestEditSavedJourney() {
        SaveJourneyResource.JourneyIcon obj = adapter.getSelected();
        Location start = null;
        if (startLocation != null) {
            // Start and end are rebuilt as Location objects only when a place object is set;
            // otherwise they and the matching name and country go out as null.
            start = new Location("ME");
            start.setLongitude(startLocation.longitude);
            start.setLatitude(startLocation.latitude);
        }
        Location end = null;
        if (endLocation != null) {
            end = new Location("ME");
            end.setLongitude(endLocation.longitude);
            end.setLatitude(endLocation.latitude);
        }
        RDBaseService.EditSavedJourney serviceRequest = (RDBaseService.EditSavedJourney) RDServiceHelper
                .getServiceByType(RDServiceConfig.ServiceConfigType.EDIT_JOURNEY, this);
        // The icon index is the adapter order minus one, because adapter position 0 is the
        // custom-image slot, e.g. order 3 is sent as icon 2. A custom image is sent as a file with
        // index -1 instead.
        if (TextUtils.isEmpty(obj.getCustomPath())) {
            serviceRequest.setInfo(journeySelected.getId(), startLocation != null ? startLocation.name : null,
                    endLocation != null ? endLocation.name : null, start, end,
                    (obj.getOrder() - 1), null, startLocation != null ? startLocation.country : null,
                    endLocation != null ? endLocation.country : null);
        } else {
            serviceRequest.setInfo(journeySelected.getId(), startLocation != null ? startLocation.name : null,
                    endLocation != null ? endLocation.name : null, start, end,
                    -1, new File(obj.getCustomPath()), startLocation != null ? startLocation.country : null,
                    endLocation != null ? endLocation.country : null);
        }
        // The reply is parsed into CreateJourneyResponseModel, which onWebServiceSuccess casts it
        // back to.
        serviceRequest.connect(mActivity, CreateJourneyResponseModel.class);
        mActivity.showLoading();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        // The base class handles its own reply types first; only EDIT_JOURNEY is handled here.
        super.onWebServiceSuccess(type, objectResult);
        switch (type) {
            case EDIT_JOURNEY:
                CreateJourneyResponseModel model = (CreateJourneyResponseModel) objectResult;
                EditJourneyEvent event = new EditJourneyEvent(model.getData());
                EventBus.getDefault().post(event);
                // The event is posted before going back, so screens still listening receive the
                // updated journey.
                mActivity.onBackPressed();
                break;
        }
    }
}
