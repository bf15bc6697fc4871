/*
 * Hosts the top-up screen, where a tab strip swaps a credit card page or a bitcoin page into
 * tab_container through the child fragment manager. getView inflates the layout, picks the RYDE
 * payment source, installs the tab listener and starts two option requests behind a loading
 * indicator. onViewCreated then reads the flags that the factory methods put in the arguments. The
 * credit options response stores its model and places the first credit card page. The bitcoin
 * response stores its option, hides the indicator and reveals the tab strip. Later tab selections
 * reuse the stored models, so a tab does nothing until its response has been stored.
 */
package com.galvedex.ryde.v5.kotlin.pages.TopupFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.data.model.RydeCreditsTopUpValuesResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.model.payment.TopUpDefaultModel
import com.galvedex.ryde.v5.kotlin.model.payment.TopUpDefaultOption
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class TopupFragment : BaseFragment() {

    var isFullscreen = false
    var isInsufficientCoin = false
    /**
     * Set from the GET_BITCOIN_OPTION result, and unchanged when that response carries no model.
     */
    var bitcoinTopUpValuesModel: TopUpDefaultOption? = null

    var lyTabLayout: LinearLayout? = null
    var tabLayout: TabLayout? = null
    var lyToolbar: LinearLayout? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    /**
     * Set from the credit options response. Both the tab 0 path and the first-page path read it
     * with !!.
     */
    var rydeCreditTopUpValuesModel: RydeCreditTopUpValuesModel? = null
    var isFirstLaunch = true
    /**
     * True only when the fragment was built with newInstanceFromBooking. It selects the
     * from-booking credit card page on both the tab path and the first-page path.
     */
    var fromBooking = false
    var rydeBoostTopUp = false
    /**
     * Stays 0.0 unless the prefillAmount overload was used. Only the first credit card page placed
     * from the response receives it.
     */
    var prefillAmount = 0.0
    /**
     * If several sources have the RYDE brand, the last one in the list wins. The field stays null
     * when none match or the list is null.
     */
    var rydeCredits: PaymentSourceModel? = null


    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_topup, container, false)
        lyTabLayout = view.findViewById(R.id.ly_tab_layout)
        tabLayout = view.findViewById(R.id.tab_layout)
        lyToolbar = view.findViewById(R.id.layout_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        // The ?.let skips the scan when no payment list is available.
        PaymentSourcesResponseModel.getAvailablePayments(mActivity)?.let {
            for (paymentSourceModel in it) {
                if (paymentSourceModel.brand == "RYDE") {
                    rydeCredits = paymentSourceModel
                }
            }
        }
        initTabSelectedListener()
        loadTopupDefaults()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments, so build it only through the
        // factory methods, each of which sets a bundle. Missing keys fall back to defaults: for
        // example, newInstance(true, false) leaves fromBooking false and prefillAmount 0.0.
        isFullscreen = requireArguments().getBoolean("isFullscreen", false)
        isInsufficientCoin = requireArguments().getBoolean("isInsufficientCoin", false)
        fromBooking = requireArguments().getBoolean("fromBooking", false)
        rydeBoostTopUp = requireArguments().getBoolean("rydeBoostTopUp", false)
        prefillAmount = requireArguments().getDouble("prefillAmount", 0.0)

        // In full screen the fragment shows its own toolbar with a back button. Otherwise the
        // toolbar is hidden.
        if (isFullscreen) {
            lyToolbar?.visibility = View.VISIBLE
            tbTitle?.text = "Top Up"
            imvBack?.setOnClickListener {
                requireActivity().onBackPressed()
            }
        } else {
            lyToolbar?.visibility = View.GONE
        }
        RDApplication.trackAppScreen("Topup")
    }

    companion object {
        /**
         * Each factory stores only its own keys, and any key it leaves out reads back as its
         * default in onViewCreated.
         */
        fun newInstance(isFullscreen: Boolean, isInsufficientCoin: Boolean): TopupFragment {
            val topupCreditCardFragment = TopupFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            topupCreditCardFragment.arguments = args
            return topupCreditCardFragment
        }

        /**
         * A Double third argument selects this overload rather than the one taking a Boolean
         * rydeBoostTopup.
         */
        fun newInstance(
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            prefillAmount: Double
        ): TopupFragment {
            val topupCreditCardFragment = TopupFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putDouble("prefillAmount", prefillAmount)
            topupCreditCardFragment.arguments = args
            return topupCreditCardFragment
        }

        /**
         * Always puts fromBooking = true, while prefillAmount and rydeBoostTopUp keep their
         * defaults.
         */
        fun newInstanceFromBooking(
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean
        ): TopupFragment {
            val topupCreditCardFragment = TopupFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putBoolean("fromBooking", true)
            topupCreditCardFragment.arguments = args
            return topupCreditCardFragment
        }

        fun newInstance(
            isFullscreen: Boolean,
            isInsufficientCoin: Boolean,
            rydeBoostTopup: Boolean
        ): TopupFragment {
            val topupCreditCardFragment = TopupFragment()
            val args = Bundle()
            args.putBoolean("isFullscreen", isFullscreen)
            args.putBoolean("isInsufficientCoin", isInsufficientCoin)
            args.putBoolean("rydeBoostTopUp", rydeBoostTopup)
            topupCreditCardFragment.arguments = args
            return topupCreditCardFragment
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        return "Top Up"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // While this page owns the options menu, the host activity's navigation click is routed to
        // the activity's own back handling.
        menuDrawerActivity.setOnNavigationClick { menuDrawerActivity.onBackPressed() }
    }

    private fun initTabSelectedListener() {
        // Called from getView right after tab_layout is looked up. The !! throws if the layout has
        // no such view.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Hides the keyboard before swapping pages, so a keyboard opened on the outgoing
                // page does not stay up over the new one.
                mActivity.hideKeyboard()

                // Tab 0 is the credit card top-up, tab 1 the bitcoin top-up
                when (tab.position) {
                    // Does nothing until the credit options response has arrived. Tab
                    // selection passes rydeBoostTopUp, while the first load also passes prefillAmount.
                    0 -> if (rydeCreditTopUpValuesModel == null) return else if (fromBooking) {
                        replaceFragment(
                            TopupCreditCardFragment.newInstanceFromBooking(
                                rydeCreditTopUpValuesModel!!,
                                isFullscreen,
                                isInsufficientCoin,
                                rydeBoostTopUp
                            )
                        )
                    } else {
                        replaceFragment(
                            TopupCreditCardFragment.newInstance(
                                rydeCreditTopUpValuesModel!!,
                                isFullscreen,
                                isInsufficientCoin,
                                rydeBoostTopUp
                            )
                        )
                    }

                    // bitcoinTopUpValuesModel is set only by a GET_BITCOIN_OPTION response.
                    // Selecting this tab before that does nothing.
                    1 -> if (bitcoinTopUpValuesModel != null) replaceFragment(
                        TopupBitcoinFragment.newInstance(
                            bitcoinTopUpValuesModel!!
                        )
                    )
                }
            }

            // Nothing is done when leaving a tab, because the next selection replaces the page.
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting the current tab does not rebuild its page.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private fun replaceFragment(fragment: Fragment) {
        // Uses the child fragment manager, so the tab pages belong to this fragment and are
        // removed along with it.
        val transaction = childFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, for example when a response arrives late. A change made that way can be lost when
        // state is restored.
        transaction.replace(R.id.tab_container, fragment).commitAllowingStateLoss()
    }

    private fun loadTopupDefaults() {
        // Among the handlers below, only the bitcoin response hides this indicator.
        mActivity.showLoading()
        // Both requests report back to this fragment. The responses can arrive in either order, so
        // each branch of onWebServiceSuccess works on its own.
        WebServiceCalls.getRydeCreditTopUpOptions(mActivity, this)
        WebServiceCalls.getBitcoinTopupOption(mActivity, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        // Drops any response that arrives after the fragment has been removed, so the activity,
        // the views and childFragmentManager are not touched then.
        if (!isAdded) return
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_BITCOIN_OPTION -> {
                // A null result keeps the previous bitcoin option. The indicator is still hidden
                // and the tab strip still shown.
                var topUpDefaultModel = objectResult as TopUpDefaultModel?
                if (topUpDefaultModel != null) {
                    bitcoinTopUpValuesModel = topUpDefaultModel.result
                }
                mActivity.hideLoading()
                // The tabs appear only once the bitcoin response has arrived, whatever state the
                // credit options are in.
                lyTabLayout?.visibility = View.VISIBLE
            }
            RDServiceConfig.ServiceConfigType.GET_RYDE_CREDIT_TOPUP_OPTIONS -> {
                val rydeCreditsTopUpValuesResponseModel =
                    objectResult as RydeCreditsTopUpValuesResponseModel?
                if (rydeCreditsTopUpValuesResponseModel != null) {
                    rydeCreditTopUpValuesModel = rydeCreditsTopUpValuesResponseModel.data
                    // The first page is placed directly from the response rather than by a tab
                    // selection. This is what lets prefillAmount reach the credit card page, with
                    // the boost flag added to its arguments.
                    if (isFirstLaunch) {
                        if (fromBooking) {
                            replaceFragment(
                                TopupCreditCardFragment.newInstanceFromBooking(
                                    rydeCreditTopUpValuesModel!!,
                                    isFullscreen,
                                    isInsufficientCoin,
                                    prefillAmount
                                ).apply { requireArguments().putBoolean("rydeBoostTopUp", rydeBoostTopUp) }
                            )
                        } else {
                            replaceFragment(
                                TopupCreditCardFragment.newInstance(
                                    rydeCreditTopUpValuesModel!!,
                                    isFullscreen,
                                    isInsufficientCoin,
                                    prefillAmount
                                ).apply { requireArguments().putBoolean("rydeBoostTopUp", rydeBoostTopUp) }
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Errors are left to BaseFragment. This fragment neither hides the loading indicator nor shows
     * the tab strip on failure.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

}
