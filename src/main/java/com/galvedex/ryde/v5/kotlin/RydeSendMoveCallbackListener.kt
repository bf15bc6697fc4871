package com.galvedex.ryde.v5.kotlin

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.galvedex.ryde.mvvm.adapter.RydeSendAddressAdapter

/**
 * Lets the rows of RydeSendAddressAdapter be reordered by dragging (started by the adapter's drag handle, not by a
 * long press); swiping is off. The adapter hears each step and the drop.
 */
class RydeSendMoveCallbackListener(private val adapter: Listener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is RydeSendAddressAdapter.ItemViewHolder) {
            adapter.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is RydeSendAddressAdapter.ItemViewHolder) {
            adapter.onRowClear(viewHolder)
        }
        adapter.onRowDropped()
    }

    interface Listener {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: RydeSendAddressAdapter.ItemViewHolder)
        fun onRowClear(itemViewHolder: RydeSendAddressAdapter.ItemViewHolder)
        fun onRowDropped()
    }
}
