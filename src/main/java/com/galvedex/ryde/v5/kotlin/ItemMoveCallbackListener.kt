package com.galvedex.ryde.v5.kotlin

import com.galvedex.ryde.v5.kotlin.adapter.RydeSendAdditionalStopsAdapter
import com.galvedex.ryde.mvvm.listener.RowMoveCallback

/** Reordering of the rows of RydeSendAdditionalStopsAdapter by dragging (see RowMoveCallback). */
class ItemMoveCallbackListener(adapter: Listener) :
    RowMoveCallback<RydeSendAdditionalStopsAdapter.ItemViewHolder>(RydeSendAdditionalStopsAdapter.ItemViewHolder::class.java, adapter) {

    interface Listener : Rows<RydeSendAdditionalStopsAdapter.ItemViewHolder>
}
