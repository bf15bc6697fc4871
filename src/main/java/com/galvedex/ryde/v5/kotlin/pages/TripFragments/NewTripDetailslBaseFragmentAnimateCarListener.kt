/*
 * Implements every Animator.AnimatorListener callback with an empty body, so attaching it to an
 * animation has no effect.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.Animator

class NewTripDetailslBaseFragmentAnimateCarListener internal constructor() :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
