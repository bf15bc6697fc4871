package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Dialog
import android.view.View
import com.faltenreich.skeletonlayout.Skeleton
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.PaymentMethodDialog
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.RegisterRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment
import com.galvedex.ryde.v5.model.FavoriteModel
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener,
    PriceBlock.Listener, RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {

    private var isMoreOptionVisible = false
    private var serviceType = 1

    private var startLocation = RDLocation()

    private var paymentSource: PaymentSourceModel? = null
    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    private var privateDriverInfo: FavoriteModel? = null
    private var noteToDriver: String? = null
    private var googlePaymentIntentId: String? = null

    private var lyPriceBlock: PriceBlock? = null
    private lateinit var viewModel: TripMapViewModel

    private lateinit var skeleton: Skeleton
    private var dialog: Dialog? = null

    private var stripe: Stripe? = null

    private var isCashbackIndicator = false
    private var isGPayAvailable = false

    private var moreOptionDialog: MoreOptionsDialog? = null

    private var paymentType: Int = 1
    private var googlePaymentMethod: GPayApiMethod = GPayApiMethod()
    private var enabledCash = true
    private val model = CreateTripRiderModel()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentMethodChanged(event: RydeEvent.OnUpdatePaymentMethod) {
        if (event.paymentSourceModel != null) {
            skeleton.showOriginal()
            skeleton.showSkeleton()
            paymentSource = event.paymentSourceModel
            paymentType = event.paymentType
            lyPriceBlock!!.showSelectedPayment(paymentSource)
            // Cashback eligibility is read from the first service entry, so the list must be
            // non-empty whenever isCashbackIndicator is set.
            if (isCashbackIndicator)
                setCashbackIndicator(serviceTripListArray[0].isCashbackEligible, serviceTripListArray[0].cashbackPaymentType)
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeToggle(event: RydeEvent.OnOptingInRydeSafe) {
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        if (event.toggleRydeSafe) {
            // When loadRydeSafe is true, the first-load flag is cleared and registration opens
            // instead of opting in.
            if (UserManager.getInstance().loadRydeSafe()) {
                UserManager.getInstance().saveFirstLoadRydeSafe(false)
                (mActivity!!).addFragmentFullScreen(RegisterRydeSafeFragment.newInstance(true), true, true)
            } else {
                if (UserManager.getInstance().memberInfo.dob != null) {
                    skeleton.showSkeleton()
                    // dob is held in seconds and multiplied by 1000 for the millisecond-based
                    // converter.
                    val dob = Utils.convertMilisecondsToDateOfBirth(UserManager.getInstance().memberInfo.dob.toLong() * 1000)
                    viewModel.optInRydeSafe(dob, UserManager.getInstance().memberInfo.gender.toInt())
                } else {
                    (mActivity!!).addFragmentFullScreen(RegisterRydeSafeFragment.newInstance(true), true, true)
                }
            }
        }
        // The price is refreshed whether the toggle was turned on or off.
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPrivateRequestDriver(event: RydeEvent.OnSelectPrivateRequestDriver) {
        // Selections are stored before leaving for the favorites screen so they are kept when the
        // rider comes back.
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        if (mActivity != null) {
            (mActivity!!).v5openFavoriteExecutePending(this, 0, null, startLocation)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmMoreOptions(event: RydeEvent.OnConfirmMoreOptions) {
        isMoreOptionVisible = false
        specialRequest = event.specialRequest
        privateDriverInfo = event.driver
        noteToDriver = event.noteToDriver
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeOptedIn(event: RydeEvent.OnRydeSafeOptEvent) {
        showRydeSafeIndicator(event.isRydeSafeOptedIn)
        // Keeps the RydeSafe indicator visible for 5 time units before hiding it.
        setRydeSafeIndicatorTimer(5.toLong())
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeActionOptIn(event: RydeEvent.OnRydeSafeActionOptIn) {
        // Unlike onRydeSafeToggle, this opts in even when dob is missing and passes null.
        val dob = if (UserManager.getInstance().memberInfo.dob != null) Utils.convertMilisecondsToDateOfBirth(UserManager.getInstance().memberInfo.dob.toLong() * 1000) else null
        viewModel.optInRydeSafe(dob, UserManager.getInstance().memberInfo.gender.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRydeSafeOptedOut(event: RydeEvent.OnRydeSafeOptOut) {
        isMoreOptionVisible = false
        (mActivity!!).addFragmentFullScreen(ReviewRydeSafeFragment.newInstance(), true, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentDataEvent(event: Event.PaymentDataEvent?) {
        // Null events are ignored, so only real payment data reaches the Google Pay handler.
        if (event != null) {
            googlePaymentMethod.handlePaymentSuccess(event.paymentData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpRydeCoin(event: RydeEvent.OnTopUpRydeCoin) {
        openTopUpFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddNewPaymentMethod(event: RydeEvent.OnAddNewPaymentMethod) {
        openAddNewPaymentMethod()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTouristAddNewPaymentMethod(event: RydeEvent.OnAddNewTouristPaymentMethod) {
        paymentSource = event.paymentSource
        // A newly added tourist method always resets paymentType to 1.
        paymentType = 1
        lyPriceBlock?.showHidePaymentMethod(true)
        lyPriceBlock?.showSelectedPayment(paymentSource)
        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpSuccess(event: RydeEvent.OnTopUpRydeCoinSuccess) {
        // After a top-up, Ryde credits become the selected source. The price is not refreshed
        // here.
        paymentSource = PaymentSourceModel.getRydeCredits(mActivity)
        paymentType = 1
        lyPriceBlock!!.showSelectedPayment(paymentSource)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBusinessProfile(event: RydeEvent.OnOpenBusinessProfile) {
        try {
            (mActivity!!).addFragmentFullScreen(CorporateOverviewFragment(), true)
        } catch (e: Exception) {
            logDataError(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        // Completed and Canceled are compared with == because they are single objects, while
        // Failed is a class carrying an error and needs an is check.
        if (event.result == GooglePayLauncher.Result.Completed) {
            // The client secret has the form "<paymentIntentId>_secret_<...>"
            proceedBookingInfo(googlePaymentIntentId!!.split("_secret").first(), false)
            // Cleared after use so a later result cannot reuse a stale secret. Every branch clears
            // it.
            googlePaymentIntentId = null
            RDApplication.datadogLogger.i("Google Pay - Sucess")
        } else if (event.result == GooglePayLauncher.Result.Canceled) {
            googlePaymentIntentId = null
            lyPriceBlock!!.setBookingLoading(false)
            getLlMask().visibility = View.GONE
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
        } else if (event.result is GooglePayLauncher.Result.Failed) {
            googlePaymentIntentId = null
            lyPriceBlock!!.setBookingLoading(false)
            getLlMask().visibility = View.GONE
            getTripPrice(getAdvanceTripTime(), isBoostedPrice)
            DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity?, getString(R.string.payment_decline_title),
                    getString(R.string.payment_decline_msg), null, true)
        }
    }

    private var serviceTripListArray: ArrayList<TripTypeDescription> = arrayListOf()

    /**
     * Converts each chosen time from milliseconds to epoch seconds, truncating. For example,
     * 1_700_000_000_750 ms becomes 1_700_000_000. An empty list gives an empty array.
     */
    protected fun getAdvanceTripTime(): LongArray {
        val result = LongArray(advanceTripTimeArray.size)

        for (i in advanceTripTimeArray.indices) {
            result[i] = advanceTripTimeArray[i].timeInMillis / 1000
        }

        return result
    }

    private var advanceTripTimeArray: ArrayList<Calendar> = arrayListOf()

    /**
     * Drops the first element and widens the rest. For example, [10, 20, 30] becomes [20.0, 30.0]
     * and [10] becomes an empty list. An empty array throws, because the range start 1 exceeds its
     * end 0.
     */
    fun convertLongArrayToDoubleArrayList(longArray: LongArray): ArrayList<Double> {
        return longArray.copyOfRange(1, longArray.size).map { it.toDouble() }.toCollection(ArrayList())
    }

    private fun openPaymentMethod() {
        // Without a current payment source the dialog is not shown.
        if (paymentSource != null) {
            val paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(mActivity)
            // Tourists don't get the first available payment method
            if (RDApplication.getTouristStatus(mActivity)) {
                if (paymentMethods.isNotEmpty()) {
                    paymentMethods.removeAt(0)
                }
            }
            // Only tourists overwrite enabledCash, so other riders keep its last value, which
            // starts as true.
            if (RDApplication.getTouristStatus(mActivity)) {
                enabledCash = RemoteConfigUtils.Tourist.isCashEnabled()
            }
            PaymentMethodDialog.init(paymentSource!!, paymentMethods, enabledCash, isGPayAvailable,
                    RemoteConfigUtils.Payment.isAlipayEnabled())
                    .show(requireFragmentManager(), PaymentMethodDialog::class.java.name)
        }
    }

    private fun openMoreOptions() {
        // Prevents a second dialog from stacking. The event handlers reset the flag once the
        // dialog reports back.
        if (!isMoreOptionVisible) {
            isMoreOptionVisible = true
            moreOptionDialog = MoreOptionsDialog.init(UserManager.getInstance().memberInfo.isFwdOptIn,
                    specialRequest?.identifier, privateDriverInfo, noteToDriver, paymentType, serviceType)
            moreOptionDialog!!.setServiceType(serviceType)
            moreOptionDialog!!.show(requireFragmentManager(), MoreOptionsDialog::class.java.name)
        }
    }

    private var isBoostedPrice = false

    private var isBookingInProgress = false

    /**
     * Card brands are matched case-insensitively. Visa and MasterCard confirm with the supplied
     * card params, Alipay builds its own params from the client secret, and Google Pay keeps the
     * secret for onGooglePayStatus. When paymentUponMatched is true, booking goes ahead with no
     * intent id and no confirmation. When paymentSource is null and paymentUponMatched is false,
     * nothing happens.
     */
    override fun onConfirmPayment(cardParam: ConfirmPaymentIntentParams, paymentIntentClientSecret: String, paymentUponMatched: Boolean) {
        if (paymentUponMatched) {
            proceedBookingInfo(null, true)
        } else if (paymentSource != null) {
            when {
                paymentSource!!.brand.equals("MasterCard", true) -> {
                    stripe!!.confirmPayment(this, cardParam)
                }

                paymentSource!!.brand.equals("Visa", true) -> {
                    stripe!!.confirmPayment(this, cardParam)
                }

                paymentSource!!.brand.equals("GooglePay", true) -> {
                    // Held until the launcher reports back, where the intent id is cut from it.
                    googlePaymentIntentId = paymentIntentClientSecret
                    if (RDApplication.googlePayLauncher != null)
                        RDApplication.googlePayLauncher!!.presentForPaymentIntent(paymentIntentClientSecret)
                    else {
                        isBookingInProgress = false
                        showInvalidPayment()
                        getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                    }
                }

                paymentSource!!.brand.equals("Alipay", true) -> {
                    val params = ConfirmPaymentIntentParams.createAlipay(
                            paymentIntentClientSecret = paymentIntentClientSecret
                    )
                    stripe!!.confirmPayment(this, params)
                }

                else -> {
                    isBookingInProgress = false
                    showInvalidPayment()
                    getTripPrice(getAdvanceTripTime(), isBoostedPrice)
                }
            }
        }
    }
}
