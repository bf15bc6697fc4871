/*
 * Row holder for a completed trip that looks up the extra views for rating, favourite and trip tag
 * on top of the base trip holder. It also makes the inherited payment label visible.
 */
package com.galvedex.ryde.v5.listtrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.component.StarSmallView;

public class CompletedTripViewHolder extends TripDetailsBaseViewHolder {
    public TextView tvRatingTitle;
    public TextView tvFavorite;
    public StarSmallView myRatingBar;
    public View lyFavorite;
    public TextView tvTripTag;
    public View lyTagTrip;
    public ImageView imvFavorite;

    public CompletedTripViewHolder(View itemView, TripItemClickListener clickListener) {
        super(itemView, clickListener);
        tvFavorite = (TextView) itemView.findViewById(R.id.tv_favorite);
        myRatingBar = (StarSmallView) itemView.findViewById(R.id.myRatingBar);
        // Fixes the star bar in its completed-trip mode once, when the holder is created, rather
        // than on each bind.
        myRatingBar.setRatingType(StarSmallView.JobType.COMPLETED);
        tvRatingTitle = (TextView) itemView.findViewById(R.id.tv_rating_title);
        lyFavorite = itemView.findViewById(R.id.ly_favorite);
        // The favourite icon and the tag text are searched inside their container layouts, so the
        // row layout must nest them there.
        imvFavorite = (ImageView) lyFavorite.findViewById(R.id.imv_favorite);

        tvPayment.setVisibility(View.VISIBLE);

        lyTagTrip = itemView.findViewById(R.id.ly_tag_trip);
        tvTripTag = (TextView) lyTagTrip.findViewById(R.id.tv_trip_tag);

    }
}
