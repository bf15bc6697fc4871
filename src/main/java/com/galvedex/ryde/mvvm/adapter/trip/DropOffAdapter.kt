/*
 * Shows an editable, reorderable list of drop-off stops, where each row has a text field for
 * address search plus clear, remove and drag buttons. The adapter changes the shared locations
 * list in place when stops are replaced, removed or reordered. It reports each change, focus event
 * and search term to DropOffCallback, which decides what happens next. Drags start through the
 * fragment's onStartDrag, and moves and drops come back through onRowMoved and onRowDropped. A
 * focus request is stored and applied the next time that row binds.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.listener.DropOffMoveCallbackListener
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment

import java.util.Collections
import java.util.Locale

class DropOffAdapter(
    context: Context,
    locations: ArrayList<DropOffModel>,
    startDragListener: SearchAddressBookingFragment,
    callback: DropOffCallback,
    numberOfStopsLimit: Int,
    rvStop: RecyclerView
) : RecyclerView.Adapter<DropOffAdapter.ItemViewHolder>(), DropOffMoveCallbackListener.Listener {
    /**
     * Pending focus row, set by setFocusOnEditText and reset to null by the bind that uses it, so
     * focus and keyboard are requested only once.
     */
    private var focusPosition: Int? = null
    var context: Context = context
    var locations: ArrayList<DropOffModel> = locations
    private val startDragListener: SearchAddressBookingFragment = startDragListener
    var callback: DropOffCallback = callback
    val numberOfStopsLimit: Int = numberOfStopsLimit
    val rvStop: RecyclerView = rvStop
    /**
     * Lowercase short terms that are still sent to search even though they fall below the
     * three-character minimum used in afterTextChanged.
     */
    val airportValues = setOf("t1", "t2", "t3","t4","t5")

    @SuppressLint("NotifyDataSetChanged")
    fun setLocation(newLocation: ArrayList<DropOffModel>) {
        // Clearing and refilling the same list object keeps every holder of that reference in
        // step, instead of swapping in a new list.
        this.locations.clear()
        this.locations.addAll(newLocation)
        notifyDataSetChanged()
    }

    fun setLocation(position: Int, newLocation: DropOffModel) {
        // Throws if position is not a current index; only that row is rebound.
        this.locations[position] = newLocation
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeLocation(position: Int) {
        // The callback gets the list after removal and the removed index. The full refresh then
        // rebinds every row, so button visibility that depends on the list size is updated.
        this.locations.removeAt(position)
        callback.onRemoveStops(this.locations, position)
        notifyDataSetChanged()
    }

    fun setFocusOnEditText(position: Int){
        // The full refresh makes the target row bind again, and that bind picks up focusPosition.
        focusPosition = position
        notifyDataSetChanged()
    }
    fun setFocusOnEditTextWithKeyboard(position: Int): EditText?{
        // Works only for a row that is currently laid out, and returns null otherwise; it does not
        // open the keyboard.
        val viewHolder = rvStop.findViewHolderForAdapterPosition(position)
        (viewHolder as? ItemViewHolder)?.tv_stop?.requestFocus()
        return (viewHolder as? ItemViewHolder)?.tv_stop
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_drop_off_search, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = locations[position]
        holder.bind(model, position, this.numberOfStopsLimit)

        // Dragging starts on touch-down rather than long press, and returning true consumes every
        // event on the handle.
        holder.btn_drag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(holder)
            }
            true
        }

        holder.ly_stop.setOnClickListener {
            // Listeners read adapterPosition at click time because rows shift after moves without
            // being rebound; NO_POSITION means the row is leaving or awaiting layout.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) this.callback.onTouchAddStop(current)
        }

        holder.btn_close.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) removeLocation(current)
        }

        holder.btn_drag.visibility = View.VISIBLE
        holder.btn_close.visibility = View.VISIBLE
        // With a single stop it cannot be removed or dragged. Recycled rows need visibility set
        // explicitly in both cases.
        if (position == 0 && locations.size == 1) {
            holder.btn_close.visibility = View.GONE
            holder.btn_drag.visibility = View.GONE
        } else {
            holder.btn_close.visibility = View.VISIBLE
            holder.btn_drag.visibility = View.VISIBLE
        }

        // Gaining focus shows the gray background, shows clear only above 3 characters, and
        // notifies the callback. Losing focus removes the background and hides clear.
        holder.tv_stop.onFocusChangeListener = View.OnFocusChangeListener(fun(_: View?, hasFocus: Boolean) {
            if (hasFocus) {
                holder.tv_stop.background = context.getDrawable(R.drawable.background_light_gray_rounded)
                if(holder.tv_stop.text.toString().length > 3){
                    fadeInView(holder.btn_clear)
                }
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) callback.onTouchDropOff(current, hasFocus)
            } else {
                holder.tv_stop.background = null
                holder.btn_clear.visibility = View.GONE
            }
        })

        if(model.location?.displayName?.isEmpty() == false){
            holder.tv_stop.setText(model.location?.displayName)
        }

        //To Clear the search on selected drop-off
        holder.btn_clear.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) callback.onClearDropOff(current)
        }
        // Removing the previous bind's watcher keeps a recycled holder from stacking listeners.
        // The setText calls above ran while the old watcher was still attached, and it acts only
        // when the field has focus.
        holder.textWatcher?.let { holder.tv_stop.removeTextChangedListener(it) }
        holder.tv_stop.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count == 0 means no characters were inserted, as in a deletion. The untrimmed
                // text is sent even when it is short, so deleting "abc" down to "ab" still reports
                // "ab".
                if (count == 0) {
                    if (holder.tv_stop.hasFocus()) {
                        holder.btn_clear.visibility = View.GONE
                        callback.onDropOffTextChanged(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                val text = holder.tv_stop.text.toString()
                // Trim leading and trailing whitespace
                var nonSpace = false
                var st = 0
                var en = text.length - 1
                while (st <= en) {
                    val index = if (nonSpace) en else st
                    if (text[index] <= ' ') {
                        if (!nonSpace) st++
                        else
                            en--
                    } else if (!nonSpace) nonSpace = true
                    else break
                }
                val result = text.subSequence(st, en + 1).toString()
                // Trimmed text of three or more characters is searched, and shorter text is
                // searched only if it is in airportValues, so "T2" becomes "t2" and passes while
                // "ab" does not. The focus check keeps text set in code on unfocused rows from
                // starting a search.
                if (!TextUtils.isEmpty(result)) {
                    if (result.length > 2 && result != "") {
                        if (holder.tv_stop.hasFocus()) {
                            fadeInView(holder.btn_clear)
                            callback.onDropOffTextChanged(result)
                        }
                    }
                    else {
                        if(airportValues.contains(result.lowercase(Locale.getDefault())) && holder.tv_stop.hasFocus()){
                            fadeInView(holder.btn_clear)
                            callback.onDropOffTextChanged(result)
                        }
                    }
                }
            }

        }.also { holder.textWatcher = it })

        // Focus and keyboard are applied here because the row's EditText only exists once it is
        // bound.
        focusPosition?.let {
            if(it == position) {
                holder.tv_stop.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(holder.tv_stop, 0)
                focusPosition = null
            }
        }
    }

    /**
     * Adjacent swaps walk the item to toPosition and shift the rows between by one. For example,
     * from 0 to 2 turns [A,B,C] into [B,A,C] and then [B,C,A]. Only notifyItemMoved is sent, so
     * rows are not rebound.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {

        if (fromPosition < toPosition) {
            for (i in fromPosition..toPosition - 1) {
                Collections.swap(this.locations, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(this.locations, i, i - 1)
            }
        }

        callback.onMoved(fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * No per-row styling is applied while a row is dragged.
     */
    override fun onRowSelected(itemViewHolder: ItemViewHolder) {

    }

    override fun onRowClear(itemViewHolder: ItemViewHolder) {

    }

    /**
     * The whole reordered list is passed once the drag listener reports the drop.
     */
    override fun onRowDropped() {
        callback.onDropped(this.locations)
    }

    /*
    ViewHolder Class
     */

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once when the holder is created and then reused across binds.
         */
        val ly_holder: LinearLayout = itemView.findViewById(R.id.ly_holder)
        val ly_stop: RelativeLayout = itemView.findViewById(R.id.ly_stop)
        val ly_stop_detail: LinearLayout = itemView.findViewById(R.id.ly_stop_detail)
        val tv_stop: EditText = itemView.findViewById(R.id.tv_stop)
        val btn_clear: Button = itemView.findViewById(R.id.btn_clear)
        val btn_close: Button = itemView.findViewById(R.id.btn_close)
        val btn_drag: Button = itemView.findViewById(R.id.btn_drag)
        /**
         * The watcher added by the latest bind, kept so the next bind can detach it.
         */
        var textWatcher: TextWatcher? = null

        @SuppressLint("SetTextI18n")
        fun bind(location: DropOffModel, position: Int, numberOfStopsLimit: Int) {
            if (location.location?.displayName != null) {
                tv_stop.setText(location.location?.displayName)
            } else {
                tv_stop.setText("")
            }
        }

    }

    /**
     * Sets VISIBLE straight away, with no animation.
     */
    fun fadeInView(view: View) {
        if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Hides only a VISIBLE view and leaves an INVISIBLE one as it is.
     */
    fun fadeOutView(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
    }

    /**
     * Positions passed here are read from adapterPosition when the event happens.
     */
    interface DropOffCallback {
        fun onTouchAddStop(position: Int)
        fun onTouchDropOff(position: Int, hasFocus: Boolean)
        fun onClearDropOff(position: Int)
        fun onMoved(fromPosition: Int, toPosition: Int)
        fun onDropped(locations: ArrayList<DropOffModel>)
        fun onRemoveStops(location: ArrayList<DropOffModel>, position: Int)
        fun onDropOffTextChanged(searchString: String)
    }

}
