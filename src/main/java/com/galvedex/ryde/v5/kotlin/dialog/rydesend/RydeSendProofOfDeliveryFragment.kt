/*
 * Shows a proof of delivery in a bottom-anchored dialog: a title, a loaded image or a fallback
 * drawable, and optional quoted notes. init stores the three values in the arguments bundle, and
 * onCreate reads them into fields, defaulting image and notes to empty strings. onCreateView binds
 * the view fields before calling setData, which dereferences them. The close button, back or a
 * touch outside dismisses the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils

class RydeSendProofOfDeliveryFragment : DialogFragment(), View.OnClickListener {
    var tvTitle: TextView? = null
    var tvNotes: TextView? = null
    var imvProofOfDelivery: ImageView? = null
    var btnClose: Button? = null
    var title = ""
    var imageUrl = ""
    var notes = ""

    companion object {
        /**
         * imageUrl and notes may be null; a null is stored under its key and read back later as an
         * empty string.
         */
        fun init(title: String, imageUrl: String?, notes: String?): RydeSendProofOfDeliveryFragment {
            return RydeSendProofOfDeliveryFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("imageUrl", imageUrl)
                    putString("notes", notes)
                }
            }
        }

        fun init(): RydeSendProofOfDeliveryFragment {
            return RydeSendProofOfDeliveryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Title has no default, so the bundle must hold a non-null title or this !! throws.
            title = it.getString("title")!!
            // Bundle.getString with a default returns that default both for a missing key and for
            // a stored null, so init(title, null, null) leaves imageUrl as "" and setData shows
            // the fallback drawable.
            imageUrl = it.getString("imageUrl", "")!!
            notes = it.getString("notes", "")!!
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_proof_of_delivery, container, false)
        tvTitle = view.findViewById(R.id.tv_title)
        tvNotes = view.findViewById(R.id.tv_note)
        imvProofOfDelivery = view.findViewById(R.id.imv_proof_of_delivery)
        btnClose = view.findViewById(R.id.btn_close)
        btnClose!!.setOnClickListener(this)
        setData()
        return view
    }

    fun setData() {
        tvTitle!!.text = title
        if (imageUrl.isNotEmpty()) {
            Utils.loadImage(imageUrl, imvProofOfDelivery)
        } else {
            imvProofOfDelivery!!.setImageResource(R.drawable.ic_nodeliveryproof)
        }

        // Empty notes hide the view with GONE rather than leaving an empty pair of quotes; notes
        // Left at gate show as "Left at gate".
        if (notes.isNotEmpty()) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.run {
                text = "\"$notes\""
            }
        } else {
            tvNotes?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btn_close) {
            dismiss()
        }
    }
}
