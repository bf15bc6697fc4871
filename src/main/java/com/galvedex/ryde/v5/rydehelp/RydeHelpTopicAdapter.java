/*
 * Adapter for a list of help topics, one title per row. Each row passes its topic to a callback
 * when tapped. The list can be swapped whole with setTopics.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.HelpTopicModel;

import java.util.ArrayList;
import java.util.List;

public class RydeHelpTopicAdapter extends RecyclerView.Adapter<RydeHelpTopicAdapter.HelpTopicViewHolder> {

    private LayoutInflater inflater;
    /**
     * May be null, as when null is passed to the constructor; getItemCount then reports 0 and
     * nothing is bound.
     */
    private List<HelpTopicModel> topics;
    private HelpTopicAdapterCallback callback;

    public RydeHelpTopicAdapter(Context context, ArrayList<HelpTopicModel> topics, HelpTopicAdapterCallback callback) {
        inflater = LayoutInflater.from(context);
        this.topics = topics;
        this.callback = callback;
    }

    public void setTopics(ArrayList<HelpTopicModel> topics) {
        // Keeps the caller's list reference and redraws every row, since it does not work out
        // which rows changed.
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner to react to a tapped topic.
     */
    public interface HelpTopicAdapterCallback {
        void onTopicClicked(HelpTopicModel model);
    }

    @Override
    public HelpTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.v5_item_help_topic, parent, false);
        return new HelpTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpTopicViewHolder holder, int position) {
        holder.setTopic(topics.get(position));
    }

    @Override
    public int getItemCount() {
        return topics != null ? topics.size() : 0;
    }

    class HelpTopicViewHolder extends RecyclerView.ViewHolder {

        private TextView tvHelpTopicTitle;

        HelpTopicViewHolder(View itemView) {
            super(itemView);
            tvHelpTopicTitle = (TextView) itemView.findViewById(R.id.tv_help_topic_title);
        }

        void setTopic(HelpTopicModel topic) {
            tvHelpTopicTitle.setText(topic.getTopicTitle());
            // The listener is set on each bind, so a recycled row reports the topic it currently
            // shows, not one it showed before.
            itemView.setOnClickListener(v -> callback.onTopicClicked(topic));
        }
    }
}
