/*
 * Drives the rider side menu: it inflates the layout, fills the header from the member info read
 * in onCreateView, and forwards each item click to the host activity through
 * OnSideMenuClickListener. Between onAttach and onDetach the fragment is registered on the default
 * EventBus, and its subscribers run on the main thread. They update the Ryde+ banner, name,
 * avatar, inbox and lost-and-found badges, and which entries show for tourists or for countries
 * other than SG. SideMenu states posted as events are pushed onto a list that RollbackEvent pops.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MenuPromotionBannerModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.utils.Utils;

import io.branch.referral.Branch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick serves every view registered in init and picks the action by view id, so a new menu
 * entry needs both a listener registration and a case in the switch.
 */
public class SideMenuFragment extends Fragment implements View.OnClickListener {

    private TextView txtStarRating, txtVersion;
    private CheckedTextView txtSettings;
    private CheckedTextView txtFavorite;
    private CheckedTextView txtSupport;
    private CheckedTextView txtPromotions;
    private CheckedTextView txtBusinessProfile;
    private CheckedTextView txtLostFound;
    private CheckedTextView txtTrips;
    /**
     * Inbox unread badge. It starts GONE, and resetSideMenuState also clears its checked state.
     */
    private CheckedTextView txtInboxUnread;
    private CheckedTextView txtSavedAddress;
    private CheckedTextView txtInsurance;
    private CheckedTextView txtRydePay,txtInviteFriend;
    private LinearLayout lyRydePlus;
    private View lyPromotionBanner;

    private OnSideMenuClickListener sideMenuListener;
    /**
     * Stack of SideMenu states. onReceiveSideMenuState pushes and onReceiveRollbackCall pops; only
     * its size affects the highlight here.
     */
    private ArrayList<SideMenu> listState;
    private TextView txtName;
    private RoundedImageView imvAvatar;
    private TextView tvRydePlusTitle;
    private TextView tvRydePlusDesc;
    private TextView tvPromotionTitle;
    private TextView tvPromotionMessage;
    private ImageView imvRydePlusOverlay;
    private ImageView imvRydePlusLogo;
    private ImageView imvPromotionIcon;
    private BaseActivityWithMenuDrawer activity;
    /**
     * While this is null, a promotion banner click only logs the analytics event and opens
     * nothing.
     */
    private MenuPromotionBannerModel banner;
    private MemberInfo user;
    private LinearLayout lyLostFound;
    private LinearLayout lyUnread;
    private TextView imvUnread;
    private Branch branch;


    /**
     * Values of this enum are posted on the EventBus and handled by onReceiveSideMenuState.
     */
    public enum SideMenu {
        NONE, SUPPORT
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The user has to be read before init, because setRydePlusUi, loadAvatar and loadData all
        // read this field. A null user makes each of them skip its work.
        user = UserManager.getInstance().getMemberInfo();
        View root = inflater.inflate(R.layout.fragment_side_menu_rider, container, false);
        init(root);
        branch = Branch.getInstance();
        return root;
    }

