/*
 * Adapter for the messages of one help ticket. It chooses among five row layouts: a text or image
 * message, each either sent by the user (right) or by someone else (left), plus a closed-ticket
 * row. getItemViewType maps each model to a HelpMessageType code, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the text or image holder; the closed row has nothing
 * to bind. Taps on an image are passed to the RydeHelpMessageAdapterCallback given at
 * construction.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.HelpMessageModel;

import java.util.ArrayList;

public class RydeHelpMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HelpMessageModel> data;
    private LayoutInflater inflater;
    private RydeHelpMessageAdapterCallback callback;

    /**
     * View type ids returned by getItemViewType. RIGHT means the message is from this user
     * (isMySelf), LEFT means it is from anyone else.
     */
    private interface HelpMessageType{

        public static final int MESSAGE_RIGHT = 0;
        public static final int MESSAGE_LEFT = 1;

        public static final int IMAGE_RIGHT = 2;
        public static final int IMAGE_LEFT = 3;

        /**
         * Chosen for a null entry in the list. The null entry itself marks where the closed row
         * goes.
         */
        public static final int CLOSED_MESSAGE = 4 ;
    }

    public RydeHelpMessageAdapter(Context context, ArrayList<HelpMessageModel> data,
                                  RydeHelpMessageAdapterCallback callback){
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.callback = callback;
    }

    public void setData(ArrayList<HelpMessageModel> data){
        // The list is kept by reference, and every row is redrawn. setData(null) gives zero rows
        // through getItemCount.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view;
        switch (viewType){
            case HelpMessageType.MESSAGE_LEFT :
                view = new HelpMessageView(inflater.inflate(R.layout.v5_item_help_ticket_message_left, parent, false));
                break;

            case HelpMessageType.MESSAGE_RIGHT :
                view = new HelpMessageView(inflater.inflate(R.layout.v5_item_help_ticket_message_right, parent, false));
                break;

            case HelpMessageType.IMAGE_LEFT :
                view = new HelpImageMessageView(inflater.inflate(R.layout.v5_item_help_ticket_image_message_left, parent, false));
                break;

            case HelpMessageType.IMAGE_RIGHT :
                view = new HelpImageMessageView(inflater.inflate(R.layout.v5_item_help_ticket_image_message_right, parent, false));
                break;

            // Handles CLOSED_MESSAGE (4), the only code not matched above.
            default:
                view = new HelpClosedMessageView(inflater.inflate(R.layout.v5_item_help_ticket_message_closed, parent, false));
                break;
        }

        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpMessageModel model = data.get(position);
        // A closed row matches neither type, so its null model is never dereferenced.
        if(holder instanceof HelpMessageView) {
            ((HelpMessageView) holder).setMessage(model);

        } else if(holder instanceof HelpImageMessageView) {
            ((HelpImageMessageView) holder).setMessage(model);
        }

    }

    @Override
    public int getItemCount() {
        // With null data, the count is 0, so getItemViewType and onBindViewHolder never index the
        // list.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        HelpMessageModel model = data.get(position);
        if(model == null){
            return HelpMessageType.CLOSED_MESSAGE;
        }

        // Media is checked before the sender. For example, the user's own image gives IMAGE_RIGHT
        // (2) and another sender's gives IMAGE_LEFT (3); text gives MESSAGE_RIGHT (0) or
        // MESSAGE_LEFT (1).
        if(model.isMedia()){
            return model.isMySelf() ?
                    HelpMessageType.IMAGE_RIGHT :
                    HelpMessageType.IMAGE_LEFT;

        } else {
            return model.isMySelf() ?
                    HelpMessageType.MESSAGE_RIGHT :
                    HelpMessageType.MESSAGE_LEFT;
        }
    }

    private class HelpMessageView extends RecyclerView.ViewHolder{
        private RoundedImageView imvAvatar;
        private TextView tvMessage;
        private TextView tvNameDate;

        public HelpMessageView(View itemView) {
            super(itemView);

            imvAvatar = itemView.findViewById(R.id.imvAvatar);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvNameDate = itemView.findViewById(R.id.tvNameDate);
        }

        private void setMessage(HelpMessageModel model) {
            tvMessage.setText(model.getMessage());
            tvNameDate.setText(model.getMessageNameDate());
            // Must follow setText, because it turns web URLs in the view's current text into
            // clickable links.
            Linkify.addLinks(tvMessage, Linkify.WEB_URLS);

            ImageLoader.getInstance().displayImage(model.getFromProfilePicture(), imvAvatar, RDApplication.getDisplayImageOptions());

        }
    }

    private class HelpImageMessageView extends RecyclerView.ViewHolder{
        private RoundedImageView imvAvatar;
        private ImageView imvPhoto;
        private TextView tvNameDate;

        public HelpImageMessageView(View itemView) {
            super(itemView);

            imvAvatar = itemView.findViewById(R.id.imvAvatar);
            imvPhoto = itemView.findViewById(R.id.imvPhoto);
            tvNameDate = itemView.findViewById(R.id.tvNameDate);

        }

        private void setMessage(final HelpMessageModel model){

            tvNameDate.setText(model.getMessageNameDate());

            // For media messages, getMessage carries the image URL rather than text.
            ImageLoader.getInstance().displayImage(model.getMessage(), imvPhoto,
                    new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .showImageForEmptyUri(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .showImageOnFail(R.drawable.ic_photo_black_24dp) // resource or drawable
                            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .build());

            ImageLoader.getInstance().displayImage(model.getFromProfilePicture(), imvAvatar, RDApplication.getDisplayImageOptions());

            // The listener is set again on each bind, so a recycled holder reports the model it
            // currently shows.
            imvPhoto.setOnClickListener((v) -> callback.onImageMessageSelected(model));
        }
    }

    private class HelpClosedMessageView extends RecyclerView.ViewHolder{

        public HelpClosedMessageView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen showing the messages, which receives the tapped image message.
     */
    public interface RydeHelpMessageAdapterCallback {
        public void onImageMessageSelected(HelpMessageModel model);
    }
}
