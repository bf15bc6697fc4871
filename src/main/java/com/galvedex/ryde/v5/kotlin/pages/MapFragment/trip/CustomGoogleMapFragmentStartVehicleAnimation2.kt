/*
 * An animator listener whose onAnimationEnd only calls the adapter's default, so the end of an
 * animation triggers no extra work.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CustomGoogleMapFragmentStartVehicleAnimation2 internal constructor() : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
