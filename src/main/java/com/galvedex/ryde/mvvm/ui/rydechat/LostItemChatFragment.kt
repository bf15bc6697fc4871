/*
 * Shows the lost-item chat between the signed-in user and one trip's driver, and lets the user
 * send text or photos and call the driver. getView reads the trip arguments, registers the
 * ChatViewModel observers and requests the driver's trip info. onViewCreated binds the views, and
 * initView loads the chat config, the message history and the realtime listener; onResume
 * re-attaches that listener and onPause and onStop remove it. LiveData results fill the shared
 * messageList, create the adapter once a trip end time arrives, and show or hide the camera and
 * call buttons. Photos appear in the list at once, then are compressed, uploaded to Firebase
 * Storage and sent as messages carrying their download URL.
 */
package com.galvedex.ryde.mvvm.ui.rydechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingConfig
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.firestore.RydeChatConfig
import com.galvedex.ryde.mvvm.model.rydechat.ChatImageFragment
import com.galvedex.ryde.mvvm.viewmodel.rydechat.ChatViewModel
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.helper.PermissionHelper
import com.galvedex.ryde.v5.kotlin.adapter.ChatAdapter
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage
import com.galvedex.ryde.v5.savejourney.OpenCameraOrGalleryOptionsDialog
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit

import id.zelory.compressor.Compressor

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.launch

/**
 * Fragment that also handles its own button clicks and receives the chat adapter's callbacks:
 * timer expiry via onFinishedTimer and image taps via onClickImage.
 */
