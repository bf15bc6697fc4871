/*
 * Satisfies the bottom sheet callback contract with empty handlers, so state changes and slide
 * offsets are ignored.
 */
package com.galvedex.ryde.mvvm.ui.trip.detail

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TripDetailBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
