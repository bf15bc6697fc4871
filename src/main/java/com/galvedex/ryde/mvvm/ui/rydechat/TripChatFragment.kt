/*
 * Runs the rider's chat screen for one trip with its driver: getView reads trip and driver details
 * from the arguments and creates a ChatViewModel, whose LiveData streams drive the UI through
 * observeData. Messages arrive through a realtime listener that initView and onResume start and
 * onPause and onStop remove. Each arrival replaces the shared messageList that the ChatAdapter
 * displays. Text is sent straight to the view model, while an image is first shown as a local
 * placeholder, then compressed, uploaded to storage and sent as its download URL. Calling the
 * driver follows a remote-config method: an in-app audio call through TUICallKit when the driver's
 * app is recent enough, otherwise a masked-number or plain phone call.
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

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.mvvm.model.firestore.RydeChatConfig
import com.galvedex.ryde.mvvm.model.rydechat.ChatImageFragment
import com.galvedex.ryde.mvvm.viewmodel.rydechat.ChatViewModel
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.helper.PermissionHelper
import com.galvedex.ryde.v5.kotlin.adapter.ChatAdapter
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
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
 * Implements View.OnClickListener for the send, call and camera buttons and
 * ChatAdapter.RydeChatCallback for image taps; the trip, user and driver fields are set in getView
 * before the view setup and click handlers read them with !!.
 */
class TripChatFragment : BaseFragment() , View.OnClickListener , ChatAdapter.RydeChatCallback {

    /**
     * Trip and driver identifiers come from the arguments; tripId and driverId are later parsed as
     * Int for masking, trip-detail lookups and placeholder messages, so they are expected to hold
     * numeric strings.
     */
    var tripId: String? = null
    var userId: String? = null
    var driverId: String? = null
    var driverName: String? = null
    /**
     * Call-engine user ID of the driver; when it is absent from the arguments the _driverInfo
     * observer fills it, and without it initTRTCCall falls back to a normal call.
     */
    var driverUuid: String? = null
    /**
     * Set by the userAppInfo observer and read by isDriverLatestVersion to pick the call route.
     */
    var driverAppInfo: AppInfo? = null
    var driverPhoneNumber: String? = null
    private lateinit var chatViewModel: ChatViewModel
    private var rvChat: RecyclerView? = null
    private var etMessage: EditText? = null
    private var btnSend: ImageView? = null
    private var lyChat: LinearLayout? = null
    private var imvCall: ImageView? = null
    private var rydeChatAdapter: ChatAdapter? = null
    var isOnScreen = false
    /**
     * Latest chat config from the view model; isChatImageUploadEnabled dereferences it with !!, so
     * it has to arrive before riderAppInfoLiveData delivers a non-null value.
     */
    private var rydeChatConfig : RydeChatConfig? = null
    var enableCameraUpload = false
    private var shouldEnableImageUpload = false
    private var appModule: AppModules? = null
    var disposable : CompositeDisposable = CompositeDisposable()

    /**
     * One list shared with ChatAdapter: realtime snapshots replace its contents, image
     * placeholders are appended to it, and updateRecyclerView then refreshes the adapter from it.
     */
    var messageList: MutableList<FirestoreMessage> = arrayListOf()

    /**
     * Holds the current permission dialog so that the dialog's own button action can dismiss it.
     */
    private var alert: RDAlertDialog? = null
    val BYTES_PER_MB = 1048576L

    var imvBack: ImageView? = null
    var tbTitle: TextView? = null

