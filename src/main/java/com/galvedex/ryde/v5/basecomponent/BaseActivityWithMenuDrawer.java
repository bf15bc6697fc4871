/*
 * Adds a left slide-out drawer to the header activity: initView finds the drawer before the header
 * setup runs, and setupActionBar builds an ActionBarDrawerToggle on the toolbar and locks the
 * drawer closed. The navigation icon is a hamburger drawable whose clicks go to toggleLeftMenu,
 * which either resets the left icon when showClose is set or opens and closes the drawer. Back
 * presses close an open drawer first, or else post a BackPressEvent on the default EventBus before
 * normal back handling. Drawer state and icons stay in step through syncState calls and the
 * toggle's configuration handling.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quarano.ryde.R;
import com.galvedex.ryde.buildconfig.BuildConfiguration;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;
import com.galvedex.ryde.v5.support.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivityWithMenuDrawer extends BaseActivityWithHeader implements OnSideMenuClickListener {

    /**
     * Found in initView from the drawer layout set by mainResourceLayout.
     */
    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Separate from the parent's private field of the same name; both point to the toolbar_title
     * view.
     */
    private TextView tvToolbarTitle;
    /**
     * When true, a navigation tap runs closeButtonClicked instead of using the drawer; this class
     * only ever sets it to false.
     */
    protected boolean showClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.HAM;
    }

    @Override
    protected void initView() {
        // Must be found before super.initView, which calls the overridden setupActionBar that
        // builds the toggle around drawerLayout.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        super.initView();
        // The default NONE is not null, so a highlight event is posted on every start unless a
        // subclass returns null.
        if (getHighlightedSideMenuItem() != null) {
            EventBus.getDefault().post(getHighlightedSideMenuItem());
        }
        if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.DEVELOP) {
            tvToolbarTitle.setText(" ");
        } else {
            tvToolbarTitle.setText(" ");
        }
    }

    protected SideMenuFragment.SideMenu getHighlightedSideMenuItem() {
        return SideMenuFragment.SideMenu.NONE;
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The two string ids are the open and close accessibility descriptions the toggle
            // requires.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.menu_trips,
                    R.string.menu_about) {
                @Override
                public void onDrawerClosed(View view) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }
            };
        }

        // enable the drawer indicator on the action bar
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);
        // Locked closed, so a swipe cannot open the drawer; openLeftMenu still opens it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerToggle.syncState();
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after state restore so the indicator matches the drawer's restored open or
        // closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Puts the state list back to one entry and restores the hamburger icon with a drawer-toggling
     * click; firstTimeLoadMenu ends false, so the next menu build leaves this icon alone.
     */
    public void resetLeftMenuItem() {
        states.clear();
        states.add(getLeftMenuState());
        firstTimeLoadMenu = true;
        // With the toggle indicator off, the toolbar shows the drawable set below instead of the
        // toggle's own icon.
        drawerToggle.setDrawerIndicatorEnabled(false);
        MemberInfo currUser = UserManager.getInstance().getMemberInfo();
        if (currUser != null && currUser.isRydePlusOptIn()) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        }
        firstTimeLoadMenu = false;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLeftMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        // show the first icon on action bar which is a hamburger icon
        if (firstTimeLoadMenu) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            MemberInfo currUser = UserManager.getInstance().getMemberInfo();
            try {
                if (currUser != null && currUser.isRydePlusOptIn()) {
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                }
            } catch (Exception e) {
                toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            }
            firstTimeLoadMenu = false;
        }
        // Replaces the listener super just set, so taps toggle the drawer instead of calling
        // onLeftIconClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLeftMenu();
            }
        });

        return true;
    }

    /**
     * Acts only when the fragment back stack is empty; with entries on it the current icon is left
     * as it is.
     */
    public void setIndicatorAlert(boolean isalert) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (isalert) {
                drawerToggle.setDrawerIndicatorEnabled(false);
                toolbar.setNavigationIcon(R.drawable.ic_hamburger_alert);
            } else {
                drawerToggle.setDrawerIndicatorEnabled(false);
                MemberInfo currUser = UserManager.getInstance().getMemberInfo();
                if (currUser != null && currUser.isRydePlusOptIn()) {
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_hamburger);
                }
            }
        }
    }

    public void closeButtonClicked() {
        showClose = false;
        resetLeftMenuItem();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees the item first; when it handles it, the parent handler is skipped.
        return drawerToggle.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    public void closeLeftMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    public void openLeftMenu() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Opens a closed drawer and closes an open one, unless showClose routes the tap to
     * closeButtonClicked.
     */
    public void toggleLeftMenu() {
        if (showClose) {
            closeButtonClicked();
        } else {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                closeLeftMenu();
            } else {
                openLeftMenu();
            }
        }
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeLeftMenu();
        } else {
            // Posted before super.onBackPressed handles the back stack or finishes the activity.
            EventBus.getDefault().post(new BackPressEvent());
            super.onBackPressed();
        }

    }

    @Override
    public void afterBackPress() {
        EventBus.getDefault().post(new SideMenuFragment.RollbackEvent());
    }

    /**
     * Inbox and support are the only side-menu callbacks here that close the drawer; the rest are
     * empty hooks for subclasses.
     */
    @Override
    public void onTripClickListener() {

    }

    @Override
    public void onInboxClickListener() {
        closeLeftMenu();
    }

    @Override
    public void onSavedAddressClickListener() {
    }

    @Override
    public void onFavoriteClickListener() {
    }

    @Override
    public void onRydeHelpClickListener() {
    }

    @Override
    public void onSupportClickListener() {
        closeLeftMenu();
        addFragmentUnderActionbar(SupportFragment.newInstance(this), true);
    }

    @Override
    public void onBusinessProfileClickListener() {
    }

    @Override
    public void onSettingsClickListener() {
    }

    @Override
    public void onRydePlusClickListener() {
    }

    @Override
    public void onRiderLostFoundClickListener() {
    }

    @Override
    public void onFWDInsuranceClickListener() {
    }

    @Override
    public void onRiderPromoClickListener() {
    }

    /**
     * This layout must contain drawer_layout, which initView looks up before the header setup.
     */
    @Override
    protected int mainResourceLayout() {
        return R.layout.base_activity_with_menu_drawer;
    }
}
