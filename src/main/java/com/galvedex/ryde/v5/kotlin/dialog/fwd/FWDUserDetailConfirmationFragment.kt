/*
 * Shows a bottom-anchored dialog that tells the user how to correct one profile detail, chosen by
 * `detail_type`: 1 is the full name, 2 the mobile number and 3 the email. `onCreate` reads the
 * type from the arguments, and `onCreateView` wires the two buttons and fills in the texts through
 * `setData`. Cancel only dismisses. Change passes `detail_type` back through the target fragment's
 * `onActivityResult`, so a target must be set before the dialog is shown.
 */
package com.galvedex.ryde.v5.kotlin.dialog.fwd

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class FWDUserDetailConfirmationFragment : DialogFragment(), View.OnClickListener {

    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var btnCancel: Button? = null
    private var btnChange: Button? = null

    /**
     * Defaults to 0 when no argument is given; `setData` then matches no branch and the layout's
     * own texts stay.
     */
    var detail_type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.detail_type = it.getInt("detail_type", 0)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can't be cancelled by back press or an outside touch, so only the two buttons
        // close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fwd_detail_change, container, false)

        btnCancel = view.findViewById(R.id.btn_cancel)
        btnChange = view.findViewById(R.id.btn_change)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)

        btnCancel?.setOnClickListener(this)
        btnChange?.setOnClickListener(this)

        // Runs after the views are assigned, because the texts are set through safe calls on those
        // fields.
        setData()
        return view
    }


    /**
     * The texts are fixed strings chosen by type, for example type 2 gives "Incorrect Mobile
     * Number?". Any other value leaves the views unchanged.
     */
    fun setData() {
        when (this.detail_type) {
            1 -> {
                tvTitle?.text = "Incorrect Full Name?"
                tvMessage?.text = "If the full name stated is incorrect, please change it through edit profile option."
            }
            2 -> {
                tvTitle?.text = "Incorrect Mobile Number?"
                tvMessage?.text = "If the mobile number stated is incorrect, please change it in the settings."
            }
            3 -> {
                tvTitle?.text = "Incorrect Email Address?"
                tvMessage?.text = "If the email stated is incorrect, please change it at the settings."
            }
        }
    }

    /**
     * Only Change produces a result: an Intent whose "detail_type" extra holds the type shown,
     * sent with `RESULT_OK` before dismissing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> dismiss()

            R.id.btn_change -> {
                val returnIntent = Intent()
                returnIntent.putExtra("detail_type", detail_type)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Opens with `detail_type` 0, so Change would report 0.
         */
        fun init(): FWDUserDetailConfirmationFragment {
            return FWDUserDetailConfirmationFragment()
        }

        /**
         * The "detail_type" key must match the one `onCreate` reads.
         */
        fun init(detail_type: Int): FWDUserDetailConfirmationFragment {
            val fragment = FWDUserDetailConfirmationFragment()
            val bundle = Bundle()
            bundle.putInt("detail_type", detail_type)
            fragment.arguments = bundle
            return fragment
        }

    }


}
