/*
 * Runs a five-step walkthrough in which a tooltip box slides over a changing background image
 * while a counter and a progress bar track the step. onViewCreated binds the views and the
 * Previous, Next and Close listeners, then renders step 0. Each listener changes the shared
 * pageIndex and then calls setWalkthroughData, which swaps the image, tooltip and texts.
 * setWalkthroughData also animates the tooltip's vertical bias and the progress bar from their
 * current values. setUpViewPager wires a pager whose page selection calls the same
 * setWalkthroughData, so both paths render steps identically.
 */
package com.galvedex.ryde.mvvm.ui.dashboard

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.dashboard.ImageTourAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.utils.viewpager.FadePageTransformer
import com.galvedex.ryde.mvvm.utils.viewpager.NonSwipeableViewPager

class TourFragment : BaseFragment() {

    var lyPrevious: LinearLayout? = null
    var lyNext: LinearLayout? = null
    var tvNext: TextView? = null
    var imvClose: ImageView? = null

    var imvBackground: ImageView? = null
    var viewPager: NonSwipeableViewPager? = null
    var adapter: ImageTourAdapter? = null
    var lyWalkthrough: RelativeLayout? = null
    var lyWalkthroughContent: RelativeLayout? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var tvProgress: TextView? = null
    var pgWalkthrough: ProgressBar? = null

    /**
     * Current step, 0 to 4; the click handlers keep it there because Previous is hidden at 0 and
     * Next at 4 leaves the screen instead of incrementing.
     */
    var pageIndex = 0

    /**
     * Replaces the drawer icon with a back arrow and routes navigation clicks to the activity's
     * back handling, so this screen behaves as a pushed page.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuDrawerActivity!!.drawerToggle.isDrawerIndicatorEnabled = false
        menuDrawerActivity!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp)
        menuDrawerActivity!!.setOnNavigationClick { menuDrawerActivity!!.onBackPressed() }
    }

    /**
     * Fixed title; the no-op setTitle below means callers cannot replace it.
     */
    override fun getTitle(): String {
        return "Walkthrough"
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every later access uses !!, so each of these IDs must exist in fragment_tour or the
        // first use throws.
        lyWalkthrough = view.findViewById(R.id.ly_walkthrough)
        imvBackground = view.findViewById(R.id.imv_background)
        viewPager = view.findViewById(R.id.vp_tour)
        lyWalkthroughContent = view.findViewById(R.id.ly_walkthrough_content)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvProgress = view.findViewById(R.id.tv_progress)
        pgWalkthrough = view.findViewById(R.id.pg_walkthrough)
        lyPrevious = view.findViewById(R.id.ly_previous)
        lyNext = view.findViewById(R.id.ly_next)
        tvNext = view.findViewById(R.id.tv_next)
        imvClose = view.findViewById(R.id.imv_close)

        imvClose!!.setOnClickListener {
            mActivity!!.onBackPressed()
        }

        // There is no lower bound check; the button is set to GONE at step 0, so it cannot be
        // pressed there.
        lyPrevious!!.setOnClickListener {
            pageIndex--
            setWalkthroughData(pageIndex)
        }

        lyNext!!.setOnClickListener {
            // On the last step Next closes the screen; setWalkthroughData still runs with 4
            // afterwards and re-renders the same step.
            if(pageIndex == 4) {
                mActivity!!.onBackPressed()
            } else {
                pageIndex++
            }
            setWalkthroughData(pageIndex)
        }

        // First render: the bias and progress animations start from whatever values the layout XML
        // gave the tooltip and bar.
        setWalkthroughData(pageIndex)
    }

