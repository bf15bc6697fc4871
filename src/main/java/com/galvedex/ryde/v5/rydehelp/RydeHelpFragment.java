/*
 * Builds the Help screen. When its view is created it shows a loading indicator and requests the
 * help tickets. When a response arrives, it builds one mixed list of section titles, recent
 * tickets and link rows and gives it to RydeHelpAdapter. Taps come back through the adapter
 * callback: a ticket opens its details fragment, and a menu row opens a web view, the feedback
 * fragment or the full ticket list. The list stays empty until a non-null response arrives,
 * because the adapter starts with null data.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.HelpMenuModel;
import com.galvedex.ryde.data.model.HelpTicketModel;
import com.galvedex.ryde.data.model.HelpTicketResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

public class RydeHelpFragment extends BaseFragment implements RydeHelpAdapter.RydeHelpAdapterCallback {
    protected RecyclerView recyclerHelp;
    protected RydeHelpAdapter adapter;
    /**
     * Only these tickets are listed as rows. The open and closed lists only decide whether the
     * support section appears at all.
     */
    private ArrayList<HelpTicketModel> latestTickets;
    protected ArrayList<HelpTicketModel> openTickets;
    protected ArrayList<HelpTicketModel> closedTickets;

    public RydeHelpFragment(){

    }

    public static RydeHelpFragment newInstance(){
        return new RydeHelpFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_help, container, false);
        initView(view);
        return view;
    }

    private void initView(View v){
        recyclerHelp = v.findViewById(R.id.recycler_help);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerHelp.setLayoutManager(manager);
        // The adapter starts with null data. setHelpData later replaces it with the built list.
        adapter = new RydeHelpAdapter(mActivity, null, this);
        recyclerHelp.setAdapter(adapter);
        // The indicator is shown before the request starts. onWebServiceSuccess hides it when this
        // fragment, passed as the listener, receives the result.
        mActivity.showLoading();
        WebServiceCalls.getHelpTickets(mActivity, this);

    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        super.onWebServiceSuccess(serviceType, objectResult);

        // The indicator is hidden before the null check, so it also clears when the result is null
        // and the list stays empty.
        mActivity.hideLoading();

        HelpTicketResponseModel result = (HelpTicketResponseModel) objectResult;
        if(result != null){
            latestTickets = result.getLatestTickets();
            openTickets = result.getOpenTickets();
            closedTickets = result.getClosedTickets();
            setHelpData();

        }

    }

    protected void setHelpData(){
        // The support section shows if any of the three lists is non-empty. For example, with no
        // latest tickets but one closed ticket, the header and "View all messages" appear with no
        // ticket rows between them.
        boolean hasTicket = (latestTickets != null && latestTickets.size() > 0)
                ||
                (openTickets != null && openTickets.size() > 0)
                ||
                (closedTickets != null && closedTickets.size() > 0) ;

        // Holds both HelpMenuModel and HelpTicketModel items, in display order.
        ArrayList<Object> data = new ArrayList<>();

        if(hasTicket){

            HelpMenuModel menuModel = new HelpMenuModel("Support messages", null, HelpMenuModel.HelpType.HELP_SECTION_TITLE);
            data.add(menuModel);

            if (latestTickets != null) {
                data.addAll(latestTickets);
            }

            // HELP_ALL_TICKET rows are handled in onMenuSelected, which opens
            // RydeHelpTicketsFragment.
            menuModel = new HelpMenuModel("View all messages", null, HelpMenuModel.HelpType.HELP_ALL_TICKET);
            data.add(menuModel);
        }

        // more section
        String title = "More";
        HelpMenuModel menuModel = new HelpMenuModel(title, null, HelpMenuModel.HelpType.HELP_SECTION_TITLE);
        data.add(menuModel);

        // Each link title must match a case label in logEventBasedTitle exactly, because the event
        // logged on tap is chosen by the title string.
        title = "FAQ";
        menuModel = new HelpMenuModel(title, "https://help.company.example", HelpMenuModel.HelpType.HELP_URL);
        data.add(menuModel);

        title = "About Us";
        menuModel = new HelpMenuModel(title, "https://www.company.example/about-us/", HelpMenuModel.HelpType.HELP_URL);
        data.add(menuModel);

        title = "Privacy Policy";
        menuModel = new HelpMenuModel(title, "https://www.company.example/privacy-policy/", HelpMenuModel.HelpType.HELP_URL);
        data.add(menuModel);

        title = "Terms of Use";
        menuModel = new HelpMenuModel(title, "https://www.company.example/terms-of-use/", HelpMenuModel.HelpType.HELP_URL);
        data.add(menuModel);

        // Replaces the whole adapter list in one step, only after every row has been added.
        adapter.setData(data);

        RDApplication.trackAppScreen("Help");
    }

    @Override
    protected String getTitle() {
        return getString(R.string.help);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Makes the toolbar navigation icon act as back, matching the BACK state from
        // getLeftMenuState.
        menuDrawerActivity.setOnNavigationClick(view -> {
            menuDrawerActivity.onBackPressed();
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onTicketSelected(HelpTicketModel ticket) {
        RydeHelpTicketDetailsFragment f = RydeHelpTicketDetailsFragment.newInstance(ticket);
        mActivity.addFragmentUnderActionbar(f, true);
    }

    @Override
    public void onMenuSelected(HelpMenuModel menuModel) {
        HelpMenuModel.HelpType type = menuModel.getType();
        // Section titles match none of these branches, so tapping one does nothing.
        if(type == HelpMenuModel.HelpType.HELP_URL) {
            mActivity.v5openWebView(menuModel.getTitle(), menuModel.getUrl());
            logEventBasedTitle(menuModel.getTitle());
        } else if(type == HelpMenuModel.HelpType.HELP_FEEDBACK) {
            RydeHelpFeedBackFragment f = RydeHelpFeedBackFragment.newInstance();
            mActivity.addFragmentUnderActionbar(f, true);

        } else if(type == HelpMenuModel.HelpType.HELP_ALL_TICKET) {
            RydeHelpTicketsFragment f = RydeHelpTicketsFragment.newInstance();
            mActivity.addFragmentUnderActionbar(f, true);
        }


    }

    // if add a menu in Help , please add logic here and change the title's name of Help menu adapter
    private void logEventBasedTitle(String title) {
        // A title with no matching case logs nothing. Only HELP_URL rows reach this method.
        switch (title) {
            case "FAQ":
                RDApplication.firebaseLogEvents("access_faq");
                break;
            case "About Us":
                RDApplication.firebaseLogEvents("access_about_us");
                break;
            case "Privacy Policy":
                RDApplication.firebaseLogEvents("access_privacy");
                break;
            case "Terms of Use":
                RDApplication.firebaseLogEvents("access_terms");
                break;
        }
    }
}
