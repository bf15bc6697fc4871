/*
 * Shows one proof-of-delivery card per DeliveryDetailInfo in a RecyclerView, titling each card by
 * its place in the route. The public mutators change the backing list and then notify the adapter
 * so rows rebind. onBindViewHolder passes each item and the whole list to ItemViewHolder.bind,
 * which needs the full list to tell which card is the last stop. Taps on a card go to the
 * ProofOfDeliveryCallback with the bound position and item.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo

class ProofDeliveryAdapter(
    var context: Context,
    var locations: ArrayList<DeliveryDetailInfo>,
    var callback: ProofOfDeliveryCallback?
) :
    RecyclerView.Adapter<ProofDeliveryAdapter.ItemViewHolder>() {

    fun setLocation(newLocation: ArrayList<DeliveryDetailInfo>) {
        locations.clear()
        locations.addAll(newLocation)
        notifyDataSetChanged()
    }

    /**
     * Swaps in the caller's own list object instead of copying it, so later changes the caller
     * makes to that list show up here.
     */
    fun addLocation(locations: ArrayList<DeliveryDetailInfo>) {
        this.locations = locations
        notifyDataSetChanged()
    }

    fun addLocation(locations: DeliveryDetailInfo) {
        this.locations.add(locations)
        notifyDataSetChanged()
    }

    /**
     * Only this mutator notifies a single row; the others rebind every row.
     */
    fun setLocation(position: Int, newLocation: DeliveryDetailInfo) {
        locations[position] = newLocation
        notifyItemChanged(position)
    }

    fun removeLocation(position: Int) {
        locations.removeAt(position)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val info = locations[position]
        holder.bind(position, info, locations)

        // The listener captures position and info at bind time; each mutator triggers a rebind of
        // the affected rows, which refreshes these captured values.
        holder.ly_collection_proof.setOnClickListener {
            callback!!.onCardClicked(position, info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_proof_delivery, parent, false)
        )
    }

    interface ProofOfDeliveryCallback {
        fun onCardClicked(position: Int, deliveryDetailInfo: DeliveryDetailInfo)
    }

    class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ly_collection_proof: LinearLayout =
            itemView.findViewById(R.id.ly_collection_proof)
        val tv_proof : TextView = itemView.findViewById(R.id.tv_proof)

        fun bind(position: Int, location: DeliveryDetailInfo, locations: ArrayList<DeliveryDetailInfo>) {
            // A card with neither a delivery note nor a picture is hidden entirely.
            if (location.deliveryNote == null && location.pictureProof == null){
                ly_collection_proof.visibility = View.GONE
            }else {
                // The checks run in order. With four locations, positions 0 to 3 read Collection,
                // 1st Stop, 2nd Stop and Last Stop. A single location is labelled Collection
                // because position 0 is tested first.
                if (position == 0){
                    tv_proof.text = "Collection Proof"
                }else if (position == locations.size -1){
                    tv_proof.text = "Last Stop Delivery Proof"
                }else {
                    when (position){
                        1-> tv_proof.text = "1st Stop Delivery Proof"
                        2-> tv_proof.text = "2nd Stop Delivery Proof"
                        3-> tv_proof.text = "3rd Stop Delivery Proof"
                        4-> tv_proof.text = "4th Stop Delivery Proof"
                        5-> tv_proof.text = "5th Stop Delivery Proof"
                        6-> tv_proof.text = "6th Stop Delivery Proof"
                    }
                }

                ly_collection_proof.visibility = View.VISIBLE
            }

        }

    }

}
