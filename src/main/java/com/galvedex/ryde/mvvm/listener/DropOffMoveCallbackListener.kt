package com.galvedex.ryde.mvvm.listener

import com.galvedex.ryde.mvvm.adapter.trip.DropOffAdapter

/** Reordering of the rows of DropOffAdapter by dragging (see RowMoveCallback). */
class DropOffMoveCallbackListener(adapter: Listener) :
    RowMoveCallback<DropOffAdapter.ItemViewHolder>(DropOffAdapter.ItemViewHolder::class.java, adapter) {

    interface Listener : Rows<DropOffAdapter.ItemViewHolder>
}
