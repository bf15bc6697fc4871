/*
 * Holds the views of one pickup or drop-off list row, each found once by id in the inflated row.
 * The row's icon is set to the pickup drawable when isStart is true and to the drop-off drawable
 * otherwise.
 */
package com.galvedex.ryde.v5.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;

public class PUDOChildViewHolder {
    public ImageView icon;
    public TextView tvName;
    public TextView tvAddress;
    public CheckBox cbFavorite;//favorite

    public PUDOChildViewHolder(View view, boolean isStart) {
        tvName = view.findViewById(R.id.tv_name);
        tvAddress = view.findViewById(R.id.tv_address);
        icon = view.findViewById(androidx.media.R.id.icon);
        icon.setImageResource(isStart ? R.drawable.v5_ic_pickup : R.drawable.v5_ic_dropoff);
        cbFavorite = view.findViewById(R.id.checkbox_favorite);
    }
}
