package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.faltenreich.skeletonlayout.Skeleton
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.paymentmethod.AddPaymentMethodFragment
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Calendar

class BookingConfirmationFragment : BaseFragment(), SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener, PriceBlock.Listener, RydePayment.RydePaymentCallback,
    GPayApiMethod.Listener, FavoriteFragment.IFavoriteFragmentInterface {

    var companyId: String?=null
    var tagDescription: String?=null

    private var hasAccessedPax = false
    private var advanceTripTimeArray: ArrayList<Calendar> = ArrayList()
    private var isAdvanceTrip = false
    private var isTaxiTrip = false
    var isBoostedPrice = false
    private var isTimePickerVisible = false
    private var isPaxAdjustmentVisible = false
    private var tripTime = Calendar.getInstance()
    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    private lateinit var skeleton: Skeleton
    private var originalPrice = 0.0
    private var price = 0.0
    private var selectedBusinessCorporateModel: BusinessCorporateModel? = null
    private var enabledCash = true
    /**
     * Starts at 1. Only a business profile event changes it, and then never to 0 or 1.
     */
    private var tagId = 1
    var tripPax = 1

    var lyPriceBlock: PriceBlock? = null

    private var stripe: Stripe? = null

    /**
     * Only RESULT_OK results reach any branch, Stripe included, and none are handled once the
     * fragment is detached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || !isAdded)
            return
        when (requestCode) {
            100 -> {
                // Select Time for trip
                if (data != null) {
                    isTimePickerVisible = false
                    val result = data.getStringExtra("action")
                    // The match is case-sensitive. A missing "action" is not "close", so it is
                    // handled as a picked time.
                    if (!result.equals("close", ignoreCase = false)) {
                        // Picking a new time drops any boost, so the next quote is fetched
                        // unboosted.
                        isBoostedPrice = false
                        lyPriceBlock!!.setBoostPriceAsset(false)
                        advanceTripTimeArray.clear()
                        // This replaces the list rather than filling it. The cast throws if the
                        // picker omits "advance_trip_dates".
                        advanceTripTimeArray = data.getSerializableExtra("advance_trip_dates") as ArrayList<Calendar>
                        // An empty list leaves the earlier trip time and price untouched.
                        if (advanceTripTimeArray.size > 0) {
                            isAdvanceTrip = true
                            tripTime = data.getSerializableExtra("selected_time") as Calendar
                            lyPriceBlock?.setAdvanceTrips(tripTime, advanceTripTimeArray)

                            skeleton.showSkeleton()

                            if (advanceTripTimeArray.size != 0)
                                isAdvanceTrip = true
                            else
                                isAdvanceTrip = false
                            lyPriceBlock!!.showHideBoost(isAdvanceTrip, isTaxiTrip)
                            getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                        }
                    }
                }
            }
            102 -> {
                // Passenger count adjusted
                isPaxAdjustmentVisible = false
                val pickUpToDropOffUpFee =
                    if (specialRequest != null) specialRequest!!.amount else 0.0

                // If the picker sends no "price" extra, the current base price is kept as the
                // original.
                originalPrice = data!!.getDoubleExtra("price", price)
                // The adjusted fare minus RydeSafe and the special-request fee gives the base
                // price, e.g. 20.0 - 1.5 - 2.0 = 16.5. With no special request the fee is 0.0.
                price = data.getDoubleExtra("adjusted_price", 0.0) - rydeSafePrice - pickUpToDropOffUpFee
                val inLowerBound = data.getDoubleExtra("lowerBound", 0.0)
                val inUpperBound = data.getDoubleExtra("upperBound", 0.0)

                // Defaults to 1 passenger when the result has no count.
                tripPax = data.getIntExtra("result", 1)
                RDApplication.firebaseLogEvents("intended_pax", "pax", tripPax)

                lyPriceBlock?.setNumberOfPax(tripPax.toString())

                serviceTypeAdapter.setTripPax(tripPax)
                // prepareForBooking runs only after the first passenger adjustment. Later changes
                // only update the pax count.
                if (!hasAccessedPax) {
                    hasAccessedPax = true
                    prepareForBooking()
                }
            }
            105 -> {
                // Top up or change the payment method
                if(data!!.getStringExtra("result") == "top_up") {
                    // A top-up opens full screen over this fragment. This result branch does not
                    // re-price the trip.
                    mActivity!!.addFragmentFullScreen(TopupFragment.newInstance(true,true), true)
                } else if(data.getStringExtra("result") == "change_payment") {
                    openPaymentMethod()
                }
            }
            // Cash is switched back on before the payment-method picker opens, so it is offered
            // again.
            109 -> {
                enabledCash = true
                openPaymentMethod()
            }
            114 -> {
                mActivity!!.onBackPressed()
            }
            10001 -> {
                // Result of the declined payment popup
                if(data!!.getStringExtra("action") == "top_up") {
                    mActivity!!.addFragmentFullScreen(TopupFragment.newInstance(true,true), true)
                } else if(data.getStringExtra("action") == "change_payment") {
                    enabledCash = true
                    openPaymentMethod()
                }
            }
            10002 -> {
                if(data!!.getStringExtra("action") == "add_new_card") {
                    mActivity!!.addFragmentFullScreen(AddPaymentMethodFragment.newInstance(), true)
                }
            }
            else -> {
                // Handle Stripe
                stripe!!.onPaymentResult(requestCode, data, object: ApiResultCallback<PaymentIntentResult> {
                    override fun onSuccess(paymentIntentResult: PaymentIntentResult) {
                        when(paymentIntentResult.intent.status) {
                            // RequiresCapture means the card is authorised but not yet charged, so
                            // it books the same way as a completed payment.
                            StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                proceedBookingInfo(paymentIntentResult.intent.id, false)

                                try {
                                    val attributes: MutableMap<String, Any?> = hashMapOf()
                                    val map = JSONObject()
                                    val jsonString: String = Gson().toJson(paymentIntentResult.intent)
                                    val intentJson = JSONObject(jsonString)
                                    // Keep the client secret out of the logs
                                    intentJson.remove("clientSecret")
                                    map.put("success", intentJson)
                                    attributes["stripeSuccessResponse"] = map
                                    RDApplication.datadogLogger.i("Stripe Success (Trip Booking)", null, attributes)
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                            }
                            // On any non-success outcome the booking lock and mask are lifted and
                            // the price is fetched again, so the next attempt uses a fresh quote.
                            StripeIntent.Status.RequiresConfirmation, StripeIntent.Status.RequiresAction -> {
                                setBookingInProgress(false)
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                            StripeIntent.Status.RequiresPaymentMethod -> {
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)

                                try {
                                    val attributes: MutableMap<String, Any?> = hashMapOf()
                                    val map = JSONObject()
                                    val jsonString: String = Gson().toJson(paymentIntentResult.intent.lastPaymentError)
                                    map.put("error", JSONObject(jsonString))
                                    attributes["stripeErrorResponse"] = map
                                    RDApplication.datadogLogger.e("Stripe Payment Error (Trip Booking): ${paymentIntentResult.intent.lastPaymentError!!.code}", Throwable(message = paymentIntentResult.intent.lastPaymentError!!.message), attributes)
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                                // Only a failed authentication gets the authorisation message.
                                // Every other payment error gets the generic decline.
                                if(paymentIntentResult.intent.lastPaymentError!!.code == "payment_intent_authentication_failure") {
                                    showPaymentAuthenticationFailed()
                                } else {
                                    showInvalidPayment()
                                }
                            }
                            StripeIntent.Status.Canceled -> {
                                setBookingInProgress(false)
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                            else -> {
                                // Other Status Code
                                setBookingInProgress(false)
                                lyPriceBlock!!.setBookingLoading(false)
                                llMask.visibility = View.GONE
                                getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                            }
                        }
                    }

                    // If the result cannot be read, the decline alert shows even though the intent
                    // status is unknown.
                    override fun onError(e: java.lang.Exception) {
                        setBookingInProgress(false)
                        lyPriceBlock!!.setBookingLoading(false)
                        llMask.visibility = View.GONE
                        getTripPrice(getAdvanceTripTime()!!, isBoostedPrice)
                        try {
                            val attributes: MutableMap<String, Any?> = hashMapOf()
                            // Only the exception message is logged here. It holds no intent body.
                            attributes["stripeErrorResponse"] = e.message
                            RDApplication.datadogLogger.e("Stripe Error : ${e.message}", null, attributes)
                        } catch (e: Exception) {}
                        val title = getString(R.string.payment_decline_title)
                        val msg = getString(R.string.payment_decline_msg)
                        DialogManager.showDialogAlertWithTitle(mActivity as BaseActivity, title, msg, null, true)
                    }
                })
            }
        }
    }

    private fun showInvalidPayment() {
        val title = getString(R.string.payment_decline_title)
        val msg = getString(R.string.payment_decline_msg)

        // Both decline dialogs share this layout and button and differ only in their text.
        val dialog = GeneralPopupDialog.init(title, msg, "Change Payment Method", 2)
        // Request code 10001 sends the dialog's choice back to onActivityResult, where "top_up" or
        // "change_payment" is acted on.
        dialog.setTargetFragment(this, 10001)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    private fun showPaymentAuthenticationFailed() {
        val title = getString(R.string.payment_authorisation_title)
        val msg = getString(R.string.payment_authorisation_msg)

        val dialog = GeneralPopupDialog.init(title, msg, "Change Payment Method", 2)
        dialog.setTargetFragment(this, 10001)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromAppBarScreen(event: CreateTripBackPressEvent) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.containerFullScreen).visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessProfileSelected(event: Event.BusinessCorporateProfileTag?) {
        if (event != null) {
            // Profile types 0 and 1 count as personal and clear the business selection. Any other
            // type is kept and becomes the tagId.
            if (event.businessCorporateModel != null && event.businessCorporateModel.profileType != 1  && event.businessCorporateModel.profileType != 0) {
                this.selectedBusinessCorporateModel = event.businessCorporateModel
                tagId = event.businessCorporateModel.profileType
                if (event.tagDescription != null) {
                    // A null description keeps the previous one.
                    this.tagDescription = event.tagDescription.trim()
                }

                // The selection is stored even when lyPriceBlock is null. The price block is
                // updated only when it exists.
                if(lyPriceBlock != null) {
                    lyPriceBlock!!.setPersonalBusinessProfile(tagId, selectedBusinessCorporateModel!!.companyId, selectedBusinessCorporateModel!!.businessName)
                }
            } else {
                this.selectedBusinessCorporateModel = null
                // Switching to personal clears the description. A null event clears only the
                // business model.
                this.tagDescription = ""
                if (lyPriceBlock != null) {
                    lyPriceBlock!!.setPersonalBusinessProfile(0, "", "")
                }
            }
        } else {
            this.selectedBusinessCorporateModel = null
            if (lyPriceBlock != null) {
                lyPriceBlock!!.setPersonalBusinessProfile(0, "", "")
            }
        }
    }
}
