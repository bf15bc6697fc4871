package com.galvedex.ryde.v5.kotlin.model.tripdetails

/**
 * One lost-item chat with a driver: whom to reach, the trip and the last message.
 */
data class LostItemsListInfo(
    val tripId: Int,
    val tripEndTime: String?,
    val chatUserId: Int,
    val chatName: String?,
    val countryCode: String?,
    val phoneNumber: String?,
    val lastMessage: String?,
    val unreadCount: Int
)
