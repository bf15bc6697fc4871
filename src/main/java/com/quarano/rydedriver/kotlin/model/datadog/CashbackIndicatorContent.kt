package com.quarano.rydedriver.kotlin.model.datadog

import com.galvedex.ryde.mvvm.model.rydeplus.UIModel

/**
 * Remote-config content of the cashback indicator: its title and the detail rows.
 */
class CashbackIndicatorContent(
    var title: String?,
    var data: ArrayList<UIModel>?
)
