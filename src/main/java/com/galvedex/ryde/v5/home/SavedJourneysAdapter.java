/*
 * Feeds a RecyclerView with the saved journeys plus, when adding is allowed, one trailing cell
 * that opens the add-journey page. Each journey row picks its view type from its own fields: a
 * non-empty custom icon is loaded through Utils.loadImage, otherwise the numeric icon index is
 * mapped to a drawable by SaveJourneyResource. The adapter keeps its own copy of the list, and
 * add, deleteById and editJourney change that copy and notify the view. Taps on journey rows go to
 * the listener, while a tap on the add cell goes to the hosting activity's navigation.
 */
package com.galvedex.ryde.v5.home;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.model.JourneyModel;
import com.galvedex.ryde.v5.savejourney.SaveJourneyResource;

import java.util.ArrayList;

public class SavedJourneysAdapter extends RecyclerView.Adapter<SavedJourneysAdapter.SavedJourneysVH> {
    /**
     * TYPE_ADD only ever sits at the position just past the last journey.
     */
    private final int TYPE_JOURNEY = 0, TYPE_ADD = 1, TYPE_DEFAULT = 2;
    private ArrayList<JourneyModel> listJourney;
    private LayoutInflater inflater;
    private ISavedJourneysAdapterInterface savedJourneysAdapterInterface;
    /**
     * Once set, this hides the add cell for good, because getItemCount checks it even if
     * canAddJourney is later set back to true.
     */
    private JobInfo offerJobInfo;
    private boolean canAddJourney = true;
    private SaveJourneyResource resource;
    private BaseActivityNavigation navigation;
    private Location location;

    /**
     * The journeys are copied into a new list, so later changes to the caller's list don't reach
     * the adapter. If the context is not a BaseActivityNavigation, navigation stays null and
     * tapping the add cell does nothing.
     */
    public SavedJourneysAdapter(Context context, Location location, ArrayList<JourneyModel> journeys, ISavedJourneysAdapterInterface listener) {
        inflater = LayoutInflater.from(context);
        if (context instanceof BaseActivityNavigation) {
            navigation = (BaseActivityNavigation) context;
        }
        this.location = location;
        listJourney = new ArrayList<>();
        listJourney.addAll(journeys);
        savedJourneysAdapterInterface = listener;
        resource = new SaveJourneyResource();
    }

    public void setOfferJobInfo(JobInfo offerJobInfo) {
        this.offerJobInfo = offerJobInfo;
        canAddJourney = false;
    }

    public void setCanAddJourney(boolean canAddJourney) {
        this.canAddJourney = canAddJourney;
    }

    /**
     * The new journey takes index size, the slot the add cell held, and the add cell moves one
     * place down; the whole list is redrawn.
     */
    public void add(JourneyModel model) {
        listJourney.add(model);
        notifyDataSetChanged();
    }

