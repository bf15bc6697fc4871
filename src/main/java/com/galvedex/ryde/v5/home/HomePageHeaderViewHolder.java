package com.galvedex.ryde.v5.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

/**
 * Header row of the home list (v5_item_header): a title and a subtitle.
 */
public class HomePageHeaderViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView subTitle;

    public HomePageHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.subTitle);
    }
}
