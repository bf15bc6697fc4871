/*
 * Reads a trip's status field from the Firestore trips collection and passes it to the owner
 * through RydeFireStoreCallback. retrieveSingleFirestoreTrip fetches it once, and
 * realTimeOnDemandTripUpdate reports it on every snapshot change. Both methods overwrite the
 * shared docRef. Only the realtime path stores a registration in tripListener, which
 * cancelTripListener removes and clears so a later realtime call can attach again.
 */
package com.galvedex.ryde.mvvm.tools.firestore

import android.content.Context

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.define.AppConstant

class RydeFirestoreConfig(var context: Context, var callback : RydeFireStoreCallback) {

    interface RydeFireStoreCallback{
        fun onRealtimeReceiveTripStatus(tripStatus :Int)
        fun onReceiveTripStatus(tripStatus : Int)
    }

    var docRef : DocumentReference? = null
    var tripListener : ListenerRegistration? = null

    fun cancelTripListener(){
        if (tripListener != null){
            tripListener!!.remove()
            tripListener = null
        }
    }

    fun retrieveSingleFirestoreTrip(tripId : String?){
        docRef = RDApplication.fireStoreDb.collection(AppConstant.FIRESTORE_TRIPS).document(tripId!!)
        docRef!!.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val document = task.result
                if (document.exists()) {
                    // Firestore returns integer fields as Long, so the value is cast and then
                    // narrowed with toInt. A missing or non-numeric status field makes this cast
                    // throw inside the completion listener.
                    var tripStatus = document.data!!["status"] as Long
                    callback.onReceiveTripStatus(tripStatus.toInt())
                }
            }
        }

    }

    fun realTimeOnDemandTripUpdate(tripId : String){
        try {
            // While a listener is attached, a second call does nothing, even for a different
            // tripId, until cancelTripListener sets tripListener back to null.
            if (tripListener == null){
                docRef = RDApplication.fireStoreDb.collection(AppConstant.FIRESTORE_TRIPS).document(tripId)
                tripListener = docRef!!.addSnapshotListener { snapshot, e ->
                    if (e != null) {
                        // On a listener error no status is delivered for that event, and the
                        // listener stays registered.
                        return@addSnapshotListener
                    }

                    if (snapshot != null && snapshot.exists()) {
                        var tripStatus = snapshot.data!!["status"] as Long
                        callback.onRealtimeReceiveTripStatus(tripStatus.toInt())

                    }
                }

            }
        } catch (ex : Exception){
        }

    }
}
