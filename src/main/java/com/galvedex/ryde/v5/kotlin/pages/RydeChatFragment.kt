/*
 * Shows a chat for one trip, stored as a single Firestore document whose fields are messages keyed
 * by their send time in seconds. After onViewCreated sets up a secondary Firebase app and the
 * list, onResume reads the document once and attaches a snapshot listener. Every snapshot of an
 * existing document triggers a full re-read rather than using the snapshot's own data. Each read
 * rebuilds messageList, which the adapter shares, marks messages addressed to the current member
 * as received, and redraws the list. Sending merges one new field into the document, and the
 * listener then brings the new message back into the list.
 */
package com.galvedex.ryde.v5.kotlin.pages

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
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
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.adapter.ChatAdapter
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import org.json.JSONObject

/**
 * Message status:
 * 1 = sent
 * 2 = received
 */
class RydeChatFragment : BaseFragment(), View.OnClickListener {

    private var recycler_message: RecyclerView? = null
    private var et_message: EditText? = null
    private var btn_send: ImageView? = null
    private var rydeChatAdapter: ChatAdapter? = null
    private var ly_rydechat: LinearLayout? = null
    /**
     * These settings feed initializeFirebase, which builds a separately named FirebaseApp from
     * them, so chat does not use the default app.
     */
    private var RYDECHAT_APPLICATION_ID = ApiKeysLibrary.getSecondaryFirebaseAppId()
    private var RYDECHAT_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    private var RYDECHAT_API_KEY = ApiKeysLibrary.getSecondaryFirebaseApiKey()
    private var RYDECHAT_DATABASE_URL = "https://chat-database.example"
    /**
     * Used as the collection name. The trip id picks the document inside it.
     */
    private var RYDECHAT_DOCUMENT_NAME = AppConstant.RYDECHAT_CHATROOM
    /**
     * Null means no live listener. updateStatusBatch attaches a new one only in that case, which
     * happens after the error path clears it.
     */
    private var messageListener: ListenerRegistration? = null
    private var docRef: DocumentReference? = null
    /**
     * The same list object is handed to ChatAdapter and is cleared and refilled in place by
     * retrieveMessage.
     */
    var messageList: MutableList<FirestoreMessage> = mutableListOf()
    private var imv_call: ImageView? = null
    private var userID = ""
    var tbTitle: TextView? = null
    var imvBack: ImageView? = null
    private var tripDetailInfo: TripDetailInfo? = null
    /**
     * The last key this instance wrote. It keeps two sends within the same second from sharing a
     * key.
     */
    private var lastSentTimestamp = 0L

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        // Only the newInstance overloads that take driverName set this argument. The others fall
        // back to the fixed title.
        return requireArguments().getString("driverName") ?: "TripChat"
    }

    override fun getSecondRightButtonResourceId(): Int {
        return R.drawable.ic_more_options
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The toolbar navigation acts as back.
        menuDrawerActivity.setOnNavigationClick { v ->
            menuDrawerActivity.onBackPressed()
        }
        // The second right menu button opens the same call or message dialog as imv_call. The `!!`
        // requires the item to have an action view.
        menu.findItem(R.id.second_right_btn).actionView!!.setOnClickListener { v -> call() }
    }


    /**
     * Inflates the chat layout and wires the send, back and call views. Each `!!` needs that view
     * to exist in the layout.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.v5_fragment_rydechat, container, false)

        recycler_message = view.findViewById(R.id.recycler_message)
        et_message = view.findViewById(R.id.et_message)
        btn_send = view.findViewById(R.id.btn_send)
        ly_rydechat = view.findViewById(R.id.ly_rydechat)
        imvBack = view.findViewById(R.id.imv_back)
        imv_call = view.findViewById(R.id.imv_call)
        tbTitle = view.findViewById(R.id.toolbar_title)

        btn_send!!.setOnClickListener(this)
        imvBack!!.setOnClickListener(this)
        imv_call!!.setOnClickListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initView, because initView sets the toolbar title from this value.
        tripDetailInfo =
            requireArguments().getParcelable("KEY_JOB_INFO")

        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send -> {
                // Only an empty field is rejected. Whitespace such as "  " has length 2 and is
                // sent.
                if (et_message!!.text.length > 0) {
                    if (Utils.isInternetAvailable(context)) {
                        sendMessage(
                            RYDECHAT_DOCUMENT_NAME,
                            tripDetailInfo!!.id.toString(),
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
            R.id.imv_back -> mActivity.onBackPressed()
            // The user chooses between dialing and texting the driver. Both need tripDetailInfo
            // and its driverInfo.
            R.id.imv_call -> {
                OpenCallOrMessagingOptionsDialog(mActivity).show(object :
                    OpenCallOrMessagingOptionsDialog.Action {
                    override fun onChoosingCall() {
                        Utils.callPhone(
                            mActivity,
                            tripDetailInfo!!.driverInfo!!.phoneNumber
                        )
                    }

                    override fun onChoosingMessaging() {
                        Utils.sendSMS(
                            mActivity,
                            tripDetailInfo!!.driverInfo!!.phoneNumber,
                            ""
                        )
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without trip info nothing is loaded and no listener is attached.
        val info = tripDetailInfo ?: return
        retrieveMessage(RYDECHAT_DOCUMENT_NAME, info.id.toString())
        realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, info.id.toString())

    }

    /**
     * The listener is removed while paused and attached again by onResume. messageListener keeps
     * the old registration, so the null check in updateStatusBatch does not fire here.
     */
    override fun onPause() {
        super.onPause()
        messageListener?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        messageListener?.remove()
    }

    /**
     * initializeFirebase must run first, since it assigns RDApplication.fireStoreDb, which every
     * later Firestore call uses.
     */
    fun initView() {
        initializeFirebase()
        initializeRecyclerView()
        // tripDetailInfo and its driverInfo may be absent when a newInstance omits KEY_JOB_INFO.
        tbTitle?.text = tripDetailInfo?.driverInfo?.firstName
    }


    /**
     * Hands the list to the adapter and redraws every row. It scrolls to the last row only when
     * there is one, since an empty list has no position to reach.
     */
    fun updateRecyclerView() {
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()

        if (messageList.size > 0)
            recycler_message?.smoothScrollToPosition(messageList.size - 1)

    }


    //===========================   Firebase Firestore Functions   ===========================

    fun retrieveMessage(collection_name: String, document_name: String) {
        // A one-off read of the whole trip document. The live listener calls it again on each
        // change.
        val docRef = RDApplication.fireStoreDb!!.collection(collection_name)
            .document(document_name)
        docRef.get().addOnSuccessListener { document ->
            if (document != null) {
                // Cleared first so the list mirrors the document exactly. No sorting is done here;
                // rows follow the order of the document's map.
                messageList.clear()
                val messageMap = document.data
                messageMap?.entries?.forEach {
                    // Gson turns each field's map into JSON so JSONObject can read it. getString
                    // also returns numbers as text, so a stored 42 becomes "42" and then 42. A
                    // missing key or a non-numeric value throws.
                    val jObject = JSONObject(Gson().toJson(it.value))

                    messageList.add(
                        FirestoreMessage(
                            jObject.getString("receiver").toInt(),
                            jObject.getString("sender").toInt(),
                            jObject.getString("message").toString(),
                            jObject.getLong("timestamp").toLong(),
                            jObject.getString("status").toInt()
                        )
                    )
                }
                // Incoming messages are marked received right after each rebuild. That step also
                // refreshes the list.
                updateStatusBatch(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString(), messageList)
            } else {
                Log.d("Firestore", "No such document")
            }

        }.addOnFailureListener { exception ->
            Log.d("Firestore Error", "get failed with ", exception)
        }


    }

    /**
     * A Firestore snapshot listener delivers the current state as soon as it is attached, so
     * attaching it already causes one more read.
     */
    fun realTimeMessageUpdates(collection_name: String, document_name: String) {
        docRef =
            RDApplication.fireStoreDb.collection(collection_name).document(document_name)

        messageListener = docRef!!.addSnapshotListener { snapshot, e ->
            if (e != null) {
                // On an error the user is told and the listener is cleared, so the next
                // successful fetch attaches a new one; the last loaded list stays on screen.
                Log.w("Firestore Listen Error", "Listen failed", e)
                messageListener?.remove()
                messageListener = null
                Toast.makeText(context, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                return@addSnapshotListener
            }
            // A trip with no document yet, meaning no messages, triggers nothing.
            if (snapshot != null && snapshot.exists()) {
                retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
            }
        }
    }

    /**
     * The first parameter is used as the collection name, and trip_id as the document.
     */
    fun sendMessage(document_name: String, trip_id: String, message: String) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)
        // Worked example: lastSentTimestamp 1000 and a clock reading of 1000 move the key to 1001.
        // If 1001 is already in messageList, it moves to 1002.
        var timestamp = System.currentTimeMillis() / 1000
        // Keys must be unique per trip document, so the time is moved past any key already in use.
        while (timestamp <= lastSentTimestamp || messageList.any { it.timestamp.toString() == timestamp.toString() }) timestamp++
        lastSentTimestamp = timestamp
        // Status 1 marks a sent message. The receiver is always the trip's driver and the sender
        // is the logged-in member.
        val message_data = hashMapOf(
            "receiver" to tripDetailInfo!!.driverInfo!!.id.toString().toInt(),
            "sender" to UserManager.getInstance().loadMemberId().toInt(),
            "message" to message,
            "status" to 1,
            "timestamp" to timestamp.toInt()
        )
        // Each message is a field of the trip document, keyed by its send time in whole seconds,
        // moved forward past keys already in use.
        // The status updates rebuild the same key from the stored timestamp, so they overwrite
        // this entry in place.
        val message_parent = hashMapOf<String, Any>(
            timestamp.toString() to message_data
        )

        // The input is cleared at once, whether or not the write later succeeds.
        et_message?.setText("")

        // Merge keeps every other message field and creates the document if it is missing. The new
        // row appears through the listener's re-read, not here.
        docRef.set(message_parent, SetOptions.merge())
            .addOnSuccessListener {
                recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
            }

    }

    /**
     * Rewrites one message field, keyed by timestamp, with status 2. A Firestore update fails when
     * the document does not exist, unlike the merge used elsewhere.
     */
    fun updateSenderStatus(
        document_name: String, trip_id: String, message_data: FirestoreMessage, timestamp: String,
    ) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)
        val message_parent = hashMapOf<String, Any>(
            timestamp to hashMapOf(
                "receiver" to message_data.receiver,
                "sender" to message_data.sender,
                "message" to message_data.message,
                "status" to 2,
                "timestamp" to message_data.timestamp
            )
        )


        docRef.update(message_parent)
            .addOnSuccessListener {
                Log.d("Firestore Send", "DocumentSnapshot successfully written!")
            }
            .addOnFailureListener { e ->
                Log.w("Firestore Send Error", "Error writing document", e)
            }

    }

    /**
     * Any message still at status 1 whose receiver is the current member gets a merge write with
     * status 2. Each such message gets its own one-write batch. Those writes fire the listener,
     * which re-reads. Once no status 1 messages are left for this member, the loop writes nothing,
     * so the cycle stops.
     */
    fun updateStatusBatch(document_name: String, trip_id: String, message_list: MutableList<FirestoreMessage>) {
        val docRef = RDApplication.fireStoreDb!!.collection(document_name)
            .document(trip_id)

        message_list.forEach { message ->
            if (message.status == 1 && message.receiver == UserManager.getInstance()
                    .loadMemberId().toInt()
            ) {
                val message_parent = hashMapOf<String, Any>(
                    message.timestamp.toString() to hashMapOf(
                        "receiver" to message.receiver,
                        "sender" to message.sender,
                        "message" to message.message,
                        "status" to 2,
                        "timestamp" to message.timestamp
                    )
                )
                RDApplication.fireStoreDb.runBatch { batch ->
                    batch.set(docRef, message_parent, SetOptions.merge())
                }
            }

        }

        // This redraw uses the local list, which still shows status 1 for messages just marked.
        // The listener's next read brings in status 2.
        updateRecyclerView()
        if (messageListener == null) {
            realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
        }

    }


    /**
     * The project id also serves as the app's name. On a later call, initializeApp throws because
     * that name exists, the empty catch skips the rest, and RDApplication.fireStoreDb keeps its
     * earlier value.
     */
    fun initializeFirebase() {
        try {
            val firebaseOptions = FirebaseOptions.Builder()
                .setApplicationId(RYDECHAT_APPLICATION_ID)
                .setProjectId(RYDECHAT_PROJECT_ID)
                .setApiKey(RYDECHAT_API_KEY)
                .setDatabaseUrl(RYDECHAT_DATABASE_URL)
                .build()

            FirebaseApp.initializeApp(requireContext(), firebaseOptions, RYDECHAT_PROJECT_ID)

            val secondApp = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)
            RDApplication.fireStoreDb = FirebaseFirestore.getInstance(secondApp)
        } catch (e: Exception) {
        }
    }

    /**
     * The adapter receives messageList itself plus the member id, from which it can tell own
     * messages apart.
     */
    fun initializeRecyclerView() {
        rydeChatAdapter = ChatAdapter(
            mActivity, null,
            messageList,
            UserManager.getInstance().loadMemberId(),
            false,
            null, null
        )

        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_message?.layoutManager = mLayoutManager
        recycler_message?.adapter = rydeChatAdapter
        // This runs on every layout pass of the chat root and reacts only when the list has items.
        ly_rydechat?.viewTreeObserver!!.addOnGlobalLayoutListener {
            if (rydeChatAdapter!!.itemCount > 0) {
                val r = Rect()
                ly_rydechat?.getWindowVisibleDisplayFrame(r)
                val screenHeight = ly_rydechat?.rootView!!.height
                // r.bottom is the position above soft keypad or device button.
                // If keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom
                // Worked example: a root height of 2000 and r.bottom of 1200 give 800, above 300,
                // so the list scrolls to the newest message. A bottom of 1900 gives 100, and
                // nothing happens.
                if (keypadHeight > screenHeight * 0.15) {
                    recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                }
            }
        }
    }


    /**
     * The same dialog as the imv_call branch of onClick, reached from the toolbar menu instead.
     */
    protected fun call() {
        OpenCallOrMessagingOptionsDialog(mActivity).show(object :
            OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                Utils.callPhone(mActivity, tripDetailInfo!!.driverInfo!!.phoneNumber)
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(
                    mActivity,
                    tripDetailInfo!!.driverInfo!!.phoneNumber,
                    ""
                )
            }
        })
    }

    /**
     * Factories for the fragment. Only the overloads with driverName set the title, and the
     * no-argument one omits KEY_JOB_INFO, so onResume loads nothing.
     */
    companion object{
        fun newInstance(): RydeChatFragment {
            val fragment = RydeChatFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
        /**
         * The JobInfo is stored under the same key that onViewCreated reads as TripDetailInfo.
         */
        fun newInstance(jobInfo: JobInfo): RydeChatFragment {
            val fragment = RydeChatFragment()
            val args = Bundle()

            args.putParcelable("KEY_JOB_INFO", jobInfo)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(driverName: String, jobInfo: JobInfo): RydeChatFragment {
            val fragment = RydeChatFragment()
            val args = Bundle()
            args.putString("driverName", driverName)
            args.putParcelable("KEY_JOB_INFO", jobInfo)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(driverName: String, tripDetailInfo: TripDetailInfo): RydeChatFragment {
            val fragment = RydeChatFragment()
            val args = Bundle()
            args.putString("driverName", driverName)
            args.putParcelable("KEY_JOB_INFO", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }
    }

}
