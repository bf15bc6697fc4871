package com.galvedex.ryde.mvvm.ui.trip.booking

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class BookingConfirmationFragment :
    BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback, View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {
    var lyPriceBlock: PriceBlock? = null

    // Sets up the bottom sheet: peek and max heights from the booking row, the map height update
    // and the state callback that hides or shows the booking confirm view.
    private fun setBottomSheetBehavior() {
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheetService)
        // The row height is only known after layout, so the sizes are read in a global layout pass
        // rather than right away.
        lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Peek is 2.1 times the booking row and max is 4 times, so a 100 px row gives a
                // 210 px peek and a 400 px max height.
                val height1 = lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).height * 2.1
                val height2 =
                    ((lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).height * 4))

                sheetBehavior.peekHeight = height1.roundToInt()
                // The map is told the peek height in dp.
                EventBus.getDefault().post(
                    RydeEvent.OnUpdateMapHeightInDp(
                        Utils.convertPixelsToDp(
                            height1.toFloat(), mActivity!!
                        )
                    )
                )
                sheetBehavior.maxHeight = height2


                // Removing the listener keeps the sizes from the first layout pass, so later
                // changes to the row height do not resize the sheet.
                lyPriceBlock!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The tooltips are hidden and the view is slid out only while it is
                        // visible, so repeated expands do nothing.
                        if (lyBookingConfirm.visibility == View.VISIBLE) {
                            lyPriceBlock!!.hideAllTooltip()
                            slideInOutView(lyBookingConfirm, false)
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_bottom)
                        lyBookingConfirm.startAnimation(animation)
                        lyBookingConfirm.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

    }
}
