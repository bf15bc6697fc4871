/*
 * Shows a bottom-anchored proof-of-delivery dialog with a title, an image and optional notes. The
 * factory stores the three values in the arguments, and onCreate copies them into fields.
 * onCreateView binds the views and then calls setData, which fills them in. When the image URL is
 * empty a placeholder drawable is shown, and when the notes are empty the notes view is hidden.
 * Close, back and a touch outside the window all dismiss it.
 */
package com.galvedex.ryde.v5.kotlin.dialog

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

    var title = ""
    var imageUrl = ""
    var notes = ""

    var tvTitle: TextView? = null
    var tvNotes: TextView? = null
    var imvProofOfDelivery: ImageView? = null
    var btnClose: Button? = null

    companion object {
        /**
         * imageUrl and notes may be null, and a null value stored in the Bundle is read back as
         * the default in onCreate.
         */
        fun init(title: String, imageUrl: String?, notes: String?): RydeSendProofOfDeliveryFragment {
            val rydeSendProofOfDeliveryFragment = RydeSendProofOfDeliveryFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("imageUrl", imageUrl)
            bundle.putString("notes", notes)
            rydeSendProofOfDeliveryFragment.setArguments(bundle)
            return rydeSendProofOfDeliveryFragment
        }

        fun init(): RydeSendProofOfDeliveryFragment {
            return RydeSendProofOfDeliveryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // "title" has no default, so it must be present and non-null, or !! throws.
            title = arguments?.getString("title")!!
            // getString with a default returns "" both for a missing key and for a stored null, so
            // !! cannot throw here. The fields stay non-null strings.
            imageUrl = arguments?.getString("imageUrl", "")!!
            notes = arguments?.getString("notes", "")!!
        }
    }

    override fun onStart() {
        super.onStart()

        (dialog)?.let {dialog ->
            dialog.window!!.let {window ->
                // style sheet out animation
                window.getAttributes().windowAnimations = R.style.DialogAnimation

                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_proof_of_delivery, container, false)
        tvTitle = view.findViewById(R.id.tv_title)
        tvNotes = view.findViewById(R.id.tv_note)
        imvProofOfDelivery = view.findViewById(R.id.imv_proof_of_delivery)
        btnClose = view.findViewById(R.id.btn_close)

        btnClose!!.setOnClickListener(this)

        setData()
        return view
    }

    /**
     * Depends on the views bound in onCreateView. Calling it earlier reaches tvTitle!! while the
     * view is still null and throws.
     */
    fun setData() {
        tvTitle!!.text = title
        // For example, init("Delivered", null, "Left at door") stores a null URL, which is read
        // back as "". The placeholder image is then shown, and the notes appear as "\"Left at
        // door\"".
        if (imageUrl.length > 0) {
            // Passes the URL and the target ImageView to Utils.loadImage.
            Utils.loadImage(imageUrl, imvProofOfDelivery)
        } else {
            imvProofOfDelivery!!.setImageResource(R.drawable.ic_nodeliveryproof)
        }
        if (notes.length > 0) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.text = "\"$notes\""
        } else tvNotes?.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> dismiss()
        }
    }
}
