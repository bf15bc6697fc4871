/*
 * Runs a three-page swipeable introduction and then hands over to the booking screen. The pager's
 * adapter supplies RydeEduViewFragment pages 0 to 2. A scroll listener keeps three indicator dots
 * and the Next and Book bars in step with the visible page, and Next advances one page at a time.
 * Skip on any page, or Book on the last page, saves false to the landing flag and opens the promo
 * booking screen. That screen receives the location and bonus passed in through the arguments.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel

class RydeSendEducationLandingFragment : BaseFragment(), View.OnClickListener {

    companion object {

        fun newInstance(): RydeSendEducationLandingFragment {
            return RydeSendEducationLandingFragment()
        }

        /**
         * Both values are optional. They are stored as parcelables and read back in onViewCreated,
         * so they still reach the booking screen after the fragment is re-created.
         */
        fun newInstance(location: Location?, bonus: BonusInfoModel?): RydeSendEducationLandingFragment {
            val fragment = RydeSendEducationLandingFragment()
            val bundle = Bundle()
            bundle.putParcelable("location", location)
            bundle.putParcelable("bonus", bonus)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This view and those below are bound in getView and stay null until it has run.
     */
    var viewPager: ViewPager? = null

    var lyBook: LinearLayout? = null
    var lyNext: LinearLayout? = null
    var imvDot1: ImageView? = null
    var imvDot2: ImageView? = null
    var imvDot3: ImageView? = null
    var tvSkip: TextView? = null
    var btnNext: TextView? = null
    var btnBook: TextView? = null

    var adapter: RydeSendEducationAdapter? = null

    /**
     * Copied from the arguments in onViewCreated and passed unchanged to the booking screen; both
     * are null when the no-argument factory was used.
     */
    var location : Location? = null
    var bonus : BonusInfoModel? = null


    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_rydesend_education, container, false)
        viewPager = root.findViewById(R.id.vp_landing)
        imvDot1 = root.findViewById(R.id.imv_dot_1)
        imvDot2 = root.findViewById(R.id.imv_dot_2)
        imvDot3 = root.findViewById(R.id.imv_dot_3)
        lyBook = root.findViewById(R.id.ly_booking)
        lyNext = root.findViewById(R.id.ly_next)
        tvSkip = root.findViewById(R.id.tv_skip)
        btnNext = root.findViewById(R.id.btn_next)
        btnBook = root.findViewById(R.id.btn_book)
        tvSkip!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)
        btnBook!!.setOnClickListener(this)
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        adapter = RydeSendEducationAdapter(childFragmentManager)
        // Dots and bars are driven from scroll callbacks; onPageSelected is left empty.
        viewPager!!.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Updates the page dots and shows the booking bar on the last page
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position is the leftmost visible page. While swiping from page 1 to page 2, the
                // views therefore keep showing page 1 until the third page settles, and any index
                // above 2 leaves them unchanged.
                if (position == 0){
                    imvDot1!!.setImageResource(R.drawable.v5_circle_pink_solid)
                    imvDot2!!.setImageResource(R.drawable.v5_circle_grey)
                    imvDot3!!.setImageResource(R.drawable.v5_circle_grey)
                    lyNext!!.visibility = View.VISIBLE
                    lyBook!!.visibility = View.GONE
                }else if (position == 1){
                    imvDot1!!.setImageResource(R.drawable.v5_circle_grey)
                    imvDot2!!.setImageResource(R.drawable.v5_circle_pink_solid)
                    imvDot3!!.setImageResource(R.drawable.v5_circle_grey)
                    lyNext!!.visibility = View.VISIBLE
                    lyBook!!.visibility = View.GONE
                }else if (position == 2){
                    imvDot1!!.setImageResource(R.drawable.v5_circle_grey)
                    imvDot2!!.setImageResource(R.drawable.v5_circle_grey)
                    imvDot3!!.setImageResource(R.drawable.v5_circle_pink_solid)
                    lyNext!!.visibility = View.GONE
                    // Only the last page swaps the Next bar for the Book bar.
                    lyBook!!.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })
        viewPager!!.adapter = adapter
        viewPager!!.currentItem = 0

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after getView, so the views already exist; without arguments, location and bonus
        // stay null.
        arguments?.let {
            location = it.getParcelable("location")
            bonus = it.getParcelable("bonus")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.tv_skip, R.id.btn_book -> {
                // Both Skip and Book save this flag before leaving the screen.
                UserManager.getInstance().saveFirstLoadRydeSendLanding(false)
                // The back press is issued before the booking screen is added, so it acts on the
                // current screen rather than on the new one.
                mActivity.onBackPressed()
                mActivity.addFragmentFullScreen(BookRydeSendFragment.newInstancePromo(location, bonus), true)
            }
            R.id.btn_next -> {
                // On the last page Next does nothing, and the scroll listener hides its bar there.
                if (viewPager!!.currentItem == 0){
                    viewPager!!.currentItem = 1
                }else if (viewPager!!.currentItem == 1){
                    viewPager!!.currentItem = 2
                }
            }
        }
    }

    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType?,
        objectResult: Any?
    ) {
        super.onWebServiceSuccess(type, objectResult)
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)

    }

    /**
     * Always reports three pages. getItem builds a new RydeEduViewFragment carrying its index, and
     * any index outside 0 to 2 maps to page 0.
     */
    class RydeSendEducationAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if (position == 0) return RydeEduViewFragment.newInstance(0)
            else if (position == 1) return RydeEduViewFragment.newInstance(1)
            else if (position == 2) return RydeEduViewFragment.newInstance(2)

            return RydeEduViewFragment.newInstance(0)
        }

        override fun getCount(): Int = 3
    }
}
