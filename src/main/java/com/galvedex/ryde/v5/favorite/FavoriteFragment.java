/*
 * Shows the user's favorite drivers in a three-column grid fetched from the server for a type read
 * from the arguments. Type 0 selects one empty-state message and any other value selects another.
 * onViewCreated reads the arguments and requests the list, and onWebServiceSuccess fills the grid
 * or applies a removal. A tapped favorite goes to a registered IFavoriteFragmentInterface, after
 * which the fragment goes back. Without one, a bottom sheet offers to view the profile or remove
 * the favorite. favoriteSelected links the tap to the later profile and removal responses.
 */
package com.galvedex.ryde.v5.favorite;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.OtherUserProfileResponseModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.ItemOffsetDecoration;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.blocked.BlockedFragment;
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent;
import com.galvedex.ryde.v5.model.FavoriteModel;
import com.galvedex.ryde.v5.model.FavoritesListResponseModel;
import com.galvedex.ryde.v5.profile.ReviewProfileFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FavoriteFragment extends BaseFragment implements FavoriteAdapter.IFavoriteItemInterface {
    private RecyclerView rvFavorites;
    private TextView tvMessage;
    private LinearLayout lyEmpty;

    private FavoriteAdapter favoriteAdapter;
    private ArrayList<FavoriteModel> favorites;

    private int type;
    private Branch branch;
    private FavoriteModel favoriteSelected;
    private Location location;
    private RDLocation start;
    private IFavoriteFragmentInterface favoriteFragmentInterface;

    /**
     * The argument keys must match the ones read in onViewCreated; storing values as arguments
     * lets them survive the fragment being re-created.
     */
    public static FavoriteFragment newInstance(int type, Location currentLocation, RDLocation start) {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("location", currentLocation);
        bundle.putSerializable("startLocation", start);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When set, a tap hands the favorite to this callback and closes the screen instead of opening
     * the action sheet.
     */
    public void setFavoriteFragmentInterface(IFavoriteFragmentInterface favoriteFragmentInterface) {
        this.favoriteFragmentInterface = favoriteFragmentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called, so the menu and the navigation
        // handler would never be installed.
        setHasOptionsMenu(true);
    }

    /**
     * initView runs here so the view fields are filled as soon as the layout has been inflated.
     */
    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_list_favorite, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, type stays 0 and both location and start stay null.
        if (bundle != null) {
            type = bundle.getInt("type");
            location = bundle.getParcelable("location");
            start = (RDLocation) bundle.getSerializable("startLocation");
        }
        if (type == 0)
            tvMessage.setText(R.string.no_favorite_driver);
        else
            tvMessage.setText(R.string.no_favorite_pdvl_driver);

        // The request carries type, and its result returns through onWebServiceSuccess as
        // GET_FAVORITES_LIST.
        callFavoritesList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The navigation button goes back and also posts CreateTripBackPressEvent, so EventBus
        // subscribers learn of the back press.
        menuDrawerActivity.setOnNavigationClick(v -> {
            menuDrawerActivity.onBackPressed();
            EventBus.getDefault().post(new CreateTripBackPressEvent());
        });
        inflater.inflate(R.menu.favorites, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so even items that are not handled here count as consumed.
        if (item.getItemId() == R.id.blocked_contacts) {
            mActivity.addFragmentUnderActionbar(BlockedFragment.newInstance(), true);
        }
        return true;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.X;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.shortcut_favorites);
    }

    private void initView(View v) {
        rvFavorites = v.findViewById(R.id.rvFavorites);
        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvFavorites.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(mActivity, R.dimen.common_padding_5);
        rvFavorites.addItemDecoration(itemDecoration);
        tvMessage = v.findViewById(R.id.tvMessage);
        lyEmpty = v.findViewById(R.id.lyEmpty);
        branch = Branch.getInstance();
    }

    private void callFavoritesList() {
        showLoading();
        WebServiceCalls.getFavoriteList(mActivity, type, this);
    }

    private void setFavoritesList(ArrayList<FavoriteModel> favoritesList) {
        // An empty list shows lyEmpty and hides the grid, and a non-empty list does the reverse.
        lyEmpty.setVisibility(favoritesList.size() == 0 ? View.VISIBLE : View.GONE);
        rvFavorites.setVisibility(favoritesList.size() == 0 ? View.GONE : View.VISIBLE);
        favorites = favoritesList;
        // A new adapter is made when there is none yet or when the RecyclerView holds a different
        // one; otherwise the existing adapter is only notified.
        if (favoriteAdapter == null || rvFavorites.getAdapter() != favoriteAdapter) {
            favoriteAdapter = new FavoriteAdapter(mActivity, favorites, this);
            rvFavorites.setAdapter(favoriteAdapter);
        } else
            favoriteAdapter.notifyDataSetChanged();
    }

    public void hideLoading() {
        mActivity.hideLoading();
    }

    public void showLoading() {
        mActivity.showLoading();
    }

    @Override
    public void onFavoriteSelect(final FavoriteModel favorite) {
        // Kept for removeFavorite, for the REMOVE_FAVORITE response and for the profile screen
        // opened below.
        favoriteSelected = favorite;
        if (favoriteFragmentInterface != null) {
            favoriteFragmentInterface.onFavoriteSelected(favorite);
            // Goes back right after handing over the choice, so the caller receives it as this
            // screen closes.
            menuDrawerActivity.onBackPressed();
        } else {
            BottomSheet.Builder builder = new BottomSheet.Builder(mActivity, R.style.BottomSheet_Dialog).sheet(R.menu.favorite_actions).listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The profile lookup uses favoriteMemberId, while removal below uses the
                    // favorite record's own id.
                    final String favoriteId = String.valueOf(favorite.favoriteMemberId);
                    switch (which) {
                        case R.id.favorite_menu_view_profile:
                            // On success this opens ReviewProfileFragment with contact disabled
                            // and chat allowed, passing the stored locations. On error or offline
                            // it only hides the loading indicator.
                            RDBaseService.GetOtherUserProfile service = (RDBaseService.GetOtherUserProfile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_OTHER_USER_PROFILE, new RDBaseService.IBaseService() {
                                @Override
                                public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                                    OtherUserProfileResponseModel otherUserProfileResponseModel = (OtherUserProfileResponseModel) objectResult;
                                    // Uses favoriteSelected, which is this same favorite unless
                                    // another tap has replaced it before the response arrives.
                                    ReviewProfileFragment fragment = ReviewProfileFragment.newInstance(otherUserProfileResponseModel.data, favoriteSelected);
                                    fragment.setEnableContact(false);
                                    fragment.setAllowChat(true);
                                    fragment.setHideChat(false);
                                    fragment.setLastLocation(location);
                                    fragment.setStartLocation(start);
                                    mActivity.addFragmentUnderActionbar(fragment, true, true);
                                }

                                @Override
                                public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object error, boolean isException) {
                                    hideLoading();
                                }

                                @Override
                                public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object error) {
                                    hideLoading();
                                }
                            });
                            service.setInfo(favoriteId);
                            service.connect(getContext(), OtherUserProfileResponseModel.class);
                            break;
                        case R.id.favorite_menu_remove_favorite:
                            removeFavorite();
                            break;
                    }
                }
            });
            // The private-request action is dropped from the sheet's menu before the sheet is
            // shown.
            builder.remove(R.id.favorite_menu_private_request);
            BottomSheet dialog = builder.show();
            // Makes the dialog window transparent so only the sheet's own drawn background is
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void removeFavorite() {
        // Does nothing if no favorite has been tapped; otherwise the list is updated only later,
        // in the REMOVE_FAVORITE response.
        if (favoriteSelected != null) {
            showLoading();
            WebServiceCalls.removeFavorite(mActivity, favoriteSelected.id, this);
        }
    }

    private void removeFavoriteInList(FavoriteModel favorite) {
        // Removes the first entry with the same id. The break is required: continuing the for-each
        // loop after remove would throw ConcurrentModificationException on the next step.
        for (FavoriteModel favoriteModel : favorites) {
            if (favoriteModel.id == favorite.id) {
                favorites.remove(favoriteModel);
                break;
            }
        }
        // Re-applies the empty-state toggle used in setFavoritesList, so removing the last
        // favorite shows the empty message.
        favoriteAdapter.notifyDataSetChanged();
        lyEmpty.setVisibility(favorites.size() == 0 ? View.VISIBLE : View.GONE);
        rvFavorites.setVisibility(favorites.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // Ignores responses that arrive after the fragment has been detached, because its activity
        // and views may no longer be usable.
        if (!isAdded()) return;

        // The loading indicator is hidden for every success type before the type is handled.
        hideLoading();
        switch (type) {
            case GET_FAVORITES_LIST:
                FavoritesListResponseModel favoritesListResponseModel = (FavoritesListResponseModel) objectResult;
                setFavoritesList(favoritesListResponseModel.getData());
                break;
            case REMOVE_FAVORITE:
                // Relies on favoriteSelected still pointing at the favorite whose removal was
                // requested.
                removeFavoriteInList(favoriteSelected);
                break;
        }
    }

    /**
     * Implemented by a caller that wants the tapped favorite returned instead of the profile and
     * remove actions.
     */
    public interface IFavoriteFragmentInterface {
        void onFavoriteSelected(FavoriteModel favorite);
    }
}
