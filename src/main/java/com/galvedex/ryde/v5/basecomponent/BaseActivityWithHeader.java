/*
 * Builds a screen with a toolbar header above a content area. onCreate sets the layout, runs the
 * intent hook, finds the header views, inflates the subclass content layout into the main frame,
 * and pads the containers for system bars. The toolbar title can be swapped for a search field,
 * whose trimmed text is posted through a Handler to one registered listener. Subclasses fill in
 * the header by overriding id hooks, where 0 means unused, and onCreateOptionsMenu turns those ids
 * into two right buttons plus a navigation icon. A list of left-icon states starts with one entry
 * and is handed out to callers.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Subclasses must supply getMainContentLayoutResourceId; every other hook has a default that
 * leaves its header part empty or hidden.
 */
public abstract class BaseActivityWithHeader extends BaseActivityNavigation {
    /**
     * Holds the last id given to setSearchImage, and only changes when the search image view was
     * found.
     */
    public int imgSearchRes;
    LinearLayout lyContainer;
    RelativeLayout toolbar_layout;
    protected ImageView firstRightBtn, secondRightBtn;
    protected View secondView;
    private ImageView imgSearch;
    private FrameLayout mainContent;
    protected ViewGroup containerWrapper;
    protected Toolbar toolbar;
    private TextView tvToolbarTitle;
    protected TextView txtUnreadCount;
    private RelativeLayout searchView;
    private EditText editTextSearch;
    private Button btnClear;
    /**
     * Stored even when the title or search views are missing, so getCurrentSearchStatus reports
     * the requested mode rather than what is on screen.
     */
    private boolean showSearchView;
    private SearchTextChangeListener searchTextChangeListener;
    /**
     * Built in onCreate only after initView returns, so it is still null while initView and
     * setupActionBar run.
     */
    protected ArrayList<LeftIconHandler.STATE> states;
    /**
     * While true, the next onCreateOptionsMenu sets the hamburger navigation icon and then clears
     * it, so later menu rebuilds keep whatever icon is in place.
     */
    protected boolean firstTimeLoadMenu = true;
    /**
     * setToolbarSearchClick sets this to true, and nothing in this class sets it back to false.
     */
    public boolean previousSearchClickable = false;

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From API level 35 the window is laid out behind the system bars;
        // setupMainActivityEdgeToEdgeInsets then pads the containers so content stays clear of
        // them.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        super.onCreate(savedInstanceState);
        // Must come before initView, because every view lookup there searches this layout;
        // subclasses change it through mainResourceLayout.
        setContentView(mainResourceLayout());
        // Runs before initView, so values read from the intent are already there when the title
        // hooks are called in setupActionBar.
        loadDataFromIntent();
        initView();
        setupStatusBarAppearance();
        setupMainActivityEdgeToEdgeInsets(this);
        states = new ArrayList<>();
        states.add(getLeftMenuState());
    }

    /**
     * Supplies the single starting entry of the left-icon state list; the default is HAM.
     */
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.HAM;
    }

    /**
     * An override must call super, or the header fields stay null and the subclass content is
     * never inflated into the main frame.
     */
    protected void initView() {
        mainContent = (FrameLayout) findViewById(R.id.main_content);
        lyContainer = (LinearLayout) findViewById(R.id.ly_container_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_layout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        containerWrapper = (ViewGroup) findViewById(R.id.container_wrapper);
        searchView = (RelativeLayout) findViewById(R.id.toolbar_search);
        editTextSearch = (EditText) findViewById(R.id.searchText);
        btnClear = (Button) findViewById(R.id.btn_clear_search);
        // The search image is looked up inside the toolbar rather than the whole window.
        imgSearch = (ImageView) toolbar.findViewById(R.id.img_search);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearch.setText("");
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is read from the field and trimmed, so "  taxi " reaches the listener as
                // "taxi" and an input of only spaces arrives as "".
                final String input = editTextSearch.getText().toString().trim();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (searchTextChangeListener != null)
                            searchTextChangeListener.onTextChanged(input);
                    }
                };
                // The listener call is deferred to a later pass of the handler's loop, and the
                // listener is read when the runnable runs, so one swapped in meanwhile is the one
                // called.
                handler.post(runnable);
            }
        });


        // The action bar is configured before the content layout is inflated below.
        setupActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the frame's layout params apply, then added
        // explicitly.
        View contentView = inflater.inflate(getMainContentLayoutResourceId(),
                mainContent, false);
        mainContent.addView(contentView);
    }

    /**
     * As a field initialiser it is created while the activity is constructed, so the no-argument
     * Handler binds to that thread's Looper.
     */
    final Handler handler = new Handler();

    /**
     * Resource hooks return 0 by default; onCreateOptionsMenu treats any value of 0 or below as no
     * image and hides the button.
     */
    protected int getFirstRightButtonResourceId() {
        return 0;
    }

    protected int getLogoResourceId() {
        return 0;
    }

    protected int getSecondRightButtonResourceId() {
        return 0;
    }

    protected int getSecondRightButtonBackgroundResourceAnimationId() {
        return 0;
    }

    /**
     * A non-empty title here wins over getActivityResourceId; null or "" falls through to the
     * resource id.
     */
    protected String getActivityTitle() {
        return null;
    }

    protected int getActivityResourceId() {
        return 0;
    }

    protected abstract int getMainContentLayoutResourceId();

    protected void onFirstRightButtonClick() {

    }

    protected void onSecondRightButtonClick() {

    }

    public void showLogo(boolean isOnline) {

    }

    public void revertToPreviousLogoDisplay() {

    }

    /**
     * With a null title and resource id 0, the title view keeps whatever text the layout gave it.
     */
    protected void setupActionBar() {
        if (!TextUtils.isEmpty(getActivityTitle())) {
            tvToolbarTitle.setText(getActivityTitle());
        } else if (getActivityResourceId() > 0) {
            tvToolbarTitle.setText(getActivityResourceId());
        }

        // Writing the current text back fires the search watcher, so a registered listener gets a
        // posted callback even though the text did not change.
        setSearchText(getCurrentSearchText());

        setSupportActionBar(toolbar);
        // The built-in title is hidden because tvToolbarTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Sends titles to the custom toolbar view instead of the activity title; calls made before
     * initView are dropped because the view is still null.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    public void setSearchText(String titleSearch) {
        if (editTextSearch != null)
            editTextSearch.setText(titleSearch);
    }

    /**
     * Showing search copies the current title into the hint, so a title "Trips" becomes the search
     * hint; both views must exist for anything on screen to change.
     */
    public void setShowToolBarSearch(boolean isShowSearchView) {
        showSearchView = isShowSearchView;
        if (tvToolbarTitle != null && searchView != null)
            if (isShowSearchView) {
                tvToolbarTitle.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                editTextSearch.setHint(tvToolbarTitle.getText());
            } else {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
            }
    }

    public void setSearchImage(int resId) {
        if (imgSearch != null) {
            imgSearchRes = resId;
            imgSearch.setImageResource(resId);
        }
    }

    public void setToolbarSearchHint(String hint) {
        if (editTextSearch != null) {
            editTextSearch.setHint(hint);
        }
    }

    public void setToolbarSearchText(String hint) {
        if (editTextSearch != null) {
            editTextSearch.setText(hint);
        }
    }

    public interface SearchClickListener {
        void onSearchBarClicked();
    }

    /**
     * Turns the field into a tap target: not focusable, so it cannot take typed input, and each
     * tap goes to the listener.
     */
    public void setToolbarSearchClick(final SearchClickListener listener) {
        if (editTextSearch != null) {
            previousSearchClickable = true;
            editTextSearch.setFocusable(false);
            editTextSearch.setClickable(true);
            editTextSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSearchBarClicked();
                }
            });
        }
    }

    public void clearToolbarSearch() {
        if (editTextSearch != null) {
            editTextSearch.setText("");
        }
    }

    /**
     * Undoes setToolbarSearchClick and restores focus in touch mode so typing works again;
     * emptying the text also notifies the text-change listener.
     */
    public void clearSearchBarClick() {
        if (editTextSearch != null) {
            editTextSearch.setText("");
            editTextSearch.setFocusable(true);
            editTextSearch.setFocusableInTouchMode(true);
            editTextSearch.setClickable(false);
            editTextSearch.setOnClickListener(null);
        }
    }

    public interface SearchTextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Only one listener is kept, so each call replaces the last one, and null stops notifications.
     */
    public void setSearchTextChangeListener(SearchTextChangeListener listener) {
        this.searchTextChangeListener = listener;
    }

    /** Called when the user clicks the toolbar's left navigation icon. */
    protected void onLeftIconClick() {
    }

    /**
     * onCreateOptionsMenu installs its own navigation listener, so a listener set here is replaced
     * the next time the menu is built.
     */
    public void setOnNavigationClick(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }


    /**
     * Returns the list itself rather than a copy, so callers' changes alter this activity's state;
     * it is null before onCreate.
     */
    public ArrayList<LeftIconHandler.STATE> getStateQueue() {
        return states;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu items use action views that hold an image_btn, and the second one also holds a
        // txt_count badge.
        getMenuInflater().inflate(R.menu.base_activity_menu, menu);
        firstRightBtn = (ImageView) menu.findItem(R.id.first_right_btn).getActionView().findViewById(R.id.image_btn);
        secondRightBtn = (ImageView) menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.image_btn);
        txtUnreadCount = (TextView) menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.txt_count);
        secondView = menu.findItem(R.id.second_right_btn).getActionView().getRootView();

        // if there is no resource for the first right button, it hides the first right button
        if (getFirstRightButtonResourceId() > 0) {
            // The click listener goes on the whole action view, not just the image, so the full
            // item area responds.
            firstRightBtn.setImageResource(getFirstRightButtonResourceId());
            menu.findItem(R.id.first_right_btn).getActionView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onFirstRightButtonClick();
                }
            });
        } else {
            firstRightBtn.setVisibility(View.GONE);
        }

        // if there is neither an image nor a background animation resource for the second right button, it hides the second right button
        if (getSecondRightButtonResourceId() > 0
                || getSecondRightButtonBackgroundResourceAnimationId() > 0) {
            // Either id alone keeps the button: with image 0 and an animation background id, only
            // the background is shown.
            if (getSecondRightButtonResourceId() > 0) {
                secondRightBtn.setImageResource(getSecondRightButtonResourceId());
            }
            if (getSecondRightButtonBackgroundResourceAnimationId() > 0) {
                secondRightBtn.setBackgroundResource(getSecondRightButtonBackgroundResourceAnimationId());
            }

            menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSecondRightButtonClick();
                }
            });
        } else {
            secondRightBtn.setVisibility(View.GONE);
        }

        // show the first icon on action bar which is a hamburger icon
        if (firstTimeLoadMenu) {
            toolbar.setNavigationIcon(R.drawable.ic_hamburger);
            firstTimeLoadMenu = false;
        }

        // Installed on every menu build, replacing any listener from setOnNavigationClick with a
        // call to onLeftIconClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftIconClick();
            }
        });
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    protected void loadDataFromIntent() {

    }

    /**
     * Default layout; the drawer subclass swaps in a layout that wraps the header in a
     * DrawerLayout.
     */
    protected int mainResourceLayout() {
        return R.layout.base_activity_with_header;
    }

    /**
     * Light status bar appearance makes the system draw dark status icons over the header.
     */
    protected void setupStatusBarAppearance() {
        WindowCompat.getInsetsController(getWindow(), getWindow()
                .getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * Nothing is launched when the target is this activity's own class, so picking the current
     * screen again does nothing.
     */
    @Override
    public <T extends BaseActivity> void startActivityWithAnimation(Class<T> cls) {
        if (!getClass().equals(cls)) {
            super.startActivityWithAnimation(cls);
        }
    }

    @Override
    public void startActivityWithAnimation(Intent intent) {
        super.startActivityWithAnimation(intent);
    }

    /**
     * Both getters return "" when their view was not found.
     */
    public String getCurrentActionbarTitle() {
        return tvToolbarTitle != null ? tvToolbarTitle.getText().toString() : "";
    }

    public String getCurrentSearchText() {
        return editTextSearch != null ? editTextSearch.getText().toString() : "";
    }

    public boolean getCurrentSearchStatus() {
        return showSearchView;
    }

    protected void onSearchTextChange(String searchText) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void setUpIcon(int drawRes) {
        getSupportActionBar().setHomeAsUpIndicator(drawRes);
    }

    /**
     * Fragments shown normally share the main_content frame that already holds the inflated
     * content layout.
     */
    @Override
    public int getContainerFullScreen() {
        return R.id.fullscreen_content;
    }

    @Override
    public int getContainerNotFullScreen() {
        return R.id.main_content;
    }

    /**
     * Takes a colour value, not a resource id, and paints the layout around the toolbar.
     */
    public void setToolbarColor(int color) {
        toolbar_layout.setBackgroundColor(color);
    }

    /**
     * Both views get top padding equal to the status bar and bottom padding equal to the larger of
     * keyboard and navigation bar; with nav 48 px and keyboard 800 px the bottom is 800, and with
     * no keyboard it is 48. Side padding is kept, and the insets are returned so child views still
     * receive them.
     */
    public void setupMainActivityEdgeToEdgeInsets(Activity activity) {
        // Views are looked up on the activity passed in, so its layout must contain both
        // container_wrapper and side_fragment.
        final View containerWrapper = activity.findViewById(R.id.container_wrapper);
        final View sideFragment = activity.findViewById(R.id.side_fragment);

        ViewCompat.setOnApplyWindowInsetsListener(containerWrapper, (view, windowInsets) -> {
            Insets statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets bottomNavConfigBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets rootLayoutImeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

            view.setPadding(view.getPaddingLeft(),
                    statusInsets.top,
                    view.getPaddingRight(),
                    Math.max(rootLayoutImeInsets.bottom, bottomNavConfigBarInsets.bottom));
            return windowInsets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(sideFragment, (view, windowInsets) -> {
            Insets statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets bottomNavConfigBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets rootLayoutImeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

            view.setPadding(view.getPaddingLeft(),
                    statusInsets.top,
                    view.getPaddingRight(),
                    Math.max(rootLayoutImeInsets.bottom, bottomNavConfigBarInsets.bottom));
            return windowInsets;
        });
    }
}