    /**
     * Scans from the end and removes only the last journey whose id equals accountId, then stops,
     * so earlier duplicates stay. If nothing matches, the list is left as it was.
     */
    public void deleteById(int accountId) {
        for (int i = listJourney.size() - 1; i >= 0; i--) {
            JourneyModel journey = listJourney.get(i);
            if (journey.getId() == accountId) {
                listJourney.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Merges into the stored journey in place: newJourney is the same object already in the list,
     * and a field is copied only when editJourney holds a non-empty value, so null or empty fields
     * keep their old value. A custom icon is never cleared here, so a journey with iconCustom set
     * stays TYPE_JOURNEY, still showing the custom icon, even when the edit supplies only
     * iconNumber.
     */
    public void editJourney(JourneyModel editJourney) {
        for (int i = listJourney.size() - 1; i >= 0; i--) {
            JourneyModel journey = listJourney.get(i);
            if (journey.getId() == editJourney.getId()) {
                JourneyModel newJourney = listJourney.get(i);
                if (!TextUtils.isEmpty(editJourney.getStartCountry()))
                    newJourney.setStartCountry(editJourney.getStartCountry());
                if (!TextUtils.isEmpty(editJourney.getEndCountry()))
                    newJourney.setEndCountry(editJourney.getEndCountry());
                if (!TextUtils.isEmpty(editJourney.getStartPlace()))
                    newJourney.setStartPlace(editJourney.getStartPlace());
                if (!TextUtils.isEmpty(editJourney.getEndPlace()))
                    newJourney.setEndPlace(editJourney.getEndPlace());
                if (!TextUtils.isEmpty(editJourney.getStartLocationLatitude()))
                    newJourney.setStartLocationLatitude(editJourney.getStartLocationLatitude());
                if (!TextUtils.isEmpty(editJourney.getEndLocationLatitude()))
                    newJourney.setEndLocationLatitude(editJourney.getEndLocationLatitude());
                if (!TextUtils.isEmpty(editJourney.getStartLocationLongitude()))
                    newJourney.setStartLocationLongitude(editJourney.getStartLocationLongitude());
                if (!TextUtils.isEmpty(editJourney.getEndLocationLongitude()))
                    newJourney.setEndLocationLongitude(editJourney.getEndLocationLongitude());
                if (!TextUtils.isEmpty(editJourney.getIconCustom()))
                    newJourney.setIconCustom(editJourney.getIconCustom());
                if (!TextUtils.isEmpty(editJourney.getIconNumber()))
                    newJourney.setIconNumber(editJourney.getIconNumber());
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * A position past the journeys can only be the add cell, since getItemCount adds at most one
     * extra slot.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < listJourney.size()) {
            JourneyModel journey = listJourney.get(position);
            if (!TextUtils.isEmpty(journey.getIconCustom()))
                return TYPE_JOURNEY;
            return TYPE_DEFAULT;
        }
        return TYPE_ADD;
    }

    @NonNull
    @Override
    public SavedJourneysVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout; onBindViewHolder sets the image and the click
        // target for each type.
        View view = inflater.inflate(R.layout.v5_item_home_saved_journey, parent, false);
        return new SavedJourneysVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedJourneysVH holder, int position) {
        if (getItemViewType(position) == TYPE_JOURNEY) {
            // The click listener captures model, so a tap reports the journey bound at this
            // moment.
            JourneyModel model = listJourney.get(position);
            Utils.loadImage(model.getIconCustom(), holder.imvSavedJourney);
            holder.imvSavedJourney.setPadding(1, 1, 1, 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedJourneysAdapterInterface != null)
                        savedJourneysAdapterInterface.onSavedJourneySelected(model);
                }
            });
        } else if (getItemViewType(position) == TYPE_DEFAULT) {
            // iconNumber must hold an integer string for Integer.parseInt. A negative value clears
            // the image.
            JourneyModel model = listJourney.get(position);
            int iconNumber = Integer.parseInt(model.getIconNumber());
            if (iconNumber >= 0)
                holder.imvSavedJourney.setImageResource(resource.getDrawableResourceId(iconNumber));
            else
                holder.imvSavedJourney.setImageDrawable(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedJourneysAdapterInterface != null)
                        savedJourneysAdapterInterface.onSavedJourneySelected(model);
                }
            });
        } else { // add new saved journey
            // The add cell gets a plus sign over a dashed circle, and its tap passes the adapter's
            // location to the add page.
            holder.imvSavedJourney.setImageResource(R.drawable.v5_plus_sign_black);
            holder.iconWrapper.setBackgroundResource(R.drawable.v5_circle_dash_black_border);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navigation != null)
                        navigation.v5openAddSaveJourneyPage(location);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With three journeys this returns 3 when an offer job is set or adding is off, and 4
        // otherwise, with the add cell at position 3.
        if (offerJobInfo != null || !canAddJourney)
            return listJourney.size();
        return listJourney.size() + 1;
    }

    /**
     * Holds the icon image and its wrapper; the add cell restyles the wrapper.
     */
    class SavedJourneysVH extends RecyclerView.ViewHolder {
        RoundedImageView imvSavedJourney;
        LinearLayout iconWrapper;

        SavedJourneysVH(View itemView) {
            super(itemView);
            imvSavedJourney = itemView.findViewById(R.id.imv_saved_journey);
            iconWrapper = itemView.findViewById(R.id.icon_wrapper);
        }
    }

    /**
     * Callback for a tap on a journey row; the add cell never calls it.
     */
    public interface ISavedJourneysAdapterInterface {
        void onSavedJourneySelected(JourneyModel model);
    }
}
