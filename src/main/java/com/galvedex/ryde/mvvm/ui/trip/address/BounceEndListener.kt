/*
 * Animator listener that, when an animation ends, puts the center marker back at its base
 * translation and may finish a pending ripple display.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.animation.Animator
import android.view.View

class BounceEndListener(
    private val fragment: ChooseFromMapFragment,
    private val baseY: Float
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.lyCenterMarker.translationY = baseY
        if (fragment.showRippleAfterMove) {
            fragment.lyRippleAnimation.visibility = View.VISIBLE
            fragment.drawLetterOnMarker()
            fragment.hideBlockingOverlay()
            // Clearing the flag means the ripple, letter and overlay step runs once per request,
            // not on every later animation end.
            fragment.showRippleAfterMove = false
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