    fun setWalkthroughData(position: Int) {
        // The cast requires ly_walkthrough to sit in a ConstraintLayout; a null view or other
        // params type throws here. The same params object is mutated by the animator below.
        val layoutParams = lyWalkthrough?.layoutParams as ConstraintLayout.LayoutParams
        // Shows the 1-based step, e.g. position 2 gives "3/5".
        tvProgress!!.text = "${position + 1}/5"

        // Start values are read before anything changes, so each animation runs from where the
        // previous step left off rather than from a fixed origin.
        val startY = layoutParams.verticalBias
        val progressBefore = pgWalkthrough!!.progress
        // Each branch updates image, tooltip drawable, padding and texts, and yields the target
        // vertical bias. Steps 3 and 4 use the down tooltip drawables with padding 35/45 instead
        // of 50/25. An out-of-range position touches no views and targets bias 0.
        val endY = if(position == 0) {
            crossFadeImages(imvBackground!!, RDApplication.getInstance().resources.getDrawable(R.drawable.walkthrough_1))
            lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough)
            lyWalkthroughContent!!.setPadding(0, 50, 0, 25)
            tvTitle!!.text = RDApplication.getInstance().getString(R.string.walkthrough_1_title)
            tvDesc!!.text = RDApplication.getInstance().getString(R.string.walkthrough_1_desc)
            lyPrevious!!.visibility = View.GONE
            tvNext!!.text = "Next"
            0.25f
        } else if(position == 1) {
            crossFadeImages(imvBackground!!, RDApplication.getInstance().resources.getDrawable(R.drawable.walkthrough_2))
            lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough)
            lyWalkthroughContent!!.setPadding(0, 50, 0, 25)
            tvTitle!!.text = RDApplication.getInstance().getString(R.string.walkthrough_2_title)
            tvDesc!!.text = RDApplication.getInstance().getString(R.string.walkthrough_2_desc)
            lyPrevious!!.visibility = View.VISIBLE
            tvNext!!.text = "Next"
            0.2f
        } else if(position == 2) {
            crossFadeImages(imvBackground!!, RDApplication.getInstance().resources.getDrawable(R.drawable.walkthrough_3))
            lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough)
            lyWalkthroughContent!!.setPadding(0, 50, 0, 25)
            tvTitle!!.text = RDApplication.getInstance().getString(R.string.walkthrough_3_title)
            tvDesc!!.text = RDApplication.getInstance().getString(R.string.walkthrough_3_desc)
            lyPrevious!!.visibility = View.VISIBLE
            tvNext!!.text = "Next"
            0.9f
        } else if(position == 3) {
            crossFadeImages(imvBackground!!, RDApplication.getInstance().resources.getDrawable(R.drawable.walkthrough_4))
            lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough_down)
            lyWalkthroughContent!!.setPadding(0, 35, 0, 45)
            tvTitle!!.text = RDApplication.getInstance().getString(R.string.walkthrough_4_title)
            tvDesc!!.text = RDApplication.getInstance().getString(R.string.walkthrough_4_desc)
            lyPrevious!!.visibility = View.VISIBLE
            tvNext!!.text = "Next"
            0.69f
        } else if(position == 4) {
            crossFadeImages(imvBackground!!, RDApplication.getInstance().resources.getDrawable(R.drawable.walkthrough_5))
            lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough_down_right)
            lyWalkthroughContent!!.setPadding(0, 35, 0, 45)
            tvTitle!!.text = RDApplication.getInstance().getString(R.string.walkthrough_5_title)
            tvDesc!!.text = RDApplication.getInstance().getString(R.string.walkthrough_5_desc)
            lyPrevious!!.visibility = View.VISIBLE
            // Only the final step relabels the button, matching the close-on-Next rule above.
            tvNext!!.text = "Done"
            0.86f
        } else {
            0.0f
        }

        // Target progress is (position + 1) * 20, e.g. position 3 gives 80; any other position
        // gives 0.
        val progress = when(position) {
            0-> {
                20
            }
            1-> {
                40
            }
            2-> {
                60
            }
            3-> {
                80
            }
            4-> {
                100
            }
            else-> {
                0
            }
        }

        // Over 500 ms the listener writes each interpolated bias into the shared params;
        // requestLayout is needed because changing params alone does not re-measure the view.
        val animator = ValueAnimator.ofFloat(startY, endY)
        animator.duration = 500
        animator.addUpdateListener { animation ->
            layoutParams.verticalBias = animation.animatedValue as Float
            lyWalkthrough?.requestLayout()
        }
        animator.start()

        // ObjectAnimator drives the bar through its "progress" property, e.g. stepping from 2 to 3
        // animates 60 to 80; going back animates downward.
        val animatorProgress =
            ObjectAnimator.ofInt(
                pgWalkthrough,
                "progress",
                progressBefore,
                progress)
        animatorProgress.setDuration(500).start()
    }

    /**
     * The drawable is swapped immediately; no fade is performed despite the name.
     */
    fun crossFadeImages(imageView: ImageView, newDrawable: Drawable) {
        imageView.setImageDrawable(newDrawable)
    }

    /**
     * Builds a pager over the five step images and re-renders the step whenever a page is
     * selected. It also applies the first step's tooltip drawable and padding directly, without
     * going through setWalkthroughData.
     */
    private fun setUpViewPager() {
        val images = listOf(R.drawable.walkthrough_1, R.drawable.walkthrough_2, R.drawable.walkthrough_3, R.drawable.walkthrough_4, R.drawable.walkthrough_5)
        viewPager = view!!.findViewById(R.id.vp_tour)
        adapter = ImageTourAdapter(childFragmentManager, images)
        viewPager!!.adapter = adapter
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setWalkthroughData(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewPager!!.adapter = adapter
        viewPager!!.currentItem = 0
        lyWalkthrough!!.background = RDApplication.getInstance().resources.getDrawable(R.drawable.tooltip_walkthrough)
        lyWalkthroughContent!!.setPadding(0, 50, 0, 25)

        viewPager!!.disableScroll(true)
        viewPager!!.setPageTransformer(true, FadePageTransformer(viewPager!!))
        viewPager!!.invalidate()
    }

    /**
     * Left empty, so title changes requested from outside have no effect here.
     */
    override fun setTitle(value: String?) {

    }

    companion object {

        /**
         * Attaches an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): TourFragment {

            val fragment = TourFragment()
            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }
}
