/*
 * Lets the user tag one trip as personal or business, with an optional business description, and
 * reports the choice. newInstance packs the trip id, tag id and description into arguments.
 * onViewCreated reads them back, binds the views and calls initUi, which applies the tag through
 * setTag. On confirm, a trip with a positive id is saved through UpcomingPastTripsViewModel, and
 * observeData closes the screen and posts Event.SetPersonalBusinessTag on EventBus once a matching
 * result arrives. Any other trip closes and posts at once.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.upcomingpasttrips.UpcomingPastTripsViewModel
import com.galvedex.ryde.v5.basecomponent.Event

import org.greenrobot.eventbus.EventBus

/**
 * Fragment where user can choose the profile (tag)
 * for specific trip
 */
class TripTaggingFragment : BaseFragment(), View.OnClickListener {
    private lateinit var viewModel: UpcomingPastTripsViewModel
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var lyPersonal: LinearLayout? = null
    var tvPersonal: TextView? = null
    var imvPersonalChecker: ImageView? = null
    var lyBusiness: LinearLayout? = null
    var tvBusiness: TextView? = null
    var imvBusinessChecker: ImageView? = null
    var lyBusinessDesc: LinearLayout? = null
    var etBusinessDesc: EditText? = null
    var tvCharacters: TextView? = null
    var btnConfirm: Button? = null

    /**
     * A value of 0 or below means there is no saved trip, so confirm skips the view model and only
     * posts the choice.
     */
    var tripId: Int = 0
    /**
     * Holds 1 for personal, 2 for business, or 0 for no selection, as kept by setTag.
     */
    var tagId: Int = 0
    /**
     * Filled from the arguments only when the incoming tag is 2, then overwritten from the text
     * field on confirm.
     */
    var tagDescription: String? = null
    var allowTagging: Boolean = false

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, so its LiveData lives only as long as this
        // screen.
        viewModel = ViewModelProvider(this).get(UpcomingPastTripsViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_trip_tagging, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The description argument is ignored unless the tag is business. A personal trip passed
        // with a description opens with an empty field.
        arguments?.let {
            tripId = requireArguments().getInt("tripId", 0)
            tagId = requireArguments().getInt("tagId", 0)
            if (tagId == 2)
                tagDescription = requireArguments().getString("tagDescription")
        }

        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        lyPersonal = view.findViewById(R.id.ly_personal)
        tvPersonal = view.findViewById(R.id.tv_personal)
        imvPersonalChecker = view.findViewById(R.id.imv_personal_checker)
        lyBusiness = view.findViewById(R.id.ly_business)
        tvBusiness = view.findViewById(R.id.tv_business)
        imvBusinessChecker = view.findViewById(R.id.imv_business_checker)
        lyBusinessDesc = view.findViewById(R.id.ly_description)
        etBusinessDesc = view.findViewById(R.id.et_tag_description)
        tvCharacters = view.findViewById(R.id.tv_characters)
        btnConfirm = view.findViewById(R.id.btn_confirm)

        imvClose?.setOnClickListener(this)
        lyPersonal?.setOnClickListener(this)
        lyBusiness?.setOnClickListener(this)
        btnConfirm?.setOnClickListener(this)
        etBusinessDesc?.addTextChangedListener(descriptionTextWatcher)

        initUi()
    }

    private fun initUi() {
        tvTitle!!.text = "Choose Profile"
        allowTagging = true

        // The tag is applied before the description is restored. Tag 1 empties the field, and only
        // tag 2 can carry a description into it.
        setTag(tagId)

        if (tagDescription != null)
            etBusinessDesc!!.setText(tagDescription)
    }

    /**
     * Observes the job tagging result and error responses.
     */
    fun observeData() {
        viewModel._jobTagging.observe(viewLifecycleOwner, {
            val result = it.result
            // Results for other job ids are ignored, so only the save for this trip closes the
            // screen. The posted tag and description are the values set at confirm.
            if (result != null && tripId == result.jobID) {
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(Event.SetPersonalBusinessTag(tripId, tagId, tagDescription))
            }
        })

        viewModel._errorResponseInfo.observe(viewLifecycleOwner, {
            // A null error info is treated as a connection failure.
            if (it != null) showErrorDialog(it) else showConnectionErrorDialog()
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> {
                mActivity!!.onBackPressed()
            }
            // Tapping the row that is already selected does nothing, so the views are not reset.
            R.id.ly_personal ->
                if (tagId != 1)
                    setTag(1)
            R.id.ly_business ->
                if (tagId != 2)
                    setTag(2)
            R.id.btn_confirm -> {
                val desc: Editable = etBusinessDesc!!.text
                // An empty field leaves no description, the same as a trip opened without one.
                tagDescription = if (desc.isNotEmpty()) desc.toString() else null

                // For example, a trip opened with id 0 never calls setJobTagging and relies on the
                // EventBus listener to keep the choice.
                if (tripId > 0)
                    viewModel.setJobTagging(tripId, tagId, tagDescription)
                else {
                    mActivity!!.onBackPressed()
                    EventBus.getDefault().post(Event.SetPersonalBusinessTag(tripId, tagId, tagDescription))
                }
            }
        }
    }

    // 1 = personal, 2 = business, anything else clears the selection
    private fun setTag(tagId: Int) {
        when (tagId) {
            1 -> {
                this.tagId = tagId

                imvPersonalChecker!!.visibility = View.VISIBLE
                tvPersonal!!.setTypeface(null, Typeface.BOLD)
                imvBusinessChecker!!.visibility = View.GONE
                tvBusiness!!.setTypeface(null, Typeface.NORMAL)

                lyBusinessDesc!!.visibility = View.GONE
                // Switching to personal empties the field. A later confirm then sends a null
                // description, even if business text was typed earlier.
                etBusinessDesc!!.setText("")
            }
            2 -> {
                this.tagId = tagId

                imvPersonalChecker!!.visibility = View.GONE
                tvPersonal!!.setTypeface(null, Typeface.NORMAL)
                imvBusinessChecker!!.visibility = View.VISIBLE
                tvBusiness!!.setTypeface(null, Typeface.BOLD)

                // Switching back to business keeps whatever text is still in the field.
                lyBusinessDesc!!.visibility = View.VISIBLE
            }
            else -> {
                // An unexpected value, such as 3 from the arguments, is stored as 0 so no option
                // appears selected.
                this.tagId = 0

                imvPersonalChecker!!.visibility = View.GONE
                tvPersonal!!.setTypeface(null, Typeface.NORMAL)
                imvBusinessChecker!!.visibility = View.GONE
                tvBusiness!!.setTypeface(null, Typeface.NORMAL)

                lyBusinessDesc!!.visibility = View.GONE
            }
        }
    }

    private val descriptionTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Runs after every change, including the setText calls from initUi and setTag.
            // Restoring a 12-character description shows "12/60".
            tvCharacters!!.text = String.format("%d/60", s.toString().length)
        }
    }


    companion object {
        /**
         * The bundle keys must match the ones read in onViewCreated. A null description is stored
         * as-is.
         */
        fun newInstance(tripId: Int, tagId: Int, tagDescription: String?): TripTaggingFragment {
            val fragment = TripTaggingFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putInt("tagId", tagId)
            bundle.putString("tagDescription", tagDescription)
            fragment.arguments = bundle
            return fragment
        }
    }
}
