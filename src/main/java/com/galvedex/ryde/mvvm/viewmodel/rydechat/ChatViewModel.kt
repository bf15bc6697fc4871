/*
 * Runs a chat between the user and a driver, where each trip's messages are stored as fields of
 * one Firestore document and each field is keyed by its send time in seconds. The trip chat and
 * the lost item chat each have their own collection. The send methods merge one message field into
 * that document. setUpRealtimeChat attaches a snapshot listener that, on each change, rereads the
 * whole document through retrieveChatMessage; that method rebuilds chatList, posts it to
 * chatLiveData and then marks the user's unread messages as read via batchUpdateChatStatus.
 * Sending and reading share chatList and lastSentTimestamp so that new keys do not collide, while
 * other methods post settings, app versions, call masking and driver info to their own LiveData.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydechat

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingConfig
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.firestore.RydeChatConfig
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.json.JSONException
import org.json.JSONObject

class ChatViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Document the realtime listener watches; only setUpRealtimeChat assigns it.
     */
    private var docRef: DocumentReference? = null
    /**
     * Non-null while a listener is attached; setUpRealtimeChat registers only when this is null,
     * and removeRealtimeUpdates clears it.
     */
    private var messageListener: ListenerRegistration? = null
    /**
     * Highest key handed out by unusedKey, in seconds; later keys always move past it for the life
     * of this view model.
     */
    private var lastSentTimestamp = 0L

    /** The first second from [timestamp] on that no message sent or listed holds as its key. */
    private fun unusedKey(timestamp: Long): Long {
        var key = timestamp
        // Example: with lastSentTimestamp 100 and a listed message at 101, a request for 99 steps
        // through 100 and 101 to 102, which is stored and returned. Keys therefore strictly
        // increase across sends, even when the caller passes an earlier time.
        while (key <= lastSentTimestamp || chatList.any { it.timestamp == key }) key++
        lastSentTimestamp = key
        return key
    }

    /**
     * Messages read from the chat document, one per timestamp; retrieveChatMessage replaces and
     * appends entries but never clears the list, and unusedKey and batchUpdateChatStatus read it.
     */
    var chatList = mutableListOf<FirestoreMessage>()
    /**
     * Receives chatList itself after each read, not a copy made here.
     */
    var chatLiveData: MutableLiveData<List<FirestoreMessage>> = MutableLiveData()
    var tripDetailInfoLiveData: MutableLiveData<TripDetailInfo> = MutableLiveData()
    var tripEndTimeLiveData : MutableLiveData<String> = MutableLiveData()

    var rydeChatConfigLiveData: MutableLiveData<RydeChatConfig> = MutableLiveData()
    var riderAppInfoLiveData: MutableLiveData<AppInfo> = MutableLiveData()
    var callMaskingConfigLiveData: MutableLiveData<CallMaskingConfig> = MutableLiveData()
    var callMaskingInfoLiveData: MutableLiveData<CallMaskingModel> = MutableLiveData()
    var userAppInfo: MutableLiveData<AppInfo> = MutableLiveData()
    /**
     * Set only from a GET_NEW_TRIP_DETAIL response that carries driver info.
     */
    var _driverInfo = MutableLiveData<DriverInfo>()

    /**
     * getDriverInfoFromTripDetail switches this to GET_UUID, and nothing in this class sets it
     * back.
     */
    var TRIP_DETAIL_ACTION: String = "OPEN_TRIP_DETAIL"

    // call back from web service
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            // register call Masking
            RDServiceConfig.ServiceConfigType.REGISTER_CALL_MASKING -> {
                // The cast throws ClassCastException if the result for this type is not a
                // CallMaskingModel.
                val callMaskingModel = objectResult as CallMaskingModel
                if (callMaskingModel.status) {
                    try {
                        callMaskingInfoLiveData.postValue(callMaskingModel)
                    } catch (e: JSONException) {
                    }
                } else {
                    // On a false status the model's error goes out through the base class fields;
                    // the direct value set means this branch must run on the main thread.
                    errorResponseInfo = callMaskingModel.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                val tripDetailModel = objectResult as TripDetailModel
                val trip = tripDetailModel.result
                // A trip without driver info leaves the previous _driverInfo value in place.
                if (trip?.driverInfo != null) {
                    _driverInfo.value = trip.driverInfo!!
                }
            }

            else -> {}
        }

    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    fun sendChatMessage(
        tripId: String,
        driverId: String,
        chatMessage: String,
        contentType: String?,
        timestamp: Long?,
        userId: String,
        isLostItemChat: Boolean
    ) {

        // Both collections use the trip id as the document id.
        var tripCollectionPath: String
        if (isLostItemChat) {
            tripCollectionPath = AppConstant.FS_LOST_ITEM_CHAT
        } else {
            tripCollectionPath = AppConstant.FS_TRIP_CHAT
        }
        val tripRef =
            RDApplication.fireStoreDb!!.collection(tripCollectionPath).document(tripId)

        // The timestamp is in seconds, for example 12_345 ms becomes 12 s. It is also the field
        // key of the message, so it is moved past any key already in use, or a second message in
        // the same second and document would replace the first.
        val timestampToSend =
            unusedKey(timestamp ?: (System.currentTimeMillis() / 1000))
        var conversationAttributes: HashMap<String, Any?> = HashMap<String, Any?>()
        // parseInt throws NumberFormatException for a non-numeric id, before anything is written.
        conversationAttributes["receiver"] = Integer.parseInt(driverId)
        conversationAttributes["sender"] = Integer.parseInt(userId)
        conversationAttributes["message"] = chatMessage
        // Status 1 marks the message unread; batchUpdateChatStatus later rewrites it to 2 for the
        // receiving user.
        conversationAttributes["status"] = 1
        // Stored as an Int while the field key keeps the Long as text; the two agree for any
        // seconds value within Int range.
        conversationAttributes["timestamp"] = timestampToSend.toInt()
        conversationAttributes["contentType"] = contentType

        var messages: HashMap<String, Any?> = HashMap<String, Any?>()
        messages[timestampToSend.toString()] = conversationAttributes

        // Merge keeps the document's other message fields. The message is not added to chatList
        // here; it arrives on the next read of the document, such as one started by the realtime
        // listener.
        tripRef.set(messages, SetOptions.merge())
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    fun sendChatMessageLostItem(
        tripId: String,
        driverId: String,
        chatMessage: String,
        contentType: String?,
        timestamp: Long?,
        userId: String,
        tripEndTime: Long?
    ) {

        // Always the lost item collection, whatever chat the caller is showing.
        var tripCollectionPath: String = AppConstant.FS_LOST_ITEM_CHAT

        val tripRef =
            RDApplication.fireStoreDb!!.collection(tripCollectionPath).document(tripId)

        val timestampToSend =
            unusedKey(timestamp ?: (System.currentTimeMillis() / 1000))
        var conversationAttributes: HashMap<String, Any?> = HashMap<String, Any?>()
        conversationAttributes["receiver"] = Integer.parseInt(driverId)
        conversationAttributes["sender"] = Integer.parseInt(userId)
        conversationAttributes["message"] = chatMessage
        conversationAttributes["status"] = 1
        conversationAttributes["timestamp"] = timestampToSend.toInt()
        conversationAttributes["contentType"] = contentType
        // Written only when given; retrieveChatMessage posts it to tripEndTimeLiveData on later
        // reads.
        tripEndTime?.let { conversationAttributes["tripEndTime"] = it.toInt() }
        var messages: HashMap<String, Any?> = HashMap<String, Any?>()
        messages[timestampToSend.toString()] = conversationAttributes

        tripRef.set(messages, SetOptions.merge())
            .addOnSuccessListener {
            }
            .addOnFailureListener {
            }
    }

    fun retrieveChatMessage(tripId: String, userId: String, isLostItemChat: Boolean) {
        val gson = Gson()
        var tripCollectionPath: String
        if (isLostItemChat) {
            tripCollectionPath = AppConstant.FS_LOST_ITEM_CHAT
        } else {
            tripCollectionPath = AppConstant.FS_TRIP_CHAT
        }
        // A fresh one-time read of the whole document, even when the listener triggers it, since
        // the listener passes no snapshot data along.
        RDApplication.fireStoreDb!!.collection(tripCollectionPath).document(tripId)
            .get()
            .addOnSuccessListener { snap ->
                run {
                    if (snap != null) {
                        snap.data?.let {


                            // Every field of the document is treated as one message, whatever its
                            // key. Gson turns the value into JSON text so the JSONObject getters
                            // can read it, and a message missing receiver, sender, message,
                            // timestamp or status makes get throw JSONException inside this
                            // callback.
                            for ((_, value) in snap.data!!) {
                                val jsnObject = JSONObject(gson.toJson(value))
                                val chatReceiver: Int = Integer.parseInt(jsnObject.get("receiver").toString());
                                val chatSender: Int = Integer.parseInt(jsnObject.get("sender").toString());
                                val message: String = jsnObject.get("message").toString();
                                val timestamp: Long = jsnObject.get("timestamp").toString().toLong()
                                val status: Int = Integer.parseInt(jsnObject.get("status").toString());
                                val contentType : String? = if (!jsnObject.isNull("contentType")) jsnObject.get("contentType").toString() else null
                                // Each message carrying tripEndTime posts it, so several such
                                // messages overwrite one another in field order.
                                if (!jsnObject.isNull("tripEndTime")) {
                                    val tripEndTime =  jsnObject.get("tripEndTime").toString()
                                    tripEndTimeLiveData.postValue(tripEndTime)
                                }
                                // Convert the JSON data to the data class
                                var fireStoreMessage: FirestoreMessage =
                                    FirestoreMessage(
                                        chatReceiver,
                                        chatSender,
                                        message,
                                        timestamp,
                                        status,
                                        contentType
                                    )

                                if (isLostItemChat) {
                                    // auto-generated messages are not shown in the lost item chat
                                    if (!fireStoreMessage.message!!.endsWith("(This is an auto-generated message)",true)) {
                                        // Removing any entry with the same timestamp first keeps
                                        // one entry per key and swaps a stale status for the
                                        // stored one. The new entry goes to the end, so the list
                                        // follows the map's field order, and this code does not
                                        // sort it.
                                        chatList.removeIf { item ->
                                            item.timestamp == timestamp
                                        }
                                        chatList.add(fireStoreMessage!!)
                                    }
                                } else {
                                    chatList.removeIf { item ->
                                        item.timestamp == timestamp
                                    }
                                    chatList.add(fireStoreMessage!!)
                                }


                            }
                        }
                        // Posted even when the document has no fields; observers then get the
                        // unchanged list.
                        chatLiveData.postValue(chatList)
                    }
                    // Runs after every successful read, including when snap is null.
                    batchUpdateChatStatus(tripId, userId, isLostItemChat)
                }

            }
    }

    fun batchUpdateChatStatus(tripId: String, userId: String, isLostItemChat: Boolean) {
        var tripCollectionPath: String
        if (isLostItemChat) {
            tripCollectionPath = AppConstant.FS_LOST_ITEM_CHAT
        } else {
            tripCollectionPath = AppConstant.FS_TRIP_CHAT
        }
        val tripRef =
            RDApplication.fireStoreDb!!.collection(tripCollectionPath).document(tripId)
        // Walks the local list, whose statuses come from the last read; a local item stays at 1
        // until a later read replaces it.
        for (item in chatList) {
            // Only messages addressed to this user that are still at status 1 are marked; parseInt
            // throws for a non-numeric userId.
            if (item.status == 1 && item.receiver == Integer.parseInt(userId)!!) {
                var conversationAttributes: HashMap<String, Any?> = HashMap<String, Any?>()
                conversationAttributes["receiver"] = item.receiver
                conversationAttributes["sender"] = item.sender
                conversationAttributes["message"] = item.message
                conversationAttributes["status"] = 2
                conversationAttributes["timestamp"] = item.timestamp
                var messages: HashMap<String, Any?> = HashMap<String, Any?>()
                // Same field key as the original message, so the merge overwrites the listed
                // fields and moves status from 1 to 2.
                messages[item.timestamp.toString()] = conversationAttributes
                // Each message gets its own batch holding one write. Each write changes the
                // document, so an attached realtime listener starts another read.
                RDApplication.fireStoreDb.runBatch { batch ->
                    batch.set(tripRef, messages, SetOptions.merge())
                }
            }
        }
    }

    fun setUpRealtimeChat(tripId: String, userId: String, isLostItemChat: Boolean) {
        var tripCollectionPath = if (isLostItemChat) {
            AppConstant.FS_LOST_ITEM_CHAT
        } else {
            AppConstant.FS_TRIP_CHAT
        }

        // A second call while a listener is attached does nothing, even for another trip or
        // collection; removeRealtimeUpdates must run first.
        if (messageListener == null) {
            docRef =
                RDApplication.fireStoreDb!!.collection(tripCollectionPath).document(tripId)
            messageListener = docRef!!.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("Firestore Snapshot", "Listen failed.", e)
                    return@addSnapshotListener
                }

                // A change only triggers a full reread; the snapshot's own data is not used.
                if (snapshot != null && snapshot.exists()) {
                    retrieveChatMessage(tripId, userId, isLostItemChat)
                } else {
                    Log.e("Firestore Snapshot", "Current data: null")
                }
            }
        }
    }

    fun removeRealtimeUpdates() {
        messageListener?.remove()
        // Clearing the field lets setUpRealtimeChat attach again; docRef still points at the old
        // document.
        messageListener = null
    }

    fun getRydeChatConfig() {
        RDApplication.fireStoreDb!!.collection(AppConstant.FS_APP_SETTING)
            .document(AppConstant.FS_APP_MODULE)
            .get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    // Each settings field is turned into text with toString and then parsed by
                    // Gson into its config type.
                    val rydeChatConfig = Gson().fromJson(
                        document.data?.get("rydeChat").toString(),
                        RydeChatConfig::class.java
                    )
                    val callMaskingConfig = Gson().fromJson(
                        document.data?.get("callMasking").toString(),
                        CallMaskingConfig::class.java
                    )

                    rydeChatConfigLiveData.postValue(rydeChatConfig)
                    callMaskingConfigLiveData.postValue(callMaskingConfig)
                } else {
                    // On this path and on failure, only rydeChatConfigLiveData is posted null;
                    // callMaskingConfigLiveData keeps its last value.
                    rydeChatConfigLiveData.postValue(null)
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                rydeChatConfigLiveData.postValue(null)
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }

    fun getDriverVersion(driverId: String) {
        RDApplication.fireStoreDb!!.collection(AppConstant.FS_USERS)
            .document(driverId)
            .get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    val appInfo = AppInfo()
                    // A missing field becomes the text "null", because toString on a null value
                    // returns that string.
                    var deviceType = document.data?.get("deviceType").toString()
                    appInfo.version = document.data?.get("version").toString()
                    appInfo.deviceType = deviceType
                    // Posts to riderAppInfoLiveData; getUserVersion does the same read but posts
                    // to userAppInfo.
                    riderAppInfoLiveData.postValue(appInfo)
                } else {
                    riderAppInfoLiveData.postValue(null)
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                riderAppInfoLiveData.postValue(null)
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }


    // register call Masking
    fun registerCallMasking(tripId: Int?) {
        // Throws NullPointerException for a null tripId; this view model is passed as the callback
        // for the response.
        WebServiceCalls.registerCallMasking(tripId!!, this)
    }

    fun getUserVersion(driverId: String) {
        RDApplication.fireStoreDb!!.collection(AppConstant.FS_USERS)
            .document(driverId)
            .get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    val appInfo = AppInfo()
                    var deviceType = document.data?.get("deviceType").toString()
                    appInfo.version = document.data?.get("version").toString()
                    appInfo.deviceType = deviceType
                    // Same read as getDriverVersion; the parameter is used as the users document
                    // id, whichever user it names.
                    userAppInfo.postValue(appInfo)
                } else {
                    userAppInfo.postValue(null)
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                userAppInfo.postValue(null)
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }

    fun getDriverInfoFromTripDetail(tripId: Int) {
        // Set before the request is sent, and still GET_UUID after this call returns.
        TRIP_DETAIL_ACTION = "GET_UUID"
        WebServiceCalls.requestTripDetail(null, tripId, this)
    }

}
