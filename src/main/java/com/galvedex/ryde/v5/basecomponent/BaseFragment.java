/*
 * Adapts the host activity's header, title, search bar, left icon and right menu buttons to each
 * screen, puts them back on back-press, and turns web-service errors into alert dialogs.
 * Subclasses override hook methods such as getTitle, getSearchText, showToolbarSearch,
 * getLeftMenuState and the button resource ids. Those hooks are read during onAttach and the first
 * onCreateOptionsMenu. On attach, the header's current title, image, search text and search flag
 * are saved in fields before being overwritten, and onBackPress restores them. The left-icon state
 * lives in a queue owned by the header activity: this fragment pushes onto it once and pops from
 * it on back. A small list of named tasks calls runAfterFinishTask when the last one is checked
 * off.
 */
package com.galvedex.ryde.v5.basecomponent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.ErrorResponseModelParcelable;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.v5.dialog.V5AlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements RDBaseService.IBaseService {
    /**
     * Set in onAttach only when the host is a BaseActivityNavigation; the error callbacks and
     * alertDialog use it for hiding the loader and showing dialogs.
     */
    protected BaseActivityNavigation mActivity;
    protected BaseActivityWithMenuDrawer menuDrawerActivity;
    protected BaseActivityWithHeader headerActivity;
    protected ImageView firstRightBtn;
    protected ImageView secondRightBtn;
    protected V5AlertDialog alertDialog;

    /**
     * Stays true until the left-icon state has been pushed once, so a recreated options menu does
     * not push a second entry for the same fragment.
     */
    protected boolean firstTimeLoadMenu = true;
    /**
     * The header's values from before this fragment changed them, captured in setNewTitle,
     * setNewSearchText and setShowToolbarSearch and restored by the revert methods.
     */
    private String previousTitle;
    private int previousImage;
    private boolean previousSearch;
    private String previousSearchText;


    /**
     * Names of pending tasks; an ArrayList allows duplicates, and remove drops one occurrence per
     * call, so a name added twice must be checked off twice.
     */
    private ArrayList<String> runningTask = new ArrayList<String>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The three checks are independent, so one host activity can fill several of these fields
        // at once.
        if (context instanceof BaseActivityNavigation) {
            this.mActivity = (BaseActivityNavigation) context;
        }

        if (context instanceof BaseActivityWithMenuDrawer) {
            this.menuDrawerActivity = (BaseActivityWithMenuDrawer) context;
        }

        if (context instanceof BaseActivityWithHeader) {
            this.headerActivity = (BaseActivityWithHeader) context;
            this.headerActivity.showLogo(hasLogo());
        }
        // Each of these steps saves the header's current value before setting the new one, so they
        // must run before anything else changes the header.
        setNewTitle();
        setNewSearchText();
        setShowToolbarSearch();

        // Built from mActivity, which is null when the host is not a BaseActivityNavigation.
        alertDialog = new V5AlertDialog(mActivity);
    }

    /**
     * Default left-icon state; it is appended to the header's state queue on the first
     * options-menu creation.
     */
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.HAM;
    }

    public boolean shouldHaveOptionMenu() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.getView(inflater, container,savedInstanceState);
    }

    protected abstract View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected boolean hasLogo() {
        return false;
    }

    public SideMenuFragment.SideMenu getHighlightedMenu() {
        return SideMenuFragment.SideMenu.NONE;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Restores only when a title was saved, which needs a non-empty getTitle and a header activity
     * at attach. Without one, the image and search text are left as they are too, even though
     * setNewSearchText saved them.
     */
    protected void revertActionbarTitle() {
        if (!TextUtils.isEmpty(previousTitle)) {
            if (headerActivity != null) {
                headerActivity.setTitle(previousTitle);
                headerActivity.setSearchImage(previousImage);
                headerActivity.setSearchText(previousSearchText);
            }
            if (menuDrawerActivity != null) {
                menuDrawerActivity.setTitle(previousTitle);
            }
        }
    }

    /**
     * previousSearch keeps its default of false when no header activity was present at attach.
     */
    protected void revertActionbarSearchView() {
        if (menuDrawerActivity != null) {
            menuDrawerActivity.setShowToolBarSearch(previousSearch);
        }
    }

    /**
     * The same title also becomes the toolbar search hint; a null or empty title leaves the header
     * and the saved previous values untouched.
     */
    protected void setNewTitle() {
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            if (headerActivity != null) {
                previousTitle = headerActivity.getCurrentActionbarTitle();
                previousImage = headerActivity.imgSearchRes;

                headerActivity.setTitle(getTitle());
                headerActivity.setToolbarSearchHint(getTitle());
                headerActivity.setSearchImage(getSearchImage());
            }

        }
    }

    /**
     * Runs whatever the title is, so by default the header's search text is replaced with null.
     */
    protected void setNewSearchText() {
        if (headerActivity != null) {
            previousSearchText = headerActivity.getCurrentSearchText();
            headerActivity.setSearchText(getSearchText());
        }
    }

    protected String getSearchText() {
        return null;
    }

    protected int getSearchImage() {
        return 0;
    }

    protected String getTitle() {
        return null;
    }

    /**
     * Writes straight to the support action bar and is not saved, so revertActionbarTitle does not
     * undo it.
     */
    protected void setTitle(String title) {
        if (mActivity != null) {
            mActivity.getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Requires headerActivity to be set.
     */
    protected void setToolbarSearchClick(BaseActivityWithHeader.SearchClickListener listener) {
        headerActivity.setToolbarSearchClick(listener);
    }

    protected void setShowToolbarSearch() {
        if (headerActivity != null) {
            previousSearch = headerActivity.getCurrentSearchStatus();
            headerActivity.setShowToolBarSearch(showToolbarSearch());
        }
    }

    protected boolean showToolbarSearch() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all; the posted SideMenu value, NONE by
        // default, lets a subscriber highlight the matching side-menu entry.
        setHasOptionsMenu(true);
        // Highlight Side Menu Item
        EventBus.getDefault().post(getHighlightedMenu());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // clear old menu items
        menu.clear();

        if (shouldHaveOptionMenu()) {
            // inflate Menu Item here if needed
            inflater.inflate(R.menu.base_activity_menu, menu);
            // Each menu item's action view holds an ImageView with id image_btn, which becomes the
            // clickable button.
            firstRightBtn = (ImageView) menu.findItem(R.id.first_right_btn).getActionView().findViewById(R.id.image_btn);
            secondRightBtn = (ImageView) menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.image_btn);

            // config firist right button
            if (this.getFirstRightButtonResourceId() > 0) {
                firstRightBtn.setImageResource(this.getFirstRightButtonResourceId());
            } else {
                firstRightBtn.setVisibility(View.GONE);
            }

            // config second right button
            if (this.getSecondRightButtonResourceId() > 0) {
                secondRightBtn.setImageResource(this.getSecondRightButtonResourceId());
            } else {
                secondRightBtn.setVisibility(View.GONE);
            }
        }


        if (firstTimeLoadMenu) {
            try {
                // Appends this fragment's state, then animates between the last two entries. For
                // example, a queue of [HAM] becomes [HAM, S] after pushing S, and changeState(HAM,
                // S) runs. The drawer indicator is turned off before the change.
                ArrayList<LeftIconHandler.STATE> list = headerActivity.getStateQueue();
                list.add(getLeftMenuState());

                if (list.size() >= 2) {
                    if (menuDrawerActivity != null) {
                        menuDrawerActivity.getDrawerToggle().setDrawerIndicatorEnabled(false);
                    }

                    LeftIconHandler.changeState(list.get(list.size() - 2), list.get(list.size() - 1), headerActivity);
                }

                // Set only after the push succeeds; if an exception is caught, such as a missing
                // header activity, the flag stays true and the next menu creation tries again.
                firstTimeLoadMenu = false;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Override to config first right button icon
     */
    protected int getFirstRightButtonResourceId() {
        return 0;
    }

    /**
     * Override to config second right button icon
     */
    protected int getSecondRightButtonResourceId() {
        return 0;
    }

    /**
     * Does nothing by default; subclasses handle their own results.
     */
    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
    }


    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult, boolean isConnectionError) {
        // Results arriving after the fragment is detached are ignored, since getString and the
        // dialogs need an attached fragment.
        if (!isAdded()) return;
        mActivity.hideLoading();

        // A null result means there was no server response, so the generic connection dialog is
        // shown.
        if (objectResult == null) {
            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
        } else {
            try {
                // Expects a JSONObject with an "error" object. A different type, or a missing
                // "error" key, throws on the cast or on toString and ends in the catch, which
                // shows the generic dialog.
                JSONObject jsonError = ((JSONObject) objectResult).optJSONObject("error");
                Gson gson = new Gson();
                ErrorResponseModel errorModel = gson.fromJson(jsonError.toString(), ErrorResponseModel.class);

                if (errorModel != null) {
                    // A title and a message give a titled dialog, a message alone gives an
                    // untitled one, and anything else gives the generic connection dialog.
                    if (!TextUtils.isEmpty(errorModel.title) && !TextUtils.isEmpty(errorModel.message)) {
                        DialogManager.showDialogAlertWithTitle(mActivity, errorModel.title, errorModel.message, null, true);
                    } else if (!TextUtils.isEmpty(errorModel.message)) {
                        DialogManager.showDialogAlert(mActivity, errorModel.message, null, true);
                    } else {
                        DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
                    }
                } else {
                    DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
                }
            } catch (Exception e) {
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
            }

        }
    }

    /**
     * Uses the same dialog choice as the JSON path, for a model that has already been parsed.
     */
    public void onWebServiceError(ErrorResponseModel errorResponseModel) {
        if (!isAdded()) return;
        mActivity.hideLoading();
        if (errorResponseModel != null) {
            if (!TextUtils.isEmpty(errorResponseModel.title) && !TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlertWithTitle(mActivity, errorResponseModel.title, errorResponseModel.message, null, true);
            } else if (!TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlert(mActivity, errorResponseModel.message, null, true);
            } else {
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
            }
        } else {
            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
        }
    }

    /**
     * Uses the same dialog choice again, for the parcelable model.
     */
    public void onWebServiceError(ErrorResponseModelParcelable errorResponseModel) {
        if (!isAdded()) return;
        mActivity.hideLoading();
        if (errorResponseModel != null) {
            if (!TextUtils.isEmpty(errorResponseModel.title) && !TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlertWithTitle(mActivity, errorResponseModel.title, errorResponseModel.message, null, true);
            } else if (!TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlert(mActivity, errorResponseModel.message, null, true);
            } else {
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
            }
        } else {
            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
        }
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        if (!isAdded()) return;
        mActivity.hideLoading();
        // Uses its own offline strings rather than the generic connection-error text.
        DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.internet_connection_not_available), getString(R.string.internet_connection_not_available_desc), null, true);
    }

    /**
     * This method run when user click back button
     * Any sub-classes that overide this method must call super.onBackPress() so that
     * the actionbar is changed correctly
     * If not, the actionbar will not update correctly
     */
    public void onBackPress() {
        // Restores the logo, title and search view first, then pops the left-icon state. For
        // example, the queue [A, B] yields prevState A, removes B, calls changeState(B, A) and
        // leaves [A]; a single entry is simply removed.
        headerActivity.revertToPreviousLogoDisplay();
        revertActionbarTitle();
        revertActionbarSearchView();

        ArrayList<LeftIconHandler.STATE> list = headerActivity.getStateQueue();
        if (list.size() >= 2) {
            if (menuDrawerActivity != null) {
                menuDrawerActivity.getDrawerToggle().setDrawerIndicatorEnabled(false);
            }
            LeftIconHandler.STATE prevState = list.get(list.size() - 2);
            LeftIconHandler.STATE currentState = list.remove(list.size() - 1);
            LeftIconHandler.changeState(currentState, prevState, headerActivity);
        } else {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Add a long-running task which must finish from backend before processing further doing (ex: call another API)
     * All add tasks must call checkFinishTask to remove from list
     */
    public void addTask(String task) {
        // Every added name needs a matching checkFinishTask, or runAfterFinishTask never runs.
        runningTask.add(task);
    }

    /**
     * Check if any task is running. When all tasks are finished, call this method to
     * run Method runAfterFinishTask()
     */
    public void checkFinishTask(String task) {
        // For example, after addTask("a") and addTask("b"), checkFinishTask("a") leaves one task
        // and does nothing, while checkFinishTask("b") empties the list and calls
        // runAfterFinishTask. Checking an unknown name on an empty list also calls it.
        runningTask.remove(task);
        if (runningTask.size() == 0) {
            runAfterFinishTask();
        }
    }

    /**
     * Override this method to implement any further work which required to finish all previous added task
     */
    public void runAfterFinishTask() {

    }
}
