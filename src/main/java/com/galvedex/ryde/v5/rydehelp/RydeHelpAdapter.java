/*
 * Shows a mixed help list in a RecyclerView with section titles, menu entries and tickets, picking
 * each row's layout from the item's runtime class and, for menu items, their type. getItemViewType
 * classifies an item, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the item back and fills the holder. Every row's tap goes to the callback: title and menu rows
 * through onMenuSelected, ticket rows through onTicketSelected. setData swaps the whole list and
 * redraws it.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.HelpMenuModel;
import com.galvedex.ryde.data.model.HelpTicketModel;

import java.util.ArrayList;

public class RydeHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds HelpMenuModel and HelpTicketModel objects mixed together; anything that is not a
     * HelpMenuModel is classed as a ticket and cast to HelpTicketModel when bound.
     */
    private ArrayList<Object> data;
    private LayoutInflater inflater;
    /**
     * Receives every row tap; title rows and menu rows both report through onMenuSelected, so the
     * receiver sees the same call for either.
     */
    private RydeHelpAdapterCallback callback;

    public interface RydeHelpAdapterCallback {
        void onMenuSelected(HelpMenuModel item);
        void onTicketSelected(HelpTicketModel item);
    }

    public RydeHelpAdapter(Context context, ArrayList<Object> data, RydeHelpAdapterCallback callback) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.callback = callback;
    }

    /**
     * Replaces the reference and redraws every row; null is accepted, since getItemCount then
     * reports 0 and no position is ever looked up.
     */
    public void setData(ArrayList<Object> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder; they must stay
     * distinct for the two to agree.
     */
    private interface HelpViewType {
        int SECTION_TITLE = 0;
        int MENU = 1;
        int TICKET = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HelpViewType.SECTION_TITLE: {
                View view = inflater.inflate(R.layout.v5_item_help_title, parent, false);
                return new TitleViewHolder(view);
            }
            case HelpViewType.MENU: {
                View view = inflater.inflate(R.layout.v5_item_help_menu, parent, false);
                return new MenuViewHolder(view);
            }
            // Covers TICKET and any other value, so an unknown type still gets a ticket row.
            default: {
                View view = inflater.inflate(R.layout.v5_item_help_ticket, parent, false);
                return new TicketViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the item's; this works because
        // getItemViewType and onCreateViewHolder agree, so a position's holder always matches its
        // item.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setMenu((HelpMenuModel) data.get(position));
        } else if (holder instanceof MenuViewHolder) {
            ((MenuViewHolder) holder).setMenu((HelpMenuModel) data.get(position));
        } else {
            ((TicketViewHolder) holder).setHelpTicketModel((HelpTicketModel) data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps getItemViewType from being asked for any
        // position.
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = data.get(position);
        if (obj instanceof HelpMenuModel) {
            // For example, a HelpMenuModel of type HELP_SECTION_TITLE gives 0 and a
            // TitleViewHolder, while one of any other type gives 1 and a MenuViewHolder.
            if (((HelpMenuModel) obj).getType() == HelpMenuModel.HelpType.HELP_SECTION_TITLE) {
                return HelpViewType.SECTION_TITLE;
            } else {
                return HelpViewType.MENU;
            }
        }
        return HelpViewType.TICKET;
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        public void setMenu(HelpMenuModel menu) {
            tvTitle.setText(menu.getTitle());

            // The listener is replaced on every bind, so a recycled row always reports the menu it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onMenuSelected(menu);
                }
            });
        }
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMenu;

        public MenuViewHolder(View itemView) {
            super(itemView);
            tvMenu = itemView.findViewById(R.id.tvMenu);
        }

        public void setMenu(HelpMenuModel menu) {
            tvMenu.setText(menu.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onMenuSelected(menu);
                }
            });
        }
    }

    private class TicketViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTicketTitle, tvTicketDate, tvRole;
        private View viewIndicator;

        public TicketViewHolder(View itemView) {
            super(itemView);
            tvTicketTitle = itemView.findViewById(R.id.tvTicketTitle);
            tvTicketDate = itemView.findViewById(R.id.tvTicketDate);
            tvRole = itemView.findViewById(R.id.tvRole);
            viewIndicator = itemView.findViewById(R.id.viewIndicator);
        }

        public void setHelpTicketModel(HelpTicketModel model) {
            tvTicketTitle.setText(model.getTitle());
            tvRole.setText(model.getMemberType());
            // Closed tickets get the disabled role background and open ones the enabled one.
            tvRole.setBackgroundResource(model.isClosed() ? R.drawable.bg_round_help_role_disable : R.drawable.bg_round_help_role_enable);
            // INVISIBLE rather than GONE keeps the unread indicator's space in the layout when it
            // is hidden.
            viewIndicator.setVisibility(model.isUnread() ? View.VISIBLE : View.INVISIBLE);
            tvTicketDate.setText(model.getTicketDate());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onTicketSelected(model);
                }
            });
        }
    }
}
