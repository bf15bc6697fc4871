/*
 * Pairs a status flag with the list of lost-item entries in the result.
 */
package com.galvedex.ryde.v5.kotlin.model.rydehelp

import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo

data class LostItemsListModel(
    val status: Boolean,
    val result: ArrayList<LostItemsListInfo>
)
