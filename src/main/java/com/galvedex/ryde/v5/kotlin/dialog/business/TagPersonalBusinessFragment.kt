/*
 * Shows a bottom-anchored dialog in which the user picks one of two rows, personal (tag 1) or
 * business (tag 2), for a trip, and reports a changed pick back to the fragment that opened it.
 * The factory `init` methods put `tripId` and `tag` into the arguments, and `onCreate` copies them
 * into fields. `onCreateView` marks the current tag and wires both rows to `onClick`. `onClick`
 * calls the target fragment's `onActivityResult` only when the tapped row differs from the current
 * tag, then dismisses. The target fragment and request code must be set before the dialog is
 * shown.
 */
package com.galvedex.ryde.v5.kotlin.dialog.business

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class TagPersonalBusinessFragment : DialogFragment(), View.OnClickListener {
    /**
     * The two rows are the click targets; the two text views are only restyled by `highlightTag`.
     */
    var ly_personal: LinearLayout? = null
    var ly_business: LinearLayout? = null
    var tv_personal: TextView? = null
    var tv_business: TextView? = null

    /**
     * Current tag: 1 selects the personal row and 2 the business row, as the branches of
     * `highlightTag` and `onClick` show.
     */
    var tag: Int = 1
    /**
     * Stays 0 when no `tripId` argument is given, for example after `init(tag)`, and that 0 is
     * then sent back in the result.
     */
    var tripId = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the no-argument `init` the arguments are null, so the fields keep their defaults:
        // tag 1 and tripId 0.
        arguments?.let {
            tripId = it.getInt("tripId", 0)
            tag = it.getInt("tag", 1)
        }
    }

    override fun onStart() {
        super.onStart()
        // When there is no dialog object, the method returns early and no window settings are
        // applied.
        val dialog: Dialog = dialog ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The window is set up here because it exists by `onStart`. It fills the width, wraps its
        // content in height, sits at the bottom with the slide animation style, and has a
        // transparent background so the layout's own shape shows; back press and outside touch
        // both close it.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tag_personal_business, container, false)

        ly_personal = view.findViewById(R.id.ly_personal)
        ly_business = view.findViewById(R.id.ly_business)
        tv_personal = view.findViewById(R.id.tv_personal)
        tv_business = view.findViewById(R.id.tv_business)
        // Called after the views are looked up, because `highlightTag` uses safe calls and would
        // change nothing on null views.
        highlightTag(tag)
        ly_personal!!.setOnClickListener(this)
        ly_business!!.setOnClickListener(this)
        return view
    }

    /**
     * Tapping the row that is already selected only dismisses the dialog. For example, with tag 1,
     * tapping personal sends nothing, while tapping business sends tripId and tag 2 with
     * `RESULT_OK`. Taps on other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_personal -> {
                if (tag != 1) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("tripId", tripId)
                    returnIntent.putExtra("tag", 1)
                    // The result is delivered by calling the target directly before `dismiss`,
                    // using the request code the target was registered with.
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                }
                dismiss()
            }
            R.id.ly_business -> {
                if (tag != 2) {
                    val returnIntent = Intent()
                    returnIntent.putExtra("tripId", tripId)
                    returnIntent.putExtra("tag", 2)
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                }
                dismiss()
            }

        }
    }

    /**
     * Only adds highlighting (background, pink text, bold) to the row for the given tag and never
     * clears the other row. Any value other than 1 or 2 leaves both rows unstyled.
     */
    fun highlightTag(tag:Int){
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.highlight)
        when(tag){
            1 ->{
                ly_personal?.setBackgroundColor(highlightColor)
                tv_personal?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tv_personal?.setTypeface(null, Typeface.BOLD)
            }
            2 -> {
                ly_business?.setBackgroundColor(highlightColor)
                tv_business?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
                tv_business?.setTypeface(null, Typeface.BOLD)
            }
        }
    }



    companion object {

        /**
         * Leaves the arguments unset, so the dialog opens with tag 1 and tripId 0.
         */
        fun init(): TagPersonalBusinessFragment {
            return TagPersonalBusinessFragment()
        }

        /**
         * The bundle keys must match the ones `onCreate` reads: "tripId" and "tag".
         */
        fun init(tripId:Int, tag:Int): TagPersonalBusinessFragment {
            val fragment = TagPersonalBusinessFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putInt("tag", tag)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Without a trip id, any result sent back carries tripId 0.
         */
        fun init(tag:Int): TagPersonalBusinessFragment {
            val fragment = TagPersonalBusinessFragment()
            val bundle = Bundle()
            bundle.putInt("tag", tag)
            fragment.arguments = bundle
            return fragment
        }
    }


}
