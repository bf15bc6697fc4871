/*
 * Shows one page of the business profile introduction. The page index is read from the "position"
 * argument during onCreateView. That index selects a title string, a description string and an
 * image, which are then written into three views. The views must be found before the content is
 * chosen, because setData dereferences them with !!.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quarano.ryde.R

class BusinessProfileEduFragment : Fragment() {

    //Region XML
    var imvEdu: ImageView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    //EndRegion

    //Region Variables/References
    var position: Int = 0
    //EndRegion

    companion object {
        fun newInstance(): BusinessProfileEduFragment {
            return BusinessProfileEduFragment()
        }

        /**
         * Stores the page index in the arguments. The no-argument newInstance leaves the arguments
         * null, so position stays 0 and the first page is shown.
         */
        fun newInstance(position: Int): BusinessProfileEduFragment {
            val fragment = BusinessProfileEduFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The index is read before inflation. If the key is missing, getInt returns 0, which again
        // gives the first page.
        arguments?.let {
            position = it.getInt("position")
        }
        val inflateView = inflater.inflate(R.layout.fragment_business_profile_edu, container, false)

        initView(inflateView)

        return inflateView
    }

    private fun initView(view: View) {
        imvEdu = view.findViewById(R.id.imv_edu)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_description)

        // Called only after all three views are assigned, since setData depends on them.
        getBusinessProfileEdu()
    }

    private fun getBusinessProfileEdu() {
        // These starting values are always overwritten, because every when branch, including else,
        // assigns all three.
        var title = ""
        var desc = ""
        var imageId = 0
        // Positions 0 to 3 map to pages 1 to 4. For example, position 2 gives
        // business_profile_edu_title_3, business_profile_edu_desc_3 and ic_business_edu_3, while
        // position 5 or -1 falls through to the first page.
        when (position) {
            /** BusinessProfileEdu_1 */
            0 -> {
                title = getString(R.string.business_profile_edu_title_1)
                desc = getString(R.string.business_profile_edu_desc_1)
                imageId = R.drawable.ic_business_edu_1
            }
            /** BusinessProfileEdu_2 */
            1 -> {
                title = getString(R.string.business_profile_edu_title_2)
                desc = getString(R.string.business_profile_edu_desc_2)
                imageId = R.drawable.ic_business_edu_2
            }
            /** BusinessProfileEdu_3 */
            2 -> {
                title = getString(R.string.business_profile_edu_title_3)
                desc = getString(R.string.business_profile_edu_desc_3)
                imageId = R.drawable.ic_business_edu_3
            }
            /** BusinessProfileEdu_4 */
            3 -> {
                title = getString(R.string.business_profile_edu_title_4)
                desc = getString(R.string.business_profile_edu_desc_4)
                imageId = R.drawable.ic_business_edu_4
            }
            /** Any other position falls back to BusinessProfileEdu_1 */
            else -> {
                title = getString(R.string.business_profile_edu_title_1)
                desc = getString(R.string.business_profile_edu_desc_1)
                imageId = R.drawable.ic_business_edu_1
            }
        }
        setData(imageId, title, desc)
    }

    /**
     * Writes the chosen image resource and the two texts into the views found in initView.
     */
    private fun setData(imvResId: Int, title: String, desc: String) {
        imvEdu!!.setImageResource(imvResId)
        tvTitle!!.text = title
        tvDesc!!.text = desc
    }
}
