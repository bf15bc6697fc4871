/*
 * One body section of DashboardUiModel, sortable by order, with an optional list of nested Option
 * entries.
 */
package com.galvedex.ryde.mvvm.model

data class BodyOption(
    val title: String,
    val identifier: String,
    val order: Int,
    val action: ArrayList<Option>?
)
