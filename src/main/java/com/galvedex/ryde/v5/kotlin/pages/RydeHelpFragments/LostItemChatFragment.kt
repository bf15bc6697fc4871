/*
 * Runs a chat between the signed-in member and a driver about one trip. The chat is kept as a
 * single Firestore document in a secondary Firebase app, with one field per message keyed by the
 * message timestamp and holding receiver, sender, message, status and timestamp. onViewCreated
 * reads the newInstance arguments and sets up Firebase and the list. onResume then fetches the
 * document and attaches a snapshot listener, and every listener event fetches the document again.
 * Each fetch rebuilds messageList, moves messages addressed to this member from status 1 to 2, and
 * redraws the adapter, while sending adds one new field with a merge write.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeHelpFragments

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.adapter.ChatAdapter
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Serves as its own click listener for send, back and call, and as the adapter's callback, so
 * ChatAdapter reaches onFinishedTimer and onClickImage through this instance.
 */
class LostItemChatFragment : BaseFragment(), View.OnClickListener, ChatAdapter.RydeChatCallback {


    var driverName: String? = null
    /**
     * Written as the receiver of each sent message; getInt gives 0 when the argument is missing.
     */
    var driverId = 0
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * Passed to ChatAdapter. When it arrives null, retrieveMessage tries to recover it from stored
     * messages, and sendMessage writes it into each message as an Int.
     */
    var tripEndTime: String? = null
    /**
     * Its string form is the document id for every read and write in the chat collection.
     */
    var tripId = 0
    private var recycler_message: RecyclerView? = null
    private var et_message: EditText? = null
    private var btn_send: ImageView? = null
    private var ly_rydechat: LinearLayout? = null
    private var rydeChatAdapter: ChatAdapter? = null
    private var imv_call: ImageView? = null
    var tbTitle: TextView? = null
    /**
     * Assigned only by realTimeMessageUpdates; the other methods build their own local reference
     * to the same document.
     */
    private var docRef: DocumentReference? = null
    /**
     * Set to null only after a listen error. onPause and onDestroy remove the registration but
     * keep the reference, and that reference decides whether updateStatusBatch attaches a new
     * listener.
     */
    private var messageListener: ListenerRegistration? = null
    /**
     * Kept so that initializeRecyclerView can detach the previous listener before it adds a new
     * one.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last key that sendMessage wrote in this fragment instance, in seconds. Keys only grow, so
     * two quick sends never share a field.
     */
    private var lastSentTimestamp = 0L

    private var RYDECHAT_APPLICATION_ID: String =
        ApiKeysLibrary.getSecondaryFirebaseAppId()
    /**
     * Also serves as the name under which the secondary FirebaseApp is registered and looked up.
     */
    private var RYDECHAT_PROJECT_ID: String =
        "your-firebase-project-id"
    private var RYDECHAT_API_KEY: String =
        ApiKeysLibrary.getSecondaryFirebaseApiKey()
    private var RYDECHAT_DATABASE_URL: String =
        "https://chat-database.example"
    /**
     * Collection name for every Firestore read and write here; the trip id picks the document.
     */
    private var RYDECHAT_DOCUMENT_NAME = AppConstant.LOST_ITEM_CHATROOM

    /**
     * Rebuilt from scratch on each fetch and handed to each new ChatAdapter; sendMessage also
     * reads it so it does not reuse an existing key.
     */
    var messageList: MutableList<FirestoreMessage> = ArrayList()
    private var userID: String = ""
    var imvBack: ImageView? = null

