/*
 * Inflates one of three education pages, chosen by a position kept in the fragment arguments so
 * that it survives re-creation. Positions 0, 1 and 2 select the first, second and third layout,
 * and any other value falls back to the first.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quarano.ryde.R

class RydeEduViewFragment : Fragment() {

    var position: Int = 0

    companion object {
        /**
         * Leaves the arguments unset, so position stays 0 and the first page is shown.
         */
        fun newInstance(): RydeEduViewFragment = RydeEduViewFragment()

        /**
         * Stores the index under the key that onCreateView reads back; for example, 2 yields the
         * third layout.
         */
        fun newInstance(position : Int): RydeEduViewFragment {
            val fragment = RydeEduViewFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a bundle, position keeps its current value, which starts at 0.
        arguments?.let {
            this.position = it.getInt("position")
        }

        val root: View

        when (position) {
            0 -> {
                root = inflater.inflate(R.layout.fragment_rydesend_edu_first, container, false)
            }
            1 -> {
                root = inflater.inflate(R.layout.fragment_rydesend_edu_second, container, false)
            }
            2 -> {
                root = inflater.inflate(R.layout.fragment_rydesend_edu_third, container, false)
            }
            else -> {
                root = inflater.inflate(R.layout.fragment_rydesend_edu_first, container, false)
            }
        }

        initView(root)

        return root
    }

    private fun initView(view : View){
    }
}
