/*
 * Shows a bottom-anchored dialog for choosing whether a trip is tagged personal (1) or business
 * (2). The trip id and current tag arrive through the arguments Bundle and are read in onCreate.
 * onCreateView highlights the current option. A tap on the other option reports the new tag to the
 * target fragment, while a tap on the already-current option only dismisses the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class TagPersonalBusinessFragment : DialogFragment(), View.OnClickListener {

    var ly_personal: LinearLayout? = null
    var ly_business: LinearLayout? = null
    var tv_personal: TextView? = null
    var tv_business: TextView? = null

    /**
     * tripId stays 0 when the fragment is built with init() or init(tag), so the caller cannot
     * tell such a result apart from a real trip with id 0.
     */
    var tripId: Int = 0

    // Fragment already has getTag(), so the getter gets its own JVM name
    @get:JvmName("getTag_2")
    var tag: Int = 1

    companion object {

        fun init(): TagPersonalBusinessFragment {
            return TagPersonalBusinessFragment()
        }

        /**
         * Both keys are read back in onCreate; the one-argument init below omits tripId.
         */
        fun init(tripId: Int, tag: Int): TagPersonalBusinessFragment {
            return TagPersonalBusinessFragment().apply {
                arguments = Bundle().apply {
                    putInt("tripId", tripId)
                    putInt("tag", tag)
                }
            }
        }

        fun init(tag: Int): TagPersonalBusinessFragment {
            return TagPersonalBusinessFragment().apply {
                arguments = Bundle().apply {
                    putInt("tag", tag)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tripId = it.getInt("tripId", 0)
            // A missing key falls back to 1, so a dialog without a tag treats the trip as
            // personal.
            tag = it.getInt("tag", 1)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window: Window = it.window!!
            val params: WindowManager.LayoutParams = window.attributes
            params.windowAnimations = R.style.DialogAnimation
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_tag_personal_business, container, false)
        ly_personal = v.findViewById(R.id.ly_personal)
        ly_business = v.findViewById(R.id.ly_business)
        tv_personal = v.findViewById(R.id.tv_personal)
        tv_business = v.findViewById(R.id.tv_business)

        highlightTag(tag)

        ly_personal!!.setOnClickListener(this)
        ly_business!!.setOnClickListener(this)

        return v
    }

    /**
     * A result is sent only when the choice differs from the current tag. For example, with tag 2
     * a tap on personal sends tripId and tag 1, while a tap on business just dismisses. The target
     * fragment must be set, or the !! throws.
     */
    override fun onClick(v: View?) {
        val intent = Intent()
        when (v?.id) {
            R.id.ly_personal -> {
                if (tag != 1) {
                    intent.putExtra("tripId", tripId)
                    intent.putExtra("tag", 1)
                    targetFragment!!.onActivityResult(this.targetRequestCode, RESULT_OK, intent)
                }
                dismiss()
            }
            R.id.ly_business -> {
                if (tag != 2) {
                    intent.putExtra("tripId", tripId)
                    intent.putExtra("tag", 2)
                    targetFragment!!.onActivityResult(this.targetRequestCode, RESULT_OK, intent)
                }
                dismiss()
            }
        }
    }

    /**
     * This only applies highlight styling and never clears it, so it relies on freshly inflated
     * views; any value other than 1 or 2 highlights nothing. requireContext is safe here because
     * the fragment is attached whenever this runs from onCreateView.
     */
    fun highlightTag(tag: Int) {
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.highlight)
        when (tag) {
            1 -> {
                ly_personal?.setBackgroundColor(selectedColor)
                tv_personal?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tv_personal?.setTypeface(null, Typeface.BOLD)
            }
            2 -> {
                ly_business?.setBackgroundColor(selectedColor)
                tv_business?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tv_business?.setTypeface(null, Typeface.BOLD)
            }
        }
    }
}