    /**
     * Finds views, then wires click listeners, then applies the user-dependent state. The lookups
     * must come first because the closing calls write into those views.
     */
    private void init(View root) {

        View lyHeader = root.findViewById(R.id.ly_menu_header);
        lyHeader.setOnClickListener(this);

        imvAvatar = lyHeader.findViewById(R.id.imv_avatar);
        txtName = lyHeader.findViewById(R.id.txt_name);
        txtStarRating = lyHeader.findViewById(R.id.ratingBar);

        txtSupport = root.findViewById(R.id.txt_support);
        txtPromotions = root.findViewById(R.id.txt_promotions);
        txtBusinessProfile = root.findViewById(R.id.txt_business_profile);
        lyLostFound = root.findViewById(R.id.ly_lost_found);
        lyUnread = root.findViewById(R.id.ly_unread);
        txtLostFound = root.findViewById(R.id.txt_lost_found);
        imvUnread = root.findViewById(R.id.imv_unread);
        txtTrips = root.findViewById(R.id.txt_trips);
        txtSavedAddress = root.findViewById(R.id.txt_saved_address);
        txtFavorite = root.findViewById(R.id.txt_favorite);
        txtSettings = root.findViewById(R.id.txt_settings);
        txtVersion = root.findViewById(R.id.txt_version);
        txtInsurance = root.findViewById(R.id.txt_insurance);

        View lyInbox = root.findViewById(R.id.ly_inbox);
        txtInboxUnread = root.findViewById(R.id.txt_inbox_unread);

        tvRydePlusTitle = root.findViewById(R.id.tv_rydeplus_banner_title);
        tvRydePlusDesc = root.findViewById(R.id.tv_rydeplus_banner_desc);
        imvRydePlusOverlay = root.findViewById(R.id.imv_rydeplus_overlay);
        imvRydePlusLogo = root.findViewById(R.id.imv_rydeplus_logo);
        txtVersion = root.findViewById(R.id.txt_version);

        txtRydePay = root.findViewById(R.id.txt_ryde_pay);
        txtRydePay.setOnClickListener(this);
        txtInviteFriend = root.findViewById(R.id.txt_invite_friends);
        txtInviteFriend.setOnClickListener(this);
        // Every id passed here also has a case in onClick, so each of these views dispatches to
        // the listener.
        Utils.setOnClickListener(this, txtSupport, txtPromotions, txtBusinessProfile,
                txtLostFound, txtFavorite, txtSettings, imvAvatar, lyInbox, txtTrips, txtInsurance, txtSavedAddress);

        // Starts GONE. Later, onReceiveBadgeInbox hides a zero count with INVISIBLE instead, which
        // keeps the badge's space in the layout.
        txtInboxUnread.setVisibility(View.GONE);
        listState = new ArrayList<>();

        lyRydePlus = root.findViewById(R.id.ly_sidemenu_rydeplus);


        View lySwitchAccount = root.findViewById(R.id.ly_switch_account);
        lySwitchAccount.setOnClickListener(this);

        // This local shadows the field but looks up the same id, so the click listener lands on
        // the same layout that isSGTourist and isOutOfCountry hide or show.
        View lyRydePlus = root.findViewById(R.id.ly_sidemenu_rydeplus);
        lyRydePlus.setOnClickListener(this);

        lyPromotionBanner = root.findViewById(R.id.ly_promotion_banner);
        lyPromotionBanner.setOnClickListener(this);

        tvPromotionTitle = lyPromotionBanner.findViewById(R.id.tv_promotion_title);
        tvPromotionMessage = lyPromotionBanner.findViewById(R.id.tv_promotion_msg);
        imvPromotionIcon = lyPromotionBanner.findViewById(R.id.imv_promotion);

        // Only opted-in members get the Ryde+ look here. Others keep the layout defaults until an
        // UpdateRydePlusEvent arrives.
        if (user != null) {
            if (user.isRydePlusOptIn()) setRydePlusUi();
        }
        txtVersion.setText(getVersionAndVersionCode());
        // Runs after setRydePlusUi, so a non-empty profile photo is requested over the Ryde+
        // placeholder avatar.
        loadAvatar();
        loadData();
    }

