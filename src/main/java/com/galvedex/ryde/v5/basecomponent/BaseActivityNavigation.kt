/*
 * Subclasses supply two container view ids, one for screens over the whole window and one for
 * screens below the action bar. Most public methods build a fragment and pass it to the add or
 * replace helpers, which use the fragment's class name as both its tag and its back-stack name.
 * That name ties the parts together: the lifecycle callback uses it to recognise screens added
 * here, onBackPressed uses it to find the top screen, and the under-action-bar path compares
 * classes with the screen on top. Commits allow state loss, so an open call made after the state
 * is saved does not throw, but the screen may be missing after a restore.
 */
package com.galvedex.ryde.v5.basecomponent

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobRiderRequestModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.MerchantModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSendMerchantModel
import com.galvedex.ryde.mvvm.ui.ProfileFragment
import com.galvedex.ryde.mvvm.ui.PromotionFragment
import com.galvedex.ryde.mvvm.ui.ReferralFragment
import com.galvedex.ryde.mvvm.ui.dashboard.TourFragment
import com.galvedex.ryde.mvvm.ui.rydeplus.RydePlusFragment
import com.galvedex.ryde.mvvm.ui.rydesend.BookingRydeSendFragment
import com.galvedex.ryde.mvvm.ui.rydesend.LandingFragment
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.editprofile.PictureSelectorFragment
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.insurance.CarInsuranceFragment
import com.galvedex.ryde.v5.insurance.InsuranceFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.BookingFragments.BookingRydeHireFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.RegisterRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.RydeChatFragment
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.location.SearchLocationFragment
import com.galvedex.ryde.v5.model.FavoriteModel
import com.galvedex.ryde.v5.model.JourneyModel
import com.galvedex.ryde.v5.rydepay.PayAmountFragment
import com.galvedex.ryde.v5.rydepay.PaymentMethodFragment
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment
import com.galvedex.ryde.v5.rydepay.RydeCreditsFragment
import com.galvedex.ryde.v5.rydesend.SearchLocationFragmentRydeSend
import com.galvedex.ryde.v5.savejourney.AddSavedJourneyFragment
import com.galvedex.ryde.v5.savejourney.EditSavedJourneyFragment
import com.galvedex.ryde.v5.settings.SettingsFragment
import com.galvedex.ryde.v5.utils.WebViewFragment

/**
 * Hosts the app's screens as fragments, full screen (over the toolbar) or under the action bar,
 * each with a back-stack entry named after its class, and opens the screens the app links to.
 */
abstract class BaseActivityNavigation : BaseActivity() {

