/*
 * Shows a grid of icons for a journey: position 0 is a custom-image slot and the rest are built-in
 * drawables from SaveJourneyResource. At most one icon is kept as selected and is drawn with a
 * gradient border; getSelected hands it to the save request. Built-in icons are selected on click,
 * while a click on the custom slot only tells the listener, which picks an image and then calls
 * setCustomIcon. When built with a journey, that journey's custom image fills the custom slot and
 * setIconSelected(JourneyModel) marks its icon.
 */
package com.galvedex.ryde.v5.savejourney;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.model.JourneyModel;
import com.galvedex.ryde.v5.savejourney.SaveJourneyResource.JourneyIcon;

public class JourneyIconAdapter extends RecyclerView.Adapter<JourneyIconAdapter.JourneyIconVH> {
    /**
     * View types by position: CUSTOM_ICON for position 0 only, RESOURCE_ICON for every later
     * position.
     */
    private final int CUSTOM_ICON = 0;
    private final int RESOURCE_ICON = 1;

    public interface OnCustomImageSelection {
        void onCustomImageSelected();

        void onIconSelected();
    }

    public class JourneyIconVH extends RecyclerView.ViewHolder {
        RoundedImageView imvIcon;
        LinearLayout iconWrapper;

        public JourneyIconVH(View itemView) {
            super(itemView);
            imvIcon = itemView.findViewById(R.id.imv_saved_journey);
            iconWrapper = itemView.findViewById(R.id.icon_wrapper);
        }
    }

    private LayoutInflater inflater;
    private OnCustomImageSelection listener;
    private SaveJourneyResource resource;
    private JourneyIcon selected;
    private Context context;
    private JourneyModel journeyModel;

    public JourneyIconAdapter(Context context, OnCustomImageSelection listener) {
        this.inflater = LayoutInflater.from(context);
        this.resource = new SaveJourneyResource();
        this.context = context;
        this.listener = listener;
    }

    public JourneyIconAdapter(Context context, OnCustomImageSelection listener, JourneyModel journeyModel) {
        this(context, listener);
        this.journeyModel = journeyModel;
    }

    @Override
    public JourneyIconVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_create_journey, parent, false);
        return new JourneyIconVH(view);
    }

    /**
     * An icon's order is used as its adapter position when redrawing. Selecting the current icon
     * again only redraws it; selecting another clears the old flag and redraws both.
     */
    private void setIconSelected(JourneyIcon icon) {
        if (selected == null) {
            selected = icon;
            selected.setSelected(true);
            notifyItemChanged(selected.getOrder());
        } else if (selected != icon) {
            selected.setSelected(false);
            icon.setSelected(true);
            notifyItemChanged(selected.getOrder());
            notifyItemChanged(icon.getOrder());
            selected = icon;
        } else {
            notifyItemChanged(selected.getOrder());
        }
    }

    public void setIconSelected(JourneyModel journeyModel) {
        if (!TextUtils.isEmpty(journeyModel.getIconCustom())) {
            selected = resource.getIconObject(CUSTOM_ICON);
            selected.setSelected(true);
            notifyItemChanged(selected.getOrder());
        } else {
            // Icon numbers start at 0 and adapter orders at 1, so number "2" selects order 3, the
            // same offset the edit request takes back off.
            selected = resource.getIconObject(Integer.parseInt(journeyModel.getIconNumber()) + 1);
            selected.setSelected(true);
            notifyItemChanged(selected.getOrder());
        }
    }

    /**
     * Stores the path on the custom slot and selects it, so its bind then loads the local file.
     */
    public void setCustomIcon(JourneyIconVH holder, String path) {
        JourneyIcon obj = resource.getIconObject(CUSTOM_ICON);
        obj.setCustomPath(path);
        setIconSelected(obj);
    }

    @Override
    public void onBindViewHolder(final JourneyIconVH holder, int position) {
        final JourneyIcon icon = resource.getIconObject(position);
        if (getItemViewType(position) == CUSTOM_ICON) {
            // A newly picked local file takes priority over any stored image URL; the path is put
            // in the view's tag because loadLocalImage is given only the view.
            if (!TextUtils.isEmpty(icon.getCustomPath())) {
                holder.imvIcon.setTag(icon.getCustomPath());
                holder.imvIcon.setPadding(1, 1, 1, 1);
                Utils.loadLocalImage(holder.imvIcon);
            } else {
                // With no journey custom image, the slot shows the upload placeholder until an
                // image URL is set.
                if (journeyModel == null || TextUtils.isEmpty(journeyModel.getIconCustom())) {
                    if (TextUtils.isEmpty(icon.getImageUrl()))
                        holder.imvIcon.setImageResource(R.drawable.v5_journey_upload);
                    else {
                        holder.imvIcon.setPadding(1, 1, 1, 1);
                        Utils.loadImage(icon.getImageUrl(), holder.imvIcon);
                    }
                } else {
                    // The journey's custom image is copied into the icon's URL only while the URL
                    // is empty, so it is seeded once and kept on later binds.
                    if (TextUtils.isEmpty(icon.getImageUrl()))
                        icon.setImageUrl(journeyModel.getIconCustom());
                    holder.imvIcon.setPadding(1, 1, 1, 1);
                    Utils.loadImage(icon.getImageUrl(), holder.imvIcon);
                }
            }
            if (!icon.isSelected()) {
                holder.iconWrapper.setBackgroundResource(R.drawable.v5_circle_black_border);
            } else {
                holder.iconWrapper.setBackgroundResource(R.drawable.v5_circle_gradient_border);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection of the custom slot waits until an image is picked and
                    // setCustomIcon is called.
                    if (listener != null) listener.onCustomImageSelected();
                }
            });
        } else {
            holder.imvIcon.setImageResource(icon.getValue());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects before notifying the listener, so the listener already sees this
                    // icon in getSelected.
                    setIconSelected(icon);
                    if (listener != null) listener.onIconSelected();
                }
            });
            if (!icon.isSelected()) {
                // Unselected built-in icons get no border at all, unlike the black border on the
                // custom slot.
                holder.iconWrapper.setBackgroundResource(0);
            } else {
                holder.iconWrapper.setBackgroundResource(R.drawable.v5_circle_gradient_border);
            }
        }
    }

    public JourneyIcon getSelected() {
        return selected;
    }

    @Override
    public int getItemCount() {
        // One more than the built-in icons, for the custom slot at position 0.
        return resource.getSize() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CUSTOM_ICON;
        }
        return RESOURCE_ICON;
    }
}
