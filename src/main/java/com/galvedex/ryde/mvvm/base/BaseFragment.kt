/*
 * Gives screens a shared base that fits them into the hosting activity's header, menu drawer,
 * options menu and left icon, and offers error dialogs and logging. onAttach stores whichever host
 * roles the activity implements, then pushes the fragment's title, search text and search-bar
 * visibility into the header while saving the header's earlier values in the previous* fields.
 * onBackPress restores those values and steps the left icon back. onCreateOptionsMenu builds the
 * two right buttons and, on its first run only, appends leftMenuState to the host's shared
 * stateQueue and animates the change. Error dialogs that are kept in errorDialog first close any
 * dialog still showing.
 */
package com.galvedex.ryde.mvvm.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.ErrorResponseModelParcelable
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.basecomponent.SideMenuFragment
import com.galvedex.ryde.v5.dialog.V5AlertDialog

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {

    /**
     * Set only when the host is a BaseActivityNavigation; otherwise it stays null, and setTitle,
     * the dialog helpers and the V5AlertDialog created in onAttach all receive null.
     */
    var mActivity: BaseActivityNavigation? = null
        protected set
    /**
     * Ensures leftMenuState is added to the host's stateQueue only once, so later menu rebuilds do
     * not push duplicate states that onBackPress would then have to pop.
     */
    protected var firstTimeLoadMenu = true
    private var errorDialog: RDAlertDialog? = null
    protected var headerActivity: BaseActivityWithHeader? = null
    protected var menuDrawerActivity: BaseActivityWithMenuDrawer? = null
    protected var firstRightBtn: ImageView? = null
    protected var secondRightBtn: ImageView? = null
    protected var alertDialog: V5AlertDialog? = null

    /**
     * Header state captured before this fragment overwrote it; the revert methods write it back on
     * back press.
     */
    private var previousImage: Int = 0
    private var previousTitle: String? = null
    private var previousSearch: Boolean = false
    private var previousSearchText: String? = null

    /**
     * An ArrayList, so the same name can be pending more than once; each checkFinishTask call
     * removes a single occurrence.
     */
    private val runningTask = ArrayList<String>()


    /*Abstract Method*/
    protected abstract fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivityNavigation)
            mActivity = context
        if (context is BaseActivityWithMenuDrawer) {
            menuDrawerActivity = context
        }
        if (context is BaseActivityWithHeader) {
            headerActivity = context
            headerActivity!!.showLogo(hasLogo())
        }
        // These must run after headerActivity is assigned above, because each one does nothing
        // while it is null.
        setNewTitle()
        setNewSearchText()
        setShowToolbarSearch()
        alertDialog = V5AlertDialog(mActivity)
    }

    /*
     * DEFAULT LEFT ICON --- HAM BEHAVIOUR
     * */
    protected open val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.HAM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getView(inflater, container, savedInstanceState)
    }

    fun getHighlightedMenu(): SideMenuFragment.SideMenu {
        return SideMenuFragment.SideMenu.NONE
    }

    override fun onDetach() {
        super.onDetach()
    }

    /*
     * HEADER
     * */

    /**
     * Icon resource id for the first right button; 0 hides the button
     */
    protected open val firstRightButtonResourceId: Int
        get() = 0

    /**
     * Icon resource id for the second right button; 0 hides the button
     */
    protected open val secondRightButtonResourceId: Int
        get() = 0


    protected open fun setTitle(title: String?) {
        if (mActivity != null) {
            // Throws if the activity has no support action bar, since actionBar is
            // force-unwrapped.
            val actionBar = mActivity!!.supportActionBar
            actionBar!!.title = title
        }
    }

    protected open fun getTitle(): String? {
        return null
    }

    protected fun revertActionbarTitle() {
        // previousTitle is captured only when getTitle() was non-empty, so a fragment without a
        // title leaves the header as it is on back press.
        if (!TextUtils.isEmpty(previousTitle)) {
            if (headerActivity != null) {
                headerActivity!!.setTitle(previousTitle)
                headerActivity!!.setSearchImage(previousImage)
                headerActivity!!.setSearchText(previousSearchText)
            }

            if (menuDrawerActivity != null)
                // The drawer host gets only the title back, not the search image or search text.
                menuDrawerActivity?.setTitle(previousTitle)

        }
    }

    protected fun revertActionbarSearchView() {
        if (menuDrawerActivity != null)
            // previousSearch was read from headerActivity but is restored through
            // menuDrawerActivity, so it takes effect only when the host is a menu-drawer activity.
            menuDrawerActivity?.setShowToolBarSearch(previousSearch)
    }

    protected fun setNewTitle() {
        // Example: a subclass returning "Trips" saves the header's current title and search image,
        // then sets "Trips" as both the title and the search hint, with searchImage (0 by default)
        // as the icon.
        if (!TextUtils.isEmpty(getTitle())) {
            if (headerActivity != null) {
                previousTitle = headerActivity!!.currentActionbarTitle
                previousImage = headerActivity!!.imgSearchRes
                headerActivity!!.setTitle(getTitle())
                headerActivity!!.setToolbarSearchHint(getTitle())
                headerActivity!!.setSearchImage(searchImage)

            }

        }
    }

    protected open val searchText: String?
        get() = null

    protected fun setNewSearchText() {
        if (headerActivity != null) {
            previousSearchText = headerActivity!!.currentSearchText
            // Runs even when searchText is null, so by default the header's search text is
            // replaced with null.
            headerActivity!!.setSearchText(searchText)
        }

    }

    protected fun setToolbarSearchClick(searchClickListener: BaseActivityWithHeader.SearchClickListener?) {
        // Requires a header host; it throws if headerActivity is null.
        headerActivity!!.setToolbarSearchClick(searchClickListener)
    }

    protected open fun showToolbarSearch(): Boolean {
        return false
    }

    protected open val searchImage: Int
        get() = 0

    protected fun setShowToolbarSearch() {
        if (headerActivity != null) {
            previousSearch = headerActivity!!.currentSearchStatus
            headerActivity!!.setShowToolBarSearch(showToolbarSearch())
        }
    }

    protected fun hasLogo(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)

        // getHighlightedMenu is final and returns NONE, so every fragment built on this class
        // posts NONE on the default EventBus.
        EventBus.getDefault().post(getHighlightedMenu())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items left by the activity or by an earlier build before the fragment's own menu
        // is inflated.
        menu.clear()
        if (shouldHaveOptionMenu()) {
            inflater.inflate(R.menu.base_activity_menu, menu)

            val headerActionItem = menu.findItem(R.id.first_right_btn)
            val headerActionItemView = headerActionItem.actionView
            // Both menu items use an action view holding a view with id image_btn, so each lookup
            // is scoped to its own item's action view.
            firstRightBtn = headerActionItemView!!.findViewById<View>(R.id.image_btn) as ImageView
            val secondHeaderActionItem = menu.findItem(R.id.second_right_btn)
            val secondHeaderActionItemView = secondHeaderActionItem.actionView
            secondRightBtn = secondHeaderActionItemView!!.findViewById<View>(R.id.image_btn) as ImageView

            // set icon for buttons
            if (firstRightButtonResourceId > 0) {
                firstRightBtn!!.setImageResource(firstRightButtonResourceId)
            } else {
                firstRightBtn!!.visibility = View.GONE
            }

            if (secondRightButtonResourceId > 0) {
                secondRightBtn!!.setImageResource(secondRightButtonResourceId)
            } else {
                secondRightBtn!!.visibility = View.GONE
            }
        }

        if (firstTimeLoadMenu) {
            // Requires a header host. Example: when the queue holds [A] and this fragment's state
            // is B, the queue becomes [A, B] and changeState(A, B) runs; the first fragment on an
            // empty queue only adds its state, with no transition.
            val stateQueue = headerActivity!!.stateQueue
            stateQueue.add(leftMenuState)
            if (stateQueue.size >= 2) {

                if (menuDrawerActivity != null)
                    // The drawer toggle's indicator is turned off before every transition that
                    // LeftIconHandler makes.
                    menuDrawerActivity!!.drawerToggle.isDrawerIndicatorEnabled = false

                LeftIconHandler.changeState(
                    stateQueue[stateQueue.size - 2],
                    stateQueue[stateQueue.size - 1],
                    headerActivity
                )
            }
            firstTimeLoadMenu = false
        }
    }

    /**
     * Nothing in this class calls this method; the caller must invoke it when leaving the
     * fragment. Example: with the queue at [A, B], it removes B and runs changeState(B, A),
     * leaving [A]; with a single entry, that entry is removed and no transition runs.
     */
    open fun onBackPress() {
        headerActivity!!.revertToPreviousLogoDisplay()
        revertActionbarTitle()
        revertActionbarSearchView()
        val stateQueue = headerActivity!!.stateQueue
        if (stateQueue.size >= 2) {

            if (menuDrawerActivity != null)
                menuDrawerActivity!!.drawerToggle.isDrawerIndicatorEnabled = false

            val previousState = stateQueue[stateQueue.size - 2]
            val currentState = stateQueue.removeAt(stateQueue.size - 1)
            LeftIconHandler.changeState(currentState, previousState, headerActivity)
        } else
            stateQueue.removeAt(stateQueue.size - 1)
    }

    open fun shouldHaveOptionMenu(): Boolean {
        return true
    }

    fun addTask(task: String) {
        runningTask.add(task)
    }

    fun checkFinishTask(task: String) {
        // Removing a name that is not pending changes nothing, but runAfterFinishTask still runs
        // if the list is empty.
        runningTask.remove(task)

        if (runningTask.size == 0)
            runAfterFinishTask()
    }

    fun runAfterFinishTask() {
    }


    /*
    * ERROR HANDLER
    */

    fun showErrorDialog(error: ErrorResponseModel) {

        if (errorDialog != null && errorDialog!!.isShowing) {
            // Closes a dialog that is still showing before its reference is replaced, so it does
            // not stay on screen with nothing left to dismiss it.
            errorDialog!!.dismiss()
        }

        // The click listener dismisses whichever dialog errorDialog points to when the click
        // happens, not necessarily the one created here.
        errorDialog = DialogManager.showDialogAlertWithTitle(
            mActivity,
            error.title,
            error.message,
            View.OnClickListener { errorDialog!!.dismiss() },
            true
        )
    }

    fun showNoInternetRetryDialog(error: ErrorResponseModel, listener: View.OnClickListener) {

        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog!!.dismiss()
        }

        errorDialog = DialogManager.showDialogAlertWithTitle(
            mActivity,
            error.title,
            error.message,
            "Retry",
            listener,
            true
        )
    }

    fun dismissErrorDialog() {
        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog!!.dismiss()
        }
    }

    fun showErrorDialog(error: ErrorResponseModel, listener: View.OnClickListener) {

        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog!!.dismiss()
        }

        errorDialog = DialogManager.showDialogAlertWithTitle(
            mActivity,
            error.title,
            error.message,
            listener,
            true
        )
    }

    fun showErrorDialog(error: ErrorResponseModelParcelable) {

        // The result is not stored in errorDialog, so dismissErrorDialog and later calls cannot
        // close this dialog; the same is true of the two helpers below.
        DialogManager.showDialogAlertWithTitle(mActivity, error.title, error.message, null,true)
    }

    fun showErrorDialog(title: String?, message: String) {
        DialogManager.showDialogAlertWithTitle(mActivity, title, message, null,true)
    }

    fun showConnectionErrorDialog() {

        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog!!.dismiss()
        }

        errorDialog = DialogManager.showDialogAlertWithTitle(
            mActivity,
            getString(R.string.can_not_connect_to_server),
            getString(R.string.internect_connection_error_msg),
            View.OnClickListener { errorDialog!!.dismiss() },
            false
        )
    }

    fun showConnectionOfflineErrorDialog() {
        DialogManager.showDialogAlertWithTitle(
            mActivity,
            getString(R.string.internet_connection_not_available),
            getString(R.string.internet_connection_not_available_desc),
            null,
            false
        )
    }

    /**
     * LOG UTIL
     */
    fun logData(title: String?, data: Any?) {
        // The title is joined to the JSON with no separator; a null title gives the text "null".
        Log.d("APP-DEBUG", title + Gson().toJson(data))
    }

    fun logData(data: Any?) {
        Log.d("APP-DEBUG", Gson().toJson(data))
    }

    fun logDataError(data: Any?) {
        Log.e("APP-ERROR", Gson().toJson(data))
    }
}
