/*
 * Shows a cashback card whose layout depends on Ryde Plus membership. A null cashback value hides
 * the container and returns early. Members see current-month and lifetime amounts, and everyone
 * else sees the average amount. Each amount is formatted by getCashbackText with the fixed
 * currency "SGD". All three tap targets are wired to the dashboard listener, and only when
 * cashback data is present.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.RydePlusCashback
import com.galvedex.ryde.mvvm.utils.AnimatedGradientBorderView

class CashbackViewHolder(
    var mContext: Context,
    view: View,
    private val listener: DashboardAdapter.OnDashboardClickListener,
) : RecyclerView.ViewHolder(view) {
    val tvTitleCashback = view.findViewById<TextView>(R.id.tv_title_cashback)
    val tvViewPromotion = view.findViewById<TextView>(R.id.tv_view_promotion)
    val lyCashbackContainer = view.findViewById<LinearLayout>(R.id.ly_cashback_container)
    val agbCashback = view.findViewById<AnimatedGradientBorderView>(R.id.agb_cashback)
    val cvCashback = view.findViewById<LinearLayout>(R.id.cv_cashback)
    val lyNonRydePlusCashback =
        cvCashback.findViewById<LinearLayout>(R.id.ly_non_rydeplus_cashback)
    val tvAverageCashback = cvCashback.findViewById<TextView>(R.id.tv_average_cashback)
    val lyRydePlusCashback =
        cvCashback.findViewById<LinearLayout>(R.id.ly_rydeplus_cashback)
    val tvCurrentMonthCashback = cvCashback.findViewById<TextView>(R.id.tv_current_cashback)
    val tvLifetimeCashback = cvCashback.findViewById<TextView>(R.id.tv_lifetime_cashback)

    /**
     * The early return skips the click listeners, so a recycled holder keeps any listeners from an
     * earlier bind, but its container stays hidden.
     */
    fun bindData(item: BodyOption, isRydePlus: Boolean, rydePlusCashback: RydePlusCashback?) {
        if(rydePlusCashback ==null){
            lyCashbackContainer.visibility = View.GONE
            return
        }else{
            lyCashbackContainer.visibility = View.VISIBLE
            // The border animation is started again on every bind that has data.
            agbCashback.startAnimation()
            // Both layouts get their visibility set in each branch, so exactly one of them shows
            // even when the holder was last bound with the other membership state.
            if(isRydePlus) {
                lyNonRydePlusCashback.visibility = View.GONE
                lyRydePlusCashback.visibility = View.VISIBLE
                tvCurrentMonthCashback.text = getCashbackText("SGD",rydePlusCashback.currentMonth)
                tvLifetimeCashback.text = getCashbackText("SGD",rydePlusCashback.lifetime)
            } else{
                lyNonRydePlusCashback.visibility = View.VISIBLE
                lyRydePlusCashback.visibility = View.GONE
                tvAverageCashback.text = getCashbackText("SGD",rydePlusCashback.average)
            }
        }
        // The listeners are set on every bind with data, and each one replaces the listener from
        // the previous bind.
        lyNonRydePlusCashback.setOnClickListener {
            listener.onRydePlusCashbackClick()
        }
        lyRydePlusCashback.setOnClickListener {
            listener.onRydePlusCashbackClick()
        }
        tvViewPromotion.setOnClickListener {
            listener.onViewPromotionClick()
        }
    }
    /**
     * The amount is rounded to two decimals after the currency, so 7.5 gives "+ SGD 7.50". No
     * locale is passed, so the decimal separator follows the device's default locale.
     */
    fun getCashbackText(currency:String,amount: Double):String{
        return String.format("+ %s %.2f", currency, amount)
    }

}
