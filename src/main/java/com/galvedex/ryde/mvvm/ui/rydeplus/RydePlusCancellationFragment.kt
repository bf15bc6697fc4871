/*
 * Lets a member cancel a subscription by picking a cancellation reason, optionally typing a
 * free-text one, and confirming. The fragment reads the validTill argument and the stored member,
 * then asks the view model for reasons and builds the list when they arrive. The adapter calls
 * back into setReasonChecks and the show/hide text field methods, and these decide whether the
 * cancel button is enabled. Pressing cancel sends the chosen reason. On success the stored
 * member's flag is cleared, an update event is posted and home is opened; otherwise the button
 * state is re-evaluated.
 */
package com.galvedex.ryde.mvvm.ui.rydeplus

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.adapter.CancellationReasonAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.CancellationReason
import com.galvedex.ryde.mvvm.viewmodel.rydeplus.RydePlusViewModel
import com.galvedex.ryde.v5.basecomponent.Event

import org.greenrobot.eventbus.EventBus

class RydePlusCancellationFragment : BaseFragment(), CancellationReasonAdapter.CancellationReasonCallback,
    View.OnClickListener {

    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var tvCancellationDesc: TextView? = null
    var svCancellation: NestedScrollView? = null
    var rvReasons: RecyclerView? = null
    var reasonsAdapter: CancellationReasonAdapter? = null
    var etCancel: EditText? = null
    /**
     * Shared by reference with the adapter, which sets the selected flags that setReasonChecks and
     * getCurrentReason read; it is filled only once, when the adapter is first built.
     */
    var cancellationReasons: ArrayList<CancellationReason>? = ArrayList()
    var btnCancel: Button? = null
    var btnKeep: Button? = null

    var validTill: String? = null
    var user: MemberInfo? = null

    private lateinit var viewModel: RydePlusViewModel

    companion object {

        fun newInstance(
        ): RydePlusCancellationFragment {
            return RydePlusCancellationFragment()
        }
        fun newInstance(
            validTill : String
        ): RydePlusCancellationFragment {
            val fragment = RydePlusCancellationFragment()
            val bundle = Bundle()
            bundle.putString("validTill", validTill)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs before onViewCreated, so validTill, user and viewModel are already set when the views
     * are wired. The view model is scoped to this fragment.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            validTill = it.getString("validTill")
        }
        // A snapshot of the stored member; the opt-out observer changes this object and saves it
        // back.
        user =UserManager.getInstance().memberInfo
        viewModel = ViewModelProvider(this)[RydePlusViewModel::class.java]
        return inflater!!.inflate(R.layout.fragment_cancellation_rydeplus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        tvCancellationDesc = view.findViewById(R.id.tv_cancellation_desc)
        svCancellation = view.findViewById(R.id.sv_cancellation)
        rvReasons = view.findViewById(R.id.rv_reasons)
        etCancel = view.findViewById(R.id.et_cancel)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnKeep = view.findViewById(R.id.btn_keep)
        tvTitle?.text = "Cancel Subscription"
        // The `!!` means the fragment must be created with a validTill argument.
        initCancellationDesc(validTill!!);


        imvClose?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)
        btnKeep?.setOnClickListener(this)
        // Returning false leaves the touch to the EditText itself, so focus and cursor handling
        // still happen; the scroll runs only on finger-up.
        etCancel?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                scrollToBottom()
            }
            false
        }
        etCancel?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Any typed text enables the button, and clearing the field disables it, whichever
                // reason is selected.
                enableCancelSubscription(etCancel?.text.toString().isNotEmpty());

            }
        })


        // The loading indicator shown here is hidden by either the reasons observer or the error
        // observer.
        observeData()
            mActivity!!.showLoading()
            viewModel.getCancellationReasons()


    }

    fun observeData() {
        viewModel._cancellationReasons.observe(viewLifecycleOwner, Observer {
            initReyclerView(it)
            mActivity!!.hideLoading()
        })

        viewModel._optOutModel.observe(viewLifecycleOwner, Observer {
                mActivity!!.hideLoading()
                mActivity!!.hideKeyboard();
                // On a false status nothing is saved; setReasonChecks re-enables the button that
                // optOutSubscription disabled, if a valid selection remains.
                if (it.status) {
                    user!!.isRydePlus=false
                    UserManager.getInstance().saveMemberInfo(user)
                    EventBus.getDefault()
                        .post(Event.UpdateRydePlusEvent(user!!.isRydePlus))
                    mActivity!!.openHome()
                } else {
                    setReasonChecks()
                }
        })

        // A null error info means no server error body, so the generic connection dialog is shown
        // instead.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { errorResponseInfo ->
                mActivity!!.hideLoading()
                setReasonChecks()
                if (errorResponseInfo != null) {
                    showErrorDialog(errorResponseInfo)
                } else {
                    showConnectionErrorDialog()
                }
        }

    }

    fun initCancellationDesc(validTill: String) {
        // validTill is inserted into the format string, and the result is parsed as HTML for
        // display.
        tvCancellationDesc!!.text = getSpannedText(String.format(getString(R.string.rydeplus_cancellation_desc), validTill))

    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.btn_cancel -> {
                optOutSubscription();
            }
            R.id.btn_keep -> {
                mActivity!!.onBackPressed();
            }
            R.id.imv_back -> {
                mActivity!!.onBackPressed()
            }
        }
    }

    private fun optOutSubscription() {
        mActivity!!.showLoading()
        // Disabled while the request is in flight to block a second submission; the outcome
        // observers restore it through setReasonChecks.
        btnCancel!!.isEnabled = false;
        val reason = getCurrentReason()
        viewModel.optOutRydePlusSubscription(reason)
    }
    fun initReyclerView(reasons: ArrayList<CancellationReason>) {
        // Later emissions are ignored once the adapter exists, so a recreated view reuses the same
        // list and selections; it is only re-attached below.
        if (reasonsAdapter == null) {
            cancellationReasons!!.addAll(reasons)
            reasonsAdapter = CancellationReasonAdapter(requireContext(), cancellationReasons!!, this)
        }
        if (rvReasons?.adapter == null) {
            rvReasons?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvReasons?.adapter = reasonsAdapter
            // Lets the list scroll together with the enclosing NestedScrollView instead of on its
            // own.
            rvReasons?.isNestedScrollingEnabled = false
        }
    }

    override fun setReasonChecks() {
        mActivity!!.hideKeyboard();
        // Zero means no selection. If several were selected, the last one wins. Example: position
        // 999 selected with an empty field disables the button; position 3 enables it.
        var selectedReason = 0;
        for(reason in cancellationReasons!!){
            if(reason.selected){
                selectedReason = reason.position
            }
        }

        if(selectedReason!=0){
            // 999 is the free-text reason, which needs some text entered
            if(selectedReason==999) {
                if (etCancel?.text.toString().isEmpty()){
                    enableCancelSubscription(false)
                    return
                }
            }
            enableCancelSubscription(true)
        }else{
            enableCancelSubscription(false)
        }
    }


    private fun scrollToBottom() {
        // Posted 200 ms later on the current looper rather than run at once. The target y is the
        // height of the scroll view's first child, which is its bottom.
        Handler().postDelayed({
            svCancellation!!.scrollTo(
                0,
                svCancellation!!.getChildAt(0).height
            )
        }, 200)
    }

    override fun showCancelTextField() {
        etCancel?.visibility=View.VISIBLE
    }

    override fun hideCancelTextField() {
        etCancel?.visibility=View.GONE
    }
    /**
     * Returns the first selected reason, using the typed text for position 999, or an empty string
     * when nothing is selected.
     */
    private fun getCurrentReason(): String {
        for(reason in cancellationReasons!!){
            if(reason.selected){
                if(reason.position==999) {
                    return etCancel?.text.toString()
                }else {
                    return reason.reason!!
                }
            }
        }
        return ""
    }
    private fun getSpannedText(text : String) : Spanned{
        // Trims leading and trailing characters up to and including space, then removes every <p>
        // and </p> tag before the legacy HTML parse.
        var Html_text=text.trim({it<=' '}).replace("<p>".toRegex(),"")
        Html_text=Html_text.trim({it<=' '}).replace("</p>".toRegex(), "")
        return Html.fromHtml(Html_text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Null-safe, so it does nothing if the button has not been bound yet.
     */
    private fun enableCancelSubscription(shouldEnable : Boolean){
        btnCancel?.isEnabled=shouldEnable;
    }
}
