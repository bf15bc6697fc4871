/*
 * Shows one editable card per RydeSendDetail in a RecyclerView and writes each edit straight back
 * into the held list. onBindViewHolder fills a row's fields from its detail and picks an icon and
 * title from detail.origin. It then attaches fresh TextWatchers and records them in the holder
 * through watch, so the next bind can remove them. Name, contact and address edits also call
 * DeliveryDetailCallback.onConfirmedDelivery, while floor, unit and instruction edits only update
 * the list. The adapter keeps the list it is given by reference, so the caller and the adapter see
 * the same edits.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.rydesend.RydeSendDetail
import java.util.ArrayList

class RydeSendDeliveryDetailAdapter(
  var mContext: Context,
  var rydeSendDetailList: ArrayList<RydeSendDetail>,
  var callback: DeliveryDetailCallback?): RecyclerView.Adapter<RydeSendDeliveryDetailAdapter.ViewHolder>() {
  /**
   * Becomes true on the first change to the name field and stays true; only the name watcher sets
   * it.
   */
  var isOnTextChanged = false
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int): ViewHolder =
    ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_rydesend_detail, parent, false))

  fun addAll(rydeSendDetailList: ArrayList<RydeSendDetail>) {
    // Stores the caller's list itself rather than a copy, so later edits and clear act on that
    // same object.
    this@RydeSendDeliveryDetailAdapter.rydeSendDetailList = rydeSendDetailList
    notifyDataSetChanged()
  }

  fun setDetail(position: Int, rydeSendDetail: RydeSendDetail) {
    rydeSendDetailList[position] = rydeSendDetail
    notifyItemChanged(position)
  }

  fun clear() {
    // Empties the held list in place, so a caller still holding that list sees it emptied too.
    rydeSendDetailList.clear()
    notifyDataSetChanged()
  }

  /**
   * Same write as setDetail but redraws every row instead of only the one at position.
   */
  fun setRydeSendDetail(position: Int, rydeSendDetail: RydeSendDetail) {
    rydeSendDetailList[position] = rydeSendDetail
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = rydeSendDetailList.size
  /**
   * Ids and view types both equal the position, so a holder is only reused for the same position,
   * never moved between rows.
   */
  override fun getItemId(position: Int): Long = position.toLong()
  override fun getItemViewType(position: Int): Int = position
  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int) {

    val detail = rydeSendDetailList[position]
    // With three or more rows the stops get numbered icons, origins 0 to 3; an origin above 3 sets
    // no icon. With fewer rows, origin 1 gets the drop-off icon, so a list of 2 shows pick-up then
    // drop-off, and a list of 3 shows pick-up then stop 1.
    if (itemCount >= 3) {
      when {
        detail.origin == 0 -> holder.imvDelivery
          .setImageResource(R.drawable.ic_pickup_td_16)
        detail.origin == 1 -> holder.imvDelivery
          .setImageResource(R.drawable.ic_stop1_td_16)
        detail.origin == 2 -> holder.imvDelivery
          .setImageResource(R.drawable.ic_stop2_td_16)
        detail.origin == 3 -> holder.imvDelivery
          .setImageResource(R.drawable.ic_stop3_td_16)
      }
    } else {
      if (detail.origin == 0) {
        holder.imvDelivery.setImageResource(R.drawable.ic_pickup_td_16)
      } else if (detail.origin == 1) {
        holder.imvDelivery.setImageResource(R.drawable.ic_dropoff_td_16)
      }
    }

    // Only origin 0 replaces the instruction hint; other origins keep whatever hint the holder
    // already shows.
    if (detail.origin == 0) {
      holder.origin.text = "Sender Details"
      holder.etInstruction.hint = "Add Pick Up Instruction"
    } else if (detail.origin == 1) {
      holder.origin.text = "Recipient 1 Details"
    } else if (detail.origin == 2) {
      holder.origin.text = "Recipient 2 Details"
    } else if (detail.origin == 3) {
      holder.origin.text = "Recipient 3 Details"
    }

    holder.etName.setText(detail.name)
    holder.etContact.setText(detail.contactNumber)
    holder.etAddress.setText(detail.address)
    holder.etFloor.setText(detail.floor)
    holder.etUnit.setText(detail.unit)
    holder.etInstruction.setText(detail.instruction)
    // The previous bind's watchers see the texts above once, so a rebind still records them and
    // reports to the callback, and are then replaced by this bind's.
    for ((editText, watcher) in holder.watchers) editText.removeTextChangedListener(watcher)
    holder.watchers.clear()
    // callback must be non-null here and in the watchers below, or the !! throws when the user
    // taps or types.
    holder.imvContactBook.setOnClickListener {
      holder.etName.isFocusable = true
      callback!!.openContactBook(position)
    }
    // A contact number counts as complete at exactly 8 characters; any other length, including
    // empty, uses the validation colour. The contact watcher repeats this check on every edit.
    if (holder.etContact.length() == 8) holder.etContact.setTextColor(
      ContextCompat.getColor(
        mContext,
        R.color.colorText
      )
    ) else holder.etContact.setTextColor(ContextCompat.getColor(mContext, R.color.colorValidate))
    // Keyboard input can't reach the address field, but its watcher below still fires when its
    // text is set in code.
    holder.etAddress.isFocusable = false
    holder.etName.tag = position
    holder.etContact.tag = position
    holder.etFloor.tag = position
    holder.etUnit.tag = position
    holder.etInstruction.tag = position

    // Each watcher captures this bind's position and writes to that index of the list, so it must
    // be removed before the row is bound again.
    watch(holder, holder.etName, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        isOnTextChanged = true
      }

      override fun afterTextChanged(arg0: Editable) {
        rydeSendDetailList[position].name = arg0.toString()
        callback!!.onConfirmedDelivery()
      }
    })
    watch(holder, holder.etContact, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

      override fun afterTextChanged(arg0: Editable) {
        if (holder.etContact.length() == 8) holder.etContact.setTextColor(
          ContextCompat.getColor(
            mContext,
            R.color.colorText
          )
        ) else holder.etContact.setTextColor(
          ContextCompat.getColor(
            mContext,
            R.color.colorValidate
          )
        )
        rydeSendDetailList[position].contactNumber = holder.etContact.text.toString()
        callback!!.onConfirmedDelivery()
      }
    })
    watch(holder, holder.etAddress, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun afterTextChanged(arg0: Editable) {
        rydeSendDetailList[position].address = holder.etAddress.text.toString()
        callback!!.onConfirmedDelivery()
      }
    })
    watch(holder, holder.etFloor, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun afterTextChanged(arg0: Editable) {
        // Floor, unit and instruction edits only update the list and do not notify the callback.
        rydeSendDetailList[position].floor = arg0.toString()
      }
    })
    watch(holder, holder.etUnit, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun afterTextChanged(arg0: Editable) {
        rydeSendDetailList[position].unit = holder.etUnit.text.toString()
      }
    })
    watch(holder, holder.etInstruction, object : TextWatcher {
      override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
      override fun afterTextChanged(arg0: Editable) {
        rydeSendDetailList[position].instruction = holder.etInstruction.text.toString()
      }
    })
  }

  /**
   * Registers the watcher and remembers the pair in the holder, which is how the next bind finds
   * the listeners to remove.
   */
  private fun watch(holder: ViewHolder, editText: EditText, watcher: TextWatcher) {
    editText.addTextChangedListener(watcher)
    holder.watchers.add(editText to watcher)
  }

  interface DeliveryDetailCallback {
    // FOR CONTACT BOOK
    fun openContactBook(position: Int)

    fun onConfirmedDelivery()
  }

  class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val imvDelivery: ImageView = itemView.findViewById(R.id.imv_delivery)
    val origin: TextView = itemView.findViewById(R.id.tv_origin)
    val etName: EditText = itemView.findViewById(R.id.et_name)
    val etContact: EditText = itemView.findViewById(R.id.et_contact_number)
    val etAddress: EditText = itemView.findViewById(R.id.et_address)
    val etFloor: EditText = itemView.findViewById(R.id.et_floor)
    val etUnit: EditText = itemView.findViewById(R.id.et_unit)
    val etInstruction: EditText = itemView.findViewById(R.id.et_instruction)
    val imvContactBook: ImageView = itemView.findViewById(R.id.imv_contact_book)
    /**
     * Owned by this holder; holds the watcher pairs added during the last bind, and each bind
     * empties it and then fills it again.
     */
    val watchers = ArrayList<Pair<EditText, TextWatcher>>()

  }

  /**
   * Plain holder whose six nullable fields all start as null.
   */
  class RetItem {
    var _name: String? = null
    var _number: String? = null
    var _address: String? = null
    var _floor: String? = null
    var _unit: String? = null
    var _instruction: String? = null
  }
}
