/*
 * A bottom sheet that collects a business name and email, prefills the email with the account's
 * address, and posts both values on the default EventBus when the create button is tapped. After
 * each edit, two text watchers re-check the fields, recolour their outlines and decide whether the
 * create button is enabled, using the regex check and the both-fields-filled check. A link toggles
 * between the account email and a typed one, with the current mode kept in useDefaultEmail. All
 * view fields are set in onCreateView, so the listeners and watchers rely on it having run first.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event

import io.reactivex.disposables.CompositeDisposable

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

class CreateBusinessProfileDialog : BottomSheetDialogFragment(), View.OnClickListener {

    var etBusinessEmail: EditText? = null
    var tvUseDifferentEmail: TextView? = null
    var etBusinessName: EditText? = null
    var btnCreate: Button? = null
    private var viewModel: BusinessProfileViewModel? = null
    var disposable = CompositeDisposable()
    /**
     * True while the email field shows the account address; each tap on the toggle link flips it
     * and swaps the link text.
     */
    var useDefaultEmail = true

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.dialog_create_business, container, false)
        etBusinessEmail = rootView.findViewById(R.id.et_business_email)
        tvUseDifferentEmail = rootView.findViewById(R.id.tv_use_different_email)
        etBusinessName = rootView.findViewById(R.id.et_business_name)
        btnCreate = rootView.findViewById(R.id.btn_create_business)
        // The watchers are attached before setData, so the prefilled email is validated at once;
        // the name is still empty then, so the button starts disabled.
        etBusinessEmail!!.addTextChangedListener(emailTextWatcher())
        etBusinessName!!.addTextChangedListener(businessNameWatcher())
        tvUseDifferentEmail!!.setOnClickListener(this)
        btnCreate!!.setOnClickListener(this)
        setData()
        return rootView
    }

    private fun setData() {
        etBusinessEmail?.setText(UserManager.getInstance().memberInfo.email)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_use_different_email -> {

                // Clearing the text fires the email watcher, which outlines the field in red and
                // disables the button until a valid address is typed or the account email is
                // restored.
                etBusinessEmail?.setText("")

                if(useDefaultEmail) {
                    etBusinessEmail?.setText("")
                    tvUseDifferentEmail?.setText("Use account email")
                    useDefaultEmail = false
                    etBusinessEmail?.isEnabled=true
                    etBusinessEmail?.requestFocus()
                    val imm: InputMethodManager =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT asks for the keyboard so the user can start typing the new
                    // address straight after focus moves.
                    imm.showSoftInput(etBusinessEmail, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    etBusinessEmail?.setText(UserManager.getInstance().memberInfo.email)
                    tvUseDifferentEmail?.setText("Use different email")
                    useDefaultEmail = true
                    etBusinessEmail?.isEnabled=false
                }
            }
            R.id.btn_create_business -> {

                // The email is trimmed before posting, but the name is posted as typed.
                val businessName=etBusinessName?.text.toString()
                val businessEmail=etBusinessEmail?.text.toString().trim()
                // Subscribers to PersonalBusinessProfile get the values; the sheet closes right
                // after posting.
                EventBus.getDefault().post(
                    Event.PersonalBusinessProfile(businessName,businessEmail)
                )
                dismiss()
            }
        }
    }

    private fun emailTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var email = etBusinessEmail!!.text.toString().trim()
                if (email.isNotEmpty()) {
                    setInvalidEmailBackground(etBusinessEmail!!, isEmailValid(email))
                    btnCreate!!.isEnabled=isEmailValid(email) && hasEmailAndName()

                } else {
                    setInvalidEmailBackground(etBusinessEmail!!, false)
                    btnCreate!!.isEnabled=false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }
    }

    private fun businessNameWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var businessName = etBusinessName!!.text.toString().trim()
                if (businessName.isNotEmpty()) {
                    // The email background helper is reused here, so true gives the name field the
                    // black outline and false the red one.
                    setInvalidEmailBackground(etBusinessName!!, true)
                    // This email check uses the text without trimming, so trailing spaces that the
                    // email watcher ignores make the check fail here.
                    btnCreate!!.isEnabled=isEmailValid(etBusinessEmail!!.text.toString()) && hasEmailAndName()
                } else {
                    setInvalidEmailBackground(etBusinessName!!, false)
                    btnCreate!!.isEnabled=false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }
    }

    fun hasEmailAndName():Boolean{
        // Both values are trimmed, so a field holding only spaces counts as empty.
        return etBusinessEmail?.text.toString().trim().isNotEmpty() && etBusinessName?.text.toString().trim().isNotEmpty()
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$"
        val pattern: Pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Passing false gives the red outline and passing true gives the black one; it is used for
     * both the email field and the name field.
     */
    fun setInvalidEmailBackground(editText: EditText, isValid: Boolean) {
        if (!isValid) editText.setBackgroundResource(R.drawable.rounded_corners_red_hollow) else
            editText.setBackgroundResource(R.drawable.rounded_corners_black_hollow)
    }
}
