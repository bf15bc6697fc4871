/*
 * Shows the user's blocked contacts in a three-column grid and lets them unblock one. Once the
 * view is created it shows a loading indicator and requests the blocked list. The reply arrives in
 * onWebServiceSuccess, which hides the loading and fills either the grid or the empty-state
 * layout. Tapping an item stores it as the selected entry and opens a bottom sheet; choosing
 * unblock sends a request with that entry's id. When that request succeeds, the matching entry is
 * removed from the stored list and the adapter is refreshed. The list, adapter and selected entry
 * are shared across these callbacks, so removal depends on a loaded list and a prior selection.
 */
package com.galvedex.ryde.v5.blocked;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.quarano.ryde.R;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.ItemOffsetDecoration;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.favorite.FavoriteAdapter;
import com.galvedex.ryde.v5.model.FavoriteModel;
import com.galvedex.ryde.v5.model.FavoritesListResponseModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

public class BlockedFragment extends BaseFragment implements FavoriteAdapter.IFavoriteItemInterface {
    /**
     * List from the last GET_BLOCKED_LIST reply; it is also the list handed to the adapter, and
     * removeBlockedInList edits it in place.
     */
    private ArrayList<FavoriteModel> blocked;
    private FavoriteAdapter blockedAdapter;
    private LinearLayout lyEmpty;
    private RecyclerView rvBlockedContacts;
    /**
     * Set by onFavoriteSelect and read by both unblock and removeBlockedInList; it is not cleared
     * after an unblock succeeds.
     */
    private FavoriteModel blockedSelected;

    public static BlockedFragment newInstance() {
        return new BlockedFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_list_blocked, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.blocked);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        // The toolbar's navigation icon behaves like the system back button for this screen.
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading shown here is hidden by onWebServiceSuccess, which handles the list reply
        // and the unblock reply alike.
        mActivity.showLoading();
        WebServiceCalls.getBlockedList(mActivity, this);
    }

    private void initView(View view) {
        lyEmpty = (LinearLayout) view.findViewById(R.id.ly_empty);
        rvBlockedContacts = (RecyclerView) view.findViewById(R.id.rv_blocked);
        // Three items per row; ItemOffsetDecoration spaces them using the common_padding_5
        // dimension.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        rvBlockedContacts.setLayoutManager(manager);
        ItemOffsetDecoration decoration = new ItemOffsetDecoration(mActivity, R.dimen.common_padding_5);
        rvBlockedContacts.addItemDecoration(decoration);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // Replies arrive asynchronously; once the fragment is detached, its views and mActivity
        // are not touched.
        if (!isAdded()) return;
        mActivity.hideLoading();
        switch (type) {
            case GET_BLOCKED_LIST:
                setBlockedList(((FavoritesListResponseModel) objectResult).getData());
                break;
            case UN_BLOCK_DRIVER:
                removeBlockedInList();
                break;
        }
    }

    private void setBlockedList(ArrayList<FavoriteModel> blockedList) {
        // Exactly one of the two views is visible: zero entries shows lyEmpty and hides the grid,
        // and one or more does the reverse.
        lyEmpty.setVisibility(blockedList.size() == 0 ? View.VISIBLE : View.GONE);
        rvBlockedContacts.setVisibility(blockedList.size() == 0 ? View.GONE : View.VISIBLE);
        blocked = blockedList;
        // The adapter is created on the first result and again for a recreated list view; later
        // results for the same view only call notifyDataSetChanged on it.
        if (this.blockedAdapter == null || rvBlockedContacts.getAdapter() != blockedAdapter) {
            this.blockedAdapter = new FavoriteAdapter(mActivity, blocked, this);
            rvBlockedContacts.setAdapter(blockedAdapter);
        } else {
            this.blockedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteSelect(FavoriteModel blocked) {
        this.blockedSelected = blocked;
        new BottomSheet.Builder(mActivity, R.style.BottomSheet_Dialog).sheet(R.menu.blocked_actions)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the unblock item triggers an action; any other sheet item is
                        // ignored here.
                        if (which == R.id.unblock) {
                            unblock();
                        }
                    }
                }).show().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void unblock() {
        // Without a selected entry no request is sent and no loading is shown.
        if (blockedSelected != null) {
            mActivity.showLoading();
            WebServiceCalls.unBlockDriver(mActivity, blockedSelected.id, this);
        }
    }

    private void removeBlockedInList() {
        // Entries are matched by id with ==, so only the first entry with that id is removed.
        for (FavoriteModel model : blocked) {
            if (model.id == blockedSelected.id) {
                blocked.remove(model);
                // Breaking right after remove ends the for-each before its iterator advances,
                // which would otherwise throw ConcurrentModificationException.
                break;
            }
        }
        this.blockedAdapter.notifyDataSetChanged();
        // The empty state is rechecked after removal, e.g. unblocking the only remaining entry
        // leaves size 0 and shows lyEmpty.
        lyEmpty.setVisibility(blocked.size() == 0 ? View.VISIBLE : View.GONE);
        rvBlockedContacts.setVisibility(blocked.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
