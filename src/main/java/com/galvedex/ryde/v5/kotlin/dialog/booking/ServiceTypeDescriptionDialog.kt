package com.galvedex.ryde.v5.kotlin.dialog.booking

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription

/**
 * Bottom sheet describing every bookable service, scrolled to the one selected (type).
 */
class ServiceTypeDescriptionDialog : DialogFragment() {

    companion object {
        fun init(services: ArrayList<TripTypeDescription>, type: Int): ServiceTypeDescriptionDialog {
            val dialog = ServiceTypeDescriptionDialog()
            val args = Bundle()
            args.putParcelableArrayList("services", services)
            args.putInt("type", type)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_services, container, false)
        // Entries without a name (the list's placeholder row) describe nothing.
        val services = requireArguments().getParcelableArrayList<TripTypeDescription>("services")!!.filter { it.name != null }
        val rvServices: RecyclerView = view.findViewById(R.id.rv_services)
        rvServices.layoutManager = LinearLayoutManager(requireContext())
        rvServices.adapter = ServiceAdapter(services)
        val selected = services.indexOfFirst { it.id == requireArguments().getInt("type") }
        if (selected > 0) rvServices.scrollToPosition(selected)
        return view
    }

    private class ServiceAdapter(val services: List<TripTypeDescription>) : RecyclerView.Adapter<ServiceAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val imvService: ImageView = view.findViewById(R.id.imv_service)
            val perPax: View = view.findViewById(R.id.per_pax)
            val tvPrice: View = view.findViewById(R.id.tv_price)
            val tvService: TextView = view.findViewById(R.id.tv_service)
            val tvServiceDesc: TextView = view.findViewById(R.id.tv_service_desc)
            val tvShortDescription: TextView = view.findViewById(R.id.tv_short_description)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_service_type, parent, false))

        override fun getItemCount() = services.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val service = services[position]
            holder.tvService.text = service.title ?: service.name
            holder.tvShortDescription.text = service.short_description
            holder.tvServiceDesc.text = service.service_description ?: service.description?.joinToString("\n")
            holder.perPax.visibility = if (service.pax != null) View.VISIBLE else View.GONE
            holder.tvPrice.visibility = View.GONE
            if (service.iconUrl != null) Glide.with(holder.imvService).load(service.iconUrl).into(holder.imvService)
            else { Glide.with(holder.imvService).clear(holder.imvService); holder.imvService.setImageDrawable(null) }
        }
    }
}
