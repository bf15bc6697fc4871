/*
 * Shows a trip receipt as a list of rows that all share one item layout. getItemViewType picks a
 * row kind from the row's position alone, and onBindViewHolder fills that layout by showing or
 * hiding its parts for the chosen kind. The first row shows the trip number, the middle rows show
 * fare lines, the second-to-last row shows the bold total, and the last row shows the payment
 * method. Every amount is shown after the currency string given to the constructor, and addAll
 * swaps in a new list.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReceiptInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import java.util.ArrayList

/**
 * receiptItems may be null; getItemCount then reports zero rows, so onBindViewHolder and its
 * non-null assertions never run.
 */
class ReceiptAdapter(var context: Context,
                     var receiptItems: ArrayList<ReceiptInfo>?,
                     var currency: String,
                     var tripDetailInfo: TripDetailInfo) :
        RecyclerView.Adapter<ReceiptAdapter.ViewHolder>() {
    /**
     * Built once from the constructor's context and reused for every row that is created.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_receipt_value, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the list reference rather than appending to it, then asks the RecyclerView to
     * rebind every row.
     */
    fun addAll(receiptItems: ArrayList<ReceiptInfo>) {
        this.receiptItems = receiptItems
        notifyDataSetChanged()
    }

    /**
     * Held views are reused across positions, so each branch sets the visibility of value, the
     * payment layout and both dividers again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE.HEADER) {
            holder.value.visibility = View.VISIBLE
            holder.lyPaymentMethod.visibility = View.GONE

            holder.title.setText(R.string.trip_no)
            // The header row shows the uuid field, not the key and value fields that other rows
            // use.
            holder.value.text = receiptItems!![position].uuid

            holder.dividerBottom.visibility = View.VISIBLE
            holder.dividerTop.visibility = View.GONE
        } else if (viewType == VIEW_TYPE.FARE) {
            holder.value.visibility = View.VISIBLE
            holder.lyPaymentMethod.visibility = View.GONE

            holder.title.text = receiptItems!![position].key
            // value must be non-null and must parse as a number, or convertPrice throws.
            holder.value.text = convertPrice(receiptItems!![position].value!!, currency)

            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.GONE

            // Both prices are compared as strings, so "10" and "10.00" count as different and both
            // are shown.
            if (receiptItems?.get(position)?.actualValue != null
                    && (receiptItems?.get(position)?.actualValue
                            != receiptItems!![position].value)) {
                holder.actualValue.visibility = View.VISIBLE
                holder.actualValue.text = convertPrice(
                        receiptItems!![position].actualValue!!, currency)
                // Copies the paint flags from value and adds strikethrough, so the original price
                // appears crossed out next to the current one.
                holder.actualValue.paintFlags = holder.value.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.actualValue.visibility = View.GONE
            }
        } else if (viewType == VIEW_TYPE.FOOTER) {
            holder.value.visibility = View.VISIBLE
            holder.lyPaymentMethod.visibility = View.GONE

            holder.title.text = receiptItems!![position].key
            holder.value.text = convertPrice(receiptItems!![position].value!!, currency)

            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorText))
            holder.value.typeface = Typeface.DEFAULT_BOLD

            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.VISIBLE
        } else if (viewType == VIEW_TYPE.PAYMENT_METHOD) {
            holder.title.text = receiptItems!![position].key

            holder.value.visibility = View.GONE
            holder.lyPaymentMethod.visibility = View.VISIBLE

            // paymentType 0 means cash whatever cardType holds; otherwise the card label decides
            // the icon and text.
            if (tripDetailInfo.paymentType == 0) {
                holder.imvPaymentMethod.setImageResource(R.drawable.ic_cash_faded)
                holder.tvPaymentMethod.text = "Cash"
            } else if (tripDetailInfo.cardType != null) {
                if (tripDetailInfo.cardType.equals("Visa")) {
                    holder.imvPaymentMethod.setImageResource(R.drawable.ic_visa_blue)
                    // Visa and Master rows show the stored last4 field instead of a fixed label.
                    holder.tvPaymentMethod.text = tripDetailInfo.last4
                } else if (tripDetailInfo.cardType.equals("Master")) {
                    holder.imvPaymentMethod.setImageResource(R.drawable.v5_ic_master_card)
                    holder.tvPaymentMethod.text = tripDetailInfo.last4
                } else if (tripDetailInfo.cardType.equals("Apple Pay")) {
                    holder.imvPaymentMethod.setImageResource(R.drawable.ic_apple_pay)
                    holder.tvPaymentMethod.text = "Apple Pay"
                } else if (tripDetailInfo.cardType.equals("Google Pay")) {
                    holder.imvPaymentMethod.setImageResource(R.drawable.ic_googlepay_nopadding)
                    holder.tvPaymentMethod.text = "Google Pay"
                } else if (tripDetailInfo.cardType.equals("Alipay")) {
                    holder.imvPaymentMethod.setImageResource(R.drawable.ic_alipay)
                    holder.tvPaymentMethod.text = "Alipay"
                } else {
                    holder.imvPaymentMethod.setImageResource(R.drawable.ic_rydecoinpayment)
                    holder.tvPaymentMethod.text = "Coins"
                }
            } else {
                holder.imvPaymentMethod.setImageResource(R.drawable.ic_rydecoinpayment)
                holder.tvPaymentMethod.text = "Coins"
            }

            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.GONE
        }
    }

    /**
     * Parses the text to a Double and formats it with two decimals in the default locale, e.g.
     * ("USD", "12.5") gives "USD 12.50".
     */
    fun convertPrice(price: String, currency: String): String {
        return String.format("%s %.2f", currency, price.toDouble())
    }

    // First row is the header; the last two rows are the total and the payment method.
    override fun getItemViewType(position: Int): Int {
        // Order matters: with only two items, position 0 also equals size - 2 but stays a header,
        // so no total row appears. With five items the rows are header, fare, fare, total and
        // payment.
        if (position == VIEW_TYPE.HEADER) {
            return VIEW_TYPE.HEADER
        } else if (receiptItems!!.size - 2 == position) {
            return VIEW_TYPE.FOOTER
        } else if (receiptItems!!.size - 1 == position) {
            return VIEW_TYPE.PAYMENT_METHOD
        }
        return VIEW_TYPE.FARE
    }

    override fun getItemCount(): Int {
        // A null list yields no rows instead of a crash.
        return receiptItems?.size ?: 0
    }

    /**
     * Plain Int constants shared by getItemViewType and onBindViewHolder; only their equality
     * matters.
     */
    private interface VIEW_TYPE {
        companion object {
            val HEADER = 0
            val FARE = 1
            val FOOTER = 2
            val PAYMENT_METHOD = 3
        }
    }

    /**
     * Looks up every child view once per created holder, so binding only changes what those views
     * show.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dividerTop: View = itemView.findViewById(R.id.divider_top)
        val dividerBottom: View = itemView.findViewById(R.id.divider_bottom)
        val title: TextView = itemView.findViewById(R.id.title)
        val value: TextView = itemView.findViewById(R.id.value)
        val actualValue: TextView = itemView.findViewById(R.id.actualValue)
        val lyPaymentMethod: LinearLayout = itemView.findViewById(R.id.ly_payment_method)
        val imvPaymentMethod: ImageView = itemView.findViewById(R.id.imv_payment)
        val tvPaymentMethod: TextView = itemView.findViewById(R.id.tv_payment)
    }
}
