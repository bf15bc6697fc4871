/*
 * An animator listener with an empty onAnimationEnd; its other callbacks keep the adapter
 * defaults.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CustomHuaweiMapFragmentDrawAnimatedPolyline1 internal constructor() : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
