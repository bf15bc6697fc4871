package com.galvedex.ryde.v5.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

/**
 * Row of the home, work or school place: icon, name and address (the row has no favourite checkbox).
 * name and address are the same views as tvName and tvAddress.
 */
public class HomeWorkLocationViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView tvName, name;
    public TextView tvAddress, address;
    public CheckBox cbFavorite;

    public HomeWorkLocationViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        tvName = name = itemView.findViewById(R.id.tv_name);
        tvAddress = address = itemView.findViewById(R.id.tv_address);
        cbFavorite = itemView.findViewById(R.id.checkbox_favorite);
    }
}