    /**
     * Builds "name (code)" from the installed package. For example, versionName 5.2.0 with
     * versionCode 120 gives "5.2.0 (120)". If the package lookup throws NameNotFoundException, it
     * returns an empty string.
     */
    private String getVersionAndVersionCode() {
        try {
            PackageInfo pinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String versionName = pinfo.versionName;
            int versionCode = pinfo.versionCode;
            return versionName + " (" + versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * After switching the banner style, this reapplies the country rules. isOutOfCountry decides
     * Ryde+ visibility from the user cached in onCreateView, not from event.isRydePlus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRydePlusEvent(Event.UpdateRydePlusEvent event) {
        if (event.isRydePlus) {
            setRydePlusUi();
        } else {
            setNonRydePlusUi();
        }
        isOutOfCountry();
    }


    /**
     * Leaves the overlay image untouched; only setNonRydePlusUi hides it. Both styles keep the
     * logo visible.
     */
    private void setRydePlusUi() {
        imvAvatar.setImageResource(R.drawable.ic_rydeplus_avatar);
        imvRydePlusLogo.setVisibility(View.VISIBLE);
        tvRydePlusTitle.setText("Check Ryde+ benefits");
    }

    private void setNonRydePlusUi() {
        imvAvatar.setImageResource(R.drawable.v5_ic_pending_avatar);
        imvRydePlusOverlay.setVisibility(View.GONE);
        imvRydePlusLogo.setVisibility(View.VISIBLE);
        tvRydePlusTitle.setText("Save more with subscription");
        // Reloads the member photo so that, when one exists, it replaces the pending-avatar
        // drawable set just above.
        loadAvatar();

    }

    /**
     * Does nothing when there is no user, when the photo is null or empty (TextUtils.isEmpty
     * covers both), or when the avatar view has not been found yet.
     */
    private void loadAvatar() {
        if (user != null) {
            if (!TextUtils.isEmpty(user.profilePhoto) && imvAvatar != null) {
                Utils.loadImage(user.profilePhoto, imvAvatar);
            }
        }
    }

    private void loadData() {
        if (user == null) return;
        txtName.setText(user.getFirstName());
        // The "%s" format turns whatever Utils.roundRating returns into its string form.
        txtStarRating.setText(String.format("%s", Utils.roundRating(user.totalRating)));
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration is paired with unregister in onDetach, so events reach this fragment only
        // while it is attached.
        EventBus.getDefault().register(this);
        // The listener comes only from a host that implements the interface. Without one, onClick
        // clears the highlights and returns.
        if (context instanceof OnSideMenuClickListener) sideMenuListener = (OnSideMenuClickListener) context;
        if (context instanceof BaseActivityWithMenuDrawer) activity = (BaseActivityWithMenuDrawer) context;

    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before the listener check, so the four checked states are cleared even when no
        // listener is set.
        resetSideMenuState();
        if (sideMenuListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.ly_inbox:
                sideMenuListener.onInboxClickListener();
                break;
            case R.id.ly_sidemenu_rydeplus:
                sideMenuListener.onRydePlusClickListener();
                break;
            case R.id.ly_switch_account:
                sideMenuListener.onSwitchAccountClickListener();
                break;
            // The analytics event is logged on every banner click. The URL goes to the listener
            // only when a banner and an activity exist and Utils.openWebsite returns false.
            case R.id.ly_promotion_banner:
                RDApplication.firebaseLogEvents("intent_promo_footer");
                if (banner != null)
                    if (activity != null)
                        if (!Utils.openWebsite(activity, banner.url)) {
                            sideMenuListener.onPromotionBannerClicked(banner.url);
                        }
                break;
            // The avatar image and the whole header share one action.
            case R.id.imv_avatar:
            case R.id.ly_menu_header:
                sideMenuListener.onAvatarClickListener();
                break;
            case R.id.txt_favorite:
                sideMenuListener.onFavoriteClickListener();
                break;
            case R.id.txt_lost_found:
                sideMenuListener.onRiderLostFoundClickListener();
                break;
            case R.id.txt_promotions:
                sideMenuListener.onRiderPromoClickListener();
                break;
            case R.id.txt_business_profile:
                sideMenuListener.onBusinessProfileClickListener();
                break;
            case R.id.txt_settings:
                sideMenuListener.onSettingsClickListener();
                break;
            case R.id.txt_saved_address:
                sideMenuListener.onSavedAddressClickListener();
                break;
            case R.id.txt_support:
                RDApplication.firebaseLogEvents("access_ryde_help");
                sideMenuListener.onRydeHelpClickListener();
                break;
            case R.id.txt_trips:
                sideMenuListener.onTripClickListener();
                break;
            case R.id.txt_insurance:
                sideMenuListener.onFWDInsuranceClickListener();
                break;
            case R.id.txt_ryde_pay:
                RDApplication.firebaseLogEvents("access_ryde_pay");
                sideMenuListener.onRydePayClickListener();
                break;
            case R.id.txt_invite_friends:
                RDApplication.firebaseLogEvents("intent_invite");
                sideMenuListener.onInviteFriendsClickListener();
                break;

        }
    }

    /**
     * Clears the checked state of support, favorite, settings and the inbox badge only. No other
     * entry is touched.
     */
    private void resetSideMenuState() {
        txtSupport.setChecked(false);
        txtFavorite.setChecked(false);
        txtSettings.setChecked(false);
        txtInboxUnread.setChecked(false);
    }

    /**
     * Currently does exactly what resetSideMenuState does, so every highlight request ends with
     * those four entries unchecked.
     */
    private void setHighLightState() {
        resetSideMenuState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSideMenuState(SideMenu state) {
        setHighLightState();
        listState.add(state);
    }


    /**
     * Empty marker type. Posting an instance pops one entry from listState.
     */
    static class RollbackEvent {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRollbackCall(RollbackEvent rollbackEvent) {
        // With [NONE, SUPPORT], the rollback removes SUPPORT, one entry is left, and the
        // highlights are reset. With [NONE], the list empties and no reset runs. An empty list is
        // left alone.
        if (listState.size() > 0) {
            listState.remove(listState.size() - 1);
            if (listState.size() > 0) setHighLightState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditName(Event.UpdateProfileEvent profileEvent) {
        // Reads the name from UserManager again rather than from the cached user field, so that
        // field keeps the name from when the view was created.
        txtName.setText(UserManager.getInstance().getMemberInfo().firstName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditAvatar(Event.EditAvatar editAvatar) {
        // Like onEditName, this uses the member info from UserManager, not the cached user.
        Utils.loadImage(UserManager.getInstance().getMemberInfo().profilePhoto, imvAvatar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBadgeInbox(InboxBadge badge) {
        // A zero or negative count hides the badge. A count of 3 shows "3".
        if (badge.num <= 0) {
            txtInboxUnread.setVisibility(View.INVISIBLE);
        } else {
            txtInboxUnread.setVisibility(View.VISIBLE);
            txtInboxUnread.setText(String.valueOf(badge.num));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLostItemChat(Event.LostItemEvent lostItemEvent) {
        // When chat is active and the unread count is 2, the entry and a "2" badge both show; at 0
        // only the badge hides. When chat is inactive, the count text is reset to "0" and the
        // whole lost-and-found entry is hidden.
        if (lostItemEvent.getChatActivation()) {
            lyLostFound.setVisibility(View.VISIBLE);

            if (lostItemEvent.getUnreadCount() > 0) {
                imvUnread.setText(String.valueOf(lostItemEvent.getUnreadCount()));
                lyUnread.setVisibility(View.VISIBLE);
                imvUnread.setVisibility(View.VISIBLE);
            } else {
                lyUnread.setVisibility(View.GONE);
                imvUnread.setVisibility(View.GONE);
            }
        } else {
            imvUnread.setText(String.valueOf(0));
            lyUnread.setVisibility(View.GONE);
            lyLostFound.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePromotionBanner(PromotionBanner promotionBanner) {
    }


    /**
     * Runs when the dashboard posts IsSgTourist. Tourists get the tourist rules, and everyone else
     * gets the country rules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsSGTourist(Event.IsSgTourist event) {
        // When the fragment has no context, the tourist check is skipped and the country rules run
        // instead.
        if (getContext() != null && RDApplication.getTouristStatus(getContext())) {
            isSGTourist();
        } else {
            isOutOfCountry();
        }
    }

    /**
     * Hides six entries, including the Ryde+ layout whatever the opt-in, but leaves saved
     * addresses visible. Nothing shown here makes them visible again.
     */
    private void isSGTourist() {
        if (user != null && RDApplication.getTouristStatus(getContext())) {
            txtInsurance.setVisibility(View.GONE);
            txtBusinessProfile.setVisibility(View.GONE);
            txtPromotions.setVisibility(View.GONE);
            txtInviteFriend.setVisibility(View.GONE);
            lyRydePlus.setVisibility(View.GONE);
            txtFavorite.setVisibility(View.GONE);
        }

    }


    // Hides the Singapore-only menu entries when the current country is not SG
    private void isOutOfCountry() {
        if (user != null) {
            // In SG nothing changes, so entries keep whatever visibility they already had. In any
            // other country, for example MY with an opted-in member, six entries are hidden and
            // the Ryde+ layout is shown; a member who has not opted in gets it hidden.
            if (!AppConstant.CURRENT_COUNTRY.equals("SG")) {
                txtInsurance.setVisibility(View.GONE);
                txtBusinessProfile.setVisibility(View.GONE);
                txtPromotions.setVisibility(View.GONE);
                txtInviteFriend.setVisibility(View.GONE);
                txtSavedAddress.setVisibility(View.GONE);
                txtFavorite.setVisibility(View.GONE);
                if (user.isRydePlusOptIn()) {
                    lyRydePlus.setVisibility(View.VISIBLE);
                } else {
                    lyRydePlus.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Event carrying a trip count, which is read through getNum.
     */
    public static class TripBadge {
        int num;

        public TripBadge(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * onReceiveBadgeInbox reads num directly, which nesting in this class allows.
     */
    public static class InboxBadge {

        int num;

        public InboxBadge(int num) {
            this.num = num;
        }

    }

    /**
     * Event wrapping a promotion banner model and delivered to onReceivePromotionBanner.
     */
    public static class PromotionBanner {
        MenuPromotionBannerModel promotionBannerModel;

        public PromotionBanner(MenuPromotionBannerModel promotionBannerModel) {
            this.promotionBannerModel = promotionBannerModel;
        }
    }

    /**
     * EventBus matches subscribers by type, and onEditName subscribes to Event.UpdateProfileEvent.
     * Posting this nested class therefore does not refresh the name.
     */
    public static class UpdateProfileEvent {
    }


}
