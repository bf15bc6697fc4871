/*
 * Shows a list of FavoriteModel entries as cells with a photo, first name, match count and car
 * make. A tap on a cell starts a frame animation on an overlay image. After 500 ms the overlay is
 * hidden and the tapped model is passed to the IFavoriteItemInterface listener. The listener is
 * held only weakly, so a listener that has been collected is skipped without error. The adapter
 * keeps the caller's list reference rather than a copy, so whoever changes that list must call a
 * notify method afterwards.
 */
package com.galvedex.ryde.v5.favorite;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.model.FavoriteModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; edits made by the owner show up here only after a
     * notify call.
     */
    private ArrayList<FavoriteModel> favorites;
    private Context context;
    /**
     * Weak so the adapter does not keep its listener alive; get() returns null once the listener
     * has been collected.
     */
    private WeakReference<IFavoriteItemInterface> favoriteItemInterfaceWeakReference;

    public FavoriteAdapter(Context context, ArrayList<FavoriteModel> favorites, IFavoriteItemInterface favoriteItemInterface) {
        this.context = context;
        this.favorites = favorites;
        this.favoriteItemInterfaceWeakReference = new WeakReference<>(favoriteItemInterface);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.v5_item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FavoriteModel favorite = favorites.get(position);

        // Image loading is skipped when the photo string is null or empty.
        if (!StringUtils.isNullOrEmptyString(favorite.profilePhoto))
            Utils.loadImage(favorite.profilePhoto, holder.imvAvatar);

        holder.tvName.setText(favorite.firstName);
        // Singular below 2 and plural from 2 on: 1 gives "(1 match)", 0 gives "(0 match)", and 3
        // gives "(3 matches)".
        if (favorite.totalMatched < 2) {
            holder.tvMatches.setText(String.format("(%s match)", favorite.totalMatched));
        } else {
            holder.tvMatches.setText(String.format("(%s matches)", favorite.totalMatched));
        }
        holder.tvCarMake.setText(favorite.carMake);

        // The listener captures this holder and this favorite at bind time, and each later bind
        // replaces it.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imvAnimation.setVisibility(View.VISIBLE);
                holder.imvAnimation.setBackgroundResource(R.drawable.v5_bg_favorite_animation);
                // The cast requires that background resource to be a frame animation; any other
                // drawable type would throw ClassCastException.
                AnimationDrawable frameAnimation = (AnimationDrawable) holder.imvAnimation.getBackground();
                frameAnimation.start();

                // Let the selection animation play before notifying the listener
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.imvAnimation.setVisibility(View.GONE);
                        // Checks both the reference and its target, because the listener may have
                        // been collected during the delay.
                        IFavoriteItemInterface favoriteItemInterface = favoriteItemInterfaceWeakReference != null
                                ? favoriteItemInterfaceWeakReference.get() : null;
                        if (favoriteItemInterface != null)
                            favoriteItemInterface.onFavoriteSelect(favorite);
                    }
                }, 500);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Looks up the child views once per cell so that binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public RoundedImageView imvAvatar;
        public TextView tvName, tvMatches, tvCarMake;
        public ImageView imvAnimation;

        public ViewHolder(View v) {
            super(v);
            view = v;
            imvAvatar = v.findViewById(R.id.favorite_avatar);
            tvName = v.findViewById(R.id.favorite_name);
            tvMatches = v.findViewById(R.id.favorite_match);
            imvAnimation = v.findViewById(R.id.favorite_animation);
            tvCarMake = view.findViewById(R.id.tv_car_make);
        }
    }

    public interface IFavoriteItemInterface {
        void onFavoriteSelect(FavoriteModel favorite);
    }
}
