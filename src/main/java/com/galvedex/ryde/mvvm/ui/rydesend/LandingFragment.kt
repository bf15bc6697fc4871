/*
 * Shows a landing screen with a single start-booking button. An optional BonusInfoModel comes in
 * through the "bonus" argument that newInstance(bonus) sets. onViewCreated reads it, and a tap on
 * the button hands it unchanged to BookingRydeSendFragment.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button


import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel

class LandingFragment : BaseFragment(), View.OnClickListener {

    var btnStartBooking: Button? = null
    var bonusInfoModel: BonusInfoModel? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_rydesend_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is absent when the fragment comes from the no-argument newInstance, so
        // bonusInfoModel stays null. A null bonus passed to newInstance(bonus) also reads back as
        // null.
        if (arguments != null) {
            bonusInfoModel = arguments?.getParcelable("bonus")
        }

        btnStartBooking = view.findViewById(R.id.btn_start_booking)
        btnStartBooking?.setOnClickListener(this)
    }

    companion object {

        fun newInstance() = LandingFragment()

        fun newInstance(bonus: BonusInfoModel?): LandingFragment {
            val fragment = LandingFragment()
            val bundle = Bundle()
            bundle.putParcelable("bonus", bonus)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btn_start_booking -> {

                UserManager.getInstance().saveFirstLoadRydeSendLanding(false)

                // The back press runs before the booking screen is added, so it acts on the screen
                // shown now rather than on the new one.
                mActivity!!.onBackPressed()
                mActivity!!.addFragmentFullScreen(BookingRydeSendFragment.newInstance(bonusInfoModel), true)
            }
        }

    }
}
