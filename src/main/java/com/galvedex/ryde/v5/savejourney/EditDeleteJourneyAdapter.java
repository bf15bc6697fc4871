/*
 * Shows the user's saved journeys as editable rows and removes one on the server when its deletion
 * is confirmed. Each row shows the start and end place, plus either a custom image loaded from the
 * journey's custom icon or a built-in drawable chosen by its icon number. Edit clicks go to the
 * hosting navigation activity, while delete clicks send the row's own delete request through a
 * confirm dialog. The server reply comes back to this adapter's web-service callbacks, which drop
 * the row, post a DeleteJourneyEvent and notify the listener. Outside updates arrive through add,
 * editJourney and deleteById.
 */
package com.galvedex.ryde.v5.savejourney;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.model.JourneyModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDeleteJourneyAdapter extends RecyclerView.Adapter<EditDeleteJourneyAdapter.JourneyVH> implements RDBaseService.IBaseService {
    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it also changes
     * the rows without any notify call.
     */
    public ArrayList<JourneyModel> getListJourneys() {
        return listJourneys;
    }

    public interface ListSavedJourneysListener {
        void onDeletedCallback();
    }

    /**
     * TYPE_ICON is chosen for rows with an empty custom icon and TYPE_CUSTOM for the rest, so a
     * row with both values set is drawn as custom.
     */
    private final int TYPE_ICON = 1;
    private final int TYPE_CUSTOM = 0;
    public class JourneyVH extends RecyclerView.ViewHolder {
        RoundedImageView imvJourney;
        TextView txtStart;
        TextView txtEnd;
        View btnEdit;
        View btnDelete;
        LinearLayout imageWrapper;
        /**
         * Built once per holder and re-pointed at the bound journey's id in onBindViewHolder, so a
         * recycled holder deletes the journey it currently shows.
         */
        RDBaseService.DeleteJourney request;

        public JourneyVH(View itemView) {
            super(itemView);
            imvJourney = itemView.findViewById(R.id.imv_saved_journey);
            txtStart = itemView.findViewById(R.id.txt_start_location);
            txtEnd = itemView.findViewById(R.id.txt_end_location);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            imageWrapper = itemView.findViewById(R.id.image_wrapper);
            // The adapter is the callback for every holder's request, so every delete reply
            // arrives at onWebServiceSuccess below, whichever row sent it.
            request = (RDBaseService.DeleteJourney) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_JOURNEY, EditDeleteJourneyAdapter.this);
        }
    }

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<JourneyModel> listJourneys;
    private SaveJourneyResource resource;
    private Location location;
    private BaseActivityNavigation navigation;
    private ListSavedJourneysListener listSavedJourneysListener;

    public EditDeleteJourneyAdapter(Context context, ArrayList<JourneyModel> listJourneys, Location location, ListSavedJourneysListener listSavedJourneysListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The rows are copied into a new list, so later changes to the caller's list don't reach
        // the adapter; a null list gives an empty adapter.
        this.listJourneys = new ArrayList<>();
        if (listJourneys != null)
            this.listJourneys.addAll(listJourneys);
        resource = new SaveJourneyResource();
        this.location = location;
        // navigation stays null when the context is not a BaseActivityNavigation; edit clicks then
        // do nothing.
        if (context instanceof BaseActivityNavigation)
            navigation = (BaseActivityNavigation) context;
        this.listSavedJourneysListener = listSavedJourneysListener;
    }

    /**
     * Scans from the end and stops at the first hit, so with duplicate ids only the last matching
     * row is removed; an unknown id changes nothing.
     */
    public void deleteById(int id) {
        for (int i = listJourneys.size() - 1; i >= 0; i--) {
            if (listJourneys.get(i).getId() == id) {
                listJourneys.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Appends at the end and redraws every row instead of animating the single insert.
     */
    public void add(JourneyModel journeyModel) {
        listJourneys.add(journeyModel);
        notifyDataSetChanged();
    }

    /**
     * Merges only the non-empty fields of the incoming journey into the row with the same id, so
     * blank values keep the row's current data; an unknown id changes nothing.
     */
    public void editJourney(JourneyModel journeyModel) {
        for (int i = listJourneys.size() - 1; i >= 0; i--) {
            if (listJourneys.get(i).getId() == journeyModel.getId()) {
                JourneyModel item = listJourneys.get(i);
                if (!TextUtils.isEmpty(journeyModel.getStartCountry()))
                    item.setStartCountry(journeyModel.getStartCountry());
                if (!TextUtils.isEmpty(journeyModel.getEndCountry()))
                    item.setEndCountry(journeyModel.getEndCountry());
                if (!TextUtils.isEmpty(journeyModel.getStartPlace()))
                    item.setStartPlace(journeyModel.getStartPlace());
                if (!TextUtils.isEmpty(journeyModel.getEndPlace()))
                    item.setEndPlace(journeyModel.getEndPlace());
                if (!TextUtils.isEmpty(journeyModel.getStartLocationLatitude()))
                    item.setStartLocationLatitude(journeyModel.getStartLocationLatitude());
                if (!TextUtils.isEmpty(journeyModel.getEndLocationLatitude()))
                    item.setEndLocationLatitude(journeyModel.getEndLocationLatitude());
                if (!TextUtils.isEmpty(journeyModel.getStartLocationLongitude()))
                    item.setStartLocationLongitude(journeyModel.getStartLocationLongitude());
                if (!TextUtils.isEmpty(journeyModel.getEndLocationLongitude()))
                    item.setEndLocationLongitude(journeyModel.getEndLocationLongitude());
                // Custom icon and icon number exclude each other: setting one clears the other. If
                // both arrive set, the number wins because it is applied last, e.g. custom "a.png"
                // and number "3" end as custom "" and number "3".
                if (!TextUtils.isEmpty(journeyModel.getIconCustom())) {
                    item.setIconCustom(journeyModel.getIconCustom());
                    item.setIconNumber("");
                }
                if (!TextUtils.isEmpty(journeyModel.getIconNumber())) {
                    item.setIconNumber(journeyModel.getIconNumber());
                    item.setIconCustom("");
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty custom icon means the row is drawn from its icon number instead.
        if (TextUtils.isEmpty(listJourneys.get(position).getIconCustom()))
            return TYPE_ICON;
        return TYPE_CUSTOM;
    }

    @Override
    public JourneyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_edit_delete_journey, parent, false);
        return new JourneyVH(view);
    }

    @Override
    public void onBindViewHolder(final JourneyVH holder, int position) {
        final JourneyModel model = listJourneys.get(position);
        holder.txtStart.setText(model.getStartPlace());
        holder.txtEnd.setText(model.getEndPlace());
        if (getItemViewType(position) == TYPE_CUSTOM) {
            // The one-pixel padding is applied only on this branch, so a recycled holder keeps it
            // when it is later bound to an icon row.
            holder.imageWrapper.setPadding(1, 1, 1, 1);
            Utils.loadImage(model.getIconCustom(), holder.imvJourney);
        } else if (getItemViewType(position) == TYPE_ICON) {
            // The icon number must be decimal integer text here. A negative value clears the
            // image.
            int resourcePosition = Integer.parseInt(model.getIconNumber());
            if (resourcePosition >= 0) {
                int resourceId = resource.getDrawableResourceId(resourcePosition);
                holder.imvJourney.setImageResource(resourceId);
            } else {
                holder.imvJourney.setImageDrawable(null);
            }
        }
        // Done on every bind so the holder's request always carries the id of the journey now in
        // this row.
        holder.request.setInfo(model.getId());

        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_delete:
                        // The dialog is kept in a field so the Yes handler can dismiss it; the
                        // field is shared, so it holds whichever dialog was opened last.
                        dialog = DialogManager.showRDConfirmDialog(navigation,
                                context.getString(R.string.delete_saved_journey_title),
                                context.getString(R.string.delete_saved_journey_message),
                                context.getString(R.string.yes),
                                context.getString(R.string.no),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Loading is shown before connecting; each web-service
                                        // callback below hides it again.
                                        navigation.showLoading();
                                        holder.request.connect(navigation, null);
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case R.id.btn_edit:
                        if (navigation != null) {
                            navigation.v5openEditSavedJourneyPage(location, model);
                        }
                        break;
                }
            }
        };
        holder.btnDelete.setOnClickListener(actionListener);
        holder.btnEdit.setOnClickListener(actionListener);
    }

    @Override
    public int getItemCount() {
        return listJourneys.size();
    }

    /**
     * Set by the delete click handler and read by its Yes handler.
     */
    private Dialog dialog;

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        // Reads the deleted id from the reply rather than from the row, then removes that row,
        // posts the event for other screens and finally calls the listener.
        navigation.hideLoading();
        switch (type) {
            case DELETE_JOURNEY:
                try {
                    // The reply must be a JSON string with a "data" object that holds an integer
                    // "id".
                    JSONObject jsonObject = new JSONObject((String) objectResult);
                    jsonObject = jsonObject.getJSONObject("data");
                    int id = jsonObject.getInt("id");
                    DeleteJourneyEvent deleteJourneyEvent = new DeleteJourneyEvent(id);
                    deleteById(id);
                    EventBus.getDefault().post(deleteJourneyEvent);
                    listSavedJourneysListener.onDeletedCallback();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object error, boolean isException) {
        // Both failure paths end the same way: loading is hidden and a one-button alert is shown,
        // with no retry.
        navigation.hideLoading();
        DialogManager.showDialogAlert(navigation, navigation.getString(R.string.an_internal_error_has_occurred), null, true);
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object error) {
        navigation.hideLoading();
        DialogManager.showDialogAlert(navigation, navigation.getString(R.string.can_not_connect_to_server), null, true);
    }
}
