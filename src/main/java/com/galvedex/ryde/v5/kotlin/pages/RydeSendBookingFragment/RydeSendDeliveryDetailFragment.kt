/*
 * Collects the contact details for a delivery with one pickup and up to three drop-offs, shows a
 * review screen, and then submits the booking. Arguments from newInstance are read in
 * onViewCreated and turned into rydeSendDetailList rows: the sender is at index 0 and receivers at
 * 1 to 3. The adapter edits these rows, and every later step reads them back. The first submit
 * press copies the rows into the sender and receiver objects and switches to the review layout;
 * the second builds a CreateTripRydeSendModel from the rows and pricing_model. Price and booking
 * responses arrive in onWebServiceSuccess, dialog results in onActivityResult keyed by SELECT
 * codes, and payment changes through EventBus while the fragment is started.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BusinessEmailModel
import com.galvedex.ryde.data.model.CreateTripRydeSendModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendDeliveryDetailAdapter
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.dialog.PreAuthFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendVehicleTypeInfoFragment
import com.galvedex.ryde.v5.kotlin.dialog.TagPersonalBusinessFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip
import com.galvedex.ryde.v5.kotlin.model.rydesend.RydeSendDetail
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPricingResponseModel
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for its own option rows and as the adapter's callback, so row edits
 * (onConfirmedDelivery) and contact-book requests (openContactBook) come back to this fragment.
 */
