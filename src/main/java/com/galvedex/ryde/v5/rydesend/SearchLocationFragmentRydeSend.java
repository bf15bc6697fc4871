/*
 * Adapts the shared location search screen to the send flow. The factories store the flags in the
 * arguments, and onViewCreated copies them into fields. The returnPage override then either backs
 * out or opens the merchant screen, which in order mode also receives the merchant and the
 * member's name and phone. Back presses are announced on EventBus, and the merchant screen calls
 * back into onBack.
 */
package com.galvedex.ryde.v5.rydesend;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.RydeSendMerchantModel;
import com.galvedex.ryde.data.model.RydeSendUserData;
import com.galvedex.ryde.v5.kotlin.pages.BookingFragments.RydeSendMerchantFragment;
import com.galvedex.ryde.v5.location.SearchLocationFragment;

import org.greenrobot.eventbus.EventBus;

public class SearchLocationFragmentRydeSend extends SearchLocationFragment implements RydeSendMerchantFragment.Listener {
    /**
     * Only checked for null: end == null is passed to the merchant fragment as a boolean.
     */
    private RDLocation end;
    /**
     * When true, returnPage only backs out of this screen and opens nothing.
     */
    private boolean closeScreen;
    private boolean merchantOrder;
    private RydeSendMerchantModel merchant;

    /**
     * Leaves merchantOrder and merchant unset, so onViewCreated reads them as false and null, the
     * Bundle defaults for missing keys.
     */
    public static SearchLocationFragmentRydeSend newInstance(int type, Location lastLocation, int locationType,
                                                             RDLocation end, boolean closeScreen) {
        SearchLocationFragmentRydeSend fragment = new SearchLocationFragmentRydeSend();
        Bundle args = new Bundle();
        args.putParcelable("location", lastLocation);
        args.putInt("type", type);
        args.putInt("locationType", locationType);
        args.putBoolean("showHomeWork", true);
        args.putSerializable("end", end);
        args.putBoolean("closeScreen", closeScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus merchantOrder set to true and the merchant, which
     * switches returnPage and onBackPress to order mode.
     */
    public static SearchLocationFragmentRydeSend newInstanceOrder(int type, Location lastLocation, int locationType,
                                                                  RDLocation end, boolean closeScreen, RydeSendMerchantModel merchant) {
        SearchLocationFragmentRydeSend fragment = new SearchLocationFragmentRydeSend();
        Bundle args = new Bundle();
        args.putParcelable("location", lastLocation);
        args.putInt("type", type);
        args.putInt("locationType", locationType);
        args.putBoolean("showHomeWork", true);
        args.putSerializable("end", end);
        args.putBoolean("closeScreen", closeScreen);
        args.putBoolean("merchantOrder", true);
        args.putParcelable("merchant", merchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            end = (RDLocation) args.getSerializable("end");
            closeScreen = args.getBoolean("closeScreen");
            merchantOrder = args.getBoolean("merchantOrder");
            merchant = args.getParcelable("merchant");
        }

        headerActivity.clearSearchBarClick();
    }

    @Override
    protected String getTitle() {
        // Picks the title from the inherited isStartLocation: pickup text for the start point,
        // drop-off text otherwise.
        return getString(isStartLocation ? R.string.enter_pickup : R.string.enter_dropoff);
    }

    @Override
    protected void returnPage() {
        if (closeScreen) {
            mActivity.onBackPressed();
        } else {
            RydeSendMerchantFragment rydeSendMerchantFragment;
            if (merchantOrder){
                // Without member info the user stays null, and the merchant fragment gets null
                // instead of contact details.
                MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
                RydeSendUserData user = null;
                if (memberInfo != null){
                    user =  new RydeSendUserData();
                    user.name = memberInfo.getFirstName();
                    user.mobileCountryCode = memberInfo.countryCode;
                    user.mobileNumber = memberInfo.mobileNumber;
                }
                rydeSendMerchantFragment = RydeSendMerchantFragment.Companion.newInstanceOrder(location, selectedLocation, isStartLocation,
                        end == null, user, merchant);
            }else{
                rydeSendMerchantFragment = RydeSendMerchantFragment.Companion.newInstance(location, selectedLocation, isStartLocation,
                        end == null, null);
            }
            // The listener lets the merchant screen reach onBack on this fragment.
            rydeSendMerchantFragment.setListener(this);
            mActivity.addFragmentUnderActionbar(rydeSendMerchantFragment, true);
        }
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Posted on every back press after the base handling; the item-list event follows only in
        // merchant order mode, so it is always posted second.
        EventBus.getDefault().post(new RydeSendSearchLocationBack());
        if (merchantOrder){
            EventBus.getDefault().post(new ItemListBackPressEvent());
        }
    }

    @Override
    public void onBack() {
        // Points the search list adapter and the header's text listener back at this fragment, so
        // search input reaches it again once the merchant screen reports going back.
        searchLocationAdapter.setListener(this);
        headerActivity.setSearchTextChangeListener(this);
    }
}
