/*
 * Holds the name label and favorite checkbox of one location row, finding them once per row view,
 * and makes the whole row focusable and clickable so it can be picked.
 */
package com.galvedex.ryde.v5.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

public class TaxiLocationViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public CheckBox cbFavorite;
    public TaxiLocationViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.location_name);
        cbFavorite = (CheckBox) itemView.findViewById(R.id.checkbox_favorire);

        itemView.setFocusable(true);
        itemView.setClickable(true);
    }
}