    /**
     * Id of the container whose screens cover the whole window, toolbar included. The lifecycle
     * callback also checks it.
     */
    abstract fun getContainerFullScreen(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen opened over another is opaque (its layout sets no background), so the one below does not show through.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The callback is registered non-recursively, so child fragments never reach it. Only
            // fragments tagged with their class name, as the helpers tag them, that sit in one of
            // the two containers get the white background. A root view that already has a
            // background keeps it.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.tag == f.javaClass.name && v.background == null && (f.id == getContainerFullScreen() || f.id == getContainerNotFullScreen()))
                    v.setBackgroundColor(ContextCompat.getColor(this@BaseActivityNavigation, R.color.white))
            }
        }, false)
    }

    abstract fun getContainerNotFullScreen(): Int

    /**
     * Shared path for most open methods. A null fragment, or an activity that is finishing or
     * destroyed, makes it a no-op, so callers can pass a factory result without checking it.
     */
    private fun addFragment(container: Int, fragment: Fragment?, needAnimation: Boolean, allowBackStack: Boolean, replace: Boolean) {
        if (fragment == null || isFinishing || isDestroyed) return
        hideKeyboard()
        // Two screens of one class get the same tag, so lookups by tag cannot tell them apart.
        val tag = fragment.javaClass.name
        val ft = supportFragmentManager.beginTransaction()
        // On enter the new screen slides up and the screen below fades out. On pop the screen
        // below fades back in and this one slides down. Without animation the change is instant
        // both ways.
        if (needAnimation) ft.setCustomAnimations(R.anim.slide_in_up, android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down)
        // replace removes whatever is in the container before adding. add stacks the new screen
        // over the old one, which stays alive below it.
        if (replace) ft.replace(container, fragment, tag) else ft.add(container, fragment, tag)
        // Without an entry, popping the back stack does not undo this transaction, so Back does
        // not remove the screen by itself.
        if (allowBackStack) ft.addToBackStack(tag)
        ft.commitAllowingStateLoss()
    }

    /** isJustThisFragment: Back closes just this screen (it gets a back-stack entry). */
    fun addFragmentFullScreen(fragment: Fragment?, isJustThisFragment: Boolean) =
        addFragmentFullScreen(fragment, true, isJustThisFragment)

    fun addFragmentFullScreen(fragment: Fragment?, needAnimation: Boolean, allowBackStack: Boolean) =
        addFragment(getContainerFullScreen(), fragment, needAnimation, allowBackStack, false)

    /** The screen fades in instead of sliding up. */
    fun addFragmentFullScreen(fragment: Fragment?, isJustThisFragment: Boolean, animation: com.galvedex.ryde.mvvm.utils.AnimationType) {
        // Same guard as addFragment, but the keyboard is not hidden on this path.
        if (fragment == null || isFinishing || isDestroyed) return
        val ft = supportFragmentManager.beginTransaction()
        // Any animation type other than FADE_IN adds the screen with no animation at all, not the
        // slide used elsewhere.
        if (animation == com.galvedex.ryde.mvvm.utils.AnimationType.FADE_IN) ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        ft.add(getContainerFullScreen(), fragment, fragment.javaClass.name)
        if (isJustThisFragment) ft.addToBackStack(fragment.javaClass.name)
        ft.commitAllowingStateLoss()
    }

    /**
     * Clears the full-screen container first. With isJustThisFragment true, Back undoes the
     * replace and brings the removed screens back.
     */
    fun replaceFragmentFullScreen(fragment: Fragment?, isJustThisFragment: Boolean) =
        addFragment(getContainerFullScreen(), fragment, true, isJustThisFragment, true)

    fun addFragmentUnderActionbar(fragment: Fragment?, isJustThisFragment: Boolean) =
        addFragmentUnderActionbar(fragment, true, isJustThisFragment)

    /** A screen of the same class as the one on top is not added twice (e.g. after a double tap). */
    fun addFragmentUnderActionbar(fragment: Fragment?, needAnimation: Boolean, allowBackStack: Boolean) {
        // findFragmentById gives the fragment most recently added to this container, which is the
        // one on top.
        val current = supportFragmentManager.findFragmentById(getContainerNotFullScreen())
        // Only the class is compared, so the same screen with new arguments, such as another web
        // page, is ignored while one is on top. v5openWebViewBack avoids this by skipping the
        // check.
        if (current != null && fragment != null && current.javaClass == fragment.javaClass) return
        addFragment(getContainerNotFullScreen(), fragment, needAnimation, allowBackStack, false)
    }

    /**
     * Skips the same-class check, so a screen can open over another of its class.
     */
    fun addFragmentUnderActionbarNoCheckPreviousFragment(fragment: Fragment?, isJustThisFragment: Boolean) =
        addFragment(getContainerNotFullScreen(), fragment, true, isJustThisFragment, false)

    /** The screen on top restores the header it changed (its onBackPress) before the back stack pops. */
    override fun onBackPressed() {
        // Only an activity that is also a BaseActivityWithHeader notifies the top screen. Any
        // other activity goes straight to the default back handling.
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0 && this is BaseActivityWithHeader) {
            // The top entry's name is the tag the helpers gave it, so this lookup finds the
            // fragment that entry added. Either BaseFragment type is notified, and any other type
            // is skipped.
            when (val top = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name)) {
                is BaseFragment -> top.onBackPress()
                is com.galvedex.ryde.mvvm.base.BaseFragment -> top.onBackPress()
            }
        }
        // Runs in every case, so the notified screen cannot stop the pop. With an empty back stack
        // the default handling finishes the activity.
        super.onBackPressed()
    }

    fun showUnverifiedDriverDialog() {
        DialogManager.showDialogAlert(this, getString(R.string.unverified), null, true)
    }

    // ---- booking ----

    fun v5openCreateTrip(location: Location?, priceType: Int) = v5openCreateTrip(location, priceType, null)

    /** Send and hire price types open their own booking flows; the others open the address search. */
    fun v5openCreateTrip(location: Location?, priceType: Int, bonus: BonusInfoModel?) {
        // Send types open the landing page while UserManager's landing flag is true, and the send
        // booking page otherwise. Both hire types open the hire booking with the location. Every
        // other type opens the address search. The bonus reaches only the send screens.
        when (priceType) {
            JobInfo.PRICE_RYDE_SEND_CAR, JobInfo.PRICE_RYDE_SEND_MOTOR ->
                if (UserManager.getInstance().loadRydeSendLanding()) addFragmentFullScreen(LandingFragment.newInstance(bonus), true)
                else addFragmentFullScreen(BookingRydeSendFragment.newInstance(bonus), true)
            JobInfo.PRICE_RYDE_HIRE_4_SEATER, JobInfo.PRICE_RYDE_HIRE_6_SEATER -> v5openCreateTripRydeHire(location)
            else -> addFragmentFullScreen(SearchAddressBookingFragment.newInstance(priceType, null, false, null), true)
        }
    }

    fun v5openCreateTripSavedLocation(dropOff: RDLocation, priceType: Int) =
        addFragmentFullScreen(SearchAddressBookingFragment.newInstance(priceType, dropOff), true)

    fun v5openCreateTripWithLastCompany(location: Location?, priceType: Int) = v5openCreateTrip(location, priceType)

    fun v5openCreateTripRydeHire(location: Location?) =
        addFragmentFullScreen(BookingRydeHireFragment.newInstance(location), true)

    /**
     * A null trip does nothing. Send trips reopen the send booking with the trip, and every other
     * trip goes to the address search with its price type and the flag true.
     */
    fun v5openCreateTripBookAgain(tripDetailInfo: TripDetailInfo?) {
        if (tripDetailInfo == null) return
        if (tripDetailInfo.priceType == JobInfo.PRICE_RYDE_SEND_CAR || tripDetailInfo.priceType == JobInfo.PRICE_RYDE_SEND_MOTOR)
            addFragmentFullScreen(BookingRydeSendFragment.newInstance(tripDetailInfo), true)
        else addFragmentFullScreen(SearchAddressBookingFragment.newInstance(tripDetailInfo.priceType, tripDetailInfo, true, null), true)
    }

    /**
     * The two job overloads differ only in the flag passed to the address search: false here and
     * true for the edit page.
     */
    fun v5openCreateTripBookAgain(location: Location?, job: JobInfo) =
        addFragmentFullScreen(SearchAddressBookingFragment.newInstance(job, false), true)

    fun v5openRiderTripEditPage(location: Location?, job: JobInfo) =
        addFragmentFullScreen(SearchAddressBookingFragment.newInstance(job, true), true)

    fun openRiderEditRydeSendPage(job: JobInfo?) =
        addFragmentFullScreen(BookingRydeSendFragment.newInstanceRemoveTripId(job), true)

    /**
     * Only the job's price type is used, so this follows the same branches as v5openCreateTrip,
     * without a bonus.
     */
    fun v5openRiderTripCreatePage(location: Location?, job: JobRiderRequestModel) = v5openCreateTrip(location, job.priceType)

    fun v5openRiderTripCreatePageFavourite(location: Location?, job: JobRiderRequestModel, favoriteModel: FavoriteModel?) =
        addFragmentFullScreen(SearchAddressBookingFragment.newInstance(job.priceType, privateDriverInfo = favoriteModel), true)

    /**
     * Location search screens sit under the action bar behind the same-class check, so a second
     * search is ignored while one is on top.
     */
    fun v5openSearchLocationPage(location: Location?, type: Int, locationType: Int, showHomeWork: Boolean, title: String?) =
        addFragmentUnderActionbar(SearchLocationFragment.newInstance(type, location, locationType, showHomeWork, title), true)

    fun v5openSearchLocationPageRydeSend(location: Location?, locationType: Int, end: RDLocation?, closeScreen: Boolean) =
        addFragmentUnderActionbar(SearchLocationFragmentRydeSend.newInstance(2, location, locationType, end, closeScreen), true)

    fun v5openSearchLocationPageRydeSendOrder(location: Location?, locationType: Int, end: RDLocation?, closeScreen: Boolean, merchant: RydeSendMerchantModel?) =
        addFragmentUnderActionbar(SearchLocationFragmentRydeSend.newInstanceOrder(2, location, locationType, end, closeScreen, merchant), true)

    /**
     * Opens under the action bar. v5openFavoriteExecutePending opens the same screen full screen.
     */
    fun v5openFavorite(listener: FavoriteFragment.IFavoriteFragmentInterface?, type: Int, location: Location?, start: RDLocation?) {
        val fragment = FavoriteFragment.newInstance(type, location, start)
        fragment.setFavoriteFragmentInterface(listener)
        addFragmentUnderActionbar(fragment, true)
    }

    /** The chosen favourite goes back to the pending booking (listener) instead of the action sheet. */
    fun v5openFavoriteExecutePending(listener: FavoriteFragment.IFavoriteFragmentInterface?, type: Int, location: Location?, start: RDLocation?) {
        // Going full screen skips the same-class check, so this can open over a favourite list
        // already shown under the action bar.
        val fragment = FavoriteFragment.newInstance(type, location, start)
        fragment.setFavoriteFragmentInterface(listener)
        addFragmentFullScreen(fragment, true)
    }

    fun v5openAddSaveJourneyPage(location: Location?) =
        addFragmentUnderActionbar(AddSavedJourneyFragment.newInstance(this, location), true)

    fun v5openEditSavedJourneyPage(location: Location?, model: JourneyModel?) =
        addFragmentUnderActionbar(EditSavedJourneyFragment.newInstance(this, location, model), true)

    // ---- payments ----

    fun openPaymentOptions() = addFragmentUnderActionbar(PaymentMethodFragment.newInstance(), true)

    /**
     * The two overloads differ only in the extra flag handed to the payment options factory. Both
     * slide in and get a back-stack entry.
     */
    fun v5openPaymentOptionsFromCreateTrip(paymentType: Int, paymentSource: PaymentSourceModel?, hideCash: Boolean) =
        addFragmentFullScreen(PaymentOptionsFragment.newInstanceFromCreateTrip(paymentType, paymentSource, hideCash), true)

    fun v5openPaymentOptionsFromCreateTrip(paymentType: Int, paymentSource: PaymentSourceModel?, allowGooglePay: Boolean, hideCash: Boolean) =
        addFragmentFullScreen(PaymentOptionsFragment.newInstanceFromCreateTrip(paymentType, paymentSource, allowGooglePay, hideCash), true)

    /**
     * Opens with no animation but still gets a back-stack entry: false is needAnimation and true
     * is allowBackStack.
     */
    fun v5openPaymentOptionsNoCashNoAnimation(paymentType: Int, paymentSource: PaymentSourceModel?) =
        addFragmentFullScreen(PaymentOptionsFragment.newInstanceFromCreateTripWithoutCash(paymentType, paymentSource), false, true)

    fun openRydeCredits() = addFragmentUnderActionbar(RydeCreditsFragment.newInstance(), true)

    fun openRydeCreditsNoAnimation() = addFragmentUnderActionbar(RydeCreditsFragment.newInstance(), false, true)

    fun openTopUp() = addFragmentUnderActionbar(TopupFragment.newInstance(false, false), true)

    /**
     * TopupFragment's first flag is true here at full screen and false under the action bar.
     * isInsufficientCoin is passed as the second flag.
     */
    fun openTopUpFullscreen(isInsufficientCoin: Boolean) =
        addFragmentFullScreen(TopupFragment.newInstance(true, isInsufficientCoin), true)

    fun v5openMerchantPayPage(merchant: MerchantModel?, location: Location?) =
        addFragmentUnderActionbar(PayAmountFragment.newInstance(merchant, location), true)

    // ---- account, promotions, insurance ----

    fun v5openProfileScreen() = addFragmentFullScreen(ProfileFragment.newInstance(), true)

    fun v5openProfilePictureSelectorFragment(memberInfo: MemberInfo?) =
        addFragmentUnderActionbar(PictureSelectorFragment.newInstance(memberInfo, PictureSelectorFragment.TYPE.PROFILE_PICTURE), true)

    fun v5openSettings(location: Location?) = addFragmentUnderActionbar(SettingsFragment.newInstance(location), true)

    fun v5openShareScreen() = addFragmentFullScreen(ReferralFragment.newInstance(), true)

    fun v5openRydeChatScreen() = addFragmentUnderActionbar(RydeChatFragment.newInstance(), true)

    fun v5openPromotionFragment() = addFragmentFullScreen(PromotionFragment.newInstance(), true)

    fun openPromotionFragment(toggleRydePlus: Boolean) = addFragmentFullScreen(PromotionFragment.newInstance(toggleRydePlus), true)

    fun onRydePlusClickFragment() = addFragmentFullScreen(RydePlusFragment.newInstance(), true)

    fun onRydePlusClickFragmentWithCode(cycle: String?, code: String?) =
        addFragmentFullScreen(RydePlusFragment.newInstance(cycle, code), true)

    fun openTourWalkthrough() = addFragmentFullScreen(TourFragment.newInstance(), true)

    /**
     * The trip list goes through the same-class check, so opening it while it is on top does
     * nothing, even with other flags.
     */
    fun openTripList(showPastTrips: Boolean, showBusiness: Boolean) =
        addFragmentUnderActionbar(UpcomingPastTripsFragment.newInstance(showPastTrips, showBusiness), true)

    /** RydeSafe: the review page once opted in, otherwise registration. */
    fun openFwdInsuranceFragment() {
        // A null member info, or a flag that is not true, opens registration.
        if (UserManager.getInstance().memberInfo?.isFwdOptIn == true) addFragmentFullScreen(ReviewRydeSafeFragment.newInstance(), true)
        else addFragmentFullScreen(RegisterRydeSafeFragment.newInstance(), true)
    }

    fun v5openInsuranceFragment() = addFragmentUnderActionbar(InsuranceFragment.newInstance(), true)

    fun v5openCarInsurance() = addFragmentUnderActionbar(CarInsuranceFragment.newInstance(), true)

    // ---- web ----

    fun v5openWebView(title: String?, url: String?) = addFragmentUnderActionbar(WebViewFragment.newInstance(title, url), true)

    /**
     * Web page under the action bar that can open over another web page, because it skips the
     * same-class check.
     */
    fun v5openWebViewBack(title: String?, url: String?) =
        addFragmentUnderActionbarNoCheckPreviousFragment(WebViewFragment.newInstance(title, url), true)

    fun v5openWebViewPayment(title: String?, url: String?) = v5openWebView(title, url)

    fun v5openWebViewFullscreen(title: String?, url: String?) = addFragmentFullScreen(WebViewFragment.newInstance(title, url), true)

    fun v5openWebViewFullscreenToolbar(title: String?, url: String?) = v5openWebViewFullscreen(title, url)

    fun v5openWebViewFullscreenCloseIncluded(url: String?) = v5openWebViewFullscreen(null, url)

    // the help centre
    fun v5openWebViewRydeSendFAQFullscreen() = v5openWebViewFullscreen(getString(R.string.FAQ), "https://help.company.example")

    /**
     * Terms and privacy open inside the app under the action bar. v5openWebsite hands a link to
     * another app instead.
     */
    fun v5openWebViewTermsOfUse() = v5openWebView(getString(R.string.term_of_use), "https://www.company.example/terms-of-use/")

    fun v5openWebViewPrivacyPolicy() = v5openWebView(getString(R.string.privacy_policy), "https://www.company.example/privacy-policy/")

    /** Opens the link in the browser. */
    fun v5openWebsite(url: String?) {
        // Null and empty links are both ignored.
        if (TextUtils.isEmpty(url)) return
        try {
            // The system chooses the app for the link. If none can handle it, startActivity
            // throws, the catch only prints the trace, and the tap does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