    var btnCamera: ImageView? = null
    /**
     * Reads the arguments first because the observers and the driver lookup below depend on
     * tripId, driverId and driverUuid.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            tripId = it.getString("tripId")
            driverId = it.getString("driverId")
            driverName = it.getString("driverName")
            driverPhoneNumber = it.getString("driverPhoneNumber")
            driverUuid = it.getString("driverUuid")
            enableCameraUpload = it.getBoolean("enableCameraUpload", false)
        }

        userId = UserManager.getInstance().loadMemberId()
        chatViewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        observeData()

        // Only when no driverUuid was passed in does it fetch the driver info from the trip
        // detail, with tripId parsed as Int; the _driverInfo observer stores the result.
        if (driverUuid == null) {
            chatViewModel.getDriverInfoFromTripDetail(tripId!!.toInt())
        }
        return inflater!!.inflate(R.layout.v5_fragment_rydechat, container, false)
    }

    /**
     * Re-attaches the realtime listener that onPause or onStop removed, so messages resume when
     * the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        chatViewModel.setUpRealtimeChat(tripId!!, userId.toString(), false)
    }

    /**
     * Stops realtime updates while the fragment is not in the foreground; onStop repeats the same
     * removal.
     */
    override fun onPause() {
        super.onPause()
        chatViewModel.removeRealtimeUpdates()
    }

    override fun onStop() {
        super.onStop()
        chatViewModel.removeRealtimeUpdates()
    }

    override fun getTitle(): String {
        return "Chat"
    }

