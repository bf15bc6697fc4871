/*
 * Shows a non-cancelable dialog that waits for the driver's answer to a change-of-destination
 * request, using a Lottie animation, a status text, and a countdown bar with a label. onCreateView
 * binds the views, reads the stored expiry and starts the countdown. The host then calls
 * setStatus, where SUCCESS or FAILED plays a one-shot animation whose end dismisses the dialog
 * through endingAnimatorListener. The countdown ticks every 200 ms and is cancelled in onDestroy.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils

class EditDestinationLoadingDialog:DialogFragment(),View.OnClickListener {
    enum class Status {LOADING,SUCCESS,FAILED}

    companion object {
        fun init(): EditDestinationLoadingDialog {
            return EditDestinationLoadingDialog()
        }
    }

    var ltStatus: LottieAnimationView? = null
    var tvStatus: TextView? = null

    var progressBarTimer: ProgressBar? = null
    var tvTimer: TextView? = null
    /**
     * Length of the countdown in milliseconds, overwritten in setUpRefreshTimer before the timer
     * is built; it is also the divisor for the progress fraction.
     */
    var timeLeft: Long = 60000
    var countDownTimer: CountDownTimer? = null
    /**
     * Read from preferences under edit_destination_expiry, defaulting to 0; setUpRefreshTimer
     * subtracts the current time from it to get timeLeft.
     */
    var editDestinationExpiry:Int = 0

    override fun onClick(view: View?) {
        when(view?.id ?: return) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps can't close it, so it leaves only through dismiss,
            // called from the animation listener or by the host.
            dialog.setCancelable(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v  = inflater.inflate(R.layout.dialog_edit_destination_loading, container, false)
        ltStatus = v.findViewById(R.id.lt_status)
        tvStatus = v.findViewById(R.id.tv_status)
        progressBarTimer = v.findViewById(R.id.pg_timer)
        tvTimer = v.findViewById(R.id.tv_timer)
        // Loaded after the views are found and before setUpRefreshTimer, which reads this value
        // and writes to progressBarTimer.
        editDestinationExpiry = PreferenceUtils.loadInt(RDApplication.getInstance()!!.baseContext,
            "edit_destination_expiry", 0)
        setUpRefreshTimer()

        return v
    }

    fun setStatus(status: Status) {
        ltStatus?.apply {
            when(status) {
                Status.LOADING -> {
                    setAnimation("edit_destination_loading.json")
                    playAnimation()
                }
                Status.SUCCESS -> {
                    tvStatus!!.text = "Driver has confirmed your change of destination request"
                    setAnimation("edit_destination_accepted.json")
                    // Zero repeats make the animation play once, so onAnimationEnd fires and
                    // closes the dialog.
                    repeatCount = 0
                    addAnimatorListener(endingAnimatorListener)
                    playAnimation()
                }
                Status.FAILED -> {
                    tvStatus!!.text = "Driver has rejected your change of destination request"
                    setAnimation("edit_destination_rejected.json")
                    repeatCount = 0
                    addAnimatorListener(endingAnimatorListener)
                    playAnimation()
                }
            }
        }
    }

    /**
     * Closes the dialog when a SUCCESS or FAILED animation finishes; the LOADING branch doesn't
     * attach it.
     */
    var endingAnimatorListener: Animator.AnimatorListener = object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            dismiss()
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun setUpRefreshTimer(){
        // The timer is built only once; a later call restarts the existing timer with its original
        // duration.
        if (countDownTimer == null){
            val now = System.currentTimeMillis()
            timeLeft = (editDestinationExpiry - now.toInt()).toLong()
            // Starts the bar full, on a scale where 1000 means full.
            progressBarTimer!!.progress = 1000
            countDownTimer = object : CountDownTimer(timeLeft, 200) {
                override fun onTick(millisUntilFinished: Long) {
                    if (context != null) {
                        // Shows whole seconds rounded up, so 4200 ms left gives 4 + 1 = 5.
                        tvTimer!!.text = Utils.getSpannedText(String.format(requireContext().getString(R.string.edit_destination_timer_desc), ((millisUntilFinished / 1000) + 1).toString()))
                    }
                    // The remaining fraction scaled to 1000; for example, 15000 ms left of a 30000
                    // ms timeLeft gives 500.
                    val p = millisUntilFinished.toDouble() / timeLeft * 1000
                    progressBarTimer!!.smoothProgress(p.toInt())
                }

                override fun onFinish() {

                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Animates from the current progress to the target over 300 ms, so the 200 ms ticks blend into
     * a steady drain.
     */
    fun ProgressBar.smoothProgress(percent: Int) {
        val ob = ObjectAnimator.ofInt(this, "progress",   percent)
        ob.duration = 300
        ob.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, since each tick writes to this fragment's views.
        if (countDownTimer != null){
            countDownTimer!!.cancel()
        }
    }
}
