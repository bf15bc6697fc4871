package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.graphics.drawable.GradientDrawable
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

/**
 * Base for trip-detail screens that show a colored price-type label next to a passenger or
 * hire-duration badge.
 */
open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback, TripDetailAddressAdapter.AdditionalStopsCallback {
    /**
     * Read by setPriceType for the food flag and the hire duration.
     */
    private var tripDetailInfo: TripDetailInfo? = null

    private var tvPassenger: TextView? = null
    private var tvPriceType: TextView? = null
    private var tvRydeHireDuration: TextView? = null

    // Styles the passenger / hire-duration badge and the price-type label for the given price type.
    fun setPriceType(priceType: Int, pax: Int) {
        val paxCount = pax
        val tvPriceTypeUI = tvPriceType
        val txtPassengerUI = tvPassenger
        val rydeHireUI = tvRydeHireDuration
        // Fresh drawables are made on each call, so no two views and no two calls share one
        // drawable's mutable state.
        val shapeBackgroundPriceTypeUI = GradientDrawable()
        val shapeBackgroundPaxUI = GradientDrawable()
        // A price type with no branch here, such as 4, changes nothing and leaves the views as
        // they were.
        when (priceType) {
            1 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                // Only price type 1 shows the pax argument, for example 3 becomes "3 Pax". The
                // other branches ignore it and show fixed text.
                txtPassengerUI?.text = paxCount.toString() + " Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                // The price-type label gets an outlined pill with a stroke of 2 pixels in the
                // type's color. The passenger badge gets a filled pill instead.
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_flash)
            }

            2 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "1 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_pool)
            }

            5 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "4 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_pet)
            }

            6 -> {
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE

                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "4 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_x)
            }

            7 -> {
                // Passenger Background Shape
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "6 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_exec)
            }

            8 -> {
                // Passenger Background Shape
                txtPassengerUI?.visibility = VISIBLE
                rydeHireUI?.visibility = GONE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "6 Pax"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_xl)
            }

            9, 10 -> {

                // Passenger Background Shape
                rydeHireUI?.visibility = GONE
                // Only a value whose toBoolean() is true shows the Food badge. Null or any other
                // value hides the passenger view, while the price-type label is still styled.
                if (tripDetailInfo?.isRydeSendFood != null && tripDetailInfo?.isRydeSendFood?.toBoolean() == true) {
                    txtPassengerUI?.visibility = VISIBLE
                    shapeBackgroundPaxUI.cornerRadius = 50f
                    shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                    // Passenger Set Background Shape
                    txtPassengerUI?.background = shapeBackgroundPaxUI
                    txtPassengerUI?.text = "Food"
                } else txtPassengerUI?.visibility = GONE

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_send)
            }

            11, 12 -> {
                // Hire Duration Background Shape
                txtPassengerUI?.visibility = GONE
                // Hire types swap the passenger badge for the duration badge. The filled pax
                // drawable is reused as that badge's background.
                rydeHireUI?.visibility = VISIBLE
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))

                // Hire Duration Set Background Shape
                rydeHireUI?.background = shapeBackgroundPaxUI
                // tripDetailInfo must be non-null for these price types, or the !! throws. "%.0f"
                // rounds half up with the default locale, so a hireDuration of 2.5 shows "3 Hrs"
                // and 3.0 shows "3 Hrs".
                rydeHireUI?.text = String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_hire)
            }

            // Visibility is not set in this branch, so both badges keep whatever visibility an
            // earlier call left.
            3 -> {
                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "Flat"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_taxi)
            }

            // Visibility is not set here either. The label text is the same as for price type 3;
            // only the badge text differs.
            13 -> {
                // Passenger Background Shape
                shapeBackgroundPaxUI.cornerRadius = 50f
                shapeBackgroundPaxUI.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))

                // Passenger Set Background Shape
                txtPassengerUI?.background = shapeBackgroundPaxUI
                txtPassengerUI?.text = "Metered"

                // Price Type Background Shape
                shapeBackgroundPriceTypeUI.cornerRadius = 50f
                shapeBackgroundPriceTypeUI.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.background = shapeBackgroundPriceTypeUI
                tvPriceTypeUI?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceTypeUI?.text = requireContext().getString(R.string.ryde_taxi)
            }
        }
    }

}
