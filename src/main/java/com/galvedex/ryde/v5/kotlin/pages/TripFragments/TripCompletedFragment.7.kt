package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

/**
 * Shows a finished trip: badges for the trip category, the driver's gender icon, and extra "More"
 * and help tabs that are added on demand.
 */
class TripCompletedFragment : BaseFragment() , View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback
{

    // Guards against adding the "More" tab twice; it is never reset, so the tab is added at most
    // once per fragment instance.
    private var isMoreTabAdded: Boolean = false
    // Same guard for the help tab. It is set before the add is attempted, so a failed add is never
    // retried.
    private var isHelpTabAdded: Boolean = false
    private var tripDetailInfo: TripDetailInfo? = null
    private var tvPriceType: TextView? = null
    private var tvPassenger: TextView? = null
    private var tvRydeHireDuration: TextView? = null
    private var tabLayout: TabLayout? = null

    // Styles the price type badge and the passenger/duration badge for the given trip category.
    fun setPriceType(priceType: Int, pax: Int) {
        // New drawables on every call, so badges styled by earlier calls keep their own
        // backgrounds. The 50f corner radius and 2 px stroke apply to every category.
        val shape = GradientDrawable()
        val shapeStroke = GradientDrawable()
        // Categories not listed here, such as 4 or 14, leave both badges unchanged.
        // requireContext() throws unless the fragment is attached, so call this only while
        // attached.
        when (priceType) {
            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPassenger?.background = shape
                // Only category 1 shows the caller's count, for example pax 3 gives "3 Pax". The
                // other categories show fixed counts and ignore pax.
                tvPassenger?.text = pax.toString() + " Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_flash))
            }
            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPassenger?.background = shape
                tvPassenger?.text = "1 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPerPax))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_pool))
            }
            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydePet))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_pet))
            }
            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeX))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_x))
            }
            7 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPassenger?.background = shape
                tvPassenger?.text = "4 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_exec))
            }
            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPassenger?.background = shape
                tvPassenger?.text = "6 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeXL))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_xl))
            }
            // tripDetailInfo must be set before calling with 11 or 12, because it is dereferenced
            // with !!. %.0f drops the fraction, for example 3.0 gives "3 Hrs".
            12, 11 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvRydeHireDuration?.background = shape
                tvRydeHireDuration?.text =
                    String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeHire))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_hire))
            }
            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                // isRydeSendFood is a string. Only a case-insensitive "true" shows the "Food"
                // badge; null or any other text hides it. The null check must come first so the !!
                // cannot throw.
                if (tripDetailInfo?.isRydeSendFood!=null && java.lang.Boolean.parseBoolean(tripDetailInfo?.isRydeSendFood!!)) {
                    tvPassenger?.visibility = View.VISIBLE
                    shape.cornerRadius = 50f
                    shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                    tvPassenger?.background = shape
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_send))
            }
            // Unlike most categories, 13 and 3 leave the visibility of tvPassenger and
            // tvRydeHireDuration as the last call set it.
            13 -> {
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                shape.cornerRadius = 50f
                tvPassenger?.background = shape
                tvPassenger?.text = "Metered"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_taxi))
            }
            // Flat fare uses the same taxi styling and label as 13; only the badge text differs.
            3 -> {
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                shape.cornerRadius = 50f
                tvPassenger?.background = shape
                tvPassenger?.text = "Flat"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeTaxi))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_taxi))
            }
            15 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPassenger?.background = shape
                tvPassenger?.text = "6 Pax"
                shapeStroke.cornerRadius = 50f
                shapeStroke.setStroke(2, ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.background = shapeStroke
                tvPriceType?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRydeExec))
                tvPriceType?.setText(requireContext().getString(R.string.ryde_luxe_xl))
            }
        }
    }

    // Only 0 and 1 set an icon. Neither makes the view visible again, so a view hidden by an
    // earlier call stays hidden.
    private fun setDriverGender(driverGender: Int, imageView: ImageView) {
        when (driverGender) {
            0 -> imageView.setImageResource(R.drawable.ic_gender_female)
            1 -> imageView.setImageResource(R.drawable.ic_gender_male)
            else -> imageView.visibility = View.GONE
        }
    }

    // Makes the tab bar visible on every call, even when the tab already exists.
    private fun showMoreTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isMoreTabAdded) {
            isMoreTabAdded = true
            // The !! runs only when tabLayout is non-null, because the safe call skips its
            // arguments. If tabLayout is null, the flag is still set and the tab is never added.
            tabLayout?.addTab(
                tabLayout!!.newTab().setText("More").setTag("Notes"))
        }
    }

    private fun showHelpTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            // getString throws if the fragment is not attached. Any exception here is swallowed,
            // and the help tab is then never added.
            try {
                tabLayout?.addTab(
                        tabLayout!!.newTab().setText(getString(R.string.menu_support)).setTag("RydeHELP"))

            } catch (ex: Exception) {

            }

        }
    }

}
