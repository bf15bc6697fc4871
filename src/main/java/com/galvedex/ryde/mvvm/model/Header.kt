/*
 * Dashboard header holding a style identifier and the list of service Option entries.
 */
package com.galvedex.ryde.mvvm.model

data class Header(
    val styleIdentifier: String,
    val services: ArrayList<Option>
)