class RydeSendDeliveryDetailFragment : BaseFragment(), View.OnClickListener,
    RydeSendDeliveryDetailAdapter.DeliveryDetailCallback {


    /**
     * start and stop_1 are dereferenced with !! when rows are built, prices are requested and the
     * review is filled, so both must be supplied. stop_2 and stop_3 are optional, and each one
     * present adds one receiver row.
     */
    var start: RDLocation? = null
    var stop_1: RDLocation? = null
    var stop_2: RDLocation? = null
    var stop_3: RDLocation? = null
    /**
     * Replaced by fare.rydeSend.total after every successful pricing response, or parsed from
     * editJob.price in edit mode; shown through getCurrencyPrice.
     */
    var price: Double = 0.0
    var currency: String = ""
    /**
     * When passed in, only its priceID is read at start; when null, getPrice fetches one.
     * createRydeSendRequest and showPreAuthDialog dereference it with !!, so a booking needs a
     * pricing model from the arguments or from a response.
     */
    var pricing_model: NewDynamicPriceModel? = null
    /**
     * These objects are rebuilt from rydeSendDetailList on each first submit press;
     * setSenderReceiverInfo copies them the other way, back into a row.
     */
    var sender: DeliveryDetailInfo? = null
    var receiver_1: DeliveryDetailInfo? = null
    var receiver_2: DeliveryDetailInfo? = null
    var receiver_3: DeliveryDetailInfo? = null
    var lyDeliveryTime: LinearLayout? = null
    var lyWeight: LinearLayout? = null
    var lyVehicle: LinearLayout? = null
    var lySendFood: LinearLayout? = null
    var lyRydeBoost: LinearLayout? = null
    var lyPayment: LinearLayout? = null
    var lyReceiver2: LinearLayout? = null
    var lyReceiver3: LinearLayout? = null
    var imvEnd: ImageView? = null
    var vwLine2: View? = null
    var imvEnd2: ImageView? = null
    var vwLine3: View? = null
    var imvEnd3: ImageView? = null
    var tvSenderName: TextView? = null
    var tvSenderAddress: TextView? = null
    var tvReceiverName: TextView? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverName2: TextView? = null
    var tvReceiverAddress2: TextView? = null
    var tvReceiverName3: TextView? = null
    var tvReceiverAddress3: TextView? = null
    var imvPayment: ImageView? = null
    var tvPayment: TextView? = null
    var rvDeliveryDetail: RecyclerView? = null
    var rydeSendDeliveryDetailAdapter: RydeSendDeliveryDetailAdapter? = null
    /**
     * Row index equals stop number: 0 is the sender at start, 1 to 3 are the receivers at stop_1
     * to stop_3. The list holds 2 to 4 rows, and createRydeSendRequest and onClick index it by
     * those positions.
     */
    var rydeSendDetailList: ArrayList<RydeSendDetail> = arrayListOf()
    var lyBusiness: LinearLayout? = null
    var imvBusiness: ImageView? = null
    var tvBusiness: TextView? = null
    var vwBusinessSeparator: View? = null
    var lyReview: LinearLayout? = null
    var tvPrice: TextView? = null
    var space1: View? = null
    var space2: View? = null
    /**
     * Overwritten by pricing_model.boosted after each pricing response. It decides which price
     * request the boost row and the FARE_EXPIRED retry send, and whether the boost timer starts
     * after booking.
     */
    var isBoosted: Boolean = false
    /**
     * False while the editable list is shown and true on the review layout; it picks what
     * btn_submit and handleBack do.
     */
    var isDeliveryDetailsConfirm: Boolean = false
    /**
     * Set only when a RefreshPaymentsEvent carries a source; after a successful booking it picks
     * which of two payment event names is logged.
     */
    private var isPaymentTypeChanged: Boolean = false
    var isSendingFood: Boolean = false
    var imvSendFood: ImageView? = null
    var lyEnd1: LinearLayout? = null
    var lyEnd2: LinearLayout? = null
    var lyEnd3: LinearLayout? = null
    var tvRydeBoost: TextView? = null
    var imvRydeBoost: ImageView? = null
    var imvBoost: ImageView? = null
    var btnSubmit: Button? = null
    /**
     * Only 0 or values from a bonus or a payment event are stored. A value of 1 with a non-credits
     * source sends a successful booking to the pre-auth dialog instead of the confirmation dialog.
     */
    var paymentType: Int = 0
    /**
     * Set only from editJob.payment in setEditJobData and used to look up paymentSource; it stays
     * null outside edit mode.
     */
    private var paymentToken: String? = null
    var paymentSource: PaymentSourceModel? = null
    var editJobId: String? = null
    /**
     * Empty until it is taken from pricing_model; getBoostedPrice sends whatever it holds at call
     * time.
     */
    var priceID: String = ""
    var editJob: JobInfo? = null
    private var dialog: Dialog? = null
    var jobConfirmDialog: Dialog? = null
    var preAuthDialog: DialogFragment? = null
    var rydeSendVehicleTypeInfoFragment: RydeSendVehicleTypeInfoFragment? = null
    var businessEmailModel: BusinessEmailModel? = null
    /**
     * 2 selects the business label and any other value the personal one. It is saved back to
     * UserManager only after a successful booking by a member with a business email.
     */
    var tag_id = 1
    /**
     * 999 means no contact pick is pending. openContactBook stores the row index here and
     * processContact resets it after applying the picked contact.
     */
    var contact_position = 999

    //TopBar
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var current_location: Location? = null
    var bonus: BonusInfoModel? = null


    /**
     * Inflates the layout, binds every view field, and wires clicks for the submit button and five
     * option rows; the back arrow is wired later in onViewCreated. The adapter is created here
     * while rydeSendDetailList is still empty, and rows are added in onViewCreated.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_rydesend_detail, container, false)

        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)

        btnSubmit = view.findViewById(R.id.btn_submit)
        rvDeliveryDetail = view.findViewById(R.id.rv_delivery_detail)
        lyReview = view.findViewById(R.id.ly_review_delivery)
        imvEnd = view.findViewById(R.id.imv_end)
        vwLine2 = view.findViewById(R.id.view_line_2)
        imvEnd2 = view.findViewById(R.id.imv_end_2)
        vwLine3 = view.findViewById(R.id.view_line_3)
        imvEnd3 = view.findViewById(R.id.imv_end_3)
        space1 = view.findViewById(R.id.space_1)
        space2 = view.findViewById(R.id.space_2)
        lyEnd1 = view.findViewById(R.id.ly_end_1)
        lyEnd2 = view.findViewById(R.id.ly_end_2)
        lyEnd3 = view.findViewById(R.id.ly_end_3)
        tvSenderName = view.findViewById(R.id.tv_sender_name)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvReceiverName = view.findViewById(R.id.tv_receiver_name)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        // Uses the same id as lyEnd2, so lyReceiver2 and lyEnd2 refer to one view; the same holds
        // for lyReceiver3 and lyEnd3.
        lyReceiver2 = view.findViewById(R.id.ly_end_2)
        tvReceiverName2 = view.findViewById(R.id.tv_receiver_name_2)
        tvReceiverAddress2 = view.findViewById(R.id.tv_receiver_address_2)
        lyReceiver3 = view.findViewById(R.id.ly_end_3)
        tvReceiverName3 = view.findViewById(R.id.tv_receiver_name_3)
        tvReceiverAddress3 = view.findViewById(R.id.tv_receiver_address_3)
        lyDeliveryTime = view.findViewById(R.id.ly_delivery_time)
        lyWeight = view.findViewById(R.id.ly_weight)
        lyVehicle = view.findViewById(R.id.ly_vehicle)
        lySendFood = view.findViewById(R.id.ly_send_food)
        imvSendFood = view.findViewById(R.id.imv_sending_food)
        lyRydeBoost = view.findViewById(R.id.ly_ryde_boost)
        tvRydeBoost = view.findViewById(R.id.tv_boost)
        imvRydeBoost = view.findViewById(R.id.imv_ryde_boost)
        lyPayment = view.findViewById(R.id.ly_payment)
        imvPayment = view.findViewById(R.id.imv_payment)
        tvPayment = view.findViewById(R.id.tv_payment)
        lyBusiness = view.findViewById(R.id.ly_business)
        imvBusiness = view.findViewById(R.id.imv_business)
        tvBusiness = view.findViewById(R.id.tv_business)
        vwBusinessSeparator = view.findViewById(R.id.view_business_separator)
        tvPrice = view.findViewById(R.id.tv_price)
        imvBoost = view.findViewById(R.id.imv_boosted_label)


        // ly_delivery_time is bound but gets no listener, so only these seven views reach onClick.
        btnSubmit!!.setOnClickListener(this)
        lyWeight!!.setOnClickListener(this)
        lyVehicle!!.setOnClickListener(this)
        lySendFood!!.setOnClickListener(this)
        lyRydeBoost!!.setOnClickListener(this)
        lyPayment!!.setOnClickListener(this)
        lyBusiness!!.setOnClickListener(this)

        initRecyclerAdapter()

        return view
    }

    /**
     * Gives the adapter rydeSendDetailList and this fragment as its callback. The
     * notifyDataSetChanged and notifyItemChanged calls elsewhere rely on the adapter displaying
     * this same list.
     */
    fun initRecyclerAdapter() {

        rydeSendDeliveryDetailAdapter =
            RydeSendDeliveryDetailAdapter(mActivity as Context, rydeSendDetailList, this)
        // use a linear layout manager
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvDeliveryDetail?.layoutManager = layoutManager
        rvDeliveryDetail?.adapter = rydeSendDeliveryDetailAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // Keys must match the ones written in newInstance. The edit-mode factory writes no
            // currency, price, sender, receivers, editJobId, boosted or bonus, so those keep their
            // defaults here.
            start = bundle.getSerializable("start") as RDLocation?
            stop_1 = bundle.getSerializable("stop_1") as RDLocation?
            stop_2 = bundle.getSerializable("stop_2") as RDLocation?
            stop_3 = bundle.getSerializable("stop_3") as RDLocation?
            pricing_model = bundle.getParcelable<NewDynamicPriceModel>("pricing_model")
            currency = bundle.getString("currency", "")
            price = bundle.getDouble("price", 0.0)
            sender = bundle.getParcelable("sender")
            receiver_1 = bundle.getParcelable("receiver_1")
            receiver_2 = bundle.getParcelable("receiver_2")
            receiver_3 = bundle.getParcelable("receiver_3")
            editJob = bundle.getParcelable("editJob")
            // Bundle.getString with a default returns "" when the key is absent or null, so
            // createRydeSendRequest's isNotEmpty check leaves isEdit off unless setEditJobData
            // sets the id.
            editJobId = bundle.getString("editJobId", "")
            current_location = bundle.getParcelable<Location>("location")
            isBoosted = bundle.getBoolean("boosted", false)
            bonus = bundle.getParcelable<BonusInfoModel>("bonus")

        }

        tbTitle?.text = "Delivery Details"
        imvBack?.setOnClickListener {
            handleBack()
        }

        // Without a passed sender, the first row is prefilled from the member's own name and
        // number; floor, unit and note stay unset.
        if (sender == null) {
            sender = DeliveryDetailInfo()
            val member = UserManager.getInstance().memberInfo
            sender?.senderName = member.firstName
            sender?.senderCountryCode = "+65"
            sender?.senderMobileNumber = member.mobileNumber
        }
        // paymentToken is still null at this point, because setEditJobData sets it later; edit
        // mode repeats this lookup with the job's token.
        paymentSource = PaymentSourceModel.getPaymentMethod(mActivity as Context, paymentToken)
        showSelectedCard()

        // The business/personal row appears only for members with a business email. The stored tag
        // is applied before the rows are built.
        businessEmailModel = UserManager.getInstance().memberInfo.businessEmail
        tag_id = UserManager.getInstance().loadBusinessTagId()
        if (businessEmailModel != null) {
            setBusinessProfile(tag_id)
            lyBusiness!!.visibility = View.VISIBLE
        } else {
            vwBusinessSeparator!!.visibility = View.GONE
            lyBusiness!!.visibility = View.GONE
        }

        // The two fill paths build the same rows. Only setEditJobData also takes price, currency,
        // payment token and flags from the job and sends its own price request.
        if (editJob == null) {
            setData()
        } else {
            setEditJobData()
        }

        // In edit mode setEditJobData has already sent a price request, so a null pricing_model
        // here leads to a second request. A passed model is used without a refresh.
        if (pricing_model == null) {
            getPrice()

        } else {
            priceID = pricing_model!!.priceID
        }

        // A bonus overrides the payment shown. Type 1 switches to the card source and type 2 to
        // the credits source, and both set paymentType to 1; any other type leaves the earlier
        // payment untouched.
        if (bonus != null) {
            if (bonus!!.paymentType == 1) {
                paymentSource = PaymentSourceModel.getCreditCard(mActivity as Context)
                paymentType = 1

                tvPayment!!.text = paymentSource!!.last4

                if (paymentSource!!.brand == "Visa") {
                    imvPayment!!.setImageResource(R.drawable.v5_ic_visa)
                } else if (paymentSource!!.brand == "MasterCard") {
                    imvPayment!!.setImageResource(R.drawable.v5_ic_master_card)
                }
            } else if (bonus!!.paymentType == 2) {
                paymentSource = PaymentSourceModel.getRydeCredits(mActivity as Context)
                paymentType = 1
                imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)

                tvPayment!!.text = String.format(
                    "%s (%s %.2f)", requireContext().getString(R.string.credits),
                    paymentSource!!.currency, paymentSource!!.balance
                )
            }
        }

    }

    /**
     * A null paymentSource leaves the views unchanged. For credits the text is the credits label
     * with currency and a two-decimal balance, e.g. currency "X" and balance 12.5 give "<credits>
     * (X 12.50)". A card shows last4, and only two brands get their own icon; other brands keep
     * the previous image.
     */
    private fun showSelectedCard() {
        if (paymentSource != null) {
            if (paymentSource!!.brand == "RYDE") {
                imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPayment!!.text = String.format(
                    "%s (%s %.2f)", requireContext().getString(R.string.credits),
                    paymentSource!!.currency, paymentSource!!.balance
                )
            } else {
                tvPayment!!.text = paymentSource!!.last4

                if (paymentSource!!.brand == "Visa") {
                    imvPayment!!.setImageResource(R.drawable.v5_ic_visa)
                } else if (paymentSource!!.brand == "MasterCard") {
                    imvPayment!!.setImageResource(R.drawable.v5_ic_master_card)
                }
            }
        }
    }

    /**
     * Only tag 2 shows the business icon and label; every other value, including the default 1,
     * shows personal.
     */
    fun setBusinessProfile(tag: Int) {

        when (tag) {

            2 -> {       //business tag
                imvBusiness!!.setImageDrawable(resources.getDrawable(R.drawable.ic_business))
                tvBusiness!!.text = "Business"
            }

            else -> {
                imvBusiness!!.setImageDrawable(resources.getDrawable(R.drawable.ic_personal))
                tvBusiness!!.text = "Personal"
            }
        }
    }

    /**
     * Adds rows in fixed order so that index equals stop number. Row 0 needs sender and start
     * non-null, and row 1 needs stop_1 non-null. Receiver fields may be null, and their rows then
     * start blank.
     */
    fun setData() {
        //populate data

        //Sender
        rydeSendDetailList.add(
            RydeSendDetail(
                0, sender!!.senderName, sender!!.senderMobileNumber, start!!.displayName,
                sender!!.senderFloor, sender!!.senderUnit, sender!!.riderNote
            )
        )

        //Receiver 1
        rydeSendDetailList.add(
            RydeSendDetail(
                1, receiver_1?.receiverName, receiver_1?.receiverMobileNumber, stop_1!!.displayName,
                receiver_1?.receiverFloor, receiver_1?.receiverUnit, receiver_1?.riderNote
            )
        )
        //Receiver 2
        if (stop_2 != null) {
            rydeSendDetailList.add(
                RydeSendDetail(
                    2, receiver_2?.receiverName, receiver_2?.receiverMobileNumber, stop_2!!.displayName,
                    receiver_2?.receiverFloor, receiver_2?.receiverUnit, receiver_2?.riderNote
                )
            )
            // Disables submit when a receiver has neither name nor number. The scan below sets the
            // button state again afterwards.
            if (receiver_2?.receiverName.isNullOrEmpty() && receiver_2?.receiverMobileNumber.isNullOrEmpty()
            ) {
                btnSubmit!!.isEnabled = false
            }
        }
        //Receiver 3
        if (stop_3 != null) {
            rydeSendDetailList.add(
                RydeSendDetail(
                    3, receiver_3?.receiverName, receiver_3?.receiverMobileNumber, stop_3!!.displayName,
                    receiver_3?.receiverFloor, receiver_3?.receiverUnit, receiver_3?.riderNote
                )
            )
            if (receiver_3?.receiverName.isNullOrEmpty() && receiver_3?.receiverMobileNumber.isNullOrEmpty()
            ) {
                btnSubmit!!.isEnabled = false
            }
        }

        // Each pass walks the rows in order and stops at the first one missing a name, number or
        // address. The button ends enabled only when every row has all three. Example: rows
        // [complete, complete, blank name] stop at the third row with senderNoEmpty false, so
        // submit is disabled. Here any non-empty number passes, while onConfirmedDelivery requires
        // exactly 8 characters.
        rydeSendDetailList.forEach { _ ->
            var senderNoEmpty = false
            var smsNoEmpty = false
            var addressNoEmpty = false
            for (item in rydeSendDetailList) {

                senderNoEmpty = !item.name.isNullOrEmpty()
                smsNoEmpty = !item.contactNumber.isNullOrEmpty()
                addressNoEmpty = !item.address.isNullOrEmpty()

                if (!senderNoEmpty || !smsNoEmpty || !addressNoEmpty) break
            }
            btnSubmit!!.isEnabled = (senderNoEmpty && smsNoEmpty && addressNoEmpty)
        }

        // Draws both toggles from their current flags; isSendingFood starts false outside edit
        // mode, and isBoosted comes from the "boosted" argument.
        setSendFoodCheck(isSendingFood)
        setRydeBoostCheck(isBoosted)

        tvPrice!!.text = getCurrencyPrice(currency, price)
    }

    /**
     * Builds the same rows as setData without the all-fields scan, so only the blank-receiver
     * checks and the next pricing response, which enables submit, set the button state. It then
     * loads currency, price, token, food and boost flags from editJob and requests a price
     * matching the job's boost flag.
     */
    fun setEditJobData() {
        //populate data

        //Sender
        rydeSendDetailList.add(
            RydeSendDetail(
                0, sender!!.senderName, sender!!.senderMobileNumber, start!!.displayName,
                sender?.senderFloor, sender?.senderUnit, sender?.riderNote
            )
        )

        //Receiver 1
        rydeSendDetailList.add(
            RydeSendDetail(
                1, receiver_1?.receiverName, receiver_1?.receiverMobileNumber, stop_1!!.displayName,
                receiver_1?.receiverFloor, receiver_1?.receiverUnit, receiver_1?.riderNote
            )
        )
        //Receiver 2
        if (stop_2 != null) {
            rydeSendDetailList.add(
                RydeSendDetail(
                    2, receiver_2?.receiverName, receiver_2?.receiverMobileNumber, stop_2!!.displayName,
                    receiver_2?.receiverFloor, receiver_2?.receiverUnit, receiver_2?.riderNote
                )
            )
            if (receiver_2?.receiverName.isNullOrEmpty() && receiver_2?.receiverMobileNumber.isNullOrEmpty()
            ) {
                btnSubmit!!.isEnabled = false
            }
        }
        //Receiver 3
        if (stop_3 != null) {
            rydeSendDetailList.add(
                RydeSendDetail(
                    3, receiver_3?.receiverName, receiver_3?.receiverMobileNumber, stop_3!!.displayName,
                    receiver_3?.receiverFloor, receiver_3?.receiverUnit, receiver_3?.riderNote
                )
            )
            if (receiver_3?.receiverName.isNullOrEmpty() && receiver_3?.receiverMobileNumber.isNullOrEmpty()
            ) {
                btnSubmit!!.isEnabled = false
            }
        }

        // Edit mode takes the display currency from the job's start country rather than from the
        // arguments, which the edit factory does not supply.
        currency = Utils.getDisplayCurrencyByLetterCountryCode(
            mActivity as Context,
            editJob!!.startCountry
        )
        price = Utils.convertStringToDouble(editJob!!.price)
        tvPrice!!.text = getCurrencyPrice(currency, price)

        val payment = editJob!!.payment
        if (payment != null) {
            paymentToken = payment.token
        }


        if (businessEmailModel != null) {
            setBusinessProfile(tag_id)
            lyBusiness!!.visibility = View.VISIBLE
        } else {
            lyBusiness!!.visibility = View.GONE
        }

        paymentSource = PaymentSourceModel.getPaymentMethod(mActivity as Context, paymentToken)


        isSendingFood = editJob!!.isRydeSendFood
        // Only the exact string "true" sets the flag; any other value leaves isBoosted as read
        // from the arguments (false with the edit factory).
        if (editJob!!.boosted.equals("true")) {
            isBoosted = true
        }
        setSendFoodCheck(isSendingFood)
        setRydeBoostCheck(isBoosted)


        // Overwrites the "" read from the arguments, so createRydeSendRequest marks the booking as
        // an edit of this job.
        editJobId = editJob!!.id

        // priceID is still "" here, because onViewCreated copies pricing_model's priceID only
        // after this method returns.
        if (editJob!!.boosted.equals("true"))
            getBoostedPrice()
        else
            getPrice()
    }

    /**
     * Registration is paired with onStop, so refreshPaymentAdapter receives events only while the
     * fragment is started; EventBus throws if a subscriber is registered twice without
     * unregistering.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {

                mActivity.hideKeyboard()


                // The first press copies the rows into the sender and receiver objects, fills the
                // review layout and switches to it. Only a press on the review layout falls
                // through to booking.
                if (isDeliveryDetailsConfirm.not()) {
                    sender = DeliveryDetailInfo()
                    sender!!.senderName = rydeSendDetailList[0].name
                    sender!!.senderCountryCode = "+65"
                    sender!!.senderMobileNumber = rydeSendDetailList[0].contactNumber
                    sender!!.senderFloor = rydeSendDetailList[0].floor
                    sender!!.senderUnit = rydeSendDetailList[0].unit
                    sender!!.riderNote = rydeSendDetailList[0].instruction

                    //Receiver 1
                    receiver_1 = DeliveryDetailInfo()
                    receiver_1!!.receiverName = rydeSendDetailList[1].name
                    receiver_1!!.receiverCountryCode = "+65"
                    receiver_1!!.receiverMobileNumber = rydeSendDetailList[1].contactNumber
                    receiver_1!!.receiverFloor = rydeSendDetailList[1].floor
                    receiver_1!!.receiverUnit = rydeSendDetailList[1].unit
                    receiver_1!!.riderNote = rydeSendDetailList[1].instruction
                    //Receiver 2
                    if (stop_2 != null) {
                        receiver_2 = DeliveryDetailInfo()
                        receiver_2!!.receiverName = rydeSendDetailList[2].name
                        receiver_2!!.receiverCountryCode = "+65"
                        receiver_2!!.receiverMobileNumber = rydeSendDetailList[2].contactNumber
                        receiver_2!!.receiverFloor = rydeSendDetailList[2].floor
                        receiver_2!!.receiverUnit = rydeSendDetailList[2].unit
                        receiver_2!!.riderNote = rydeSendDetailList[2].instruction
                    }
                    //Receiver 3
                    if (stop_3 != null) {
                        receiver_3 = DeliveryDetailInfo()
                        receiver_3!!.receiverName = rydeSendDetailList[3].name
                        receiver_3!!.receiverCountryCode = "+65"
                        receiver_3!!.receiverMobileNumber = rydeSendDetailList[3].contactNumber
                        receiver_3!!.receiverFloor = rydeSendDetailList[3].floor
                        receiver_3!!.receiverUnit = rydeSendDetailList[3].unit
                        receiver_3!!.riderNote = rydeSendDetailList[3].instruction
                    }

                    // Must follow the rebuild above, because setDeliveryDetail reads the receiver
                    // objects with !!.
                    setDeliveryDetail()
                    rvDeliveryDetail!!.visibility = View.GONE
                    lyReview!!.visibility = View.VISIBLE
                    tbTitle!!.text = "Review Delivery"
                    btnSubmit!!.text = "Book Now"
                    isDeliveryDetailsConfirm = true
                    // The vehicle info dialog opens every time the review layout appears; its
                    // result is handled under SELECT.VEHICLE_INFO.
                    showRydeSendVehicleInfo()
                    return
                }

                //ready to book now
                btnSubmit!!.isEnabled = false
                mActivity.showLoading()
                createRydeSendRequest()

            }
            R.id.ly_weight, R.id.ly_vehicle -> {
                showRydeSendVehicleInfo()
            }
            R.id.ly_send_food -> {
                isSendingFood = !isSendingFood
                setSendFoodCheck(isSendingFood)
            }
            // A boosted trip asks for the normal price, and an unboosted one asks for a boosted
            // price, by job id when editing. The new isBoosted comes from the pricing response,
            // not from this click. it.toInt() throws NumberFormatException if the job id is not an
            // integer string.
            R.id.ly_ryde_boost -> {
                if (isBoosted) {
                    getPrice()
                } else {
                    editJob?.id?.let { getBoostedPriceWithId(it.toInt()) } ?: getBoostedPrice()
                }
            }
            // The chosen payment is applied in refreshPaymentAdapter when a RefreshPaymentsEvent
            // arrives.
            R.id.ly_payment -> {
                mActivity.v5openPaymentOptionsFromCreateTrip(
                    paymentType,
                    paymentSource,
                    true
                )
            }
            // The chosen tag comes back in onActivityResult under TAG_PERSONAL_BUSINESS as the
            // "tag" extra.
            R.id.ly_business -> {
                val dialog = TagPersonalBusinessFragment.init(tag_id)
                dialog.setTargetFragment(
                    this@RydeSendDeliveryDetailFragment,
                    SELECT.TAG_PERSONAL_BUSINESS
                )
                dialog.show(
                    requireFragmentManager(), TagPersonalBusinessFragment::class.java.name
                )
            }
        }
    }

    /**
     * On the review layout this returns to the editable rows and refreshes them; the sender and
     * receiver objects built on submit are kept until the next submit rebuilds them. Otherwise it
     * delegates to the activity's back handling.
     */
    fun handleBack() {
        if (isDeliveryDetailsConfirm) {
            rvDeliveryDetail!!.visibility = View.VISIBLE
            lyReview!!.visibility = View.GONE
            tbTitle!!.text = "Delivery Details"
            btnSubmit!!.text = "Next"
            isDeliveryDetailsConfirm = false
            rydeSendDeliveryDetailAdapter!!.notifyDataSetChanged()
        } else {
            mActivity.onBackPressed()
        }
    }

    /**
     * Builds the sender and receivers from the rows, adding displayAddress for receivers only, and
     * posts them with price, currency and boost state. Receivers are chosen by list size rather
     * than by the stop fields: 3 rows fill receiver_2, 4 rows fill receiver_2 and receiver_3, and
     * 2 rows leave both as they were.
     */
    fun sendSenderReceiverInfo() {
        //Sender Info
        sender = DeliveryDetailInfo()
        sender!!.senderName = rydeSendDetailList[0].name
        sender!!.senderCountryCode = "+65"
        sender!!.senderMobileNumber = rydeSendDetailList[0].contactNumber
        sender!!.senderFloor = rydeSendDetailList[0].floor
        sender!!.senderUnit = rydeSendDetailList[0].unit
        sender!!.riderNote = rydeSendDetailList[0].instruction

        //Receiver 1
        receiver_1 = DeliveryDetailInfo()
        receiver_1!!.receiverName = rydeSendDetailList[1].name
        receiver_1!!.receiverCountryCode = "+65"
        receiver_1!!.receiverMobileNumber = rydeSendDetailList[1].contactNumber
        receiver_1!!.receiverFloor = rydeSendDetailList[1].floor
        receiver_1!!.receiverUnit = rydeSendDetailList[1].unit
        receiver_1!!.riderNote = rydeSendDetailList[1].instruction
        receiver_1!!.displayAddress = rydeSendDetailList[1].address

        if (rydeSendDetailList.size == 3) {
            //Receiver 2
            receiver_2 = DeliveryDetailInfo()
            receiver_2!!.receiverName = rydeSendDetailList[2].name
            receiver_2!!.receiverCountryCode = "+65"
            receiver_2!!.receiverMobileNumber = rydeSendDetailList[2].contactNumber
            receiver_2!!.receiverFloor = rydeSendDetailList[2].floor
            receiver_2!!.receiverUnit = rydeSendDetailList[2].unit
            receiver_2!!.riderNote = rydeSendDetailList[2].instruction
            receiver_2!!.displayAddress = rydeSendDetailList[2].address
        }

        if (rydeSendDetailList.size == 4) {
            //Receiver 2
            receiver_2 = DeliveryDetailInfo()
            receiver_2!!.receiverName = rydeSendDetailList[2].name
            receiver_2!!.receiverCountryCode = "+65"
            receiver_2!!.receiverMobileNumber = rydeSendDetailList[2].contactNumber
            receiver_2!!.receiverFloor = rydeSendDetailList[2].floor
            receiver_2!!.receiverUnit = rydeSendDetailList[2].unit
            receiver_2!!.riderNote = rydeSendDetailList[2].instruction
            receiver_2!!.displayAddress = rydeSendDetailList[2].address
            //Receiver 3
            receiver_3 = DeliveryDetailInfo()
            receiver_3!!.receiverName = rydeSendDetailList[3].name
            receiver_3!!.receiverCountryCode = "+65"
            receiver_3!!.receiverMobileNumber = rydeSendDetailList[3].contactNumber
            receiver_3!!.receiverFloor = rydeSendDetailList[3].floor
            receiver_3!!.receiverUnit = rydeSendDetailList[3].unit
            receiver_3!!.riderNote = rydeSendDetailList[3].instruction
            receiver_3!!.displayAddress = rydeSendDetailList[3].address

        }

        EventBus.getDefault().post(
            Event.SendSenderReceiverInfo(
                sender, receiver_1, receiver_2, receiver_3,
                price, currency, isBoosted
            )
        )

    }


    /**
     * True only on the editable list, where back can leave the fragment; on the review layout
     * handleBack switches views instead.
     */
    fun shouldGoBack(): Boolean = (!isDeliveryDetailsConfirm)

    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType?,
        objectResult: Any?
    ) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            // getPrice shows no loading itself, but the boosted requests do, so hiding here covers
            // both. A null response changes nothing else.
            RDServiceConfig.ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
                mActivity.hideLoading()
                val response = objectResult as NewPricingResponseModel?
                if (response != null) {
                    if (response.status) {
                        pricing_model = response.result
                        if (pricing_model != null) {
                            priceID = pricing_model!!.priceID
                            // Enables submit for any usable price, whatever the row contents.
                            btnSubmit!!.isEnabled = true
                            // Only the first price entry is read; its rydeSend.total becomes the
                            // displayed price.
                            val fare = pricing_model!!.price.get(0).detail
                            currency = pricing_model!!.currency
                            price = fare.rydeSend.total

                            tvPrice!!.text = getCurrencyPrice(currency, price)
                            // The boost state follows the server, so a boost request that returns
                            // an unboosted price leaves the toggle off.
                            isBoosted = pricing_model!!.boosted
                            setRydeBoostCheck(isBoosted)
                        }
                    } else {
                        val errorResponseModel = response.error
                        showBookingError(errorResponseModel)
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.JOB_CREATE_RYDE_SEND -> {
                mActivity.hideLoading()
                val response = objectResult as JobInfoResponseModel?
                if (response != null) {

                    if (response.status) {

                        // The tag is saved only after the booking succeeds, so a cancelled or
                        // failed booking keeps the previously saved tag.
                        if (businessEmailModel != null) {
                            UserManager.getInstance().saveBusinessTagId(tag_id)
                        }

                        val job_info = response.data

                        if (job_info != null) {

                            // A pre-auth dialog appears only for paymentType 1 with a non-credits
                            // source. Every other combination shows the confirmation dialog.
                            if (paymentType == 1) {

                                if (paymentSource!!.brand != "RYDE") {
                                    showPreAuthDialog(job_info)
                                } else {
                                    showJobCreatedDialog(job_info)
                                }
                            } else {
                                showJobCreatedDialog(job_info)
                            }

                            //Firebase Logs
                            if (isPaymentTypeChanged) {
                                RDApplication.firebaseLogEvents(
                                    "change_payment_type",
                                    "type",
                                    getPaymentType(paymentSource)
                                )
                            } else {
                                RDApplication.firebaseLogEvents(
                                    "default_payment_type",
                                    "type",
                                    getPaymentType(paymentSource)
                                )
                            }
                            RDApplication.firebaseLogEvents(
                                "confirm_booking_rydesend",
                                "fare",
                                job_info.price
                            )
                            RDApplication.firebaseLogEvents(
                                "confirm_send_food ",
                                "status",
                                isSendingFood.toString()
                            )
                            //Store Cash Disabled in Tag
                            RDApplication.setAirshipChannelTag(
                                "cash_disabled",
                                true
                            )


                            // Only when isAdvanceRequest is 0 is the job id stored through
                            // RDApplication's trip methods and a FirestoreTripEvent posted.
                            if (job_info.isAdvanceRequest == 0) {
                                // store jobId on firestore
                                RDApplication.saveFirestoreTripInfo(
                                    activity, FirestoreTrip(
                                        job_info.id.toString(),
                                        0,
                                        true,
                                        false,
                                        false
                                    )
                                )
                                //Set for OnDemand OD
                                RDApplication.setOnDemandJobFireStore(
                                    activity,
                                    AppConstant.FIRESTORE_TRIPS,
                                    job_info.id.toString(),
                                    0
                                )
                                EventBus.getDefault()
                                    .post(
                                        Event.FirestoreTripEvent(
                                            job_info.id.toString(),
                                            0.toString()
                                        )
                                    )
                            }

                            // start the boost timer for unboosted trips
                            val systemConfigs = PreferenceUtils.getConfigs(context).systemConfigs
                            // Runs only for unboosted bookings with a positive wait time. The
                            // current epoch time in whole seconds, e.g. 5,999 ms giving "5", goes
                            // to Utils.addSecondtoDateTime with the wait time, and the job id is
                            // posted with the .time of the result.
                            if (isBoosted.not() && systemConfigs.pricingBoostWaitTime > 0) {
                                val calendar = Calendar.getInstance()
                                val currentStringTime = (calendar.timeInMillis / 1000).toString()
                                val boostTime = Utils.addSecondtoDateTime(
                                    currentStringTime,
                                    systemConfigs.pricingBoostWaitTime
                                )
                                EventBus.getDefault()
                                    .post(Event.StartBoostedTimer(job_info.id, boostTime.time))
                            }
                        }

                    } else {
                        // A rejected booking re-enables the button that onClick disabled, so the
                        // user can retry after the error dialog.
                        btnSubmit!!.isEnabled = true
                        val errorResponseModel = response.error
                        showBookingError(errorResponseModel)

                    }
                }
            }

            else -> {}
        }

    }

    /**
     * Returns one label for the credits source, another for any other source, and an empty string
     * when no source is set.
     */
    private fun getPaymentType(paymentSource: PaymentSourceModel?): String {
        var payment = ""
        if (paymentSource != null) {
            if (paymentSource.brand == "RYDE") {
                payment = "RydePay"
            } else {
                payment = "Credit Card"

            }

        }
        return payment
    }

    /**
     * The two known codes open dialogs whose results return through onActivityResult. Any other
     * code shows a plain alert. Its listener reads the local dialog variable, which has been
     * assigned by the time the button can be pressed.
     */
    private fun showBookingError(errorResponseModel: ErrorResponseModel) {


        when (errorResponseModel.code) {

            ERROR.INSUFFICIENT_COIN -> {
                val frag = InsufficientCoinFragment.init(errorResponseModel.message)
                frag.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                frag.show(
                    requireFragmentManager(), InsufficientCoinFragment::class.java.name
                )
            }
            ERROR.FARE_EXPIRED -> {
                val frag = FareExpirationFragment.init()
                frag.setTargetFragment(this, SELECT.FARE_EXPIRED)
                frag.show(
                    requireFragmentManager(), FareExpirationFragment::class.java.name
                )
            }
            else -> {
                var dialog: Dialog? = null
                dialog = DialogManager.showDialogAlertWithTitle(
                    mActivity as BaseActivity, errorResponseModel.title,
                    errorResponseModel.message,
                    View.OnClickListener {
                        dialog?.dismiss()
                    }, false
                )

            }

        }

    }

    private fun showPreAuthDialog(job_info: JobInfo) {

        val configModel = PreferenceUtils.getConfigs(mActivity as Context)

        //Calculate Price
        val mPrice = job_info.price.toDouble()
        val totalPrice = mPrice + configModel.paymentSettings.cancellationFeeForOd
        val mERP: Double = job_info.erp

        // The field keeps the dialog so that the PRE_AUTH_OK result can dismiss it before going
        // home.
        val frag = PreAuthFragment.init(totalPrice, mERP, pricing_model!!.currency, job_info.priceType)
        preAuthDialog = frag
        frag.setTargetFragment(this, SELECT.PRE_AUTH_OK)
        preAuthDialog!!.show(requireFragmentManager(), PreAuthFragment::class.java.name)
    }

    /**
     * Trip types "OD" and "RS" show the server's title and message; other types show fixed
     * strings. Both dialogs dismiss themselves and open home when their button is pressed.
     */
    private fun showJobCreatedDialog(job_info: JobInfo) {
        if (job_info.tripType == "OD" || job_info.tripType == "RS")
            jobConfirmDialog = DialogManager.showDialogAlertWithTitle(
                mActivity as BaseActivity, job_info.title,
                job_info.message,
                View.OnClickListener {
                    jobConfirmDialog!!.dismiss()
                    mActivity.openHome()
                }, false
            )
        else
            jobConfirmDialog = DialogManager.showDialogAlertWithTitle(
                mActivity as BaseActivity,
                getString(R.string.create_rider_request_success_title),
                getString(R.string.create_rider_request_success_dialog),
                View.OnClickListener {
                    jobConfirmDialog!!.dismiss()
                    mActivity.openHome()
                }, false
            )
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    /**
     * Only RESULT_OK results are handled. A cancelled contact pick leaves contact_position set
     * until the next pick overwrites it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.PRE_AUTH_OK -> {
                    preAuthDialog!!.dismiss()
                    mActivity.openHome()
                }
                SELECT.VEHICLE_INFO -> {
                    mActivity.v5openWebViewRydeSendFAQFullscreen()
                }
                SELECT.RESULT_CONTACT_PICKER -> {
                    processContact(data!!)
                }
                SELECT.INSUFFICIENT_COIN -> {


                    // The dialog reports its choice in the "result" extra; any value other than
                    // the two handled strings does nothing.
                    if (data!!.getStringExtra("result") == "top_up") {
                        //Open Top up Fragment
                        val topupFragment = TopupFragment.newInstance(true, true)
                        mActivity.addFragmentFullScreen(topupFragment, true)
                    } else if (data.getStringExtra("result") == "change_payment") {
                        mActivity.v5openPaymentOptionsFromCreateTrip(
                            paymentType,
                            paymentSource,
                            true
                        )
                    }
                }

                SELECT.TAG_PERSONAL_BUSINESS -> {
                    // Falls back to tag 1, shown as personal, when the extra is missing.
                    tag_id = data!!.getIntExtra("tag", 1)
                    setBusinessProfile(tag_id)

                }

                SELECT.FARE_EXPIRED -> {

                    // Fetches a new price of the same boost kind after the fare has expired.
                    if (isBoosted) {
                        getBoostedPrice()
                    } else {
                        getPrice()
                    }

                }
            }
        }
    }


    /**
     * Reads the number and display name from the first row of the picked phone entry, then, if a
     * pick is pending, writes them into that row. Any exception is printed and processing
     * continues with whatever was read. On an empty cursor the reads throw, so phone and name stay
     * null.
     */
    private fun processContact(data: Intent) {

        var phone: String? = null
        var contactName: String? = null

        try {


            val result: Uri? = data.getData()

            if (result != null) {

                val c: Cursor? = mActivity.contentResolver.query(result, null, null, null, null)

                if (c != null) c.use {

                    c.moveToFirst()


                    //get the phone number
                    var columnIndex: Int? = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    if (columnIndex != -1)
                        columnIndex?.let {
                            phone = c.getString(it)
                        }

                    if (!TextUtils.isEmpty(phone)) {
                        // Removes "+" and spaces so the checks below work on digits alone.
                        phone = phone!!.replace("+", "")
                        phone = phone!!.replace(" ", "")
                        phone = phone!!.replace(" ", "")
                        // A leading "65", the country code used elsewhere in this class, is
                        // dropped, giving "91234567". A number of 8 characters or fewer is kept as
                        // it is.
                        if (phone!!.length > 8 && phone!!.substring(0, 2) == "65") {
                            phone = phone!!.substring(2)
                        }
                    }

                    //get the contact name
                    columnIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    if (columnIndex != -1)
                        columnIndex?.let {
                            contactName = c.getString(it)
                        }
                    c.close()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Runs only when openContactBook recorded a row. contactName may still be null, which
        // later blocks submit through the name checks.
        if (contact_position != 999) {

            // After stripping, a missing number or anything longer than 8 characters is discarded
            // as an empty number, so the exact-8 check in onConfirmedDelivery keeps submit disabled.
            if (phone == null || phone!!.length > 8)
                phone = ""

            // The position must be an existing row index, which holds for the indexes the adapter
            // reports for its own rows.
            when (contact_position) {
                0 -> {
                    rydeSendDetailList[0].name = contactName
                    rydeSendDetailList[0].contactNumber = phone
                }
                1 -> {
                    rydeSendDetailList[1].name = contactName
                    rydeSendDetailList[1].contactNumber = phone
                }
                2 -> {
                    rydeSendDetailList[2].name = contactName
                    rydeSendDetailList[2].contactNumber = phone
                }
                3 -> {
                    rydeSendDetailList[3].name = contactName
                    rydeSendDetailList[3].contactNumber = phone
                }

            }
            // Refreshes every row and then clears the pending pick, so a later picker result
            // without openContactBook is ignored.
            rydeSendDeliveryDetailAdapter!!.notifyDataSetChanged()
            contact_position = 999
        }

    }

    /**
     * Copies name and number from the stored objects back into one row and refreshes only that
     * item. The parameter shadows the contact_position field, and the object for the chosen
     * position must be non-null.
     */
    fun setSenderReceiverInfo(contact_position: Int) {
        if (contact_position == 0) {
            val detail = rydeSendDetailList[0]
            detail.name = sender!!.senderName
            detail.contactNumber = sender!!.senderMobileNumber

        } else if (contact_position == 1) {
            val detail = rydeSendDetailList[1]
            detail.name = receiver_1!!.receiverName
            detail.contactNumber = receiver_1!!.receiverMobileNumber

        } else if (contact_position == 2) {
            val detail = rydeSendDetailList[2]
            detail.name = receiver_2!!.receiverName
            detail.contactNumber = receiver_2!!.receiverMobileNumber

        } else if (contact_position == 3) {
            val detail = rydeSendDetailList[3]
            detail.name = receiver_3!!.receiverName
            detail.contactNumber = receiver_3!!.receiverMobileNumber

        }
        rydeSendDeliveryDetailAdapter!!.notifyItemChanged(contact_position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event: RefreshPaymentsEvent) {
        // The full-screen container is made visible before the payment is applied.
        val containFullScreen: View =
            menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())
        containFullScreen.visibility = View.VISIBLE
        // A payment event with a source replaces the current one and marks the type as changed for
        // logging.
        if (event.paymentSource != null) {
            isPaymentTypeChanged = true
            paymentType = event.paymentType
            paymentSource = event.paymentSource
            showSelectedCard()
        } else {
            // An event without a source only matters when credits are selected. The source is
            // reloaded by paymentToken, and the label is redrawn only if a credits entry is still
            // available and the reloaded source is credits. This path requires paymentSource to be
            // non-null.
            if (paymentSource!!.brand == "RYDE") {
                var ryde_source: PaymentSourceModel? = null
                val availablePayments =
                    PaymentSourcesResponseModel.getAvailablePayments(mActivity as Context)
                if (availablePayments != null) {
                    for (ps in availablePayments) {

                        if (ps.brand == "RYDE") {
                            ryde_source = ps
                        }
                    }
                }


                paymentSource = PaymentSourceModel.getPaymentMethod(mActivity as Context, paymentToken)


                if (ryde_source != null) {
                    if (paymentSource!!.brand == "RYDE") {
                        imvPayment!!.setImageResource(R.drawable.ic_rydecoinpayment)
                        tvPayment!!.text = String.format(
                            "%s (%s %.2f)", requireContext().getString(R.string.credits),
                            paymentSource!!.currency, paymentSource!!.balance
                        )
                    }
                }
            }


        }
    }


    /**
     * Formats with two decimals in the default locale, e.g. ("X", 12.5) gives "X 12.50"; the
     * decimal separator follows that locale.
     */
    fun getCurrencyPrice(currency: String, price: Double): String {
        return String.format("%s %.2f", currency, price)
    }

    /**
     * The adapter's check, stricter than setData's: every row needs a name, an address and a
     * number of exactly 8 characters. The scan stops at the first failing row; for example
     * "9123456" fails on length. A null number compares unequal to 8 and fails.
     */
    override fun onConfirmedDelivery() {

        var senderNoEmpty = false
        var smsNoEmpty = false
        var addressNoEmpty = false

        for (detail in rydeSendDetailList) {

            senderNoEmpty = !detail.name.isNullOrEmpty()
            smsNoEmpty = detail.contactNumber?.length == 8
            addressNoEmpty = !detail.address.isNullOrEmpty()

            if (!senderNoEmpty || !smsNoEmpty || !addressNoEmpty) break

        }
        btnSubmit!!.isEnabled = (senderNoEmpty && smsNoEmpty && addressNoEmpty)
    }

    /**
     * Records which row asked, then opens the system picker over phone entries; the result arrives
     * under RESULT_CONTACT_PICKER.
     */
    override fun openContactBook(position: Int) {

        contact_position = position

        val intent =
            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(intent, SELECT.RESULT_CONTACT_PICKER)
    }

    /**
     * Reveals the line, spacer, icon and row for stop 2 and stop 3 only when they exist, and swaps
     * the first end icon once a second stop is present. receiver_2 and receiver_3 must exist for
     * each stop present.
     */
    fun setDeliveryDetail() {
        tvSenderName!!.text = sender!!.senderName
        tvSenderAddress!!.text = start!!.displayName

        //Receiver 1
        tvReceiverName!!.text = receiver_1!!.receiverName
        tvReceiverAddress!!.text = stop_1!!.displayName

        //Receiver2
        if (stop_2 != null) {
            vwLine2!!.visibility = View.VISIBLE
            space1!!.visibility = View.VISIBLE
            imvEnd2!!.visibility = View.VISIBLE
            lyEnd2!!.visibility = View.VISIBLE
            tvReceiverName2!!.text = receiver_2!!.receiverName
            tvReceiverAddress2!!.text = stop_2!!.displayName
            imvEnd!!.setImageResource(R.drawable.ic_stop1_td_16)
        }
        //Receiver3
        if (stop_3 != null) {
            vwLine3!!.visibility = View.VISIBLE
            space2!!.visibility = View.VISIBLE
            imvEnd3!!.visibility = View.VISIBLE
            lyEnd3!!.visibility = View.VISIBLE
            tvReceiverName3!!.text = receiver_3!!.receiverName
            tvReceiverAddress3!!.text = stop_3!!.displayName
        }


    }

    /**
     * Only the food checkbox image changes; the return value is always true.
     */
    fun setSendFoodCheck(isFood: Boolean): Boolean {

        if (isFood) {
            imvSendFood!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked))
        } else {
            imvSendFood!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked))
        }

        return true
    }

    fun setRydeBoostCheck(isBoosted: Boolean): Boolean {

        // The boosted label, the row text and the checkbox all follow the flag; the return value
        // is always true.
        if (isBoosted) {
            imvBoost!!.visibility = View.VISIBLE
            tvRydeBoost!!.text = "BOOSTED"
            imvRydeBoost!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked))
        } else {
            imvBoost!!.visibility = View.GONE
            tvRydeBoost!!.text = "BOOST"
            imvRydeBoost!!.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked))
        }

        return true
    }

    /**
     * Sends one service type, no job services, trip id 0 and the current priceID, and shows
     * loading first.
     */
    private fun getBoostedPrice() {
        mActivity.showLoading()
        val service_types = IntArray(1)
        val job_services = LongArray(0)
        service_types[0] = 9
        WebServiceCalls.getBoostedPrice(
            mActivity as Context, job_services, start!!, stop_1!!, stop_2, stop_3, service_types,
            0, priceID, this
        )
    }

    /**
     * The editing variant sends the job id instead of a price id.
     */
    private fun getBoostedPriceWithId(tripId: Int) {
        val date_time = Calendar.getInstance()
        mActivity.showLoading()
        val service_types = IntArray(1)
        val job_services = LongArray(0)
        service_types[0] = 9
        WebServiceCalls.getBoostedPrice(
            mActivity as Context,
            job_services,
            start!!, stop_1!!, stop_2, stop_3, service_types, tripId, null, this
        )
    }

    /**
     * Shows no loading; the pricing response branch hides any loading that a boosted request left
     * visible.
     */
    private fun getPrice() {
        val date_time = Calendar.getInstance()

        val service_types = IntArray(1)
        val job_services = LongArray(0)
        service_types[0] = 9
        WebServiceCalls.getNewPrice(
            mActivity as Context, job_services, start!!, stop_1!!, stop_2, stop_3,
            service_types, this
        )

    }


    /**
     * Returns silently when a location or the sender or first receiver is missing. In that case
     * the button stays disabled and the loading that onClick showed stays visible.
     */
    fun createRydeSendRequest() {
        if (start == null || stop_1 == null)
            return

        if (sender == null || receiver_1 == null) {
            return
        }



        val model = CreateTripRydeSendModel()

        // pricing_model must be non-null. The distance is divided by 1000, e.g. 5300 becomes 5.3,
        // and the first price entry supplies the total.
        val directionModel = pricing_model!!.directions
        val routeMap = directionModel.geometry
        //Trip Distance
        val distance = directionModel.distance.toFloat() / 1000
        val fareModelArrayList = pricing_model!!.price
        val fare = fareModelArrayList.get(0).detail

        val tripPrice = fare.rydeSend.total

        // The note sent with the trip is the sender row's instruction.
        val item_desc = rydeSendDetailList[0].instruction

        //TRIP DETAILS
        model.startPlace = start!!.displayName
        model.endPlace = stop_1!!.displayName
        model.distance = distance
        model.price = tripPrice
        model.originalPrice = tripPrice
        model.note = item_desc
        model.mapRoute = routeMap
        model.startCountry = start!!.country
        model.endCountry = stop_1!!.country

        if (current_location != null) {
            model.userLocationLatitude = current_location!!.latitude.toString()
            model.userLocationLongitude = current_location!!.longitude.toString()
        }


        //DateTime
        val time_now = Calendar.getInstance()
        val ride_start_time = (time_now.timeInMillis / 1000).toString()
        model.rideStartTime = ride_start_time

        //location
        model.rideStartLocationLatitude = start!!.latitude.toString()
        model.rideStartLocationLongitude = start!!.longitude.toString()
        model.rideStopLocationLatitude = stop_1!!.latitude.toString()
        model.rideStopLocationLongitude = stop_1!!.longitude.toString()
        //stop 2
        if (stop_2 != null && stop_3 == null) {
            val stops1 = ArrayList<RDLocation>()
            stops1.add(stop_1!!)
            model.additionalStops = stops1
            model.endPlace = stop_2!!.displayName
            model.rideStopLocationLatitude = stop_2!!.latitude.toString()
            model.rideStopLocationLongitude = stop_2!!.longitude.toString()
        } else if (stop_2 != null) {
            val stops = ArrayList<RDLocation>()
            stops.add(stop_1!!)
            stops.add(stop_2!!)
            model.additionalStops = stops
            model.endPlace = stop_3!!.displayName
            model.rideStopLocationLatitude = stop_3!!.latitude.toString()
            model.rideStopLocationLongitude = stop_3!!.longitude.toString()
        }


        // The model's payment type is always 1, whatever the paymentType field holds;
        // paymentSource must be non-null for its source token.
        model.paymentType = 1
        model.paymentToken = paymentSource!!.source

        //Multiple Delivery Details
        val infoList = ArrayList<DeliveryDetailInfo>()

        var info = DeliveryDetailInfo()
        info.senderName = rydeSendDetailList[0].name
        info.senderUnit = rydeSendDetailList[0].unit
        info.senderFloor = rydeSendDetailList[0].floor
        // The country code here is written without "+", unlike the objects built on submit.
        info.senderCountryCode = "65"
        info.senderMobileNumber = rydeSendDetailList[0].contactNumber
        info.riderNote = rydeSendDetailList[0].instruction
        infoList.add(info)

        //Receiver 1
        info = DeliveryDetailInfo()
        info.receiverName = rydeSendDetailList[1].name
        info.receiverMobileNumber = rydeSendDetailList[1].contactNumber
        info.receiverCountryCode = "65"
        info.receiverFloor = rydeSendDetailList[1].floor
        info.receiverUnit = rydeSendDetailList[1].unit
        info.riderNote = rydeSendDetailList[1].instruction
        infoList.add(info)
        //Receiver 2
        if (stop_2 != null) {
            info = DeliveryDetailInfo()
            info.receiverName = rydeSendDetailList[2].name
            info.receiverMobileNumber = rydeSendDetailList[2].contactNumber
            info.receiverCountryCode = "65"
            info.receiverFloor = rydeSendDetailList[2].floor
            info.receiverUnit = rydeSendDetailList[2].unit
            info.riderNote = rydeSendDetailList[2].instruction
            infoList.add(info)
        }
        //Receiver 3
        if (stop_3 != null) {
            info = DeliveryDetailInfo()
            info.receiverName = rydeSendDetailList[3].name
            info.receiverMobileNumber = rydeSendDetailList[3].contactNumber
            info.receiverCountryCode = "65"
            info.receiverFloor = rydeSendDetailList[3].floor
            info.receiverUnit = rydeSendDetailList[3].unit
            info.riderNote = rydeSendDetailList[3].instruction
            infoList.add(info)
        }

        model.multipleDeliveryDetails = infoList

        // Marked as an edit only with a non-empty job id.
        if (editJobId != null) {
            if (editJobId!!.isNotEmpty()) {
                model.isEdit = true
                model.jobId = editJobId
            }
        }

        model.isRydeSendFood = isSendingFood

        // A tag is sent only for business-email members, and only when it is positive.
        if (businessEmailModel != null) {
            if (tag_id > 0)
                model.tagId = tag_id
        }

        // Taken from pricing_model rather than the priceID field, so it always matches the pricing
        // model used above.
        model.priceID = pricing_model!!.priceID
        //Send To Server
        WebServiceCalls.rydeSendRequest(mActivity as Context, model, this)

    }


    /**
     * Dismisses any earlier instance first, so at most one of this fragment's vehicle dialogs is
     * open; its result opens the FAQ web view.
     */
    fun showRydeSendVehicleInfo() {
        rydeSendVehicleTypeInfoFragment?.dismiss()
        rydeSendVehicleTypeInfoFragment = RydeSendVehicleTypeInfoFragment.init()
        rydeSendVehicleTypeInfoFragment!!.setTargetFragment(this, SELECT.VEHICLE_INFO)
        rydeSendVehicleTypeInfoFragment!!.show(
            requireFragmentManager(),
            RydeSendVehicleTypeInfoFragment::class.java.name
        )
    }

    /**
     * Does nothing here; the toolbar arrow goes through handleBack.
     */
    override fun onBackPress() {}


    companion object {

        /**
         * Creates the fragment with no arguments, so onViewCreated skips the bundle and every
         * field keeps its default.
         */
        fun newInstance(): RydeSendDeliveryDetailFragment {
            return RydeSendDeliveryDetailFragment()
        }

        /**
         * Writes every key that onViewCreated reads, so the full set of values arrives in a new
         * booking.
         */
        fun newInstance(
            start: RDLocation?, stop_1: RDLocation?, stop_2: RDLocation?, stop_3: RDLocation?,
            currency: String?, price: Double, sender: DeliveryDetailInfo?,
            receiver_1: DeliveryDetailInfo?, receiver_2: DeliveryDetailInfo?,
            receiver_3: DeliveryDetailInfo?, pricing_model: NewDynamicPriceModel?,
            editJobId: String?, currrent_location: Location?, boosted: Boolean, editJob: JobInfo?,
            bonus: BonusInfoModel?
        ): RydeSendDeliveryDetailFragment {
            val fragment = RydeSendDeliveryDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("start", start)
            bundle.putSerializable("stop_1", stop_1)
            bundle.putSerializable("stop_2", stop_2)
            bundle.putSerializable("stop_3", stop_3)
            bundle.putString("currency", currency)
            bundle.putDouble("price", price)
            bundle.putParcelable("sender", sender)
            bundle.putParcelable("receiver_1", receiver_1)
            bundle.putParcelable("receiver_2", receiver_2)
            bundle.putParcelable("receiver_3", receiver_3)
            bundle.putParcelable("pricing_model", pricing_model)
            bundle.putString("editJobId", editJobId)
            bundle.putParcelable("location", currrent_location)
            bundle.putBoolean("boosted", boosted)
            bundle.putParcelable("editJob", editJob)
            bundle.putParcelable("bonus", bonus)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The edit factory supplies only locations, pricing model, job and location. Currency,
         * price, payment token and flags are then loaded from editJob in setEditJobData, and
         * receivers start as null, giving blank receiver rows.
         */
        fun newInstance(
            start: RDLocation?,
            stop_1: RDLocation?,
            stop_2: RDLocation?,
            stop_3: RDLocation?,
            pricing_model: NewDynamicPriceModel?,
            editJob: JobInfo,
            currrent_location: Location?
        ): RydeSendDeliveryDetailFragment {
            val fragment = RydeSendDeliveryDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("start", start)
            bundle.putSerializable("stop_1", stop_1)
            bundle.putSerializable("stop_2", stop_2)
            bundle.putSerializable("stop_3", stop_3)
            bundle.putParcelable("pricing_model", pricing_model)
            bundle.putParcelable("editJob", editJob)
            bundle.putParcelable("location", currrent_location)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Compared with errorResponseModel.code in showBookingError to choose a dialog.
     */
    private interface ERROR {
        companion object {
            const val FARE_EXPIRED = 1004
            const val INSUFFICIENT_COIN = 999
            const val CASH_DISABLED = 997
        }
    }

    /**
     * Request codes passed to setTargetFragment and startActivityForResult and matched in
     * onActivityResult; they must stay distinct for results to reach the right branch.
     */
    private interface SELECT {
        companion object {
            const val PRICE_ADJUSTMENT = 100
            const val ITEM_DESCRIPTION = 101
            const val PRE_AUTH_OK = 102
            const val VEHICLE_INFO = 202
            const val RESULT_CONTACT_PICKER = 203
            const val INSUFFICIENT_COIN = 105
            const val TAG_PERSONAL_BUSINESS = 106
            const val FARE_EXPIRED = 107
        }
    }
}
