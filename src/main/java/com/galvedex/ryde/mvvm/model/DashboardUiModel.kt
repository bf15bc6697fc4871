/*
 * Whole dashboard state: one Header plus a list of BodyOption sections.
 */
package com.galvedex.ryde.mvvm.model

data class DashboardUiModel(
    val header: Header,
    val body: ArrayList<BodyOption>
)
