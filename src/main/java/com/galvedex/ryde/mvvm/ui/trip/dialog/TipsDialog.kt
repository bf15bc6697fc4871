/*
 * Shows a bottom sheet where a rider picks one of three preset tips or types an amount, then posts
 * the chosen amount on the default EventBus as RydeEvent.OnTipDriver and closes. The trip id,
 * currency, driver name and tip option model travel in the fragment arguments, are read back in
 * onCreate and are used when the view is bound. The radio group and the text field both write the
 * shared tipAmount. The ignoreTextChanges flag stops each one's programmatic update from being
 * handled as the other's input. Every text change re-parses the field and checks it against the
 * model's min and max, which decides whether the confirm button is enabled.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.kusu.loadingbutton.LoadingButton
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import org.greenrobot.eventbus.EventBus

class TipsDialog : BottomSheetDialogFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, RDBaseService.IBaseService {
    lateinit var etTipAmount: EditText
    lateinit var tipOne: RadioButton
    lateinit var tipTwo: RadioButton
    lateinit var tipThree: RadioButton
    lateinit var tipValues: RadioGroup
    lateinit var btnConfirm: LoadingButton
    lateinit var tvTitle: TextView
    lateinit var tvError: TextView

    private var ignoreTextChanges = false
    var tipOptionModel: RydeCreditTopUpValuesModel? = null
    var tipAmount = 0.0
    var tripId = 0
    var tripCurrency: String? = null
    var driverName: String? = null

    companion object {
        fun init() = TipsDialog()
        /**
         * Puts the values in a Bundle rather than in fields, so the fragment framework keeps them
         * when it recreates the dialog; onCreate reads them back under the same keys.
         */
        fun init(tripId: Int, tripCurrency: String, driverName: String, tipOptionModel: RydeCreditTopUpValuesModel): TipsDialog {
            val dialog = TipsDialog()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putString("tripCurrency", tripCurrency)
            bundle.putString("driverName", driverName)
            bundle.putParcelable("tipOptionModel", tipOptionModel)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing tripId defaults to 0. The other three values stay null when absent.
            tripId = it.getInt("tripId", 0)
            tripCurrency = it.getString("tripCurrency")
            driverName = it.getString("driverName")
            tipOptionModel = it.getParcelable("tipOptionModel")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_tip_driver, container, false)
        bindView(view)
        return view
    }

    private fun bindView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tipValues = view.findViewById(R.id.radio_values)
        tipOne = view.findViewById(R.id.rb_tip_1)
        tipTwo = view.findViewById(R.id.rb_tip_2)
        tipThree = view.findViewById(R.id.rb_tip_3)
        etTipAmount = view.findViewById(R.id.et_tip_amount)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        tvError = view.findViewById(R.id.tv_error)

        tvTitle.setText("Tip $driverName")
        btnConfirm.setOnClickListener(this)
        tipValues.setOnCheckedChangeListener(this)
        etTipAmount.addTextChangedListener(this)
        // tipOptionModel must be non-null here, because setTipData dereferences it with !!.
        setTipData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> tipDriver()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Manual input clears the preset selection; the flag stops the rewrite from re-entering here
        if (!ignoreTextChanges) {
            tipValues.clearCheck()
            ignoreTextChanges = true
            etTipAmount.setText(editable.toString())
            ignoreTextChanges = false
        }
        val tip = etTipAmount.text.toString()
        // setText moves the cursor to the start, so it is placed back at the end of the text.
        etTipAmount.setSelection(tip.length)
        try {
            tipAmount = tip.toDouble()
        } catch (e: NumberFormatException) {
            // Text that is not a number, such as "" or ".", counts as a tip of 0.0.
            tipAmount = 0.0
        }
        btnConfirm.isEnabled = checkReadyToSubmit(tip)
    }

    /**
     * Returns true only when the text is non-empty, a model is present and min <= tipAmount <=
     * max. For example, with min 1 and max 100, typing "150" shows "Max tip value is …100" and
     * keeps the button disabled.
     */
    private fun checkReadyToSubmit(tip: String?): Boolean {
        if (TextUtils.isEmpty(tip)) {
            tvError.visibility = View.GONE
            return false
        }

        tipOptionModel?.let {
            when {
                tipAmount < it.min -> {
                    tvError.text = "Min tip value is $tripCurrency${it.min}"
                    tvError.visibility = View.VISIBLE
                    return false
                }
                tipAmount > it.max -> {
                    tvError.text = "Max tip value is $tripCurrency${it.max}"
                    tvError.visibility = View.VISIBLE
                    return false
                }
                else -> {
                    tvError.visibility = View.GONE
                    return true
                }
            }
        }
        // With no tipOptionModel, submission is never allowed.
        return false
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checkedId of -1, as sent by clearCheck, matches no branch, so tipAmount keeps its
        // value.
        when (checkedId) {
            R.id.rb_tip_1 -> tipAmount = tipOptionModel!!.amount1
            R.id.rb_tip_2 -> tipAmount = tipOptionModel!!.amount2
            R.id.rb_tip_3 -> tipAmount = tipOptionModel!!.amount3
        }
        ignoreTextChanges = true
        // "%.0f" rounds half up, so a preset of 2.5 becomes "3". afterTextChanged then re-parses
        // that text and sets tipAmount to 3.0. The flag lets that pass validate without clearing
        // the selection.
        val value: String = String.format("%.0f", tipAmount)
        etTipAmount.setText(value)
        ignoreTextChanges = false
    }

    private fun setTipData() {
        tipOne.text = String.format("%s %.0f", tripCurrency, tipOptionModel!!.amount1)
        tipTwo.text = String.format("%s %.0f", tripCurrency, tipOptionModel!!.amount2)
        tipThree.text = String.format("%s %.0f", tripCurrency, tipOptionModel!!.amount3)
        etTipAmount.hint = tripCurrency
    }

    /**
     * Sends the amount with a null error to the event subscribers and closes at once, without
     * waiting for a web service result.
     */
    private fun tipDriver() {
        btnConfirm.showLoading()
        EventBus.getDefault().post(RydeEvent.OnTipDriver(tipAmount, null))
        this.dismiss()
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        when (type) {
            RDServiceConfig.ServiceConfigType.ADD_TIP_DRIVER -> {
                EventBus.getDefault().post(RydeEvent.OnTipDriver(tipAmount, null))
                this.dismiss()
            }
            else -> {
            }
        }
    }

    override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType?, error: Any?, isException: Boolean) {
        when (type) {
            RDServiceConfig.ServiceConfigType.ADD_TIP_DRIVER -> {
                btnConfirm.hideLoading()
                error?.let {
                    // Reads the error's string form as JSON and forwards its error field with the
                    // amount. A null error posts no event, and the dialog still closes.
                    val jsm = Gson().fromJson(it.toString(), BaseResponseJSM::class.java)
                    EventBus.getDefault().post(RydeEvent.OnTipDriver(tipAmount, jsm.error))
                }
                this.dismiss()
            }
            else -> {
            }
        }
    }

    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType?, error: Any?) {
    }
}
