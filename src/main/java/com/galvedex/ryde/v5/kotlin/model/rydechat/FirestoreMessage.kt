/*
 * Immutable chat message: integer sender and receiver, timestamp, status, optional text and
 * content type.
 */
package com.galvedex.ryde.v5.kotlin.model.rydechat

data class FirestoreMessage(
    val receiver: Int,
    val sender: Int,
    val message: String? = null,
    val timestamp: Long,
    val status: Int,
    val contentType: String? = null
)
