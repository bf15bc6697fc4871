package com.galvedex.ryde.mvvm.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of a list be reordered by dragging (started by the adapter's drag handle, not by a
 * long press); swiping is off. The adapter hears each step and the drop; rows of [rowType] also hear
 * when they are picked up and put down.
 */
open class RowMoveCallback<VH : RecyclerView.ViewHolder>(
    private val rowType: Class<VH>,
    private val adapter: Rows<VH>
) : ItemTouchHelper.Callback() {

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
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && rowType.isInstance(viewHolder)) {
            adapter.onRowSelected(rowType.cast(viewHolder)!!)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (rowType.isInstance(viewHolder)) {
            adapter.onRowClear(rowType.cast(viewHolder)!!)
        }
        adapter.onRowDropped()
    }

    interface Rows<VH> {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: VH)
        fun onRowClear(itemViewHolder: VH)
        fun onRowDropped()
    }
}
