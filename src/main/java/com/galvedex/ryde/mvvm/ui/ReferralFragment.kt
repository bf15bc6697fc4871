/*
 * Shows an invite-friends screen: a two-page pager that wraps around, plus buttons that share a
 * referral short link through WhatsApp, Facebook or any app. On view creation the fragment builds
 * a Branch short URL; only when it arrives does it ask the view model for referral data. The
 * referral response then attaches the pager adapter, which hands that data to each page, and
 * passes the link back to the view model. A second view-model stream sends a QR code to the newest
 * first-page fragment. The share intents read the shared inviteUrl field, so they only carry a
 * link after generation succeeds.
 */
package com.galvedex.ryde.mvvm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ReferralResponseModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.ReferralViewModel
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.invite.InviteFriendsFirstFragment
import com.galvedex.ryde.v5.invite.InviteFriendsSecondFragment
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import io.reactivex.disposables.CompositeDisposable

class ReferralFragment : BaseFragment(), View.OnClickListener {

    //UI Components

    private var viewPager: ViewPager? = null

    private var imvInviteWa: ImageView? = null
    private var imvInviteFb: ImageView? = null
    private var imvInviteShares: ImageView? = null

    private var imvDotOne: ImageView? = null
    private var imvDotTwo: ImageView? = null

    //Adapter
    private var referralAdapter: ReferralAdapter? = null

    /**
     * Assigned in getView before observeData runs, because every observer there reads this view
     * model.
     */
    private lateinit var viewModel: ReferralViewModel

    //Branch link
    private var linkProperties: LinkProperties? = null
    private var branchUniversalObject: BranchUniversalObject? = null

    var disposable = CompositeDisposable()

    /**
     * Set by the referral observer before the adapter is attached, so pages built by the adapter
     * receive it.
     */
    private var data: ReferralResponseModel.ReferralModel? = null

    /**
     * Points at the most recently created or reattached first page, which is where the QR code is
     * delivered.
     */
    var firstFragment: InviteFriendsFirstFragment? = null

    /**
     * Stays empty until the Branch callback succeeds, so sharing earlier sends the message text
     * with no link.
     */
    var inviteUrl: String = ""

    companion object{
        fun newInstance(): ReferralFragment {
            return ReferralFragment()
        }
    }

    override fun getTitle(): String {
        return "Invite Friends"
    }

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK
    override fun setTitle(value: String?) {
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model must exist before observeData, which subscribes to its streams ahead of
        // inflating the layout.
        viewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.v5_fragment_invite_friends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        /*---------------------------------------------------------------
        find view by id of referral layout
        -----------------------------------------------------------------*/

        viewPager = view.findViewById<View>(R.id.vp_invite) as ViewPager
        imvInviteWa = view.findViewById(R.id.imv_invite_wa)
        imvInviteFb = view.findViewById(R.id.imv_invite_fb)
        imvInviteShares = view.findViewById(R.id.imv_invite_shares)

        imvDotOne = view.findViewById(R.id.imv_dot_one)
        imvDotTwo = view.findViewById(R.id.imv_dot_two)

        // The adapter is only created here and not attached; the referral response attaches it
        // once data is present.
        initViewPager()
        // Starts the async chain: short URL, then referral data, then adapter attachment and link
        // update.
        initBranchUrl()

        imvInviteWa!!.setOnClickListener(this)
        imvInviteFb!!.setOnClickListener(this)
        imvInviteShares!!.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Routes the toolbar navigation icon to a back press, matching the BACK left-menu state.
        menuDrawerActivity!!.setOnNavigationClick(View.OnClickListener {
            menuDrawerActivity!!.onBackPressed()
        })
    }

    //Observer

    fun observeData(){
        // Attaches the adapter only now so pages are built with the response data, and starts on
        // item 1, the first real page of the looping layout.
        viewModel._referralResponseModel.observe(viewLifecycleOwner, Observer {
            data = it.data
            viewPager!!.adapter = referralAdapter
            viewPager!!.currentItem = 1

            // Sends the generated short URL back to the view model once referral data is loaded.
            viewModel.updateReferralLink(inviteUrl)


        })

        viewModel._referralModel.observe(viewLifecycleOwner,
            Observer {
                // Only forwards a QR code when one is present; if no first page has been created
                // yet the call is skipped by the safe call.
                if(it.data?.qrcode != null){
                    firstFragment?.setQrCodeData(it.data!!.qrcode)
                }

            })

        viewModel._errorResponseInfo.observe(viewLifecycleOwner,
            Observer { it?.let {
                showErrorDialog(it)
            } ?: showConnectionErrorDialog() })
    }

    //-------------------------------------
    // Invite Friend Branch Url Setup
    //-------------------------------------


