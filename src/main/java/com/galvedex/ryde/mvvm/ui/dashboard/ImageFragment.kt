/*
 * Shows one drawable on a page, taking its resource id from the arguments under the key "image";
 * newInstance is the way to set that key.
 */
package com.galvedex.ryde.mvvm.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.quarano.ryde.R

/**
 * One page of the first-run tour: a single picture.
 */
class ImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_walkthrough_image, container, false)
        // requireArguments throws if no arguments were set, and a missing key reads as 0.
        view.findViewById<ImageView>(R.id.imageView).setImageResource(requireArguments().getInt("image"))
        return view
    }

    companion object {
        fun newInstance(image: Int): ImageFragment {
            val fragment = ImageFragment()
            val args = Bundle()
            args.putInt("image", image)
            fragment.arguments = args
            return fragment
        }
    }
}
