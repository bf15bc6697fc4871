/*
 * Lets the user either proceed or switch back to a service type that is passed in at creation. The
 * choice is reported to the target fragment as an "action" extra of "proceed" or "change_service",
 * via its onActivityResult with RESULT_OK, before the dialog dismisses. The type number travels in
 * the arguments Bundle from init(type) and is read in onCreate. getServiceType turns it into a
 * display name when the view is built, which works because onCreate runs before onCreateView. Back
 * press and outside taps are disabled, and a target fragment must be set first.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R

class BonusWrongServiceFragment : DialogFragment(), View.OnClickListener {

    private var btnProceed: Button? = null
    private var btnChangeService: Button? = null
    private var tvMessage: TextView? = null

    /**
     * Stays 0 when no "type" argument is given, and getServiceType maps 0 to "RydeX".
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped for instances made by init() with no arguments. getInt also returns 0 when the
        // key is missing.
        arguments?.apply {
            type = getInt("type")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_wrong_service_type, container, false).apply {

            btnProceed = findViewById(R.id.btn_proceed)
            tvMessage = findViewById(R.id.tv_message)
            btnChangeService = findViewById(R.id.btn_change_service)

            // For example, init(2) gives "Change back to RydePOOL", while 0, 3 or 6 give "Change
            // back to RydeX".
            btnChangeService?.text = "Change back to ${getServiceType(type)}"

            btnProceed?.setOnClickListener(this@BonusWrongServiceFragment)
            btnChangeService?.setOnClickListener(this@BonusWrongServiceFragment)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_proceed -> {
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "proceed")
                        // Qualified so the request code is this dialog's, not the target
                        // fragment's own.
                        onActivityResult(this@BonusWrongServiceFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
            R.id.btn_change_service -> {
                targetFragment!!.apply {
                    Intent().apply {
                        putExtra("action", "change_service")
                        onActivityResult(this@BonusWrongServiceFragment.targetRequestCode, Activity.RESULT_OK, this)
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Maps 8, 2, 1, 7, 5 and 4 to names. Every other value, including negatives, falls through to
     * "RydeX".
     */
    private fun getServiceType(type: Int): String {
        return when (type) {
            8 -> {
                "RydeXL"
            }
            2 -> {
                "RydePOOL"
            }
            1 -> {
                "RydeFLASH"
            }
            7 -> {
                "RydeEXEC"
            }
            5 -> {
                "RydePET"
            }
            4 -> {
                "RydeTAXI"
            }
            else -> {
                "RydeX"
            }
        }
    }

    companion object {
        fun init(): BonusWrongServiceFragment {
            return BonusWrongServiceFragment()
        }

        /**
         * Stores the type under the key "type", the same key onCreate reads.
         */
        fun init(type: Int): BonusWrongServiceFragment {
            val dialog = BonusWrongServiceFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