    /**
     * Binds the views, shows the call button only when AppConstant.IS_CALL_ENABLED, and routes
     * send, call and camera clicks to onClick; initView runs last because it uses rvChat and
     * lyChat.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appModule = RDApplication.loadAppModule()
        setHasOptionsMenu(true)
        rvChat = view.findViewById(R.id.recycler_message)
        etMessage = view.findViewById(R.id.et_message)
        btnSend = view.findViewById(R.id.btn_send)
        imvCall = view.findViewById(R.id.imv_call)
        lyChat = view.findViewById(R.id.ly_rydechat)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        btnCamera = view.findViewById(R.id.btn_camera)

        if (AppConstant.IS_CALL_ENABLED) {
            imvCall?.visibility = View.VISIBLE
        } else {
            imvCall?.visibility = View.GONE
        }

        btnSend!!.setOnClickListener(this)
        imvCall!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)

        tbTitle?.text = driverName
        imvBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        initView()
    }

    override fun setTitle(value: String?) {}

    /**
     * Wires the toolbar navigation to go back and the second_right_btn action view to call().
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menuDrawerActivity!!.setOnNavigationClick(View.OnClickListener {
            menuDrawerActivity!!.onBackPressed()
        })
        val item = menu.findItem(R.id.second_right_btn)
        val menuItem = item.actionView

        menuItem!!.setOnClickListener { call() }
    }

    /**
     * Offers a choice between dialing driverPhoneNumber and opening an SMS to it with an empty
     * body.
     */
    protected fun call() {
        OpenCallOrMessagingOptionsDialog(mActivity).show(object : OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                Utils.callPhone(mActivity, driverPhoneNumber)
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(mActivity, driverPhoneNumber, "")
            }
        })
    }

    override fun onDestroy() {
        // Detaches the call observer so the call engine stops reporting events to this fragment
        // once it is destroyed.
        context?.let { TUICallEngine.createInstance(it).removeObserver(trtcInAppCallObserver) }
        super.onDestroy()
    }

    private fun observeData() {
        // Each non-empty snapshot replaces messageList wholesale, which also drops any local-image
        // placeholders; null or empty snapshots leave the current list on screen.
        chatViewModel.chatLiveData.observe(viewLifecycleOwner) { it ->
            it?.let { messageList ->
                if (messageList.isNotEmpty()) {
                    this.messageList.clear()
                    this.messageList.addAll(messageList)
                    updateRecyclerView()
                }
            }
        }

        // A config triggers the driver version request; with no config the camera button is
        // hidden.
        chatViewModel.rydeChatConfigLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                rydeChatConfig = it
                chatViewModel.getDriverVersion(driverId!!)
            } else {
                btnCamera!!.visibility = View.GONE
            }
        }

        // The camera button is shown only when this app info passes isChatImageUploadEnabled.
        chatViewModel.riderAppInfoLiveData.observe(viewLifecycleOwner) {
            if (it != null && isChatImageUploadEnabled(it)) {
                btnCamera!!.visibility = View.VISIBLE
            } else {
                btnCamera!!.visibility = View.GONE
            }
        }

        // On a successful masking result the returned DID number is dialed with a leading plus,
        // e.g. "123" becomes "+123"; on failure the call button is hidden.
        chatViewModel.callMaskingInfoLiveData.observe(viewLifecycleOwner) {
            it?.let { callMaskingInfo ->
                if (callMaskingInfo.status) {
                    Utils.callPhone(mActivity, "+" + callMaskingInfo.result!!.DIDNumber)
                } else {
                    imvCall!!.visibility = View.GONE
                }
            }
        }

        // Fills driverUuid from the trip-detail lookup that getView starts.
        chatViewModel._driverInfo.observe(viewLifecycleOwner) { driverInfo ->
            driverInfo?.let {
                driverUuid = it.uuid
            }
        }

        // Stores the driver's app info and picks the route: an in-app call when the driver app is
        // recent enough, otherwise initNormalCall.
        chatViewModel.userAppInfo.observe(viewLifecycleOwner) { appInfo ->
            if (appInfo != null) {
                driverAppInfo = appInfo
                if (isDriverLatestVersion()) {
                    initTRTCCall()
                } else {
                    initNormalCall()
                }
            }
        }
    }

    /**
     * Maps a driver uuid to the ID that initTRTCCall passes to the call engine; outside production
     * "abc" becomes "abc-dev".
     */
    fun getUuid(uuid: String): String {
        return if (AppConstant.isProductionBuild) {
            uuid  // Return the original uuid if it's a production build
        } else {
            uuid + "-dev"  // Append "-dev" if it's not a production build
        }
    }


    /**
     * Starts an in-app audio call to the driver, or falls back to initNormalCall when no
     * driverUuid is known.
     */
    fun initTRTCCall(){
        val validUuid: String = driverUuid?.let { getUuid(it) } ?: run {
            initNormalCall()
            return
        }
        // Removing before adding keeps a single registration of the observer when the user calls
        // more than once.
        TUICallEngine.createInstance(mActivity as Context).removeObserver(trtcInAppCallObserver)
        TUICallEngine.createInstance(mActivity as Context).addObserver(trtcInAppCallObserver)
        val callParams = TUICallDefine.CallParams().apply {
            offlinePushInfo = createOfflinePushInfo(mActivity!!)
        }
        // If the call fails to start, the dialog offering a masked-number call is shown instead.
        TUICallKit.createInstance(mActivity!!).call(
            validUuid, TUICallDefine.MediaType.Audio, callParams, object : TUICommonDefine.Callback {
                override fun onSuccess() {}
                override fun onError(errorCode: Int, errorMessage: String) {
                    showInAppCallFailedDialog()
                }
            })
    }
    /**
     * Builds the push details shown to the callee; the title is the caller's nickname, or the
     * login user ID when the nickname is empty.
     */
    fun createOfflinePushInfo(context: Context): TUICallDefine.OfflinePushInfo {
        return TUICallDefine.OfflinePushInfo().apply {
            title = if (!TextUtils.isEmpty(TUILogin.getNickName())) TUILogin.getNickName() else TUILogin.getLoginUser()
            desc = context.getString(R.string.tuicallkit_have_a_new_call)
            setIgnoreIOSBadge(false)
            setIOSSound("phone_ringing.mp3")
            androidSound = "phone_ringing"
            androidVIVOClassification = 1
            androidHuaWeiCategory = "IM"
            setIOSPushType(TUICallDefine.IOSOfflinePushType.VoIP)
        }
    }

    /**
     * Of these callbacks only onUserNoResponse acts, by showing the fallback dialog; the others do
     * nothing beyond their superclass.
     */
    private val trtcInAppCallObserver: TUICallObserver = object : TUICallObserver() {
        override fun onCallBegin(
            roomId: TUICommonDefine.RoomId?, callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?
        ) {

        }

        override fun onCallEnd(
            roomId: TUICommonDefine.RoomId?, callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?, totalTime: Long
        ) {

        }

        override fun onUserNetworkQualityChanged(networkQualityList: MutableList<TUICommonDefine.NetworkQualityInfo>?) {

        }

        override fun onUserNoResponse(userId: String?) {
            super.onUserNoResponse(userId)
            showInAppCallFailedDialog()
        }

        override fun onUserReject(userId: String?) {
            super.onUserReject(userId)
        }

        override fun onUserLineBusy(userId: String?) {
            super.onUserLineBusy(userId)
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
        }
    }

    /**
     * Asks whether to continue through a regular call; the lambda passed here runs initNormalCall.
     */
    fun showInAppCallFailedDialog(){
        DialogManager.showRDConfirmDialog(
            mActivity as BaseActivity,
            "Unable to Connect Your Call",
            "We’re having trouble connecting your call right now. Would you like to continue the call through a regular call with a masked number?",
            "Yes",
            "No",
            { initNormalCall() }
        )
    }

    /**
     * With call masking enabled in remote config it registers masking for the trip, and the
     * callMaskingInfoLiveData observer then dials or hides the call button; otherwise it dials
     * driverPhoneNumber directly.
     */
    fun initNormalCall(){
        if (RemoteConfigUtils.CallMasking.isEnabled) {
            chatViewModel.registerCallMasking(tripId!!.toInt())
        } else {
            Utils.callPhone(mActivity, driverPhoneNumber)
        }
    }

    /**
     * Compares the driver's app version with the remote-config minimum for its device type,
     * matched case-insensitively; a null device type gives false. An unrecognised type gives an
     * empty minimum, which compareVersions reads as 0, so any version passes.
     */
    fun isDriverLatestVersion(): Boolean {
        driverAppInfo?.deviceType?.let { deviceType ->
            val callInfo = RemoteConfigUtils.RydeCall.inAppCallVersion.driver
            val latestVersion = when (deviceType.lowercase()) {
                "android" -> callInfo.android
                "ios" -> callInfo.ios
                else -> ""
            }
            return compareVersions(driverAppInfo!!.version!!, latestVersion) >= 0
        }
        return false
    }

    /**
     * Compares dot-separated versions part by part, padding the shorter with 0 and reading
     * non-numeric parts as 0, and returns the sign of the first difference. E.g. "1.10" against
     * "1.9.5": 1 equals 1, then 10 > 9 gives a positive result; "2.0" against "2" gives 0.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val v1Parts = version1.split(".")
        val v2Parts = version2.split(".")

        // Compare each part of the version
        val length = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until length) {
            val v1 = v1Parts.getOrNull(i)?.toIntOrNull() ?: 0
            val v2 = v2Parts.getOrNull(i)?.toIntOrNull() ?: 0
            if (v1 != v2) return v1.compareTo(v2)
        }
        return 0 // Versions are the same
    }

    /**
     * Marks the screen as shown, requests the chat config, builds the list and starts the realtime
     * listener; initRecyclerView runs before the listener so incoming snapshots find the adapter
     * in place.
     */
    fun initView() {
        isOnScreen = true

        chatViewModel.getRydeChatConfig()
        initRecyclerView()
        chatViewModel.setUpRealtimeChat(tripId!!,userId.toString(), false)
    }

    /**
     * The adapter receives messageList itself, so it shows whatever that list holds; after wiring
     * the layout listener, this asks the view model to load the trip's stored messages.
     */
    fun initRecyclerView() {
        rydeChatAdapter = ChatAdapter(
            context!!,
            this,
            messageList,
            userId!!,
            false,
            null,
            null
        )
        rvChat!!.setLayoutManager(LinearLayoutManager(mActivity as Context, LinearLayoutManager.VERTICAL, false))
        rvChat!!.setAdapter(rydeChatAdapter)
        setRecyclerChatLayout()
        chatViewModel.retrieveChatMessage(tripId!!, userId!!, false)
    }

    /**
     * Hands the whole list to the adapter, redraws every row and scrolls to the newest item, e.g.
     * index 4 for five messages.
     */
    fun updateRecyclerView(){
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()

        if (messageList.size > 0)
            rvChat?.smoothScrollToPosition(messageList.size - 1)
    }

    /**
     * Keeps the newest message visible when the keyboard opens; the listener runs on every layout
     * pass of lyChat and acts only when the list has items.
     */
    private fun setRecyclerChatLayout() {
        val viewTreeObserver = lyChat?.viewTreeObserver

        viewTreeObserver!!.addOnGlobalLayoutListener {
            if (rydeChatAdapter!!.itemCount > 0) {
                val r = Rect()
                lyChat?.getWindowVisibleDisplayFrame(r)

                val screenHeight = lyChat?.rootView!!.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // The keyboard counts as open when the hidden area exceeds 15% of the root height:
                // with a 2000px root and r.bottom at 1400, 600 > 300, so the list scrolls.
                if (keypadHeight > screenHeight * 0.15) {
                    // when keyboard is opened, always scroll to the last position.
                    rvChat?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                }
            }
        }
    }


    /**
     * Dispatches the three buttons registered in onViewCreated.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_send -> {
                val message = etMessage!!.text
                // Non-empty text is sent as type "text" with no timestamp and the field is then
                // cleared; empty input only shows a toast.
                if (message.isNotEmpty()) {
                    chatViewModel.sendChatMessage(tripId!!,driverId!!,
                        etMessage?.text.toString(),
                        "text",
                        null,
                        userId.toString(),
                        false
                    )
                    etMessage!!.setText("")

                } else
                    Toast.makeText(context, "No input", Toast.LENGTH_LONG).show()
            }
            R.id.imv_call -> {
                callDriver()
            }

            R.id.btn_camera -> {
                openCameraOrGallery()
            }
        }
    }

    private fun callDriver() {
        // The remote-config call method picks the route, and any other value does nothing; the
        // in_app_call branch only requests the driver's app info, and the userAppInfo observer
        // then chooses the call type.
        when (RemoteConfigUtils.RydeCall.callMethod) {
            "in_app_call" -> {
                //InApp Call Feature
                chatViewModel.getUserVersion(driverId!!)
            }

            "call_masking" -> {
                chatViewModel.registerCallMasking(tripId!!.toInt())
            }

            "normal_call" -> {
                Utils.callPhone(mActivity, driverPhoneNumber)
            }
        }
    }

    /**
     * Each option starts its picker and dismisses the options dialog only when the permission is
     * held; otherwise, when the NeverAsk check returns false, it shows a dialog that opens the
     * app's permission settings, and when it returns true it requests the permission.
     */
    private fun openCameraOrGallery() {
        val optionsDialog = OpenCameraOrGalleryOptionsDialog(mActivity as Context)
        optionsDialog.show(object : OpenCameraOrGalleryOptionsDialog.OptionSelected {
            override fun onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(mActivity as Activity)) {
                    Utils.startCameraFromFragment(mActivity as Context, this@TripChatFragment)
                    optionsDialog.dismiss()
                }
                else if (!PermissionHelper.haveCameraPermissionNeverAsk(mActivity as Activity)) {
                    alert = DialogManager.showDialogAlertWithTitle(
                        mActivity as BaseActivity,
                        getString(R.string.camera_permission_denied_title),
                        getString(R.string.camera_permission_denied_msg),
                        {
                            alert!!.dismiss()
                            PermissionHelper.openAppPermissionScreen(mActivity as Context)
                        },
                        false
                    )
                } else {
                    PermissionHelper.requestCameraPermission(mActivity as Activity)
                }
            }

            override fun onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity as Activity)) {
                    Utils.startGalleryFromFragment(this@TripChatFragment)
                    optionsDialog.dismiss()
                }
                 else if (!PermissionHelper.haveStoragePermissionNeverAsk(mActivity as Activity)) {
                    alert = DialogManager.showDialogAlertWithTitle(
                        mActivity as BaseActivity,
                        getString(R.string.storage_permission_denied_title),
                        getString(R.string.storage_permission_denied_msg),
                        {
                            alert!!.dismiss()
                            PermissionHelper.openAppPermissionScreen(mActivity as Context)
                        },
                        false
                    )
                } else {
                    PermissionHelper.requestStoragePermission(mActivity as Activity)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are handled only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 2 takes the path saved under KEY_PHOTO_PATH and uploads it only
                // when the path is non-empty and the file exists; otherwise nothing happens.
                2 -> {
                    val filePath: String? = PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )

                    val photoPath: String = PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )
                    if (!TextUtils.isEmpty(photoPath)) {
                        val photoFile = File(photoPath)
                        if (photoFile.exists()) {
                            compressImageAndUpload(photoPath)
                        }
                    }
                }
                // Request code 3 resolves the returned Uri to a path, then through
                // getGalleryImageDirectory to the file that is compressed, and skips an empty
                // result.
                3 -> {
                    val filePath: String? = PreferenceUtils.loadString(
                        activity,
                        "KEY_PHOTO_PATH",
                        ""
                    )
                    data?.let {
                        it.data?.let { uri ->
                            val imagePath = Utils.getPath(activity, uri)
                            val filePath = Utils.getGalleryImageDirectory(mActivity as Context, imagePath)
                            if (!TextUtils.isEmpty(filePath)) {
                                compressImageAndUpload(filePath)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the image at once as a placeholder, then compresses and uploads it in lifecycleScope,
     * which is cancelled with the fragment's lifecycle. The timestamp is in seconds, e.g. 12345678
     * ms gives 12345, and the same value goes to the placeholder and the sent message.
     */
    fun compressImageAndUpload(imagePath: String) {
        val timeStamp = System.currentTimeMillis() / 1000
        addImageDataIntoList(timeStamp, imagePath)
        val image = File(imagePath)
        var compressedImageFile: File? = null

        lifecycleScope.launch {
            compressedImageFile = Compressor.compress(context!!, image)

            uploadImageToStorage(compressedImageFile!!.path, tripId!!, timeStamp)
        }
    }

    private fun getFolderName(): String {
        // LIVE uses rydechat, PRELIVE rydechat-uat and any other build state rydechat-dev.
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> "rydechat"
            BuildConfiguration.BuildState.PRELIVE -> "rydechat-uat"
            else -> "rydechat-dev"
        }
    }

    /**
     * Uploads to folder/tripId/fileName, e.g. "rydechat-uat/42/photo.jpg", then fetches the
     * download URL and sends it as an "image" message with the placeholder's timestamp.
     */
    fun uploadImageToStorage(path: String, tripId: String, timeStamp: Long) {
        val file: Uri = Uri.fromFile(File(path))
        val storageRef = RDApplication.fireStoreStorage.reference
        val rydeChatRef = storageRef.child("${getFolderName()}/$tripId/${file.lastPathSegment}")
        val uploadTask = rydeChatRef.putFile(file)

        // Register observers to listen for when the download is done or if it fails
        uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                // Rethrowing fails the chained task, so a failed upload skips the URL request.
                task.exception?.let { throw it }
            }
            rydeChatRef.downloadUrl
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Only a successful URL lookup sends the message; on failure nothing is sent and
                // the placeholder stays until the next snapshot replaces the list.
                val downloadUri = task.result
                chatViewModel.sendChatMessage(tripId, driverId!!, downloadUri.toString(), "image", timeStamp, userId.toString(), false)
            }
        }
    }

    /**
     * Appends a "local-image" message holding the local file path so the picture shows before the
     * upload finishes; driverId and userId are parsed as Int here, which throws for non-numeric
     * values.
     */
    private fun addImageDataIntoList(timeStamp: Long, imagePath: String) {
        val model = FirestoreMessage(
            driverId!!.toInt(),
            Integer.parseInt(userId),
            imagePath,
            timeStamp,
            0,
            "local-image"

        )
        messageList.add(model)
        updateRecyclerView()
    }

    override fun onClickImage(messageData: FirestoreMessage) {
        // Opens messageData.message in a full-screen ChatImageFragment.
        mActivity!!.addFragmentFullScreen(ChatImageFragment.init(messageData.message), true, true)
    }

    override fun onFinishedTimer() {

    }

    private fun removeObservers() {
        // Clearing the value before detaching keeps a later observer from receiving the last
        // snapshot again.
        chatViewModel.chatLiveData.value = null
        chatViewModel.chatLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Device types are matched exactly as "ANDROID" or "iOS", unlike the case-insensitive check in
     * isDriverLatestVersion; other types return false. When image upload is on,
     * Utils.compareNewToOldVersion decides, given the starting version for that type and the app's
     * version.
     */
    private fun isChatImageUploadEnabled(riderAppInfo: AppInfo): Boolean {
        if (rydeChatConfig!!.imageUpload) {
            val getVersion = when (riderAppInfo.deviceType) {
                "ANDROID" -> rydeChatConfig!!.startingVersion!!.androidDriver
                "iOS" -> rydeChatConfig!!.startingVersion!!.iosDriver
                else -> return false
            }
            return Utils.compareNewToOldVersion(getVersion, riderAppInfo.version)
        }
        return false
    }

    /**
     * Sets lyChat's bottom padding to the keyboard height while the keyboard shows, else to the
     * navigation bar height, and keeps the other three paddings.
     */
    private fun setupWindowInsetsHandling(view: View) {
        // Adjust the bottom padding for the keyboard and the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Calculate the padding needed at the bottom
            val paddingBottom = if (imeInsets.bottom > 0) {
                // Keyboard is showing - add keyboard height to padding
                imeInsets.bottom
            } else {
                // Keyboard hidden - use system bars bottom (navigation bar)
                systemBarsInsets.bottom
            }

            // Apply padding to the main chat layout (adjusts the whole layout including chat list)
            lyChat?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }

            // If keyboard is showing, scroll chat list to the latest message
            if (imeInsets.bottom > 0 && messageList.size > 0) {
                // Posting defers the scroll until the padding change has been laid out.
                rvChat?.post {
                    rvChat?.smoothScrollToPosition(messageList.size - 1)
                }
            }

            insets
        }
    }

    /**
     * Factory methods pack trip and driver details into the arguments that getView reads; any key
     * not passed reads as null there.
     */
    companion object {
        fun newInstance(): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle()
            }
        }
        /**
         * A null driverInfo stores a null driverId.
         */
        fun newInstance(jobInfo: JobInfo): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_JOB_INFO", jobInfo)
                    putString("tripId", jobInfo.id)
                    putString("driverId", jobInfo.driverInfo?.id)
                }
            }
        }
        /**
         * getView reads driverName and the trip and driver ids taken from the job. KEY_JOB_INFO is
         * stored but not read in this class.
         */
        fun newInstance(driverName:String, jobInfo: JobInfo): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle().apply {
                    putString("driverName", driverName)
                    putParcelable("KEY_JOB_INFO", jobInfo)
                    putString("tripId", jobInfo.id)
                    putString("driverId", jobInfo.driverInfo?.id)
                }
            }
        }
        /**
         * Numeric trip and driver ids are stored as strings because getView reads them with
         * getString.
         */
        fun newInstance(driverName:String, tripDetailInfo: TripDetailInfo): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle().apply {
                    putString("driverName", driverName)
                    putParcelable("KEY_JOB_INFO", tripDetailInfo)
                    putString("tripId", tripDetailInfo.id.toString())
                    putString("driverId", tripDetailInfo.driverInfo?.id?.toString())
                }
            }
        }
        /**
         * Also passes driverPhoneNumber, which plain and fallback calls dial.
         */
        fun newInstance(tripId:String, driverId:String, driverName:String, driverPhoneNumber:String): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle().apply {
                    putString("tripId", tripId)
                    putString("driverId", driverId)
                    putString("driverName", driverName)
                    putString("driverPhoneNumber", driverPhoneNumber)
                }
            }
        }
        /**
         * A non-null driverUuid lets getView skip the trip-detail lookup for it.
         */
        fun newInstance(tripId:String, driverId:String, driverName:String, driverPhoneNumber:String, driverUuid:String?): TripChatFragment {
            return TripChatFragment().apply {
                arguments = Bundle().apply {
                    putString("tripId", tripId)
                    putString("driverId", driverId)
                    putString("driverName", driverName)
                    putString("driverPhoneNumber", driverPhoneNumber)
                    putString("driverUuid", driverUuid)
                }
            }
        }
    }
}
