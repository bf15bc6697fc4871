/*
 * Screen base that uses the slide-menu layout: onCreate sets that layout, and onContentChanged
 * picks up the CustomSlideMenu right afterwards. setSlideRole inflates a menu layout into that
 * menu and finds the avatar image, which onResume fills from the member's profile photo. The left
 * toolbar button opens the menu, or acts as Back once setLeftButtonBack has been called.
 */
package com.galvedex.ryde.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.ui.component.CustomSlideMenu;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;

public class BaseMenuNavigationActivity extends BaseActivity implements View.OnClickListener {
    private CustomSlideMenu mSlideMenu;
    protected FrameLayout menuRideRequest;
    protected FrameLayout menuDriverRequest;
    protected FrameLayout menuTripList;
    protected TextView txtRiderNotification;
    protected TextView txtDriverNotification;
    protected TextView txtTripListNotification;
    protected ImageButton menuLeft;
    protected ImageButton menuIcon;

    /**
     * Not read here. It is a protected flag left for subclasses.
     */
    protected boolean blockOnLocationChange = false;
    private boolean isBackButtonLeft = false;

    private RoundedImageView circularImageMenuAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slidemenu);
        Log.w(getClass().getSimpleName(), "Name");
        // Resets the mode so the left button opens the menu until setLeftButtonBack is called.
        isBackButtonLeft = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserAvatar();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Runs after each setContentView, so the menu reference follows whatever layout is
        // current. It is null if that layout has no slideMenu view.
        mSlideMenu = (CustomSlideMenu) findViewById(R.id.slideMenu);
    }

    public void setSlideRole(int resource) {

        // Without a slide menu in the layout, nothing is inflated and the avatar stays null, so
        // loadUserAvatar also skips.
        if (mSlideMenu == null) {
            return;
        }

        LayoutInflater factory = getLayoutInflater();

        // Passing true attaches the inflated layout as children of the menu, which is why the
        // avatar can be found through mSlideMenu.
        factory.inflate(resource, mSlideMenu, true);
        circularImageMenuAvatar = (RoundedImageView) mSlideMenu.findViewById(R.id.imv_avatar);
    }

    public CustomSlideMenu getSlideMenu() {
        return mSlideMenu;
    }

    protected void setNavigationTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
    }

    protected void setLeftButtonBack() {
        isBackButtonLeft = true;
        ImageButton imgBtn = (ImageButton) findViewById(R.id.menuLeft);
        // Swaps the icon and takes over the button's click listener, so onClick now takes the back
        // branch.
        imgBtn.setImageResource(R.drawable.ic_arrow_back_blue_24dp);
        imgBtn.setOnClickListener(this);
    }

    protected boolean isShowLeftMenu() {
        // Always true here. Subclasses can override it.
        return true;
    }

    protected void hideLeftMenu(){
        if (menuLeft.getVisibility() == View.VISIBLE){
            // INVISIBLE keeps the button's space in the layout, so the title does not shift.
            menuLeft.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuLeft:
                if (isBackButtonLeft) {
                    this.onBackPressed();
                } else {
                    mSlideMenu.open(false, true);
                }
                break;
        }
    }

    private void loadUserAvatar() {
        // Loads only when member info exists, the photo URL is not empty, and setSlideRole has
        // already found the avatar view.
        if (UserManager.getInstance().getMemberInfo() != null && !StringUtils.isNullOrEmptyString(UserManager.getInstance().getMemberInfo().profilePhoto)
                && circularImageMenuAvatar != null) {
            Utils.loadImage(UserManager.getInstance().getMemberInfo().profilePhoto, circularImageMenuAvatar);
        }
    }

}
