/*
 * Lets the user pick or type a top-up amount, checks it against the limits in a TopUpDefaultOption
 * and the balance of the payment source whose brand is "RYDE", and requests a bitcoin charge for
 * it. The radio group and the amount field both feed topUpAmount. afterTextChanged waits until
 * TIMER_DELAY passes with no further edit, then calls getBitcoinCharges. The reply arrives in
 * onWebServiceSuccess, which stores cryptoModel and fills the summary, the BTC amount, the address
 * and the QR image. The copy button puts that address on the clipboard and opens a processing
 * dialog, while ignoreTextChanges guards the text handler whenever the code writes to the field
 * itself.
 */
package com.galvedex.ryde.v5.kotlin.pages.TopupFragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.dialog.BitcoinProcessingFragment
import com.galvedex.ryde.v5.kotlin.model.payment.BitcoinCryptoModel
import com.galvedex.ryde.v5.kotlin.model.payment.BitcoinModel
import com.galvedex.ryde.v5.kotlin.model.payment.TopUpDefaultOption
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import io.branch.referral.Branch

import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is its own listener for the radio group, the amount field and the copy button, so
 * all three inputs route into the handlers below.
 */
class TopupBitcoinFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    var lyTopUp: LinearLayout? = null
    var radioGroup: RadioGroup? = null
    var rbTopUpValue1: RadioButton? = null
    var rbTopUpValue2: RadioButton? = null
    var rbTopUpValue3: RadioButton? = null
    var etAmount: EditText? = null
    var tvError: TextView? = null
    var btnCopy: Button? = null

    var lySummary: LinearLayout? = null
    var tvBitcoinRequired: TextView? = null
    var tvTopupAmout: TextView? = null
    var tvNewBalance: TextView? = null

    var lyBitcoin: LinearLayout? = null
    var tvBitcoinValue: TextView? = null
    var imvBitcoinQR: ImageView? = null
    var tvBitcoinAddress: TextView? = null

    /**
     * Supplies the balance and currency used by validation, the summary and the charge request;
     * while it is null, checkReadyToSubmit returns false, so no charge is ever requested.
     */
    var rydeCredits: PaymentSourceModel? = null
    var defaultPaymentCard: PaymentSourceModel? = null
    /**
     * Must hold at least three options, one per radio button, because setData and onCheckedChanged
     * index 0 to 2 without bounds checks.
     */
    var bitcoinTopUpValuesModel: TopUpDefaultOption? = null
    /**
     * Set either from the chosen option or by parsing the field; text that is not a number gives
     * 0.0, which then fails the min check.
     */
    var topUpAmount: Double = 0.toDouble()


    /**
     * Replaced rather than reused on each debounce, since a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private var timer = Timer()
    /**
     * Debounce delay in milliseconds between the last valid edit and the charge request.
     */
    private val TIMER_DELAY = 500L

    var branch: Branch? = null

    /**
     * True while this code calls setText itself, so the nested onTextChanged skips clearing the
     * radio selection and rewriting the text again.
     */
    var ignoreTextChanges: Boolean = false

    /**
     * Stays true until setData runs; until then afterTextChanged schedules no charge requests.
     */
    var isFirstLaunch = true

    /**
     * Holds the result of the latest successful charge; copyToClipBoard reads the address from it.
     */
    var cryptoModel: BitcoinCryptoModel? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_bitcoin, container, false)

        initView(view)

        return view
    }

    /**
     * Each view is null-checked before a listener is attached, so a layout without one of them
     * still inflates without a crash.
     */
    fun initView(view: View) {
        lyTopUp = view.findViewById(R.id.ly_top_up)
        radioGroup = view.findViewById(R.id.radio_values)
        rbTopUpValue1 = view.findViewById(R.id.rbTopUpValue1)
        rbTopUpValue2 = view.findViewById(R.id.rbTopUpValue2)
        rbTopUpValue3 = view.findViewById(R.id.rbTopUpValue3)
        etAmount = view.findViewById(R.id.et_amount)
        tvError = view.findViewById(R.id.tv_error)
        lySummary = view.findViewById(R.id.ly_summary)
        tvBitcoinRequired = view.findViewById(R.id.tv_bitcoin_required)
        tvTopupAmout = view.findViewById(R.id.tv_topup_amount)
        tvNewBalance = view.findViewById(R.id.tv_new_balance)
        lyBitcoin = view.findViewById(R.id.ly_bitcoin)
        tvBitcoinValue = view.findViewById(R.id.tv_btc_value)
        imvBitcoinQR = view.findViewById(R.id.imv_bitcoin_qr)
        tvBitcoinAddress = view.findViewById(R.id.tv_bitcoin_address)

        btnCopy = view.findViewById(R.id.btn_copy)
        if (btnCopy != null)
            btnCopy!!.setOnClickListener(this)

        if (radioGroup != null)
            radioGroup!!.setOnCheckedChangeListener(this)

        if (etAmount != null)
            etAmount!!.addTextChangedListener(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setHasOptionsMenu(false)

        branch = Branch.getInstance()

        // The key must match the one written in newInstance; the !! throws if the fragment was
        // created without arguments.
        bitcoinTopUpValuesModel = arguments!!.getParcelable("bitcoinTopUpValuesModel")

        val paymentSources = PaymentSourcesResponseModel.getAvailablePayments(mActivity)

        if (paymentSources != null) {
            // If several sources carry the brand, the last one in the list wins.
            for (paymentSourceModel in paymentSources) {
                if (paymentSourceModel.brand == "RYDE") {
                    rydeCredits = paymentSourceModel
                }
            }
        }

        // setData writes to the radio buttons, which getView has already bound through initView by
        // this point.
        if (bitcoinTopUpValuesModel != null)
            setData(bitcoinTopUpValuesModel!!)


    }


    override fun onDestroyView() {
        // Cancels any pending debounce task so it cannot request a charge after the view is gone.
        timer.cancel()
        super.onDestroyView()
    }

    override fun onWebServiceSuccess(mConfigType: RDServiceConfig.ServiceConfigType?, model: Any?) {
        super.onWebServiceSuccess(mConfigType, model)

        // The reply can arrive after the fragment has been removed; in that case nothing is
        // touched.
        if (isAdded) {
            mActivity.hideLoading()
            when (mConfigType) {
                RDServiceConfig.ServiceConfigType.CREATE_BITCOIN_CHARGE -> {
                    val bitcoinModel: BitcoinModel? = model as BitcoinModel?

                    if (bitcoinModel != null) {
                        // Stored before the views are filled because the copy button later reads
                        // the address from this field; every nested value is asserted non-null.
                        cryptoModel = bitcoinModel.result

                        showSummary(cryptoModel!!.cryptos!!.bitcoin!!.amount)
                        showBTC(cryptoModel!!)
                        decodeBase64ToImageView(cryptoModel!!.cryptos!!.bitcoin!!.qrImg!!)


                    }

                    mActivity.hideLoading()
                }
                else -> {}
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (bitcoinTopUpValuesModel != null) {
            // The three radio ids map to options[0], [1] and [2]; for example options 50, 100, 200
            // and the second button give topUpAmount 100.0.
            val array = bitcoinTopUpValuesModel!!.options!!

            when (checkedId) {
                R.id.rbTopUpValue1 -> {
                    topUpAmount = array[0].toDouble()
                    setRadioTextColor(1)
                }
                R.id.rbTopUpValue2 -> {
                    topUpAmount = array[1].toDouble()
                    setRadioTextColor(2)
                }
                R.id.rbTopUpValue3 -> {
                    topUpAmount = array[2].toDouble()
                    setRadioTextColor(3)
                }

            }
        }

        // Writing the amount fires onTextChanged and afterTextChanged synchronously. The flag
        // keeps the selection from being cleared, but the text is still parsed and a debounced
        // request is still scheduled.
        ignoreTextChanges = true

        if (etAmount != null)
            etAmount!!.setText(String.format("%.0f", topUpAmount))

        ignoreTextChanges = false
    }

    override fun onBackPress() {
        super.onBackPress()

    }

    /**
     * 0 paints all three buttons pink. Values 1 to 3 paint that button white and the other two
     * pink.
     */
    fun setRadioTextColor(checkedItem: Int) {

        when (checkedItem) {
            0 -> {
                if (rbTopUpValue1 != null)
                    rbTopUpValue1!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue2 != null)
                    rbTopUpValue2!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue3 != null)
                    rbTopUpValue3!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }
            1 -> {
                if (rbTopUpValue1 != null)
                    rbTopUpValue1!!.setTextColor(mActivity!!.resources.getColor(R.color.white))

                if (rbTopUpValue2 != null)
                    rbTopUpValue2!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue3 != null)
                    rbTopUpValue3!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }
            2 -> {
                if (rbTopUpValue1 != null)
                    rbTopUpValue1!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue2 != null)
                    rbTopUpValue2!!.setTextColor(mActivity!!.resources.getColor(R.color.white))

                if (rbTopUpValue3 != null)
                    rbTopUpValue3!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))
            }

            3 -> {
                if (rbTopUpValue1 != null)
                    rbTopUpValue1!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue2 != null)
                    rbTopUpValue2!!.setTextColor(mActivity!!.resources.getColor(R.color.v5_pink))

                if (rbTopUpValue3 != null)
                    rbTopUpValue3!!.setTextColor(mActivity!!.resources.getColor(R.color.white))
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * A manual edit clears the radio selection. The text is then re-set under the flag so the
     * nested callback does not repeat this branch.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!ignoreTextChanges) {
            radioGroup!!.clearCheck()
            setRadioTextColor(0)

            ignoreTextChanges = true

            if (etAmount != null)
                etAmount!!.setText(s)

            ignoreTextChanges = false
        }
        // Reading the field itself, not s, gives the text as it stands after any nested setText.
        val editTextStr = etAmount?.text.toString()

        if (etAmount != null)
            // setText moves the cursor to the start, so it is put back at the end of the text.
            etAmount!!.setSelection(editTextStr.length)

        topUpAmount = try {
            java.lang.Double.parseDouble(editTextStr)
        } catch (ignored: NumberFormatException) {
            0.0
        }

        if (btnCopy != null)
            // The copy button is enabled only while the amount passes validation.
            btnCopy!!.isEnabled = checkReadyToSubmit()
    }

    override fun afterTextChanged(s: Editable?) {
        // Each valid edit cancels the previous Timer, so only the last edit within TIMER_DELAY
        // leads to a request.
        if (!isFirstLaunch) {
            if (checkReadyToSubmit()) {
                // Request the charge only once typing has paused
                timer.cancel()
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so view access is moved
                        // to the UI thread; if the fragment is detached, activity is null and
                        // nothing runs.
                        activity?.runOnUiThread {
                            // Validity is checked again because the amount may have changed during
                            // the delay.
                            if (checkReadyToSubmit()) {
                                mActivity.showLoading()
                                // toInt truncates, so an amount of 25.75 is requested as 25.
                                getBitcoinCharges(topUpAmount.toInt())
                            } else {
                                mActivity.hideLoading()
                            }
                        }
                    }
                }, TIMER_DELAY)
            }
        }

    }

    /**
     * Besides returning the result, this shows or hides the error text, the summary and the
     * bitcoin panel. It leaves the views alone and returns false when rydeCredits or the options
     * are missing.
     */
    private fun checkReadyToSubmit(): Boolean {

        if (rydeCredits != null) {
            if (bitcoinTopUpValuesModel != null) {
                if (topUpAmount < bitcoinTopUpValuesModel!!.min) {
                    tvError?.text = bitcoinTopUpValuesModel!!.minMessage

                    if (tvError != null)
                        tvError!!.visibility = View.VISIBLE

                    lySummary!!.visibility = View.GONE
                    lyBitcoin!!.visibility = View.GONE

                    return false
                } else if (topUpAmount + rydeCredits!!.balance > bitcoinTopUpValuesModel!!.max) {
                    // maxMessage is rendered as HTML, while minMessage is shown as plain text.
                    tvError?.text = Html.fromHtml(bitcoinTopUpValuesModel!!.maxMessage)
                    if (tvError != null)
                        tvError!!.visibility = View.VISIBLE

                    lySummary!!.visibility = View.GONE
                    lyBitcoin!!.visibility = View.GONE

                    return false
                }

                if (tvError != null)
                    tvError!!.visibility = View.GONE
                return true
            }
        }

        return false
    }

    /**
     * For example, BTC 0.00123, an amount of 100 and a balance of 20.5 show "BTC 0.0012300000",
     * then 100.00 and 120.50, each prefixed by the source's currency.
     */
    private fun showSummary(btcValue: Double) {
        lySummary!!.visibility = View.VISIBLE
        tvBitcoinRequired!!.text = String.format("%s %.10f", "BTC", btcValue)
        tvTopupAmout!!.text = String.format("%s %.2f", rydeCredits!!.currency, topUpAmount)

        val newBalance: Double = if (rydeCredits != null)
            topUpAmount + rydeCredits!!.balance
        else
            0.0

        tvNewBalance!!.text = String.format("%s %.2f", rydeCredits!!.currency, newBalance)

    }

    /**
     * The amount is shown to ten decimals, the same as in the summary.
     */
    private fun showBTC(cryptoModel: BitcoinCryptoModel) {
        if (lyBitcoin != null)
            lyBitcoin!!.visibility = View.VISIBLE

        if (tvBitcoinValue != null)
            tvBitcoinValue!!.text = String.format("%.10f", cryptoModel.cryptos!!.bitcoin!!.amount)

        val address = cryptoModel.cryptos!!.bitcoin!!.address!!

        if (tvBitcoinAddress != null)
            tvBitcoinAddress!!.text = address
    }

    /**
     * Fills the three radio labels from options and clears isFirstLaunch, which lets
     * afterTextChanged send requests from then on.
     */
    fun setData(bitcoinTopUpValuesModel: TopUpDefaultOption) {
        val topUpValues = bitcoinTopUpValuesModel.options
        rbTopUpValue1!!.text = topUpValues!![0].toString()
        rbTopUpValue2!!.text = topUpValues[1].toString()
        rbTopUpValue3!!.text = topUpValues[2].toString()


        if (isFirstLaunch) {
            isFirstLaunch = false
        }
    }

    /**
     * Passes this fragment as the callback, so the result comes back through onWebServiceSuccess
     * as CREATE_BITCOIN_CHARGE.
     */
    fun getBitcoinCharges(topUpAmount: Int) {
        mActivity.showLoading()
        WebServiceCalls.getBitcoinCharge(mActivity, topUpAmount, rydeCredits!!.currency, this)
    }

    /**
     * Logs the amount, copies the address and opens the processing dialog. The dialog opens even
     * when no charge has arrived yet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_copy -> {
                RDApplication.firebaseLogEvents("topup_bitcoin", "value", topUpAmount.toString())
                copyToClipBoard()
                val fragment = BitcoinProcessingFragment.init()
                fragment.show(fragmentManager!!, BitcoinProcessingFragment::class.java.name)
            }
        }
    }

    private fun copyToClipBoard() {
        // Does nothing until a charge result exists.
        if (cryptoModel != null) {
            val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("bitcoin_address", cryptoModel!!.cryptos!!.bitcoin!!.address!!)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun decodeBase64ToImageView(qrImg: String) {
        // Strips a JPEG data-URI prefix before decoding. Base64.decode throws on malformed input,
        // and undecodable bytes yield a null bitmap that clears the image.
        val decodedString = Base64.decode(qrImg.replace("data:image/jpeg;base64,", ""), Base64.DEFAULT)
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        imvBitcoinQR?.setImageBitmap(decodedByte)
    }


    companion object {
        /**
         * Puts the options into the arguments bundle under the key that onViewCreated reads back.
         */
        fun newInstance(bitcoinTopUpValuesModel: TopUpDefaultOption): TopupBitcoinFragment {

            val fragment = TopupBitcoinFragment()
            val bundle = Bundle()
            bundle.putParcelable("bitcoinTopUpValuesModel", bitcoinTopUpValuesModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
