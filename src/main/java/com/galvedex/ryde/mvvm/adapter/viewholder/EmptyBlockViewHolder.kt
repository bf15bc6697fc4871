/*
 * Sizes a blank spacer row from the trip count. Zero trips collapses the row to zero height and
 * hides it. One trip gives a 270dp block, and more than one gives 370dp.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.BodyOption

class EmptyBlockViewHolder(var mContext: Context, view: View) :
    RecyclerView.ViewHolder(view) {
    val lyEmptyBlock = view.findViewById<LinearLayout>(R.id.ly_empty_block)
    /**
     * Every non-zero count of 1 or less, including negative values, takes the 270dp branch.
     */
    fun bindData(item: BodyOption, tripCount: Int) {
        if(tripCount==0){
            // The else branch has to restore WRAP_CONTENT and VISIBLE because holders are
            // recycled. Without it, a holder collapsed for zero trips would stay at height 0 when
            // reused for a row that has trips.
            itemView.visibility = View.GONE
            var params = itemView.layoutParams
            params.height = 0
            itemView.layoutParams = params
        }else {
            var params = itemView.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = params
            itemView.visibility = View.VISIBLE
            // With more than one trip the height is scaled by the full density. At 2.75 the block is
            // 370 × 2.75 = 1017px.
            if (tripCount > 1) {
                var params = lyEmptyBlock.layoutParams
                params.height =
                    (370 * mContext.resources.displayMetrics.density).toInt()
                lyEmptyBlock.layoutParams = params
            } else {
                var params = lyEmptyBlock.layoutParams
                // At density 2.75 this gives 270 × 2.75 = 742.5, which toInt truncates to 742px.
                params.height = (270 * mContext.resources.displayMetrics.density).toInt()
                lyEmptyBlock.layoutParams = params
            }
        }
    }

}
