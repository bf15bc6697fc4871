/*
 * Shows the signed-in rider's profile, with avatar, name, gender icon, rating, review count,
 * cancellation rate and a review list, and offers close, edit and log-out actions. The view model
 * is created and its LiveData observed while the view is inflated. onViewCreated then binds every
 * widget and asks for the member detail. Each member-info emission requests reviews and redraws
 * the rider fields, each review result rebuilds the list, and a logout response ends the session.
 * An EventBus subscriber, registered only while resumed, shows the full-screen container again
 * when a BackPressEvent arrives.
 */
package com.galvedex.ryde.mvvm.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.login.LoginManager
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.UserReviewInfo
import com.galvedex.ryde.mvvm.adapter.ReviewListAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.ProfileViewModel
import com.galvedex.ryde.utils.StringUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.editprofile.EditRiderProfileFragment
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.login.V5LoginActivity

import io.branch.referral.Branch
import io.reactivex.disposables.CompositeDisposable

import java.text.NumberFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : BaseFragment(), View.OnClickListener {
    private lateinit var viewModel: ProfileViewModel

    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var imvProfileBg: ImageView? = null
    var imvAvatar: RoundedImageView? = null
    var imvRydePlusOverlay: ImageView? = null
    var imvGender: ImageView? = null
    var tvName: TextView? = null
    var imvBusiness: ImageView? = null
    var imvRating: ImageView? = null
    var tvRating: TextView? = null
    var tvTotalRating: TextView? = null
    var tvCancellation: TextView? = null
    var lyCarbon: LinearLayout? = null
    var tvCarbon: TextView? = null
    var lyReview: LinearLayout? = null
    var tvReview: TextView? = null
    var rvReview: RecyclerView? = null
    var btnEdit: Button? = null
    var btnLogOut: Button? = null
    var memberInfo: MemberInfo? = null
    /**
     * This value is passed to ReviewListAdapter. onViewCreated sets it from the cached member
     * info, and later member-info emissions do not change it.
     */
    var isRydePlusUser = false

    var disposable = CompositeDisposable()

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, and its observers are attached before
        // initView calls getMemberDetail, so the first result is not missed.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        observeData()

        return inflater!!.inflate(
            R.layout.fragment_rider_profile, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            isRydePlusUser = requireArguments().getBoolean("isRydePlusUser", false)
        }
        memberInfo = UserManager.getInstance().memberInfo
        // The non-null assertion requires UserManager to already hold a member when the view is
        // created; otherwise this line throws.
        isRydePlusUser = memberInfo!!.isRydePlusOptIn
        initView(view)
    }

    private fun initView(view: View) {
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_close)
        tvTitle = view.findViewById(R.id.tv_toolbar_title)
        imvProfileBg = view.findViewById(R.id.imv_profile_bg)
        imvAvatar = view.findViewById(R.id.imv_profile)
        imvRydePlusOverlay = view.findViewById(R.id.imv_rydeplus_overlay)
        imvGender = view.findViewById(R.id.imv_gender)
        tvName = view.findViewById(R.id.tv_name)
        imvBusiness = view.findViewById(R.id.imv_business)
        imvRating = view.findViewById(R.id.imv_rating)
        tvRating = view.findViewById(R.id.tv_rating)
        tvTotalRating = view.findViewById(R.id.tv_total_reviews)
        tvCancellation = view.findViewById(R.id.tv_cancellation)
        lyCarbon = view.findViewById(R.id.ly_carbon)
        tvCarbon = view.findViewById(R.id.tv_carbon)
        lyReview = view.findViewById(R.id.ly_review)
        tvReview = view.findViewById(R.id.tv_review)
        rvReview = view.findViewById(R.id.rv_review)
        btnEdit = view.findViewById(R.id.btn_edit)
        btnLogOut = view.findViewById(R.id.btn_logout)
        imvClose?.setOnClickListener(this)
        btnEdit?.setOnClickListener(this)
        btnLogOut?.setOnClickListener(this)

        // The request goes out only after every widget is bound, because the member-info observer
        // writes to them through non-null assertions.
        viewModel.getMemberDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Close defers to the activity's own back handling rather than removing this fragment
            // directly.
            R.id.imv_close -> mActivity!!.onBackPressed()
            R.id.btn_edit -> mActivity!!.addFragmentUnderActionbar(
                EditRiderProfileFragment.newInstance(), true
            )
            // The result comes back through _logoutResponse, whose observer calls logOutUser.
            R.id.btn_logout -> viewModel.logOutMember()
        }
    }

    fun observeData() {
        viewModel._memberInfo.observe(viewLifecycleOwner) {
            // Every member-info emission issues getMemberReview(10, 1) again, so each new member
            // value also refetches reviews and replaces the list.
            viewModel.getMemberReview(10, 1)
            // The value just emitted replaces the member info read from UserManager.
            memberInfo = it
            // Ryde+ styling is applied only when the flag is set, and nothing reverts it if a
            // later emission clears the flag.
            if (memberInfo!!.isRydePlusOptIn) {
                setRydePlusUi()
            }
            setRiderData()
        }

        viewModel._userReviewInfo.observe(viewLifecycleOwner) { setUpReviewAdapter(it) }

        viewModel._logoutResponse.observe(viewLifecycleOwner) { logOutUser() }

        // A null error value is shown as a connection failure, while a non-null one goes to the
        // regular error dialog.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The subscriber is registered only between onResume and onPause, so a BackPressEvent
        // posted while the screen is paused or stopped is not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The handler runs on the main thread because it changes a view's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromEditProfile(event: BackPressEvent) {
        (menuDrawerActivity!!.findViewById<View>(
            menuDrawerActivity!!.getContainerFullScreen()
        ))
            .visibility = View.VISIBLE
    }

    private fun setRydePlusUi() {
        tvTitle!!.text = "Ryde+ Member Profile"
        imvProfileBg!!.setImageResource(R.drawable.ic_rydeplus_profile_bg)
    }

    private fun setRiderData() {
        // If memberInfo is null, every field keeps its layout default.
        if (memberInfo != null) {
            // The avatar is loaded only for a non-empty photo value, so the placeholder stays
            // otherwise.
            if (!StringUtils.isNullOrEmptyString(memberInfo!!.profilePhoto)) {
                Utils.loadImage(memberInfo!!.profilePhoto, imvAvatar)
            }
            tvName!!.text = memberInfo!!.firstName
            Utils.setBusinessEmail(memberInfo, imvBusiness)
            val genderText: String = memberInfo!!.gender
            // The gender is stored as text; a non-numeric value maps to a code that hides the icon.
            val genderInt = genderText.toIntOrNull() ?: -1
            setRiderGender(genderInt, imvGender!!)
            tvRating!!.text = Utils.roundRatingNoNext(memberInfo!!.totalRating)
            val s: String = getString(R.string.number_reviews)
            // Locale.US fixes the grouping, so a total of 1234 becomes "1,234" before it is
            // inserted into the number_reviews format string.
            val numberFormat = NumberFormat.getNumberInstance(Locale.US)
            val strRating = java.lang.String.format(s, numberFormat.format(memberInfo!!.totalReview))
            tvTotalRating!!.text = strRating
            tvCancellation!!.text = memberInfo!!.cancellationRate
        }
    }

    /**
     * The code 0 shows the female icon and 1 shows the male icon. Any other value is hidden: "2",
     * "" or "abc" arrive as 2 or -1 and fall to GONE.
     */
    private fun setRiderGender(gender: Int, imvGender: ImageView) {
        when (gender) {
            0 -> {
                imvGender.setImageResource(R.drawable.ic_profile_female)
                imvGender.visibility = View.VISIBLE
            }
            1 -> {
                imvGender.setImageResource(R.drawable.ic_profile_male)
                imvGender.visibility = View.VISIBLE
            }
            else -> imvGender.visibility = View.GONE
        }
    }

    private fun setUpReviewAdapter(riderReviews: UserReviewInfo) {
        // A fresh layout manager and adapter are built on each review emission, so a new result
        // replaces the shown list instead of being appended to it.
        val rvLinearLayoutManager = LinearLayoutManager(mActivity)
        rvLinearLayoutManager.orientation = RecyclerView.VERTICAL
        rvReview!!.layoutManager = rvLinearLayoutManager
        val context: Context = mActivity!!
        val result = riderReviews.result
        // The adapter receives the opt-in flag captured in onViewCreated, not the flag from the
        // latest member info.
        val adapter = ReviewListAdapter(context, isRydePlusUser, result)
        rvReview!!.adapter = adapter
    }

    private fun logOutUser() {
        // The stored login data and the Branch and Facebook sessions are all cleared before the
        // login screen starts.
        Branch.getInstance().logout()
        UserManager.getInstance().cleanLoginData(mActivity)
        LoginManager.getInstance().logOut()
        val intent = Intent(mActivity, V5LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the existing back stack, so pressing back
        // from the login screen cannot return to this profile.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        mActivity!!.startActivityWithAnimation(intent)
    }

    companion object {
        /**
         * The factory sets no arguments, so onViewCreated finds no "isRydePlusUser" argument for
         * fragments created here.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
