/*
 * Pairs a status flag with the list of suggestion entries.
 */
package com.galvedex.ryde.v5.kotlin.model.smartpudo

data class SuggestionModel(
    val status: Boolean,
    val result: ArrayList<SuggestionInfo>
)
