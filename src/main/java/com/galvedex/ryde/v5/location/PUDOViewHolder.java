package com.galvedex.ryde.v5.location;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

/**
 * Group row of a pickup point with several entrances: its name, and distance and description.
 */
public class PUDOViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvAddress;

    public PUDOViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvAddress = itemView.findViewById(R.id.tv_address);
    }
}
