package com.galvedex.ryde.v5.kotlin

import com.galvedex.ryde.mvvm.adapter.RydeSendAddressAdapter
import com.galvedex.ryde.mvvm.listener.RowMoveCallback

/** Reordering of the rows of RydeSendAddressAdapter by dragging (see RowMoveCallback). */
class RydeSendMoveCallbackListener(adapter: Listener) :
    RowMoveCallback<RydeSendAddressAdapter.ItemViewHolder>(RydeSendAddressAdapter.ItemViewHolder::class.java, adapter) {

    interface Listener : Rows<RydeSendAddressAdapter.ItemViewHolder>
}
