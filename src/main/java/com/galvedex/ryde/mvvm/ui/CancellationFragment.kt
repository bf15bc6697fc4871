/*
 * Runs a trip-cancellation screen: it reads the trip and fee details from its arguments and shows
 * either a fee notice or a time-based description. It then asks CancellationViewModel for the
 * cancellation reasons and lists them. When the first button is pressed, it sends a cancel request
 * with the chosen reason. getView must run before onViewCreated, because it assigns the lateinit
 * view model and registers the observers that onViewCreated's fetch relies on. The reason list is
 * shared with the adapter, and getCurrentReason reads its selected flags. A successful cancel
 * posts EventBus events and returns to home.
 */
package com.galvedex.ryde.mvvm.ui

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.CancellationReasonAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.CancellationReason
import com.galvedex.ryde.mvvm.viewmodel.CancellationViewModel
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the adapter's callback for reason selection and as the click listener for both buttons.
 */
class CancellationFragment : BaseFragment(), CancellationReasonAdapter.CancellationReasonCallback,
    View.OnClickListener {
    /**
     * Assigned in getView; any use before that throws because the property is lateinit.
     */
    private lateinit var viewModel: CancellationViewModel

    var tvCancellationDesc: TextView? = null
    var svCancellation: NestedScrollView? = null
    var rvReasons: RecyclerView? = null
    var lyPlatformFee: LinearLayout? = null
    var tvCurrency: TextView? = null
    var tvFee: TextView? = null
    var etCancel: EditText? = null
    var btnOne: Button? = null
    var btnTwo: Button? = null
    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * The same list instance is handed to the adapter in initReyclerView, and getCurrentReason
     * scans it for the selected entry.
     */
    var cancellationReasons: ArrayList<CancellationReason>? = ArrayList<CancellationReason>()
    var reasonsAdapter: CancellationReasonAdapter? = null
    var tripId: String? = null
    var hasCancellationFee = false
    var isBookAgain = false
    var isRydeSendTrip = false
    /**
     * Holds epoch seconds as text; getCancellationTime multiplies it by 1000, and cancelTrip
     * passes it to Utils.isTimeOver.
     */
    var cancellationTime: String? = null
    /**
     * The default is replaced in onViewCreated by the non-null currency argument.
     */
    var currency: String = "$"
    var cancellationFee: Double? = 0.0
    var cancellationInterval: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tripId = requireArguments().getString("tripId")
        hasCancellationFee = requireArguments().getBoolean("hasCancellationFee", false)
        cancellationTime = requireArguments().getString("cancellationTime")
        // The arguments must contain currency, as the parameterised newInstance guarantees, or the
        // non-null assertion throws here.
        currency = requireArguments().getString("currency")!!
        // Falls back to 0.0 when the key is absent.
        cancellationFee = requireArguments().getDouble("cancellationFee", 0.0)
        cancellationInterval = requireArguments().getString("cancellationInterval")
        isRydeSendTrip = requireArguments().getBoolean("isRydeSendTrip", false)

        tvCancellationDesc = view.findViewById(R.id.tv_cancellation_desc)
        svCancellation = view.findViewById(R.id.sv_cancellation)
        lyPlatformFee = view.findViewById(R.id.ly_platform_fee)
        tvCurrency = view.findViewById(R.id.tv_currency)
        tvFee = view.findViewById(R.id.tv_fee)
        rvReasons = view.findViewById(R.id.rv_reasons)
        etCancel = view.findViewById(R.id.et_cancel)
        btnOne = view.findViewById(R.id.btn_one)
        btnTwo = view.findViewById(R.id.btn_two)

        // The description and button styling are set from the arguments before any reasons arrive.
        initCancellationDesc(hasCancellationFee)
        btnOne?.setOnClickListener(this)
        btnTwo?.setOnClickListener(this)

        /**
         * Scrolls to the bottom once the text field has been tapped
         */
        etCancel?.setOnTouchListener(object : View.OnTouchListener {
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // the cursor itself.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    scrollToBottom()
                }
                return false
            }

        })

        // The loading indicator stays up until the _cancellationReasons observer hides it.
        mActivity!!.showLoading()
        viewModel.getCancellationReasons(isRydeSendTrip)
    }

    /**
     * Both branches keep the same roles, with btnOne cancelling and btnTwo going back. With a fee,
     * btnOne gets the solid style; without one, btnTwo does.
     */
    fun setButtonName(hasCancellationFee: Boolean) {
        if (hasCancellationFee) {
            btnOne?.text = "Pay to Cancel"
            btnTwo?.text = "Continue with Trip"
            btnOne?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            btnTwo?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
            btnOne?.setBackgroundResource(R.drawable.button_rounded_corners)
            btnTwo?.setBackgroundResource(R.drawable.button_rounded_corner_hollow)
        } else {
            btnOne?.text = "Cancel Booking"
            btnTwo?.text = "Continue with Trip"
            btnOne?.setTextColor(ContextCompat.getColor(requireContext(), R.color.v5_pink))
            btnTwo?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            btnOne?.setBackgroundResource(R.drawable.button_rounded_corner_hollow)
            btnTwo?.setBackgroundResource(R.drawable.button_rounded_corners)
        }
    }

    fun initCancellationDesc(hasCancellationFee: Boolean) {
        if (hasCancellationFee) {
            // Two decimals, so a fee of 2.5 shows as "2.50" next to the separate currency text.
            val cancelFee = String.format("%.2f", cancellationFee)
            tvCancellationDesc!!.text =
                String.format(
                    getString(R.string.cancellation_desc_fee),
                    cancellationInterval)
            tvCurrency?.text = currency
            tvFee?.text = cancelFee
            lyPlatformFee?.setVisibility(View.VISIBLE)
        } else {
            val text = getString(R.string.cancellation_desc)
            // Currency and fee are joined, so "$" with 3.0 gives "$3.00".
            val amount = String.format("%s%.2f", currency, cancellationFee)
            // The no-fee branch requires cancellationTime, which the non-null assertion enforces.
            val time = getCancellationTime(cancellationTime!!)
            // The template receives the amount first and the time second; the result is parsed as
            // HTML so markup in the string resource renders as styling.
            val finalText = String.format(text, amount, time)
            tvCancellationDesc!!.text = getSpannedText(finalText)
            lyPlatformFee?.setVisibility(View.GONE)
        }
        setButtonName(hasCancellationFee)
    }

    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    fun getCancellationTime(time: String): String {
        // Seconds become milliseconds, so "3600" becomes 3,600,000 ms. SimpleDateFormat formats it
        // in the default time zone, and a non-numeric string throws from toLong.
        val date = Date(time.toLong() * 1000)
        val sdf = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        return sdf.format(date).toString()
    }

    fun observeData() {
        // Each emission rebuilds nothing after the first, because initReyclerView ignores later
        // lists, but every emission still hides the loader.
        viewModel._cancellationReasons.observe(viewLifecycleOwner) {
            initReyclerView(it)
            mActivity!!.hideLoading()
        }
        viewModel._cancelSuccess.observe(viewLifecycleOwner) {
            // A false value is ignored, leaving the screen as it is.
            if (it) {
                RDApplication.firebaseLogEvents("cancel_trip", "status", "matched")
                mActivity!!.hideLoading()
                EventBus.getDefault().post(RydeEvent.OnTripRefresh())
                EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
                mActivity!!.openHome()

                // onClick clears isBookAgain before each cancel request, so this branch needs the
                // flag set again afterwards.
                if (isBookAgain) {
                    if (isRydeSendTrip) {
                        // tripId must parse as an Int; otherwise toInt throws.
                        EventBus.getDefault().post(Event.RebookRydeSendEvent(tripId!!.toInt()))
                    } else {
                        EventBus.getDefault().post(Event.RebookTripEvent(tripId!!.toInt()))
                    }
                }
            }
        }
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { errorResponseInfo ->
            if (errorResponseInfo != null) {
                // A null error payload is treated as a connection failure.
                showErrorDialog(errorResponseInfo)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    fun initReyclerView(reasons: ArrayList<CancellationReason>) {
        // The adapter is built only once, so a later list neither replaces nor duplicates the
        // first one.
        if (reasonsAdapter == null) {
            cancellationReasons!!.addAll(reasons)
            reasonsAdapter = CancellationReasonAdapter(requireContext(), cancellationReasons!!, this)
            rvReasons?.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false)
            rvReasons?.adapter = reasonsAdapter
            // Without nested scrolling, the list moves with the outer NestedScrollView instead of
            // scrolling on its own.
            rvReasons?.setNestedScrollingEnabled(false)
        }
    }

    /**
     * Called by the adapter when a reason is checked; it hides the keyboard.
     */
    override fun setReasonChecks() {
        mActivity!!.hideKeyboard()
    }

    private fun scrollToBottom() {
        // After 200 ms, scrolling to the height of the scroll view's only child brings its bottom
        // edge into view.
        Handler().postDelayed({
            svCancellation!!.scrollTo(0, svCancellation!!.getChildAt(0).height)
        }, 200)

    }

    /**
     * Shown by the adapter callback for the reason that takes free text.
     */
    override fun showCancelTextField() {
        etCancel?.setVisibility(
            View.VISIBLE)
    }

    override fun hideCancelTextField() {
        etCancel?.setVisibility(
            View.GONE)
    }

    /**
     * Creates the view model and registers the observers before inflating, so onViewCreated can
     * use them.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this)[CancellationViewModel::class.java]
        observeData()
        return inflater!!.inflate(R.layout.fragment_cancellation, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable disposes anything added later right away, so it cannot be
        // reused after this.
        disposable.dispose()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_one -> {
                mActivity!!.showLoading()
                // A plain cancel does not rebook, so no rebook event is posted after returning
                // home.
                isBookAgain = false
                // The reason is read from the list at click time, so an empty string is sent when
                // nothing is selected.
                cancelTrip(getCurrentReason())
            }
            R.id.btn_two -> {
                // Leaves the screen without sending any request.
                mActivity!!.onBackPressed()
            }
        }
    }

    private fun cancelTrip(reason: String) {
        // When Utils.isTimeOver reports true for cancellationTime, the stored fee is sent;
        // otherwise the request carries 0.0.
        if (Utils.isTimeOver(cancellationTime)) {
            viewModel.cancelTrip(tripId!!,
                RDApplication.getCurrentLocation(),
                reason,
                cancellationFee!!)
        } else {
            viewModel.cancelTrip(tripId!!, RDApplication.getCurrentLocation(), reason, 0.0)
        }
    }

    private fun getCurrentReason(): String {
        // The first selected entry wins. Position 999 marks the entry whose text comes from
        // etCancel, so selecting it sends what the user typed.
        for (reason in cancellationReasons!!) {
            if (reason.selected) {
                return if (reason.position == 999) {
                    etCancel?.text.toString()
                } else reason.reason!!
            }
        }
        return ""
    }

    companion object {
        /**
         * Creates a fragment with no arguments, so its arguments must be set before onViewCreated,
         * whose requireArguments calls throw otherwise.
         */
        fun newInstance(): CancellationFragment {
            return CancellationFragment()
        }

        fun newInstance(
            tripId: String,
            hasCancellationFee: Boolean,
            cancellationTime: String,
            currency: String,
            cancellationFee: Double,
            cancellationInterval: String,
            isRydeSendTrip: Boolean,
        ): CancellationFragment {
            val fragment = CancellationFragment()
            // These keys must match the ones read in onViewCreated.
            val args = Bundle()
            args.putString("tripId", tripId)
            args.putBoolean("hasCancellationFee", hasCancellationFee)
            args.putString("cancellationTime", cancellationTime)
            args.putString("currency", currency)
            args.putDouble("cancellationFee", cancellationFee)
            args.putString("cancellationInterval", cancellationInterval)
            args.putBoolean("isRydeSendTrip", isRydeSendTrip)
            fragment.arguments = args
            return fragment
        }
    }
}
