/*
 * Declares one callback per menu entry, which a host implements to react to taps; every callback
 * returns void and only onPromotionBannerClicked receives data, the promotion title as a String.
 */
package com.galvedex.ryde.v5.basecomponent;

public interface OnSideMenuClickListener {

    void onAvatarClickListener();

    void onPromotionBannerClicked(String promotionTiTle);

    void onSwitchAccountClickListener();

    void onTripClickListener();

    void onFavoriteClickListener();

    void onSavedAddressClickListener();

    void onRydePlusClickListener();

    void onRydePayClickListener();

    void onInviteFriendsClickListener();

    void onRiderPromoClickListener();

    void onInboxClickListener();

    void onSettingsClickListener();

    void onRiderLostFoundClickListener();

    void onSupportClickListener();

    void onRydeChatClickListener();

    void onRydeHelpClickListener();

    void onBusinessProfileClickListener();

    void onFWDInsuranceClickListener();
}
