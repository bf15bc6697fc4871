/*
 * Shows a compact strip of at most four mutual-friend slots: up to three photos, plus a fourth
 * slot that counts the rest when the total is over three. The count comes from the response's
 * page.total, not from the size of its friend list.
 */
package com.galvedex.ryde.v5.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.FacebookUserDataModel;
import com.galvedex.ryde.data.model.MutualFriendsResponseModel;
import com.galvedex.ryde.utils.Utils;

import java.util.ArrayList;

public class MutualFriendsBarAdapter extends RecyclerView.Adapter<MutualFriendsBarAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private MutualFriendsResponseModel mutualFriendsResponseModel;
    /**
     * Read once from page.total in the constructor and never updated, so the strip always reflects
     * the response it was built with.
     */
    private int totalItems;
    private ArrayList<FacebookUserDataModel> mutualFriendsList;

    public MutualFriendsBarAdapter(Context context, MutualFriendsResponseModel mutualFriendsResponseModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mutualFriendsResponseModel = mutualFriendsResponseModel;
        this.mutualFriendsList = mutualFriendsResponseModel.mutualFriendsList;
        totalItems = mutualFriendsResponseModel.page.total;
    }

    @NonNull
    @Override
    public MutualFriendsBarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.v5_item_best_match_member, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The fourth slot shows how many friends are not listed
        if (position == 3) {
            viewHolder.tvRemaining.setVisibility(View.VISIBLE);
            // For example, a total of 7 gives four slots and the fourth reads "+4", while
            // positions 0 to 2 take photos from the list.
            viewHolder.tvRemaining.setText(String.format("+%s", totalItems - 3));
        } else {
            FacebookUserDataModel user = mutualFriendsList.get(position);
            // The count label is hidden again because a holder recycled from slot 3 may still be
            // showing it.
            viewHolder.tvRemaining.setVisibility(View.GONE);
            Utils.loadImage(user.photo, viewHolder.imvPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // Capped at four: a total of 2 gives two photo slots, 3 gives three, and anything above 3
        // gives four.
        return totalItems > 3 ? 4 : totalItems;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imvPhoto;
        TextView tvRemaining;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imvPhoto = itemView.findViewById(R.id.member_best_match_photo);
            tvRemaining = itemView.findViewById(R.id.member_best_match_remaining);
        }
    }
}
