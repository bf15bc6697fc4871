/*
 * Lists support tickets: open tickets first, then an "Archive" section title, then closed tickets.
 */
package com.galvedex.ryde.v5.rydehelp;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.HelpMenuModel;

import java.util.ArrayList;

public class RydeHelpTicketsFragment extends RydeHelpFragment {

    public static RydeHelpTicketsFragment newInstance() {
        return new RydeHelpTicketsFragment();
    }

    @Override
    protected void setHelpData() {
        ArrayList<Object> data = new ArrayList<>();
        // The title is added even when both lists are empty, so the list always has at least one
        // row.
        data.addAll(openTickets);
        data.add(new HelpMenuModel("Archive", null, HelpMenuModel.HelpType.HELP_SECTION_TITLE));
        data.addAll(closedTickets);
        adapter.setData(data);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.support_messages);
    }
}
