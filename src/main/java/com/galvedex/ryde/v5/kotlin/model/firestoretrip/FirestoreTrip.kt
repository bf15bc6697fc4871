/*
 * Immutable trip record holding a job id, a numeric status and three boolean flags.
 */
package com.galvedex.ryde.v5.kotlin.model.firestoretrip

data class FirestoreTrip(val job_id: String, val status: Long, val showMatchCard: Boolean, val cancelJob: Boolean, val endTrip: Boolean)
