/*
 * Shows one chat image in a zoomable photo view. init stores the URL in the arguments bundle,
 * onCreate reads it back, and getView binds the photo view and close button, then loads the image.
 * Tapping close calls the activity's back press.
 */
package com.galvedex.ryde.mvvm.model.rydechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment

class ChatImageFragment : BaseFragment(), View.OnClickListener {
    var imvImage: PhotoView? = null
    var btnClose: ImageView? = null

    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getString with a default returns "" when the key is absent or was stored as null, so
            // init(null) leaves url as an empty string.
            url = arguments?.getString("url", "")!!
        }
    }

    override fun getView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_image, container, false)
        imvImage = view.findViewById(R.id.imv_image)
        btnClose = view.findViewById(R.id.btn_close)
        btnClose = view.findViewById(R.id.btn_close)
        btnClose!!.setOnClickListener(this)
        mActivity.hideKeyboard()
        // Runs only after imvImage is bound, since the loader draws into it.
        setData()
        return view
    }

    private fun setData() {
        Utils.loadImageWithPlaceholder(url, imvImage, mActivity, R.color.colorText)
    }

    override fun onClick(v: View?) {
        // Only the close button's id is acted on; any other view is ignored.
        if (v != null && v.id == R.id.btn_close) {
            mActivity.onBackPressed()
        }
    }

    companion object {
        fun init(url: String?): ChatImageFragment {
            return ChatImageFragment().apply {
                val bundle = Bundle()
                bundle.putString("url", url)
                arguments = bundle
            }
        }
    }
}