    private fun initBranchUrl() {

            // The canonical identifier is the member's country code and mobile number joined with
            // no separator.
            val identifier = UserManager.getInstance().memberInfo.countryCode +
                    UserManager.getInstance().memberInfo.mobileNumber

            branchUniversalObject = BranchUniversalObject()
                    .setCanonicalIdentifier(identifier)
                    .setTitle("ZIPCAB - Ride Hailing")
                    .setContentDescription("Book your next ride with us!")
                    .setContentImageUrl("https://assets.example/images/app_logo.png")
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

            linkProperties = LinkProperties().setChannel("inapp").setFeature("sharing")

            branchUniversalObject!!.generateShortUrl(this@ReferralFragment.mActivity!!, linkProperties!!
            ) { url, _ ->
                run {
                    // Without a URL the chain stops here: no referral data is requested, so the
                    // pager never gets an adapter.
                    if (url == null) {
                        showConnectionErrorDialog()
                        return@run
                    }
                    inviteUrl = url
                    viewModel.getReferralData()
                }
            }
    }

    //Function to init viewpager
    fun initViewPager() {
        referralAdapter = ReferralAdapter(childFragmentManager)

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // With a count of 4, positions 0 and 2 hold the second page and 1 and 3 the first
                // page.
                val maxPage = referralAdapter!!.count
                when (state) {
                    // Jump back from the edge pages so the pager appears to loop
                    ViewPager.SCROLL_STATE_IDLE -> {
                        val currentItem = viewPager!!.currentItem
                        // Settling on 3 jumps to 1 and settling on 0 jumps to 2; each pair shows
                        // the same page type, and the unanimated jump hides the switch so swiping
                        // appears endless.
                        if (currentItem == maxPage - 1) {
                            viewPager!!.setCurrentItem(1, false)
                        }
                        if (currentItem == 0) {
                            viewPager!!.setCurrentItem(2, false)
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onScrolled reports the leftmost visible page, so dot one stays lit while page 1
                // is still partly shown, for example dragging from 1 towards 2, and any other
                // position lights dot two.
                if(position == 1){
                    imvDotOne!!.setImageResource(R.drawable.v5_circle_pink_solid)
                    imvDotTwo!!.setImageResource(R.drawable.v5_circle_hollow_grey)
                }else{
                    imvDotOne!!.setImageResource(R.drawable.v5_circle_hollow_grey)
                    imvDotTwo!!.setImageResource(R.drawable.v5_circle_pink_solid)
                }
            }

            override fun onPageSelected(position: Int) {}
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            // Both ids lead to the generic share sheet.
            R.id.btn_send_invite,
            R.id.imv_invite_shares -> shareLinkOthers()
            R.id.imv_invite_fb -> shareLinkFb()
            R.id.imv_invite_wa -> shareLinkWa()

        }
    }

    private fun shareLinkWa() {
        // Restricting the package to WhatsApp limits the chooser to that app.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "Hey, have you tried ZIPCAB? I have enjoyed using it! You should check it out too! $inviteUrl"
            )
            setPackage("com.whatsapp")
        }
        startActivity(Intent.createChooser(sendIntent, "Whatsapp Share"))
    }

    private fun shareLinkFb() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "Hey, have you tried ZIPCAB? I have enjoyed using it! You should check it out too! $inviteUrl"
            )
            // The package restriction limits the chooser to the Facebook app.
            setPackage("com.facebook.katana")
        }
        startActivity(Intent.createChooser(sendIntent, "Facebook Share"))
    }

    private fun shareLinkOthers() {
        // Only this generic share logs the send_invite analytics event; it sets no package, so any
        // app that accepts plain text is offered.
        RDApplication.firebaseLogEvents("send_invite")
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "Hey, have you tried ZIPCAB? I have enjoyed using it! You should check it out too! $inviteUrl"
            )
        }
        startActivity(Intent.createChooser(sendIntent, "Share using"))
    }

    //----------------------------------
    //
    //  Referral Adapter
    //
    //----------------------------------
    private inner class ReferralAdapter(fm: FragmentManager?) :  FragmentPagerAdapter(fm!!) {

        /**
         * Pages 0 and 2 are second-page fragments and all other positions are first-page
         * fragments, each given the current referral data.
         */
        override fun getItem(position: Int): Fragment {
            return when(position){
                0, 2 ->  InviteFriendsSecondFragment.newInstance().also {
                    it.setData(data)
                }
                else -> InviteFriendsFirstFragment.newInstance().also {
                    // Records the new first page so later QR codes reach it.
                    firstFragment = it
                    it.setData(data)
                }
            }
        }

        override fun getCount(): Int {
            return 4
        }

        /**
         * FragmentPagerAdapter can return an already attached fragment without calling getItem, so
         * data and firstFragment are re-applied here to keep reused pages current.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is InviteFriendsFirstFragment) {
                firstFragment = fragment
                fragment.setData(data)
            } else if (fragment is InviteFriendsSecondFragment) {
                fragment.setData(data)
            }
            return fragment
        }
    }

}
