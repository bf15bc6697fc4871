/*
 * Fixed integer origin plus editable nullable contact, address and instruction fields that can be
 * set after construction.
 */
package com.galvedex.ryde.v5.kotlin.model.rydesend

data class RydeSendDetail(
    val origin: Int,
    var name: String? = "",
    var contactNumber: String? = "",
    var address: String? = "",
    var floor: String? = "",
    var unit: String? = "",
    var instruction: String? = ""
)
