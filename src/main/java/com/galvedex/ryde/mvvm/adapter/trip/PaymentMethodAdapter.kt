/*
 * Shows payment sources as rows. Each row has a brand icon and label, a check image for the source
 * that matches selectPaymentSource, and a default badge. onCreateViewHolder inflates the row,
 * ViewHolder finds its views once, and onBindViewHolder fills them through setPaymentDrawable and
 * setSelectedPayment. Tapping a row only reports its model through SelectPaymentMethodCallback.
 * Nothing here changes selectPaymentSource, so the caller must update that field and refresh the
 * rows before the check image moves.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.PaymentSourceModel

class PaymentMethodAdapter : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {
    var mContext: Context
    var list: ArrayList<PaymentSourceModel>
    /**
     * This source's row gets the checked image. Rows match it by source and brand, not by object
     * identity.
     */
    var selectPaymentSource: PaymentSourceModel
    var callback: SelectPaymentMethodCallback

    constructor(
        mContext: Context,
        selectPaymentSource: PaymentSourceModel,
        list: ArrayList<PaymentSourceModel>,
        callback: SelectPaymentMethodCallback
    ) {
        this.mContext = mContext
        this.selectPaymentSource = selectPaymentSource
        this.list = list
        this.callback = callback
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        var v: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_payments,
            parent,
            false
        )
        return ViewHolder(v)
    }

    /**
     * Replaces the whole list with the given one instead of appending, then redraws every row.
     */
    fun addAll(list: ArrayList<PaymentSourceModel>) {
        this.list = list
        this.notifyDataSetChanged()
    }

    /**
     * Empties the list and redraws the rows.
     */
    fun clear() {
        // Assigns a new empty list, so the list the caller passed in keeps its items.
        this.list = ArrayList()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        vh: ViewHolder,
        pos: Int
    ) {
        var paymentModel = list.get(pos)
        setPaymentDrawable(vh.imvPayment, vh.tvPayment, paymentModel)
        setSelectedPayment(vh.imvChkPayment, paymentModel)

        // Rows are recycled, so both branches are needed; setting only VISIBLE would leave the
        // badge on non-default rows that reuse this view.
        if (paymentModel.isDefault) {
            vh.lyDefault.visibility = View.VISIBLE
        } else {
            vh.lyDefault.visibility = View.GONE
        }

        // The listener is set again on every bind and captures this row's model, so a recycled
        // view reports its current item.
        vh.lyPayment.setOnClickListener {
            callback.onSelectedPaymentMethod(paymentModel)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Picks the icon and label from the brand. "RYDE" must match exactly, while the other brands
     * ignore case. Card brands show last4, and RYDE shows the currency and balance, so currency
     * "SGD" with balance 12.5 gives "SGD 12.50" in the default locale. A brand that matches none
     * of these leaves the image and text as the reused view had them.
     */
    fun setPaymentDrawable(
        imvPayment: ImageView,
        tvPayment: TextView,
        paymentSource: PaymentSourceModel
    ) {
        if(paymentSource.brand.equals("RYDE")) {
            imvPayment.setImageResource(R.drawable.ic_rydecoinpayment)
            var balance = String.format("%s %.2f", paymentSource.currency, paymentSource.balance)
            tvPayment.text = balance
        }
        else if (paymentSource.brand.equals("GooglePay", true)) {
            imvPayment.setImageResource(R.drawable.ic_googlepay_nopadding)
            tvPayment.text = "Google Pay"
        }
        else if (paymentSource.brand.equals("Visa", true)) {
            imvPayment.setImageResource(R.drawable.v5_ic_visa)
            tvPayment.text = paymentSource.last4
        }
        else if (paymentSource.brand.equals("MasterCard", true)) {
            imvPayment.setImageResource(R.drawable.v5_ic_master_card)
            tvPayment.text = paymentSource.last4
        }
        else if (paymentSource.brand.equals("Cash", true)) {
            imvPayment.setImageResource(R.drawable.ic_trip_cash)
            tvPayment.text = "Cash"
        }
        else if (paymentSource.brand.equals("Alipay", true)) {
            imvPayment.setImageResource(R.drawable.ic_alipay)
            tvPayment.text = "Alipay"
        }
    }

    /**
     * Shows the checked image when both source and brand equal those of selectPaymentSource,
     * otherwise the unchecked one. A null paymentSource throws at the !! check.
     */
    fun setSelectedPayment(imvChkPayment: ImageView, paymentSource: PaymentSourceModel?) {
        if (selectPaymentSource.source == paymentSource!!.source && selectPaymentSource.brand ==
                paymentSource.brand
        ) {
            imvChkPayment.setImageResource(R.drawable.ic_payment_checked)
        } else if (selectPaymentSource.source == paymentSource.source && selectPaymentSource.brand ==
                paymentSource.brand
        ) {
            imvChkPayment.setImageResource(R.drawable.ic_payment_checked)
        } else {
            imvChkPayment.setImageResource(R.drawable.ic_payment_unchecked)
        }
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does no lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyPayment: LinearLayout =
            itemView.findViewById(R.id.ly_payment)
        val imvPayment: ImageView =
            itemView.findViewById(R.id.imv_payment)

        val tvPayment: TextView =
            itemView.findViewById(R.id.tv_payment)
        val lyDefault: LinearLayout =
            itemView.findViewById(R.id.ly_default)
        val imvChkPayment: ImageView =
            itemView.findViewById(R.id.imv_chk_payment)
    }

    /**
     * Receives the model of the tapped row from the click listener set in onBindViewHolder.
     */
    interface SelectPaymentMethodCallback {
        fun onSelectedPaymentMethod(paymentSource: PaymentSourceModel)
    }
}
