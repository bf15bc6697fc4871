/*
 * Animator listener that, only on cancel, puts the fragment's center marker back at the base
 * vertical translation it was given.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.animation.Animator

class BounceCancelListener(
    private val fragment: ChooseFromMapFragment,
    private val baseY: Float
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        fragment.lyCenterMarker.translationY = baseY
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