    /**
     * Binds the views and routes the send, back and call taps to onClick; no data is loaded here.
     */
    override fun getView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.v5_fragment_rydechat, container, false)
        recycler_message = v.findViewById(R.id.recycler_message)
        et_message = v.findViewById(R.id.et_message)
        btn_send = v.findViewById(R.id.btn_send)
        ly_rydechat = v.findViewById(R.id.ly_rydechat)
        imvBack = v.findViewById(R.id.imv_back)
        imv_call = v.findViewById(R.id.imv_call)
        tbTitle = v.findViewById(R.id.toolbar_title)

        // Hidden here, and nothing in this class shows it again.
        imv_call!!.visibility = View.GONE

        btn_send!!.setOnClickListener(this)
        imvBack!!.setOnClickListener(this)
        imv_call!!.setOnClickListener(this)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without a bundle; a missing Int key
        // reads as 0.
        driverName = requireArguments().getString("driverName")
        driverId = requireArguments().getInt("driverId")
        countryCode = requireArguments().getString("countryCode")
        phoneNumber = requireArguments().getString("phoneNumber")
        tripEndTime = requireArguments().getString("tripEndTime")
        tripId = requireArguments().getInt("tripId")

        // Runs after the arguments are read so that the title and the adapter receive driverName
        // and tripEndTime.
        initView()
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        // Null is replaced with an empty string so the non-null assertion below cannot throw.
        if (driverName == null) {
            driverName = ""
        }
        return driverName!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Toolbar navigation goes back directly, without the RefreshLostFound event that the back
        // icon posts.
        menuDrawerActivity.setOnNavigationClick { menuDrawerActivity.onBackPressed() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                // Any non-empty text is sent, including whitespace only; the network check comes
                // before the write is attempted.
                if (et_message!!.text.length > 0) {
                        if (Utils.isInternetAvailable(context)) {
                            sendMessage(
                                RYDECHAT_DOCUMENT_NAME,
                                tripId.toString(),
                                et_message?.text.toString()
                            )
                        } else {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.internet_connection_not_available),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                } else {
                    Toast.makeText(context, "No Input", Toast.LENGTH_LONG).show()
                }
            }
            R.id.imv_back -> {
                // Posted to the default EventBus before going back, but only when the chat is left
                // through this icon.
                EventBus.getDefault().post(Event.RefreshLostFound())
                mActivity.onBackPressed()

            }
            R.id.imv_call -> call()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume builds a fresh adapter, and the previous adapter's timer is stopped first.
        initializeRecyclerView()
        // The next line sets messageListener right away, before this get completes, so by the time
        // the fetch reaches updateStatusBatch a listener is already held and no second one is
        // added. The listener's first event also fetches the document, so a resume loads it twice.
        retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString())
        realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripId.toString())
    }

    override fun onPause() {
        super.onPause()
        // The adapter timer and the snapshot listener are released whenever the screen leaves the
        // foreground; onResume creates both again.
        rydeChatAdapter?.stopTimer()
        messageListener?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        rydeChatAdapter?.stopTimer()
        messageListener?.remove()
    }

    fun initView() {
        // Must run before any fetch, because it assigns RDApplication.fireStoreDb, which every
        // Firestore call here uses.
        initializeFirebase()
        initializeRecyclerView()

        tbTitle?.text = driverName
    }

    fun updateRecyclerView() {
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()

        // Scrolls only when the list has items, since size - 1 would be -1 on an empty list.
        if (messageList.size > 0) recycler_message?.smoothScrollToPosition(messageList.size - 1)
    }

    /**
     * Loads the whole trip document once and turns every field value into a FirestoreMessage. Each
     * value is serialized with Gson and read back through JSONObject, so receiver, sender and
     * status may be stored as numbers or as strings, as long as they parse to Int.
     */
    fun retrieveMessage(collection_name: String, document_name: String) {
        val docRef = RDApplication.fireStoreDb!!.collection(collection_name)
            .document(document_name)
        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    // Cleared before parsing, so a document with no fields leaves an empty list
                    // and still goes on to the status step.
                    messageList.clear()
                    // When no end time was passed in, each value whose text contains tripEndTime
                    // supplies it, with later fields overwriting earlier ones. The adapter is then
                    // rebuilt so it receives the value that was found.
                    if (tripEndTime == null) {
                        document.data?.let { data ->
                            for ((_, value) in data) {
                                val jsonData = JSONObject(Gson().toJson(value))
                                if (value.toString().contains("tripEndTime"))
                                    tripEndTime = JSONObject(Gson().toJson(value)).getString("tripEndTime").toString()
                            }
                        }
                        initializeRecyclerView()
                    }
                    document.data?.let { data ->
                        for ((_, value) in data) {
                            val jsonData = JSONObject(Gson().toJson(value))
                            // A field that lacks receiver, sender, message, timestamp or status,
                            // or that holds a non-numeric id, throws here.
                            val messageData = FirestoreMessage(
                                Integer.parseInt(jsonData.getString("receiver")),
                                Integer.parseInt(jsonData.getString("sender")),
                                jsonData.getString("message").toString(),
                                jsonData.getLong("timestamp"),
                                Integer.parseInt(jsonData.getString("status"))
                            )
                            messageList.add(messageData)
                        }
                    }

                    // Runs on every successful fetch, so each fetch started by the listener also
                    // checks unread messages again and redraws the list.
                    updateStatusBatch(RYDECHAT_DOCUMENT_NAME, tripId.toString(), messageList)
                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception -> Log.d("Firestore Error", "get failed with ", exception) }
    }

    /**
     * Stores the reference in docRef and the registration in messageListener. Callers rely on this
     * assignment happening at once, before any event arrives.
     */
    fun realTimeMessageUpdates(collection_name: String, document_name: String) {
        docRef = RDApplication.fireStoreDb.collection(collection_name)
            .document(document_name)
        // The snapshot contents are not read. Any change to an existing document triggers a full
        // re-fetch through retrieveMessage. On an error the user is told and the listener is
        // cleared, so the next successful fetch attaches a new one.
        messageListener = docRef!!.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("Firestore Listen Error", "Listen failed", e)
                messageListener?.remove()
                messageListener = null
                Toast.makeText(context, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                return@addSnapshotListener
            }
            if (snapshot != null && snapshot.exists()) {
                retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString())
            }
        }
    }

    /**
     * Writes one new message field to the trip document, using the first argument as the
     * collection name.
     */
    fun sendMessage(document_name: String, trip_id: String, message: String) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)
        // Seconds, not milliseconds. This value is also the field key, so it is moved past any key
        // already in use; a shared key would let the later send replace the earlier under merge.
        var timestamp = System.currentTimeMillis() / 1000
        // For example, if the clock gives 5000 and lastSentTimestamp is 5000, the loop stops at
        // 5001; if 5001 is already a key in messageList, it moves on to 5002.
        while (timestamp <= lastSentTimestamp || messageList.any { it.timestamp == timestamp }) timestamp++
        lastSentTimestamp = timestamp

        val messageObj: HashMap<String, Any?> = hashMapOf(
            "receiver" to driverId,
            "sender" to Integer.parseInt(UserManager.getInstance().loadMemberId()),
            "message" to message,
            "status" to 1,
            "timestamp" to timestamp.toInt()
        )
        // Added only when an end time is known, and it must parse as an Int or toInt throws.
        tripEndTime?.let { messageObj["tripEndTime"] = it.toInt() }
        // The document holds one field per message, so this map names only the new field and the
        // merge keeps all the others.
        val messages: HashMap<String, Any> = hashMapOf(timestamp.toString() to messageObj)
        // The input box is cleared as soon as the write is queued, not when the write succeeds.
        et_message?.setText("")
        docRef.set(messages, SetOptions.merge())
            .addOnSuccessListener {
                // The list itself is refreshed by the listener's fetch; this only scrolls to the
                // adapter's current last item.
                recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
            }
    }

    /**
     * Rewrites the message stored under the given key with status 2, copying the other fields from
     * message_data. Firestore update fails when the document does not exist, unlike the merge
     * writes used elsewhere.
     */
    fun updateSenderStatus(
        document_name: String,
        trip_id: String,
        message_data: FirestoreMessage,
        timestamp: String
    ) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)

        val messageObj: HashMap<String, Any?> = hashMapOf(
            "receiver" to message_data.receiver,
            "sender" to message_data.sender,
            "message" to message_data.message,
            "status" to 2,
            "timestamp" to message_data.timestamp
        )
        val messages: HashMap<String, Any> = hashMapOf(timestamp to messageObj)
        docRef.update(messages)
            .addOnSuccessListener { Log.d("Firestore Send", "DocumentSnapshot successfully written!") }
            .addOnFailureListener { e -> Log.w("Firestore Send Error", "Error writing document", e) }
    }

    /**
     * Marks as read the messages addressed to the signed-in member, redraws the list, and attaches
     * a listener when no registration is held.
     */
    fun updateStatusBatch(
        document_name: String,
        trip_id: String,
        message_list: List<FirestoreMessage>
    ) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)
        for (message in message_list) {
            // Only messages received by this member that are still at status 1 are touched; the
            // member id is parsed again for each message.
            if (message.status == 1 && message.receiver == Integer.parseInt(
                    UserManager.getInstance().loadMemberId()
                )
            ) {
                val messageObj: HashMap<String, Any?> = hashMapOf(
                    "receiver" to message.receiver,
                    "sender" to message.sender,
                    "message" to message.message,
                    "status" to 2,
                    "timestamp" to message.timestamp
                )
                val messages: HashMap<String, Any> = hashMapOf(message.timestamp.toString() to messageObj)
                // Each qualifying message gets its own batch holding one merge write under its
                // timestamp key.
                RDApplication.fireStoreDb.runBatch { batch ->
                    batch.set(docRef, messages, SetOptions.merge())
                }
            }
        }
        // The list is redrawn from local data at once. The status 2 writes come back through the
        // listener and start another fetch, in which these messages no longer qualify.
        updateRecyclerView()
        // Attaches again only after a listen error has cleared the field; a removed but non-null
        // registration left by onPause is not replaced here.
        if (messageListener == null) realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripId.toString())
    }

    /**
     * Registers the secondary app and points RDApplication.fireStoreDb at its Firestore instance.
     */
    fun initializeFirebase() {
        try {
            val options = FirebaseOptions.Builder().setApplicationId(RYDECHAT_APPLICATION_ID).setProjectId(
                RYDECHAT_PROJECT_ID
            ).setApiKey(RYDECHAT_API_KEY).setDatabaseUrl(RYDECHAT_DATABASE_URL).build()
            // initializeApp throws if an app with this name already exists in the process, as on a
            // second visit to this screen. The catch swallows that, so fireStoreDb keeps the value
            // it already had.
            FirebaseApp.initializeApp(requireContext(), options, RYDECHAT_PROJECT_ID)
            val app2 = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)
            RDApplication.fireStoreDb = FirebaseFirestore.getInstance(app2)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new ChatAdapter over the shared messageList with the current tripEndTime, so it has
     * to be called again whenever tripEndTime changes.
     */
    fun initializeRecyclerView() {
        // Stops the discarded adapter's timer before the adapter is replaced, so that timer is not
        // left running.
        rydeChatAdapter?.stopTimer()
        rydeChatAdapter =
            ChatAdapter(
                mActivity as Context,
                this,
                messageList,
                UserManager.getInstance().loadMemberId(),
                true,
                tripEndTime,
                null
            )

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_message?.layoutManager = layoutManager
        recycler_message?.adapter = rydeChatAdapter

        //we need to scroll down recycle view when keyboard is on
        keyboardLayoutListener?.let { ly_rydechat?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Removing the earlier listener above keeps repeated calls from stacking scroll listeners
        // on the same view tree.
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (rydeChatAdapter!!.itemCount > 0) {
                val rEdittext = Rect()
                // Visible area of the window, without the keyboard
                ly_rydechat?.getWindowVisibleDisplayFrame(rEdittext)
                //Check if keyboard is visible
                val rootHeight: Int = ly_rydechat?.rootView!!.height
                val heightDiff: Int = rootHeight - rEdittext.bottom
                // The keyboard counts as open when more than 15% of the root height is hidden. For
                // example, a root of 2000 with a visible bottom of 1200 gives 800, which is above
                // 300, so the list scrolls to its last item.
                if (heightDiff > 0.15 * rootHeight) recycler_message?.smoothScrollToPosition(
                    rydeChatAdapter!!.itemCount - 1
                )
            }
        }
        ly_rydechat?.viewTreeObserver!!.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Shows a choice dialog and passes phoneNumber, as text, to the call or SMS helper;
     * countryCode is not added to it.
     */
    protected fun call() {
        OpenCallOrMessagingOptionsDialog(mActivity as Activity).show(object :
            OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                Utils.callPhone(mActivity as Activity, phoneNumber.toString())
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(mActivity as Context, phoneNumber.toString(), "")
            }
        })
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry, not
     * just this chat.
     */
    override fun onFinishedTimer() {
        mActivity.supportFragmentManager.popBackStack(
            null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Image taps do nothing in this chat.
     */
    override fun onClickImage(messageData: FirestoreMessage) {}

    companion object {
        /**
         * The keys written here must match those read in onViewCreated; countryCode and
         * tripEndTime may be null.
         */
        fun newInstance(driverName:String, driverId: Int, countryCode:String?, phoneNumber:String, tripEndTime: String?, tripId: Int): LostItemChatFragment {
            val fragment: LostItemChatFragment = LostItemChatFragment()
            val args = Bundle()
            args.putString("driverName", driverName)
            args.putInt("driverId", driverId)
            args.putString("countryCode", countryCode)
            args.putString("phoneNumber", phoneNumber)
            args.putString("tripEndTime", tripEndTime)
            args.putInt("tripId", tripId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
