/*
 * Builds and runs the settings screen: home and work addresses and leave times, verification
 * status for mobile, email, business email and Facebook, a promotions switch, and an
 * account-deletion entry. Once the view exists, a member-settings request is sent, and each reply
 * comes back to onWebServiceSuccess, where the request type decides which rows to fill. onClick
 * sends taps to sub-screens, the location search page, a time picker or the Facebook login.
 * Time-picker and Facebook login results both return through onActivityResult, told apart by
 * request code. While resumed, the fragment is registered on EventBus and receives home/work
 * refresh events and settings-reload events.
 */
package com.galvedex.ryde.v5.settings;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.annotations.SerializedName;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.FacebookConnectResponseModel;
import com.galvedex.ryde.data.model.FacebookUserDataModel;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MemberSettingsResponseModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.VerificationInfoModel;
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.home.TimePickerDialogFragment;
import com.galvedex.ryde.v5.location.RefreshHomeWork;
import com.galvedex.ryde.v5.location.SearchLocationFragment;
import com.galvedex.ryde.v5.schoolpool.AddEditSchoolFragment;
import com.galvedex.ryde.v5.status.SetStatusFragment;
import com.galvedex.ryde.v5.trips.TripsTabFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives its own view clicks and switch changes, reloads settings when the school list changes,
 * and is told when the Facebook connection is removed.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,
		AddEditSchoolFragment.AddEditSchoolListener, FacebookVerificationFragment.FacebookDisconnectedListener {

	/**
	 * HOME_TIME and WORK_TIME serve as openTimePicker's selector, as the picker's target request
	 * code, and as the type sent with updateLeaveHomeWorkTime, so the three must stay equal.
	 */
	private static final int HOME_TIME = 1;
	private static final int WORK_TIME = 2;
	/**
	 * Read from the "location" argument and passed on to the location search page.
	 */
	private Location myLocation;
	/**
	 * Filled in initView from UserManager; the click handlers and the settings reply read it
	 * without a null check.
	 */
	private MemberInfo user;

    // Input Views
	private ImageView imvHome, imvWork, imvHomeTime, imvWorkTime;
	private TextView txtHomeName, txtWorkName, txtHomeAddress, txtWorkAddress, txtHomeTime, txtWorkTime;
	private TextView txtHomeTimeTitle, txtWorkTimeTitle;
	/**
	 * Seeds the home picker and is replaced by the Calendar the picker returns; workTime does the
	 * same for work.
	 */
	private Calendar homeTime = Calendar.getInstance();
	private Calendar workTime = Calendar.getInstance();
	/**
	 * Server format, 24-hour with no separator: 5:30 PM becomes "1730". dateFormat2 builds the
	 * on-screen text, here "05:30 PM". Fixed locales keep the digits and AM/PM markers the same on
	 * every device.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm", Locale.US);
	SimpleDateFormat dateFormat2 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

	private SwitchCompat swPromoCode;

	// Verification Views
	private View lyVerification;
	private TextView tvMobile, tvEmail, tvFacebookName;
	private TextView tvMobileVerified, tvEmailVerified, tvFacebookVerified;
	private Button btnFbLogin;
	private Button btnDelete;
	/**
	 * LoginManager and CallbackManager are set up together in initView; login results reach the
	 * callback only when onActivityResult forwards them.
	 */
	private LoginManager loginManager;
	private CallbackManager callbackManager;
	private AccessToken accessToken;
	/**
	 * The two read permissions requested at login; onSuccess goes on only if both were granted.
	 */
	private Collection<String> fbPermissions;
	/**
	 * Taken from the settings reply; emailVerified is also passed to EmailVerificationFragment.
	 */
	private boolean mobileVerified, emailVerified;
	private View lyFacebook;

	private View lyBusinessEmail;

	private TextView tvBusinessEmailVerified;
	private TextView tvBusinessEmail;
	private TextView tvBusinessName;
	private ImageView imvBusiness;
	/**
	 * Stays null until settings load; until then, taps on the business email row do nothing.
	 */
	private BusinessEmailModel businessEmailModel;
	private Button btnAddBusinessEmail;
	/**
	 * Stays false until the first settings reply has been applied, so loading the stored switch
	 * state does not write it back.
	 */
	private boolean updateSettings = false;
	private View lyPromotions;

	private Branch branch;
	/**
	 * An empty or null value means "not connected" to setFacebookName.
	 */
	private String facebookName;

	/**
	 * @function ---------------------------------------------------------------------------------------------
	 *           F R A G M E N T L I F E C Y C L E
	 *           ---------------------------------------------------------------------------------------------
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is non-null only when the fragment is built with newInstance; any other
		// way, this line throws.
		myLocation = getArguments().getParcelable("location");
		// Needed so onCreateOptionsMenu runs and wires the toolbar buttons.
		setHasOptionsMenu(true);
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.v5_settings_fragment, container, false);
		initView(v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Sent here, after initView has bound every view, because the reply writes straight into
		// those views.
		getMemberSettings();
		branch = Branch.getInstance();
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState() {
		return LeftIconHandler.STATE.X;
	}

	/**
	 * @function ---------------------------------------------------------------------------------------------
	 *           C L A S S M E T H O D S
	 *           ---------------------------------------------------------------------------------------------
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The trips screen gets this fragment's own argument bundle, which holds the location.
		secondRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.addFragmentUnderActionbar(TripsTabFragment
						.instantiate(mActivity,
								TripsTabFragment.class.getName(), getArguments()), true);
			}
		});

		// The navigation icon acts as the back button on this screen.
		menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuDrawerActivity.onBackPressed();
			}
		});
	}

	public static SettingsFragment newInstance(Location myLocation) {
		SettingsFragment fragment = new SettingsFragment();
		Bundle bundle = new Bundle();
		// Uses the same "location" key that onCreate reads.
		bundle.putParcelable("location", myLocation);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void initView(View v) {
		imvHome = v.findViewById(R.id.icon_home);
		txtHomeName = v.findViewById(R.id.home);
		txtHomeAddress = v.findViewById(R.id.home_address);
		txtHomeTimeTitle = v.findViewById(R.id.home_time_title);
		imvHomeTime = v.findViewById(R.id.icon_home_time);
		txtHomeTime = v.findViewById(R.id.home_time);

		imvWork = v.findViewById(R.id.icon_work);
		txtWorkName = v.findViewById(R.id.work);
		txtWorkAddress = v.findViewById(R.id.work_address);
		txtWorkTimeTitle = v.findViewById(R.id.work_time_title);
		imvWorkTime = v.findViewById(R.id.icon_work_time);
		txtWorkTime = v.findViewById(R.id.work_time);

		v.findViewById(R.id.container_home).setOnClickListener(this);
		v.findViewById(R.id.container_home_time).setOnClickListener(this);
		v.findViewById(R.id.container_work).setOnClickListener(this);
		v.findViewById(R.id.container_work_time).setOnClickListener(this);

		// Verification
		user = UserManager.getInstance().getMemberInfo();
		lyVerification = v.findViewById(R.id.ly_verification);
		lyFacebook = lyVerification.findViewById(R.id.ly_facebook);
		lyFacebook.setOnClickListener(this);

		lyPromotions = v.findViewById(R.id.ly_promotions);
		lyVerification.setVisibility(View.VISIBLE);
		lyPromotions.setVisibility(View.VISIBLE);
		v.findViewById(R.id.ly_mobile).setOnClickListener(this);
		v.findViewById(R.id.ly_email).setOnClickListener(this);
		tvMobile = lyVerification.findViewById(R.id.tv_mobile);
		// The country code gets a plus sign and a space before the masked number: "65" becomes
		// "+65 " and then the number.
		tvMobile.setText(String.format("+%s %s", user.countryCode, user.getMaskedMobileNumber()));
		tvEmail = lyVerification.findViewById(R.id.tv_email);
		tvEmail.setText(user.getMaskedEmailAddress());
		tvMobileVerified = lyVerification.findViewById(R.id.tv_mobile_verified);
		tvEmailVerified = lyVerification.findViewById(R.id.tv_email_verified);

		btnFbLogin = v.findViewById(R.id.btn_fb_login);
		btnFbLogin.setOnClickListener(this);
		tvFacebookName = v.findViewById(R.id.tv_fb_name);
		tvFacebookVerified = lyVerification.findViewById(R.id.tv_facebook_verified);

		btnAddBusinessEmail = lyVerification.findViewById(R.id.btn_add_business_email);
		btnAddBusinessEmail.setOnClickListener(this);
		// Sets the initial button and badge state from any access token the Facebook SDK already
		// holds.
		showHideFacebookConnect();
		fbPermissions = Arrays.asList("public_profile", "email");
		loginManager = LoginManager.getInstance();
		callbackManager = CallbackManager.Factory.create();
		loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// The user can decline some permissions in the login dialog, so the granted set is
				// checked before the token is used.
				Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
				if(permissions.contains("public_profile") && permissions.contains("email")) {
					accessToken = AccessToken.getCurrentAccessToken();
					// The backend reply comes back as FACEBOOK_CONNECT in onWebServiceSuccess.
					WebServiceCalls.facebookConnect(mActivity, SettingsFragment.this, accessToken.getToken());
				} else {
					// Logs the partial session out so the button and token state stay "not
					// connected", then explains why.
					LoginManager.getInstance().logOut();
					DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.facebook_permission), getString(R.string.facebook_permission_incomplete), null, true);

				}

			}

			// A cancelled login changes nothing; the login button stays visible.
			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException e) {
				String message = e.getMessage();
				Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
			}
		});

		lyBusinessEmail = v.findViewById(R.id.ly_business_email);
		lyBusinessEmail.setOnClickListener(this);
		tvBusinessEmailVerified = v.findViewById(R.id.tv_business_email_verified);
		tvBusinessEmail = v.findViewById(R.id.tv_business_email);
		tvBusinessName = v.findViewById(R.id.tv_company_name);
		imvBusiness = v.findViewById(R.id.imv_business_email);
		homeTime = Calendar.getInstance();

		swPromoCode = v.findViewById(R.id.sw_promo_code);
		// From here on, every setChecked call, including programmatic ones, goes through
		// onCheckedChanged.
		swPromoCode.setOnCheckedChangeListener(this);
		btnDelete = v.findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.action_settings);
	}

	private void getMemberSettings() {
		// Both onWebServiceSuccess and onWebServiceError hide this loading indicator again.
		mActivity.showLoading();
		WebServiceCalls.getMemberSettings(mActivity, this);
	}

	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType reqType, Object objectResult) {
		super.onWebServiceSuccess(reqType, objectResult);
		// Replies that arrive after the fragment is detached are dropped, because the views and
		// getString need an attached fragment.
		if (isAdded()) {
			mActivity.hideLoading();
			switch (reqType) {
			case GET_MEMBER_SETTINGS:
				MemberSettingsResponseModel.MemberSettings memberSettings = ((MemberSettingsResponseModel) objectResult).memberSettings;
				if (memberSettings != null) {
					VerificationInfoModel verificationInfoModel = memberSettings.verificationInfo;
					// Drivers skip the verification block, so its views and flags keep their
					// defaults for them.
					if(!user.isDriver() && verificationInfoModel != null) {
						this.businessEmailModel = verificationInfoModel.businessEmail;
						mobileVerified = verificationInfoModel.mobileVerified;
						emailVerified = verificationInfoModel.emailVerified;
						setVerificationInfo();
						facebookName = verificationInfoModel.facebookName;
						setFacebookName();
					}
					boolean loadBrazePromoSubscription = RDApplication.loadBrazePromoSubscription();
					// updateSettings is still false here on the first load, so onCheckedChanged
					// ignores this call; it turns true only on the next line.
					swPromoCode.setChecked(loadBrazePromoSubscription);
					updateSettings = true;
				}
				break;
			case POST_UPDATE_MEMBER_ADDRESS:
				// The address reply is parsed into the inner LocationsResponseModel, and the
				// location's type picks the row to update; any other type changes nothing.
				LocationsResponseModel locationsModel = (LocationsResponseModel) objectResult;
				RDLocation location = locationsModel.data;
				if(location.type == SearchLocationFragment.type.HOME) {
					setHome(location);
				} else if(location.type == SearchLocationFragment.type.WORK) {
					setWork(location);
				}
				break;
				case USER_DETAIL:
				MemberInfo memberInfo = ((LoginResponseJSM) objectResult).data.memberInfo;
				// The saved member gets the locally stored session token, not whatever token field
				// the reply carries.
				memberInfo.token = UserManager.getInstance().loadMemberToken();
				UserManager.getInstance().saveMember(memberInfo);
				break;
			case FACEBOOK_CONNECT:
				FacebookConnectResponseModel facebookResponseModel = (FacebookConnectResponseModel) objectResult;
				// Only a non-null reply with status true counts as connected; in that case a reply
				// without data leaves the name as it is.
				if(facebookResponseModel != null && facebookResponseModel.status) {
					FacebookUserDataModel dataModel = facebookResponseModel.data;
					if(dataModel != null) {
						facebookName = dataModel.name;
						setFacebookName();
					}
				} else {
					// Logging out of the SDK here means the showHideFacebookConnect call below
					// finds no token and shows the login button again.
					LoginManager.getInstance().logOut();
					if(facebookResponseModel != null) {
						onWebServiceError(facebookResponseModel.error);
					}
				}
				showHideFacebookConnect();
				break;
			case AUTH_RYDEHELP:
				if (objectResult != null) {
					RydeHelpModel rydeHelpModel = (RydeHelpModel) objectResult;
					// The web view URL is the redirection link with the token as a query
					// parameter: link L and token T give "L?token=T".
					mActivity.v5openWebViewFullscreenCloseIncluded(rydeHelpModel.getData().getRedirectionLink() + "?token=" + rydeHelpModel.getData().getToken());
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onWebServiceError(RDServiceConfig.ServiceConfigType reqType, Object errorObject, boolean logout) {
		// A failed settings load resets both the home and work rows to their "add" state.
		if (isAdded()) {
			// Every failure hides the loading indicator; only a failed settings load also changes
			// the rows.
			mActivity.hideLoading();
			switch (reqType) {
			case GET_MEMBER_SETTINGS:
				setEmptyHomeAddress();
				setEmptyWorkAddress();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_add_business_email:
			mActivity.addFragmentUnderActionbar(AddBusinessEmailFragment.newInstance(), true);
			break;
		case R.id.container_home:
			// Drivers whose memberStatusId is "7" or "2" (case-insensitive string match) get a
			// dialog instead of the search page; for drivers, memberStatusId must not be null.
			if (user.isDriver() && (user.memberStatusId.equalsIgnoreCase("7") || user.memberStatusId.equalsIgnoreCase("2"))) {
				mActivity.showUnverifiedDriverDialog();
				return;
			}
			// Home and work open the same search page; the third argument is 1 for home and 2 for
			// work, the same numbers onRefreshHomeWork uses to pick a row.
			mActivity.v5openSearchLocationPage(myLocation, 1, 1, false, null);
			break;
		case R.id.container_work:
			if (user.isDriver() && (user.memberStatusId.equalsIgnoreCase("7") || user.memberStatusId.equalsIgnoreCase("2"))) {
				mActivity.showUnverifiedDriverDialog();
				return;
			}
			mActivity.v5openSearchLocationPage(myLocation, 1, 2, false, null);
			break;
		case R.id.container_home_time:
			openTimePicker(HOME_TIME);
			break;
		case R.id.container_work_time:
			openTimePicker(WORK_TIME);
			break;
			case R.id.ly_mobile:
				RDApplication.firebaseLogEvents("change_Mobile");
			mActivity.addFragmentUnderActionbar(MobileVerificationFragment.newInstance(user.countryCode, user.mobileNumber), true);
			break;
			case R.id.ly_email:
				RDApplication.firebaseLogEvents("change_Email");
			mActivity.addFragmentUnderActionbar(EmailVerificationFragment.newInstance(emailVerified), true);
			break;
		case R.id.ly_business_email: {
			if (businessEmailModel != null)
				mActivity.addFragmentUnderActionbar(BusinessEmailVerificationFragment.newInstance(businessEmailModel), true);
		}
		break;

		case R.id.btn_fb_login:
			// The login result comes back through onActivityResult and is forwarded to
			// callbackManager there.
			loginManager.logInWithReadPermissions(this, fbPermissions);
			break;

		case R.id.btn_delete:
			// Deletion first asks for authorization; the reply arrives as AUTH_RYDEHELP and opens
			// a full-screen web view.
			authorizeRydeHelp();
			break;

		case R.id.ly_facebook:
			// The row opens the disconnect screen only when connected; with no name, connecting
			// goes through the login button.
			if(!TextUtils.isEmpty(facebookName)) {
				RDApplication.firebaseLogEvents("connect_Facebook");
				FacebookVerificationFragment fragment = FacebookVerificationFragment.newInstance(facebookName);
				fragment.setListener(this);
				mActivity.addFragmentUnderActionbar(fragment, true);
			}

			break;
		}
	}

	/**
	 * Puts the home row in its "add" state: no icon, an "add home" label and no address line.
	 */
	private void setEmptyHomeAddress() {
        imvHome.setVisibility(View.GONE);
        txtHomeName.setText(getString(R.string.add_home));
        txtHomeAddress.setVisibility(View.GONE);
		RDApplication.firebaseLogEvents("set_homefalse");
    }

	private void setEmptyWorkAddress() {
		imvWork.setVisibility(View.GONE);
		txtWorkName.setText(getString(R.string.add_work));
		txtWorkAddress.setVisibility(View.GONE);
		RDApplication.firebaseLogEvents("set_workfalse");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Register and unregister are paired in onResume and onPause, so events arrive only in the
		// foreground and the subscriber is never registered twice.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Refresh the home or work address
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshHomeWork(RefreshHomeWork data) {
		// Events with a null location are ignored; type 1 updates home, type 2 updates work, and
		// any other type is dropped.
		if (data.location != null) {
			switch (data.type) {
			case 1:
				setHome(data.location);
				break;
			case 2:
				setWork(data.location);
				break;
			default:
				break;
			}
		}
	}

	private void setHome(RDLocation location) {
		imvHome.setVisibility(View.VISIBLE);
		txtHomeName.setText(getString(R.string.home));
		txtHomeAddress.setVisibility(View.VISIBLE);
		RDApplication.firebaseLogEvents("set_hometrue");

		// A custom name goes through getDisplayName; an empty name, or the literal "Home", shows
		// the raw address. A location named "Home" therefore shows its address.
		if(!TextUtils.isEmpty(location.name) && !location.name.equals("Home"))
		    txtHomeAddress.setText(location.getDisplayName());
		else
			txtHomeAddress.setText(location.address);
	}

	private void setWork(RDLocation location) {
		imvWork.setVisibility(View.VISIBLE);
		txtWorkName.setText(getString(R.string.work));
		txtWorkAddress.setVisibility(View.VISIBLE);
		RDApplication.firebaseLogEvents("set_worktrue");

		// Same rule as setHome, with "Work" as the default name.
		if(!TextUtils.isEmpty(location.name) && !location.name.equals("Work"))
			txtWorkAddress.setText(location.getDisplayName());
		else
			txtWorkAddress.setText(location.address);
	}

	/**
	 * Sets only the title and icon; onActivityResult writes the time text before calling this.
	 */
	private void setHomeTime() {
		txtHomeTimeTitle.setText(R.string.time_leave_home);
		imvHomeTime.setVisibility(View.VISIBLE);
	}

	private void setWorkTime() {
		txtWorkTimeTitle.setText(R.string.time_leave_work);
		imvWorkTime.setVisibility(View.VISIBLE);
	}

	/**
	 * To call API for saving location
	 */
	private void callUpdateMemberAddress(int type, RDLocation location, String countryCode) {
		// The service is looked up by request type with this fragment as listener, so its reply
		// lands in the POST_UPDATE_MEMBER_ADDRESS case.
		RDBaseService.UpdateMemberAddress service = (RDBaseService.UpdateMemberAddress) RDServiceHelper.getServiceByType(
				RDServiceConfig.ServiceConfigType.POST_UPDATE_MEMBER_ADDRESS, this);
		service.setInfo(type, location, countryCode);
		service.connect(mActivity, LocationsResponseModel.class);
	}

	/**
	 * Driver Settings
	 */
	public void onAvailabilityChanged(boolean available) {

		RDBaseService.AvailabilityService service = (RDBaseService.AvailabilityService) RDServiceHelper.getServiceByType(
				RDServiceConfig.ServiceConfigType.AVAILABILITY, this);
		// The server gets 1 for available and 0 for unavailable; with no response class, nothing
		// is read from the reply.
		service.setInfo(available ? 1 : 0);
		service.connect(mActivity, null);

		// The stored member is updated at once, without waiting for the server's reply.
		MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
		memberInfo.setDriverAvailability(available);
		UserManager.getInstance().saveMemberInfo(memberInfo);

	}

	public void onEditStatusClickListener() {
		mActivity.addFragmentUnderActionbar(SetStatusFragment.newInstance(), true);
	}

	/**
	 * Holds a single status string.
	 */
	public static class StatusMessage {

		String status;

		public StatusMessage(String status) {
			this.status = status;
		}
	}

	/**
	 * @class ---------------------------------------------------------------------------------------------
	 *        I N N E R C L A S S / C A L L B A C K
	 *        ---------------------------------------------------------------------------------------------
	 */
	public class LocationsResponseModel {

		/**
		 * Gson fills this from the reply's "data" field.
		 */
		@SerializedName("data")
		public RDLocation data;
	}

	private void openTimePicker(int timeType) {
		TimePickerDialogFragment dialogFragment;
		if (timeType == HOME_TIME) {
			// The picker opens at the current homeTime or workTime, so it shows the last chosen
			// time.
			dialogFragment = TimePickerDialogFragment.init(getString(R.string.time_leave_home_picker), homeTime);
		} else {
			dialogFragment = TimePickerDialogFragment.init(getString(R.string.time_leave_work_picker), workTime);
		}
		// The picker's result comes back to this fragment through onActivityResult, with timeType
		// as the request code.
		dialogFragment.setTargetFragment(this, timeType);
		dialogFragment.show(getFragmentManager(), TimePickerDialogFragment.class.getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case HOME_TIME:
				// The picker returns its time as a serializable Calendar under "chosenTime"; a
				// null extra changes nothing.
				Calendar calendar = (Calendar) data.getSerializableExtra("chosenTime");
				if (calendar != null) {
					homeTime = calendar;
					txtHomeTime.setText(dateFormat2.format(calendar.getTime()));

					// The server gets requestCode (1 for home, 2 for work) and the HHmm string,
					// for example "0815" for 8:15 AM.
					WebServiceCalls.updateLeaveHomeWorkTime(mActivity, requestCode,
							dateFormat.format(homeTime.getTime()), this);
					setHomeTime();
				}
				break;
			case WORK_TIME:
				calendar = (Calendar) data.getSerializableExtra("chosenTime");
				if (calendar != null) {
					workTime = calendar;
					txtWorkTime.setText(dateFormat2.format(calendar.getTime()));

					WebServiceCalls.updateLeaveHomeWorkTime(mActivity, requestCode,
							dateFormat.format(workTime.getTime()), this);
					setWorkTime();
				}
				break;
			default:
				// Any other request code belongs to the Facebook login started in onClick.
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only user toggles after the first settings load reach the stored promotion subscription.
		if (updateSettings){
			int id = buttonView.getId();
			if (id == R.id.sw_promo_code) {
				RDApplication.setBrazePromoSubscription(isChecked);
			}
		}
	}

	@Override
	public void onSchoolListUpdated() {
		// A changed school list reloads the whole settings reply.
		getMemberSettings();
	}

	private void showHideFacebookConnect() {
		// Connection state comes from the SDK's current token alone, not from facebookName.
		accessToken = AccessToken.getCurrentAccessToken();
		btnFbLogin.setVisibility(accessToken != null ? View.GONE : View.VISIBLE);
		tvFacebookVerified.setVisibility(accessToken != null ? View.VISIBLE : View.GONE);
		if(accessToken != null) {
			RDApplication.firebaseLogEvents("connected_facebooktrue");
		} else {
			RDApplication.firebaseLogEvents("connected_facebookfalse");
		}
	}

	private void setVerificationInfo() {
		// Each status label is enabled when verified, so its enabled state can style verified and
		// unverified differently.
		tvMobileVerified.setEnabled(mobileVerified);
		tvMobileVerified.setText(mobileVerified ? R.string.verified : R.string.unverified);
		tvEmailVerified.setEnabled(emailVerified);
		tvEmailVerified.setText(emailVerified ? R.string.verified : R.string.unverified);

		if (businessEmailModel != null) {
			String currentEmail = businessEmailModel.email;
			// With a model but an empty email, the business rows keep whatever they showed before;
			// only the icon below changes.
			if (!TextUtils.isEmpty(currentEmail)) {
				btnAddBusinessEmail.setVisibility(View.GONE);
				tvBusinessEmailVerified.setVisibility(View.VISIBLE);
				tvBusinessEmailVerified.setEnabled(businessEmailModel.verified);
				tvBusinessEmailVerified.setText(businessEmailModel.verified ? R.string.verified : R.string.unverified);
				tvBusinessEmail.setText(currentEmail);
				tvBusinessName.setText(businessEmailModel.businessName);
			}

			// The company logo is loaded only for a verified business email that has a logo URL;
			// all other cases show the default icon.
			if (businessEmailModel.verified && !TextUtils.isEmpty(businessEmailModel.businessLogo)) {
				Utils.loadImageWithoutDefault(businessEmailModel.businessLogo, imvBusiness);
			} else {
				imvBusiness.setImageResource(R.drawable.v5_ic_business_email);
			}

		} else {
			imvBusiness.setImageResource(R.drawable.v5_ic_business_email);
			tvBusinessName.setText(R.string.business_email);
			tvBusinessEmail.setText(R.string.see_work_college);
			btnAddBusinessEmail.setVisibility(View.VISIBLE);
			tvBusinessEmailVerified.setVisibility(View.GONE);
		}
		if(emailVerified) {
			RDApplication.firebaseLogEvents("connected_emailtrue");
		} else {
			RDApplication.firebaseLogEvents("connected_emailfalse");
		}
		if(mobileVerified) {
			RDApplication.firebaseLogEvents("connected_mobiletrue");
		} else {
			RDApplication.firebaseLogEvents("connected_mobilefalse");
		}
	}

	private void setFacebookName() {
		// Like showHideFacebookConnect, this sets the login button and badge, but it goes by the
		// stored name instead of the token; whichever runs last decides.
		if(TextUtils.isEmpty(facebookName)) {
			tvFacebookName.setText(R.string.see_connections);
			tvFacebookVerified.setVisibility(View.GONE);
			btnFbLogin.setVisibility(View.VISIBLE);
		} else {
			tvFacebookName.setText("Connected");
			tvFacebookVerified.setVisibility(View.VISIBLE);
			btnFbLogin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDisconnected() {
		showHideFacebookConnect();
		// The name is cleared after the token check, so setFacebookName always ends with the login
		// button shown and the badge hidden.
		facebookName = "";
		setFacebookName();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateSettings(Event.RefreshSettings refreshSettings) {
		// Another screen can post RefreshSettings to make this screen reload its settings.
		getMemberSettings();
	}

	private void authorizeRydeHelp() {
		// The authorization reply is handled in the AUTH_RYDEHELP case of onWebServiceSuccess.
		WebServiceCalls.authRydeHelpForDeleteAccount(this);
	}
}
