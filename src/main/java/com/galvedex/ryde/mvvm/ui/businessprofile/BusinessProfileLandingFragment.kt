/*
 * Runs a four-page intro pager for the business email feature, then shows a panel that submits the
 * member's email as the business email. The pager's scroll callback moves the four dot indicators,
 * and on the last page it swaps the Next/Skip row for the business panel. A tap on the panel's
 * button goes through BusinessProfileViewModel, whose success and error results come back through
 * the observers set up in observeData. On success, the email is stored in UserManager, a
 * BusinessReminderEvent is posted and the completion screen opens.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.AddBusinessEmailFragment
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.CompleteBusinessEmailFragment
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class BusinessProfileLandingFragment : BaseFragment(), View.OnClickListener {
    var disposable: CompositeDisposable = CompositeDisposable()
    var adapter: BusinessProfileEduAdapter? = null

    /**
     * Does nothing: the title always comes from getTitle.
     */
    override fun setTitle(value: String?) {

    }

    override fun getTitle(): String {
        return "Business Email"
    }

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    /**
     * View references stay null until onViewCreated looks them up; the later uses dereference them
     * with !!, so they rely on that lookup having run first.
     */
    var viewPager: ViewPager? = null
    var imvDot1: ImageView? = null
    var imvDot2: ImageView? = null
    var imvDot3: ImageView? = null
    var imvDot4: ImageView? = null
    var lyNavigation: LinearLayout? = null
    var tvSkip: TextView? = null
    var btnNext: TextView? = null
    var lyBusinessProfile: LinearLayout? = null
    var btnBusinessProfile: Button? = null
    var tvBusinessProfile: TextView? = null
    var tvChangeEmail: TextView? = null

    /**
     * Replaces the drawer toggle icon with a back arrow, and makes a tap on it act like the system
     * back action of the host activity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuDrawerActivity!!.drawerToggle.isDrawerIndicatorEnabled = false
        menuDrawerActivity!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp)
        menuDrawerActivity!!.setOnNavigationClick {
            menuDrawerActivity!!.onBackPressed()
        }
    }

    private lateinit var viewModel: BusinessProfileViewModel

    /**
     * Builds the view model and registers the observers before inflating, so responses to a later
     * sendBusinessEmail call always have a listener.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(BusinessProfileViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_businessprofile_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.vp_landing)
        imvDot1 = view.findViewById(R.id.imv_dot_1)
        imvDot2 = view.findViewById(R.id.imv_dot_2)
        imvDot3 = view.findViewById(R.id.imv_dot_3)
        imvDot4 = view.findViewById(R.id.imv_dot_4)
        lyNavigation = view.findViewById(R.id.ly_navigation)
        btnNext = view.findViewById(R.id.btn_next)
        tvSkip = view.findViewById(R.id.tv_skip)
        lyBusinessProfile = view.findViewById(R.id.ly_business_profile)
        btnBusinessProfile = view.findViewById(R.id.btn_business_profile)
        tvBusinessProfile = view.findViewById(R.id.tv_business_profile)
        tvChangeEmail = view.findViewById(R.id.tv_change_email)

        btnNext!!.setOnClickListener(this)
        tvSkip!!.setOnClickListener(this)
        btnBusinessProfile!!.setOnClickListener(this)
        tvChangeEmail!!.setOnClickListener(this)

        setViewPager()
    }

    /**
     * Wires the two view model results: a response means the email was accepted, and an error
     * record decides which dialog appears.
     */
    fun observeData() {
        viewModel._businessEmailResponseModel
            .observe(viewLifecycleOwner, Observer { response ->

                UserManager.getInstance()
                    .saveBusinessEmail(UserManager.getInstance().memberInfo.email)
                EventBus.getDefault().post(Event.BusinessReminderEvent(true))
                mActivity!!.addFragmentUnderActionbar(
                    CompleteBusinessEmailFragment.newInstance(),
                    true
                )

            })

        // A non-null record goes to the error dialog, while a null value is treated as a
        // connection failure.
        viewModel._errorResponseInfo
            .observe(viewLifecycleOwner, Observer { responseModel ->
                if (responseModel != null) {
                    showErrorDialog(responseModel)
                } else {
                    showConnectionErrorDialog()
                }

            })
    }

    /**
     * Holds a fixed set of four pages. It is given childFragmentManager, so the pages are nested
     * inside this fragment.
     */
    class BusinessProfileEduAdapter : androidx.fragment.app.FragmentPagerAdapter {
        constructor(fm: androidx.fragment.app.FragmentManager) : super(fm)

        override fun getCount(): Int {
            return 4
        }


        /**
         * Each page is a new BusinessProfileEduFragment built from its index, 0 to 3.
         */
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            var fragment: androidx.fragment.app.Fragment? = null

            fragment = BusinessProfileEduFragment.newInstance(position)
            return fragment
        }
    }

    private fun setViewPager() {
        adapter = BusinessProfileEduAdapter(childFragmentManager)
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position is the index of the leftmost page shown while scrolling. For example,
                // while swiping from page 1 to page 2 it stays 1 until page 2 settles, so the
                // second dot stays pink until then.
                when (position) {
                    0 -> {
                        imvDot1!!.setImageResource(R.drawable.v5_circle_pink_solid)
                        imvDot2!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot3!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot4!!.setImageResource(R.drawable.v5_circle_grey)
                    }
                    1 -> {
                        imvDot1!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot2!!.setImageResource(R.drawable.v5_circle_pink_solid)
                        imvDot3!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot4!!.setImageResource(R.drawable.v5_circle_grey)
                    }
                    2 -> {
                        imvDot1!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot2!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot3!!.setImageResource(R.drawable.v5_circle_pink_solid)
                        imvDot4!!.setImageResource(R.drawable.v5_circle_grey)
                    }
                    3 -> {
                        imvDot1!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot2!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot3!!.setImageResource(R.drawable.v5_circle_grey)
                        imvDot4!!.setImageResource(R.drawable.v5_circle_pink_solid)
                        // Only this case touches the panel. Scrolling back to pages 0 to 2 changes
                        // the dots but leaves the business panel visible.
                        showNavigation(false)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

        })

        // The listener is added before the adapter is set and the page is reset to 0, so the first
        // scroll callback already finds the dots in place.
        viewPager!!.adapter = adapter
        viewPager!!.currentItem = 0

        // Show Navigation
        showNavigation(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_skip -> {
                // Smooth-scrolls to the last page and shows the panel at once, instead of waiting
                // for the scroll callback to reach position 3.
                viewPager!!.setCurrentItem(3, true)
                showNavigation(false)
            }
            R.id.btn_next -> {
                // Moves forward by one page. On page 3 it asks for index 4, which is past the
                // adapter's four pages.
                when (viewPager!!.currentItem) {
                    0 -> viewPager!!.currentItem = 1
                    1 -> viewPager!!.currentItem = 2
                    2 -> viewPager!!.currentItem = 3
                    3 -> viewPager!!.currentItem = 4
                }
            }
            R.id.btn_business_profile -> {
                // The result does not come back here. It arrives through the observers in
                // observeData.
                viewModel.sendBusinessEmail(
                    mActivity!!,
                    UserManager.getInstance().memberInfo.email
                )
            }
            R.id.tv_change_email -> {
                mActivity!!.addFragmentUnderActionbar(
                    AddBusinessEmailFragment.newInstance(),
                    true
                )
            }
        }
    }

    /**
     * true shows the pager navigation; false hides it and shows the business panel, with its text
     * filled using the member's masked email address.
     */
    private fun showNavigation(needShowNavigation: Boolean) {
        if (needShowNavigation) {
            lyNavigation!!.visibility = View.VISIBLE
            lyBusinessProfile!!.visibility = View.GONE
        } else {
            lyNavigation!!.visibility = View.GONE
            lyBusinessProfile!!.visibility = View.VISIBLE
            tvBusinessProfile!!.text = String.format(
                getString(
                    R.string.business_profile_text,
                    UserManager.getInstance().memberInfo.maskedEmailAddress
                )
            )
        }
    }
}
