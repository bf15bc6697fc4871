/*
 * Immutable chat push payload whose data-class equality compares all six fields; Serializable for
 * bundles.
 */
package com.galvedex.ryde.mvvm.model.rydechat

import java.io.Serializable

data class PushRydeChatModel(
        val phoneNumber: String,
        val tripId: String,
        val type: Int,
        val firstName: String,
        val receiverId: Int,
        val senderId: Int
) : Serializable
