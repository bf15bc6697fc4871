/*
 * Country entry; Kotlin constructor calls default national_id to null and isCallEnabled to false.
 */
package com.galvedex.ryde.mvvm.model.country

data class CountryListModel(
    val national_id: Int? = null,
    val name: String,
    val dial_code: String,
    val code: String,
    val isCallEnabled: Boolean = false
)