class LostItemChatFragment : BaseFragment(), View.OnClickListener,
    ChatAdapter.RydeChatCallback {
    /**
     * Filled from the fragment arguments in getView; missing arguments leave these null and the
     * Int ids 0.
     */
    var driverName: String? = null
    var driverId: Int = 0
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * Starts as the argument value and may be replaced by the first value from
     * tripEndTimeLiveData. It is passed to the adapter and to each sent message, which parses it
     * as a Long.
     */
    var tripEndTime: String? = null
    var disposable: CompositeDisposable = CompositeDisposable()
    private lateinit var chatViewModel: ChatViewModel
    /**
     * The same list object is handed to the adapter. It is replaced by each non-empty chat
     * emission and appended to by local image placeholders.
     */
    var messageList: MutableList<FirestoreMessage> = ArrayList()
    private var etMessage: EditText? = null
    private var btnSend: ImageView? = null
    private var imvCall: ImageView? = null
    private var lyChat: LinearLayout? = null
    var tripId: Int = 0
    var btnCamera: ImageView? = null
    var isOnScreen: Boolean = false
    var userId: String? = null
    private var shouldEnableImageUpload: Boolean = false

    private var rvChat: RecyclerView? = null
    /**
     * Stays true until setRecyclerChatLayout runs, so only the first trip end time emission
     * creates the adapter.
     */
    private var firstLoad: Boolean = true
    var tbTitle: TextView? = null
    var imvBack: ImageView? = null
    var enableCameraUpload: Boolean = false
    private var rydeChatAdapter: ChatAdapter? = null
    /**
     * Set by rydeChatConfigLiveData. isChatImageUploadEnabled reads it with !!, so it must be set
     * before rider app info is handled.
     */
    private var rydeChatConfig: RydeChatConfig? = null
    var driverAppInfo: AppInfo? = null
    /**
     * Filled from _driverInfo. While it is null, initTRTCCall falls back to initNormalCall.
     */
    var driverUuid: String? = null
    /**
     * Kept in a field so the permission dialog's button lambda can dismiss the dialog that
     * contains it.
     */
    private var alert: RDAlertDialog? = null

    override fun getTitle(): String {
        return "Chat"
    }

    /**
     * Arguments are read before observeData and the driver info request, so both see the passed
     * tripId and driverId. Without arguments, the request goes out with tripId 0.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (arguments != null) {
            // newInstance does not put this key, so fragments created through it read false here.
            enableCameraUpload = requireArguments().getBoolean("enableCameraUpload", false)
            driverName = requireArguments().getString("driverName")
            driverId = requireArguments().getInt("driverId")
            countryCode = requireArguments().getString("countryCode")
            phoneNumber = requireArguments().getString("phoneNumber")
            tripEndTime = requireArguments().getString("tripEndTime")
            tripId = requireArguments().getInt("tripId")
        }

        // Later code dereferences this with !! and parses it as an Int, so a non-null numeric
        // member id is expected.
        userId = UserManager.getInstance().loadMemberId()
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        observeData()
        chatViewModel.getDriverInfoFromTripDetail(tripId)
        return inflater!!.inflate(R.layout.v5_fragment_rydechat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        rvChat = view.findViewById(R.id.recycler_message)
        etMessage = view.findViewById(R.id.et_message)
        btnSend = view.findViewById(R.id.btn_send)
        imvCall = view.findViewById(R.id.imv_call)
        lyChat = view.findViewById(R.id.ly_rydechat)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        btnCamera = view.findViewById(R.id.btn_camera)

        // All three buttons route to onClick, which dispatches on the view id.
        btnSend!!.setOnClickListener(this)
        imvCall!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)

        tbTitle?.text = driverName
        imvBack?.setOnClickListener { requireActivity().onBackPressed() }

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the realtime listener that onPause removed, using the same trip and user as
        // initView.
        chatViewModel.setUpRealtimeChat(tripId.toString(), userId.toString(), true)
    }

    override fun onPause() {
        super.onPause()
        chatViewModel.removeRealtimeUpdates()
        // Stops the adapter's timer while the screen is paused.
        rydeChatAdapter?.stopTimer()
    }

    override fun onStop() {
        super.onStop()
        chatViewModel.removeRealtimeUpdates()
    }

    /**
     * The second right menu item's action view places a call the same way as the in-chat call
     * icon. The !! means the menu must give that item an action view.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menuDrawerActivity!!.setOnNavigationClick {
            menuDrawerActivity!!.onBackPressed()

        }
        val layoutCallNow = menu.findItem(R.id.second_right_btn).actionView
        layoutCallNow!!.setOnClickListener { callDriver() }
    }

    override fun setTitle(value: String?) {
        // V5 not use
    }

    /**
     * Offers a direct call or an SMS with an empty body to the unmasked phoneNumber from the
     * arguments.
     */
    protected fun call() {
        OpenCallOrMessagingOptionsDialog(mActivity).show(object :
            OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                Utils.callPhone(mActivity, phoneNumber)
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(mActivity, phoneNumber, "")
            }
        })
    }

    override fun onDestroy() {
        // Detaches the observer that initTRTCCall registered, so the call engine no longer calls
        // back into this fragment after it is destroyed.
        TUICallEngine.createInstance(mActivity).removeObserver(trtcInAppCallObserver)
        super.onDestroy()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all of them stop when the fragment's view
     * is destroyed.
     */
    private fun observeData() {

        chatViewModel.chatLiveData.observe(viewLifecycleOwner) {
            // Null or empty emissions leave the shown list as it is. A non-empty emission replaces
            // the whole list, local image placeholders included. Before the adapter exists,
            // updateRecyclerView does nothing, but the list is kept for the adapter to be created
            // with.
            if (it != null && it.size > 0) {
                messageList.clear()
                messageList.addAll(it)
                updateRecyclerView()
            }
        }

        chatViewModel.tripEndTimeLiveData.observe(viewLifecycleOwner) {
            // Only the first non-null value builds the adapter. Later values are ignored because
            // setRecyclerChatLayout clears firstLoad.
            if (it != null && firstLoad) {
                tripEndTime = it
                initRecyclerView()
            }
        }

        chatViewModel.rydeChatConfigLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                rydeChatConfig = it
                // The driver's version is fetched only once the config is known; a null config
                // hides the camera button.
                chatViewModel.getDriverVersion(driverId.toString())
            } else {
                btnCamera!!.visibility = View.GONE
            }
        }

        chatViewModel.riderAppInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // The camera button shows only when the config enables image upload and the
                // driver's app meets the configured starting version for its platform.
                if (isChatImageUploadEnabled(it))
                    btnCamera!!.visibility = View.VISIBLE
                else
                    btnCamera!!.visibility = View.GONE

            } else
                btnCamera!!.visibility = View.GONE
        }

        chatViewModel.callMaskingConfigLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                callMaskingConfig = it
                // The call icon follows the remote enabled flag whenever a masking config arrives.
                if (callMaskingConfig!!.enabled) imvCall?.visibility =
                    View.VISIBLE else imvCall?.visibility = View.GONE
            }
        }

        chatViewModel.callMaskingInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                callMaskingInfo = it
                // On success, offers call or SMS to the masked DID number with a "+" prefix; on
                // failure, hides the call icon.
                if (callMaskingInfo!!.status) openCallOrSMS("+" + callMaskingInfo!!.result!!.DIDNumber) else imvCall!!.visibility =
                    View.GONE
            }
        }

        chatViewModel.userAppInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                driverAppInfo = it
                // Each emission places a call: an in-app call when the driver's app meets the
                // required version, otherwise the normal call path.
                if (isDriverLatestVersion()) {
                    initTRTCCall()
                } else {
                    initNormalCall()
                }
            }
        }

        chatViewModel._driverInfo.observe(viewLifecycleOwner) {

            if (it != null) {
                driverUuid = it.uuid
            }
        }
    }

    /**
     * Non-production builds address users with a suffix: "abc" becomes "abc-dev". Production uses
     * the uuid unchanged.
     */
    fun getUuid(uuid: String): String{
       return if (!AppConstant.isProductionBuild) {
            uuid + "-dev"
        } else {
            uuid
        }
    }

    /**
     * Starts an audio-only in-app call to the driver's uuid, adjusted by getUuid. Without a uuid,
     * it goes straight to the normal call path. An error while starting shows the fallback dialog,
     * as an unanswered call does through the observer.
     */
    fun initTRTCCall() {
        if (driverUuid == null) {
            initNormalCall()
            return
        }

        val userId: String = getUuid(driverUuid.toString())
        // Removing before adding keeps exactly one registration of this observer, even when the
        // user calls several times.
        TUICallEngine.createInstance(mActivity).removeObserver(trtcInAppCallObserver)
        TUICallEngine.createInstance(mActivity).addObserver(trtcInAppCallObserver)

        val callParams = TUICallDefine.CallParams()
       callParams.offlinePushInfo = createOfflinePushInfo(mActivity!!)

        TUICallKit.createInstance(mActivity!!).call(
            userId,
            TUICallDefine.MediaType.Audio,
            callParams,
            object : TUICommonDefine.Callback {
                override fun onSuccess() {

                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    showInAppCallFailedDialog()
                }
            }
        )
    }

    /**
     * Builds the push shown on the callee's device. The title is the caller's nickname, or the
     * login user id when the nickname is empty, plus Android and iOS sound and category settings.
     */
    fun createOfflinePushInfo(context: Context): TUICallDefine.OfflinePushInfo {
        val offlinePushInfo = TUICallDefine.OfflinePushInfo()
        val callTitle: String? =
            if (TextUtils.isEmpty(TUILogin.getNickName())) TUILogin.getLoginUser() else TUILogin.getNickName()
        offlinePushInfo.title = callTitle
        offlinePushInfo.desc = context.getString(R.string.tuicallkit_have_a_new_call)
        offlinePushInfo.setIgnoreIOSBadge(false)
        offlinePushInfo.setIOSSound("phone_ringing.mp3")
        offlinePushInfo.androidSound = "phone_ringing"
        offlinePushInfo.androidVIVOClassification = 1
        offlinePushInfo.androidHuaWeiCategory = "IM"
        offlinePushInfo.setIOSPushType(TUICallDefine.IOSOfflinePushType.VoIP)
        return offlinePushInfo
    }

    /**
     * Offers the masked-number fallback when the driver does not answer the in-app call
     */
    private val trtcInAppCallObserver: TUICallObserver = object : TUICallObserver() {
        override fun onUserReject(userId: String?) {
            super.onUserReject(userId)
        }

        override fun onUserNoResponse(userId: String?) {
            super.onUserNoResponse(userId)
            showInAppCallFailedDialog()
        }

        override fun onUserLineBusy(userId: String?) {
            super.onUserLineBusy(userId)
        }

        override fun onCallBegin(
            roomId: TUICommonDefine.RoomId?,
            callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?
        ) {

        }

        override fun onCallEnd(
            roomId: TUICommonDefine.RoomId?,
            callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?,
            totalTime: Long
        ) {

        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
        }

        override fun onUserNetworkQualityChanged(networkQualityList: MutableList<TUICommonDefine.NetworkQualityInfo>?) {

        }
    }

    /**
     * Asks whether to retry as a regular call. Confirming runs initNormalCall, which uses call
     * masking or a direct dial depending on remote config.
     */
    fun showInAppCallFailedDialog() {
        val message =
            "We’re having trouble connecting your call right now. Would you like to continue the call through a regular call with a masked number?"

        DialogManager.showRDConfirmDialog(
            mActivity,
            "Unable to Connect Your Call",
            message,
            "Yes",
            "No"
        ) {
            initNormalCall()
        }
    }

    /**
     * With call masking enabled remotely, registers masking for this trip; otherwise dials
     * phoneNumber directly.
     */
    fun initNormalCall() {
        if (RemoteConfigUtils.CallMasking.isEnabled)
            chatViewModel.registerCallMasking(tripId)
        else
            Utils.callPhone(mActivity, phoneNumber)
    }

    /**
     * True only when driver app info and its device type are present and the driver's version is
     * at least the required in-app call version for that platform. The device type is lowercased
     * before matching. An unrecognised type requires "", which compareVersions reads as 0, so any
     * version passes: "3.1" against "" gives 3 > 0. The version itself is read with !!.
     */
    fun isDriverLatestVersion(): Boolean {
        var result: Boolean

        if (driverAppInfo != null) {
            if (driverAppInfo!!.deviceType != null) {
                val inAppCallConfig = RemoteConfigUtils.RydeCall.inAppCallVersion
                val driverVersion = inAppCallConfig.driver

                val deviceType = driverAppInfo!!.deviceType!!.lowercase()
                val requirementVersion = when (deviceType) {
                    "android" -> {
                        driverVersion.android
                    }

                    "ios" -> {
                        driverVersion.ios
                    }

                    else -> {
                        ""
                    }
                }

                val riderVersion = driverAppInfo!!.version!!
                result =
                    compareVersions(riderVersion, requirementVersion) >= 0 // true if the driver's app version is at least the required version
            } else {
                result = false
            }
        } else {
            result = false
        }

        return result
    }

    /**
     * Compares numerically, part by part, padding the shorter version with zeros; a part that is
     * not an integer counts as 0. Examples: "1.10" against "1.9.5" gives 10 > 9, so a positive
     * result; "2.0" against "2" gives 0; "1.2-beta" reads as 1.0.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val versionParts1 = version1.split(".")
        val versionParts2 = version2.split(".")

        for (i in 0 until maxOf(versionParts1.size, versionParts2.size)) {
            val part1 = versionParts1.getOrElse(i) { "0" }.toIntOrNull() ?: 0
            val part2 = versionParts2.getOrElse(i) { "0" }.toIntOrNull() ?: 0


            if (part1 != part2) {
                return part1.compareTo(part2)
            }
        }

        return 0 // Versions are equal
    }

    /**
     * Loads the chat config, then the stored history, then subscribes to realtime updates. The
     * flag is set here and not read in this class.
     */
    fun initView() {
        isOnScreen = true
        chatViewModel.getRydeChatConfig()
        chatViewModel.retrieveChatMessage(tripId.toString(), userId!!, true)
        chatViewModel.setUpRealtimeChat(tripId.toString(), this.userId.toString(), true)
    }

    /**
     * The adapter receives the live messageList, the user id, the trip end time and the configured
     * lost-item chat time limit.
     */
    fun initRecyclerView() {

        rydeChatAdapter = ChatAdapter(
            context!!,
            this,
            messageList,
            userId!!,
            true,
            tripEndTime,
            PreferenceUtils.getConfigs(mActivity).systemConfigs.lostItemChatTimeLimit
        )

        rvChat!!.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rvChat!!.adapter = rydeChatAdapter
        setRecyclerChatLayout()

    }

    /**
     * Scrolls to the newest message whenever the list is non-empty. Before initRecyclerView has
     * run, the adapter calls do nothing.
     */
    fun updateRecyclerView() {
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()

        if (messageList.size > 0) {
            rvChat?.smoothScrollToPosition(messageList.size - 1)
        }
    }

    /**
     * The listener runs on every layout pass. It treats a hidden area taller than 15% of the root
     * view as the keyboard and scrolls to the last message. Example: root height 2000 and visible
     * bottom 1400 give 600, which exceeds 300, so it scrolls.
     */
    private fun setRecyclerChatLayout() {

        lyChat?.viewTreeObserver!!.addOnGlobalLayoutListener {
            if (rydeChatAdapter!!.itemCount > 0) {
                val r = Rect()
                lyChat?.getWindowVisibleDisplayFrame(r)
                val screenHeight = lyChat?.getRootView()?.height

                val keyboardHeight = screenHeight!! - r.bottom
                if (keyboardHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    rvChat?.smoothScrollToPosition((rydeChatAdapter!!.itemCount - 1))
                }
            }
        }
        firstLoad = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_send -> {
                // Empty input only shows a toast. Without a trip end time, the message is sent
                // without one. Text messages pass a null timestamp, while image messages pass the
                // upload-start time.
                if (etMessage!!.getText().length > 0) {
                    // Non-numeric trip end text also becomes null through toLongOrNull.
                    chatViewModel.sendChatMessageLostItem(   tripId.toString(),
                        driverId.toString(),
                        etMessage?.text.toString(),
                        "text",
                        null,
                        userId.toString(),
                        tripEndTime?.toLongOrNull())
                    // Clears the input only after the send request is issued.
                    etMessage!!.setText("")
                } else {
                    Toast.makeText(context, "No input", Toast.LENGTH_LONG).show()
                }
            }

            R.id.btn_camera -> {
                openCameraOrGallery()
            }

            R.id.imv_call -> {
                callDriver()
            }
        }
    }

    /**
     * Picks the call path from remote config. An in-app call first fetches the driver's app
     * version, which the userAppInfo observer then acts on. Any other value does nothing.
     */
    private fun callDriver() {
        when (RemoteConfigUtils.RydeCall.callMethod) {
            "in_app_call" -> {
                chatViewModel.getUserVersion(driverId.toString())
            }

            "normal_call" -> {
                Utils.callPhone(mActivity, phoneNumber)
            }

            "call_masking" -> {
                chatViewModel.registerCallMasking(tripId)
            }
        }
    }

    private var callMaskingConfig: CallMaskingConfig? = null
    private var callMaskingInfo: CallMaskingModel? = null
    /**
     * Like call(), but uses the given number, which here is the masked number.
     */
    private fun openCallOrSMS(contactNo: String?) {
        OpenCallOrMessagingOptionsDialog(mActivity).show(object :
            OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                Utils.callPhone(mActivity, contactNo)
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(mActivity, contactNo, "")
            }
        })
    }

    /**
     * With the permission held, opens the camera or gallery and closes the chooser. Otherwise the
     * chooser stays open. When the "never ask" check returns false, an alert whose button opens
     * the app's permission screen is shown; when it returns true, the permission is requested.
     */
    private fun openCameraOrGallery() {
        val dialog = OpenCameraOrGalleryOptionsDialog(mActivity)
        dialog.show(object : OpenCameraOrGalleryOptionsDialog.OptionSelected {
            override fun onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(mActivity)) {
                    Utils.startCameraFromFragment(mActivity, this@LostItemChatFragment)
                    dialog.dismiss()
                } else {
                    if (!PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                        alert = DialogManager.showDialogAlertWithTitle(
                            mActivity,
                            getString(R.string.camera_permission_denied_title),
                            getString(R.string.camera_permission_denied_msg),
                            ({ v: View? ->
                                alert!!.dismiss()
                                PermissionHelper.openAppPermissionScreen(
                                    mActivity
                                )
                            }),
                            false
                        )
                    } else {
                        PermissionHelper.requestCameraPermission(mActivity)
                    }
                }
            }

            override fun onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity)) {
                    Utils.startGalleryFromFragment(this@LostItemChatFragment)
                    dialog.dismiss()
                } else {
                    if (!PermissionHelper.haveStoragePermissionNeverAsk(mActivity)) {
                        alert = DialogManager.showDialogAlertWithTitle(
                            mActivity,
                            getString(R.string.storage_permission_denied_title),
                            getString(R.string.storage_permission_denied_msg),
                            ({ v: View? ->
                                alert!!.dismiss()
                                PermissionHelper.openAppPermissionScreen(
                                    mActivity
                                )
                            }),
                            false
                        )
                    } else {
                        PermissionHelper.requestStoragePermission(mActivity)
                    }
                }
            }
        })
    }

    /**
     * Only RESULT_OK results are handled. Request 2 reads the image path stored under
     * KEY_PHOTO_PATH and uploads only if that file exists. Request 3 resolves a path from the
     * returned URI and uploads only if the result is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )
                    var mCurrentPhotoPath = PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )
                    if (!TextUtils.isEmpty(mCurrentPhotoPath) && File(mCurrentPhotoPath).exists()) {
                        compressImageAndUpload(mCurrentPhotoPath)
                    }
                }

                3 -> {
                    PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )
                    if (data != null && data.data != null) {
                        val photoPath = Utils.getPath(
                            activity, data.data
                        )
                        val mImagePath = Utils.getGalleryImageDirectory(
                            mActivity, photoPath
                        )
                        if (!TextUtils.isEmpty(mImagePath)) {
                            compressImageAndUpload(mImagePath!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * The timestamp is in seconds, for example 12,345 ms becomes 12. It is shared by the local
     * placeholder and the sent message. The placeholder is shown before compression, which runs in
     * a coroutine tied to the fragment's lifecycle.
     */
    fun compressImageAndUpload(imagePath: String) {
        val timeInMillis = System.currentTimeMillis() / 1000
        addImageDataIntoList(timeInMillis, imagePath)

        val compressedImageFile = File(imagePath)

        lifecycleScope.launch {
            val compressedImage = Compressor.compress(context!!, compressedImageFile)
            uploadImageToStorage(compressedImage.path, tripId.toString(), timeInMillis)
        }
    }

    /**
     * 1024 × 1024 bytes.
     */
    val BYTES_PER_MB: Long = 1048576L

    /**
     * LIVE and PRELIVE builds get their own folders; every other build state shares the dev
     * folder.
     */
    private fun getFolderName(): String {
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> "lostitem"
            BuildConfiguration.BuildState.PRELIVE -> "lostitem-uat"
            else  -> "lostitem-dev"
        }
    }

    private fun uploadImageToStorage(imagePath: String, tripId: String, timestamp: Long) {
        val storage = RDApplication.fireStoreStorage
        val file = Uri.fromFile(File(imagePath))
        // Create a storage reference from our app
        val storageReference: StorageReference = storage.reference

        val imageRef: StorageReference =
            storageReference.child("${getFolderName()}/" + tripId + "/" + file.lastPathSegment)


        var uploadTask: UploadTask = imageRef.putFile(file)
        val urlTask: Task<Uri> =
            uploadTask.continueWithTask { task: Task<UploadTask.TaskSnapshot> ->
                if (!task.isSuccessful) {
                    throw task.exception!!
                }

                // Continue with the task to get the download URL
                imageRef.downloadUrl
            }.addOnCompleteListener { task: Task<Uri> ->
                if (task.isSuccessful) {
                    // The message carries the download URL and the timestamp captured before
                    // compression.
                    val downloadUri = task.result
                    chatViewModel.sendChatMessageLostItem(
                        tripId.toString(),
                        driverId.toString(),
                        downloadUri.toString(),
                        "image",
                        timestamp,
                        userId.toString(),
                        tripEndTime?.toLongOrNull()
                    )
                } else {
                    // The toast is skipped when the fragment is no longer attached to a context.
                    context?.let { Toast.makeText(it, "Image upload failed", Toast.LENGTH_LONG).show() }
                }
            }
    }

    /**
     * Adds a "local-image" entry holding the local file path so the photo shows before the upload
     * finishes. Integer.parseInt requires a numeric userId.
     */
    private fun addImageDataIntoList(timestamp: Long, path: String) {
        val message: FirestoreMessage = FirestoreMessage(
            driverId,
            Integer.parseInt(userId),
            path,
            timestamp,
            0,
            "local-image"
        )
        messageList.add(message)
        updateRecyclerView()
    }

    companion object {
        /**
         * Uses the same keys that getView reads; enableCameraUpload is not set here.
         */
        fun newInstance(
            driverName: String,
            driverId: Int,
            countryCode: String?,
            phoneNumber: String,
            tripEndTime: String?,
            tripId: Int
        ): LostItemChatFragment {
            val fragment = LostItemChatFragment()
            val args = Bundle()
            args.putString("driverName", driverName)
            args.putInt("driverId", driverId)
            args.putString("countryCode", countryCode)
            args.putString("phoneNumber", phoneNumber)
            args.putString("tripEndTime", tripEndTime)
            args.putInt("tripId", tripId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFinishedTimer() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back stack,
        // not just this chat.
        mActivity!!.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onClickImage(messageData: FirestoreMessage) {
        // Opens the message text full screen, which for image messages is the download URL or the
        // local path.
        mActivity!!.addFragmentFullScreen(
            ChatImageFragment.init(messageData.message),
            true,
            true
        )
    }

    /**
     * Setting the value to null before detaching means an observer added later starts from null
     * instead of the last message list.
     */
    private fun removeObservers() {
        chatViewModel.chatLiveData.value = null
        chatViewModel.chatLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Returns false when the config disables upload. Device type must be exactly "ANDROID" or
     * "iOS", unlike the lowercased match in isDriverLatestVersion; any other type returns false.
     * The driver-side starting version for that platform is the threshold.
     */
    private fun isChatImageUploadEnabled(riderAppInfo: AppInfo): Boolean {
        val isImageUploadEnabled = rydeChatConfig!!.imageUpload

        if (!isImageUploadEnabled)
            return false

        var featureEnabledOnRiderVersion: String? = ""
        when (riderAppInfo.deviceType) {
            "ANDROID" -> {
                featureEnabledOnRiderVersion = rydeChatConfig!!.startingVersion!!.androidDriver
            }

            "iOS" -> {
                featureEnabledOnRiderVersion = rydeChatConfig!!.startingVersion!!.iosDriver
            }

            else -> {
                return false
            }
        }

        val currentRiderVersion = riderAppInfo.version

        return checkLatestVersion(featureEnabledOnRiderVersion, currentRiderVersion)
    }

    /**
     * Expects both versions to have at least three dot-separated integer parts; parts beyond the
     * third are ignored. Example: current 5.3.0 against 5.2.9 is true because minor 3 > 2, while
     * 5.2.8 against 5.2.9 is false because the patch is lower.
     */
    private fun checkLatestVersion(
        featureEnabledOnRiderVersion: String?,
        currentRiderVersion: String?
    ): Boolean {
        // current rider version
        val currentRiderVersionParts = currentRiderVersion!!.split("\\.".toRegex())
            .toTypedArray()
        val currentRiderVersionMajor = currentRiderVersionParts[0].toInt()
        val currentRiderVersionMinor = currentRiderVersionParts[1].toInt()
        val currentRiderVersionPatch = currentRiderVersionParts[2].toInt()

        // given version
        val featureVersionParts = featureEnabledOnRiderVersion!!.split("\\.".toRegex())
            .toTypedArray()
        val featureVersionMajor = featureVersionParts[0].toInt()
        val featureVersionMinor = featureVersionParts[1].toInt()
        val featureVersionPatch = featureVersionParts[2].toInt()

        return (
                currentRiderVersionMajor > featureVersionMajor
                        || (currentRiderVersionMajor == featureVersionMajor
                        && (currentRiderVersionMinor > featureVersionMinor
                        || (currentRiderVersionMinor == featureVersionMinor
                        && currentRiderVersionPatch >= featureVersionPatch))))
    }
}
