/*
 * Feeds a RecyclerView with Facebook mutual friends, one row per friend showing photo and name.
 * The list grows only through updateMutualFriends, which appends each batch, and empties only
 * through clear; both then redraw the whole list.
 */
package com.galvedex.ryde.v5.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.FacebookUserDataModel;
import com.galvedex.ryde.utils.Utils;

import java.util.ArrayList;

public class FacebookMutualFriendsAdapter extends RecyclerView.Adapter<FacebookMutualFriendsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and starts empty, so getItemCount returns 0 until the first batch
     * arrives.
     */
    private ArrayList<FacebookUserDataModel> friendsList = new ArrayList<>();

    FacebookMutualFriendsAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FacebookMutualFriendsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.v5_item_fb_mutual_friend, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The position indexes straight into friendsList, so the list must not change between
        // getItemCount and binding without a notify call.
        FacebookUserDataModel user = friendsList.get(position);
        Utils.loadImage(user.photo, viewHolder.imvProfile);
        viewHolder.tvName.setText(user.name);
    }

    @Override
    public int getItemCount() {
        return this.friendsList.size();
    }

    /**
     * Appends rather than replaces, so passing the same batch twice shows those friends twice.
     * Only the elements are copied in; the caller's list object is not kept.
     */
    public void updateMutualFriends(ArrayList<FacebookUserDataModel> facebookUserDataModels) {
        this.friendsList.addAll(facebookUserDataModels);
        notifyDataSetChanged();
    }

    public void clear(){
        this.friendsList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imvProfile;
        private TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imvProfile = itemView.findViewById(R.id.imv_profile);
            this.tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
