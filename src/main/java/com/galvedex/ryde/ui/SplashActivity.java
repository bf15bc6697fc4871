/*
 * Runs the launch screen: it plays a chain of Lottie animations while startup checks run, then
 * sends the user to login or to MainActivity. onCreate starts Firebase remote config, then either
 * skips the animations or plays splash 1, whose end starts splash 2 together with the
 * rooted-device check and proceedInit. proceedInit gets location permission, then showSplash asks
 * for one location fix and calls the app-version service; that result can show an update dialog
 * before the app-config call. The config result triggers handleNextNavigation, which goes to login
 * or fetches user detail, and a good user detail leads through a reverse-geocode call to
 * MainActivity. Each step is chained through the onWebServiceSuccess callback keyed by service
 * type, and any service failure shows a retry button that restarts from the rooted check.
 */
package com.galvedex.ryde.ui;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.AccessToken;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.AppVersionResponseModel;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PromoBannerResponseModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.define.IconConstant;
import com.galvedex.ryde.mvvm.model.ReverseGeocodeModel;
import com.galvedex.ryde.mvvm.model.dynamicurl.DynamicUrlModel;
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.dialog.V5AlertDialog;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash Activity - Entry point for animation and user flow like prelogin/login/dashboard
 */
public class SplashActivity extends BaseActivity implements LocationListener {

    /**
     * Built just before proceedInit on the retry, animation-off and playSplash2 paths, and used
     * later by onWebServiceSuccess for the suspended-account and invalid-email dialogs, so it has
     * to be assigned before a failed USER_DETAIL result arrives.
     */
    protected V5AlertDialog v5AlertDialog;

    /**
     * Request code passed with the fine-location permission request made in
     * requestBackgroundLocation.
     */
    public int REQUEST_ACCESS_LOCATION = 1004;
    /**
     * The three animation views play in order: splash 1, then splash 2 while init runs, then
     * splash 3 before leaving this screen.
     */
    private LottieAnimationView ltSplash1;
    private LottieAnimationView ltSplash2;
    private LottieAnimationView ltSplash3;
    /**
     * Hidden until onWebServiceError or onWebServiceOfflineMode shows it; pressing it restarts the
     * startup chain.
     */
    private Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decor so the splash layout
        // can draw edge to edge.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //Initialize secondary Firebase project and fetch remote config
        initFirebase();

        ltSplash1 = findViewById(R.id.lottie_splash_1);
        ltSplash2 = findViewById(R.id.lottie_splash_2);
        ltSplash3 = findViewById(R.id.lottie_splash_3);
        btnRetry = findViewById(R.id.btn_retry);
        // Retry hides itself and then repeats the same root check and init that onCreate runs,
        // building a fresh V5AlertDialog each time.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRetry.setVisibility(View.GONE);
                if (RDApplication.isRooted()) {
                    showRootedDialog();
                } else {
                    v5AlertDialog = new V5AlertDialog(getApplicationContext());
                    proceedInit();
                }
            }
        });
        // With system animations off the Lottie chain is skipped and init starts at once;
        // otherwise init is started from playSplash2 after splash 1 ends, so both branches reach
        // the same rooted check exactly once.
        if (isAnimationOff()) {
            if (RDApplication.isRooted()) {
                showRootedDialog();
            } else {
                v5AlertDialog = new V5AlertDialog(getApplicationContext());
                proceedInit();
            }
        } else {
            playSplash1();
        }
    }

    /**
     * True only when all three global scales read exactly 0. A missing setting reads as the
     * default 1 and counts as on. Example: animator 0, transition 0, window 0.5 gives false, so
     * the splash animations play.
     */
    private boolean isAnimationOff() {
        return Settings.Global.getFloat(getApplicationContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1) == 0F
                && Settings.Global.getFloat(getApplicationContext().getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, 1) == 0F
                && Settings.Global.getFloat(getApplicationContext().getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE, 1) == 0F;
    }

    private void playSplash1() {
        ltSplash1.playAnimation();
        // Only onAnimationEnd acts: the end of splash 1 moves on to splash 2. Start, cancel and
        // repeat are ignored.
        ltSplash1.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playSplash2();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Swaps splash 1 for splash 2. Its listener does nothing, so splash 2 keeps showing until
     * playSplash3 cancels it or another screen opens.
     */
    private void playSplash2() {
        ltSplash1.setVisibility(View.GONE);
        ltSplash2.playAnimation();
        ltSplash2.setVisibility(View.VISIBLE);
        ltSplash2.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The dialog is created before init because a USER_DETAIL error later in the chain shows
        // it.
        v5AlertDialog = new V5AlertDialog(getApplicationContext());
        // check rooted and proceed init
        if (RDApplication.isRooted()) {
            showRootedDialog();
        } else {
            proceedInit();
        }
    }

    /**
     * Called with false from gotoLogin and with true after a successful user-detail response. It
     * cancels splash 2 and plays splash 3, and when splash 3 ends the flag chooses between the
     * reverse-geocode step and the login screen. The login screen receives the launch URI.
     */
    private void playSplash3(final boolean isUserLogged) {

        ltSplash2.cancelAnimation();
        ltSplash2.setVisibility(View.GONE);
        ltSplash3.playAnimation();
        ltSplash3.setVisibility(View.VISIBLE);
        ltSplash3.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isUserLogged) {
                    getCurrentCountry();
                } else {
                    startActivityWithoutAnimation(V5LoginActivity.class, getIntent().getData());
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Initialize secondary Firebase project and fetch remote config
     */
    private void initFirebase() {
        // Any exception from Firebase setup is printed and swallowed so startup continues. The
        // remote-config callbacks only log, and nothing in this class waits for them.
        try {
            RDApplication.initializeSecondaryFirebase(this);
            FirebaseManager.INSTANCE.fetchAndActivate(this, new FirebaseManager.RemoteConfigCallback() {
                @Override
                public void onRetrieveRemoteConfig() {
                    RDApplication.logger.info("SplashActivity", "Remote config fetched successfully");
                }

                @Override
                public void onFailRetrieval() {
                    RDApplication.logger.warn("SplashActivity", "Remote config fetch failed, using cached/default values");
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void proceedInit() {

        //save the screen dimension from the splash
        if (UserManager.getInstance().getScreenWidth() == 0) {
            // The display is measured only while the stored screen width is still 0.
            Utils.measureDisplayDimension(SplashActivity.this);
        }

        // The group sync URL is built from BASE_CMS_URL as it stands at this moment, so a later
        // change by retrieveDynamicUrl is not reflected in the saved value.
        PreferenceUtils.saveString(SplashActivity.this, "group_sync_url", AppConstant.BASE_CMS_URL + "member/groupChat/sync");

        // request permission here for location
        if (!PermissionHelper.haveLocationPermission(SplashActivity.this)) {
            // When permission is missing, the flow continues in onRequestPermissionsResult. That
            // method calls showSplash whether or not the user granted it, and showSplash checks
            // the permission again.
            PermissionHelper.requestLocationPermission(SplashActivity.this);
        } else {
            showSplash();
        }

        // Notification status is logged on both branches above, right away, without waiting for
        // the permission result.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (isEnabled) {
            // Capture notification status event with enabled status
            RDApplication.firebaseLogEvents("notification_status", "status", true);
        } else {
            // Capture notification status event with disabled status
            RDApplication.firebaseLogEvents("notification_status", "status", false);
        }
        UserManager.checkUnencryptedString(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location request code continues to showSplash whatever the grant result was. Request
        // code 4 re-runs the version check directly, and any other code is ignored. Exceptions are
        // printed rather than rethrown, so the splash stays open.
        switch (requestCode) {
            case PermissionHelper.REQUEST_LOCATION_PERMISSION: {
                try {
                    showSplash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    callGetAppVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // A Branch session starts only when the launch intent carries a URI. The link it was
        // opened from is kept as the referral link that MainActivity claims.
        if (intent != null && intent.getData() != null) {
            // The session is started with the launch URI and this activity. On success the
            // "~referring_link" value from the latest referring params is saved, and on error
            // nothing is saved.
            Branch.getInstance().initSession(new Branch.BranchUniversalReferralInitListener() {
                @Override
                public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties,
                        BranchError error) {
                    if (error == null) UserManager.getInstance().saveReferralLink(Branch.getInstance().getLatestReferringParams().optString("~referring_link"));
                }
            }, intent.getData(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent() calls (the Branch session in
        // onStart, the login launch, goToDashboard) use the newest launch data.
        setIntent(intent);
    }

    /**
     * Request a single location update if permitted, then check the app version
     */
    private void showSplash() {
        //get the device lat long
        if (PermissionHelper.haveLocationPermission(SplashActivity.this)) {
            // With default Criteria and a null looper, the single update is delivered to
            // onLocationChanged on this thread's looper. The version call below does not wait for
            // it.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestSingleUpdate(new Criteria(), this, null);
        }
        // The version check runs whether or not location permission was granted.
        callGetAppVersion();
    }

    //
    // For Check New Version
    //

    /**
     * compare the given version with the installed version
     *
     * @param newVersion - version name from the server
     * @return true if the new version is newer
     */
    private boolean requireUpdateApp(String newVersion) {
        // Compares "X.Y.Z" versions part by part as integers. Example: installed 4.12.3 and server
        // 4.13.0 give equal X and 13 > 12, so true, while server 4.12.3 gives false. Fewer than
        // three parts or a non-numeric part throws, is caught, and returns false. Parts after the
        // third are ignored.
        if (TextUtils.isEmpty(newVersion)) return false;
        PackageManager manager = getPackageManager();
        try {

            //get App Version
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String packageVersion = info.versionName;

            String[] tokensPackageVersion = packageVersion.split("\\.");
            int currentVerCodeX = Integer.parseInt(tokensPackageVersion[0]);
            int currentVerCodeY = Integer.parseInt(tokensPackageVersion[1]);
            int currentVerCodeZ = Integer.parseInt(tokensPackageVersion[2]);

            String[] tokensMasterVersion = newVersion.split("\\.");
            int newVerCodeX = Integer.parseInt(tokensMasterVersion[0]);
            int newVerCodeY = Integer.parseInt(tokensMasterVersion[1]);
            int newVerCodeZ = Integer.parseInt(tokensMasterVersion[2]);

            // Numeric comparison means 4.10.0 counts as newer than 4.9.9, which plain string
            // ordering would get wrong.
            return newVerCodeX > currentVerCodeX
                    || (newVerCodeX == currentVerCodeX && newVerCodeY > currentVerCodeY)
                    || (newVerCodeX == currentVerCodeX && newVerCodeY == currentVerCodeY && newVerCodeZ > currentVerCodeZ);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * show available update dialog
     *
     * @param isMandatory whether the update is mandatory or optional
     */
    private void showUpdateDialog(boolean isMandatory) {
        // The last showDialog argument is the negation of isMandatory. The update button opens the
        // store listing and finishes this activity. Cancelling the dialog continues normal startup
        // through getAppConfig.
        final RDAlertDialog dialog = new RDAlertDialog(this);
        dialog.showDialog(getString(R.string.update_app_title), getString(R.string.update_app_msg),
                getString(R.string.update), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        final String appPackageName = getPackageName();
                        try {
                            // The market URI is tried first. If no app handles it,
                            // ActivityNotFoundException triggers the fallback to the web listing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // Finishing here stops the startup chain, because no config or navigation
                        // call follows the store launch.
                        finish();
                    }
                }, !isMandatory);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // A cancelled update dialog carries on to the app-config call, the same step used
                // when no update is needed.
                getAppConfig();
            }
        });
    }

    /**
     * Next Navigation
     * Check user is logged in or not
     * if logged in user should be go to dashboard otherwise they will goto login
     */
    private void handleNextNavigation() {
        //Do a quick api call to check the status of the session on the server.
        if (TextUtils.isEmpty(UserManager.getInstance().loadMemberToken())) {
            // With no stored member token the user is treated as logged out.
            gotoLogin();
        } else {
            // A token without member info, or member info without its own token, clears login data
            // before going to login. The id/type check below goes to login without clearing
            // anything.
            if (UserManager.getInstance().getMemberInfo() == null || TextUtils.isEmpty(UserManager.getInstance().getMemberInfo().token)) {
                //Do a manual logout as some of the user data is missing or unavailable. Hence it might cause a crash.
                UserManager.getInstance().cleanLoginData(this);
                gotoLogin();
            } else {
                String memberId = UserManager.getInstance().loadMemberId();
                String memberType = UserManager.getInstance().loadMemberType();
                if (StringUtils.isNullOrEmptyString(memberId) || StringUtils.isNullOrEmptyString(memberType)) {
                    gotoLogin();
                } else {
                    // The user-detail response arrives in onWebServiceSuccess as USER_DETAIL. A
                    // failure arrives in onWebServiceError, which shows the retry button.
                    RDBaseService.GetUserDetailService getUserDetailService = (RDBaseService.GetUserDetailService) RDServiceHelper.getServiceByType(
                            RDServiceConfig.ServiceConfigType.USER_DETAIL, SplashActivity.this);
                    getUserDetailService.setInfo();
                    getUserDetailService.connect(SplashActivity.this, LoginResponseJSM.class);
                }
            }
        }
    }

    private void gotoLogin() {
        // Mirrors the end of playSplash3(false): with animations off the login screen opens at
        // once with the launch URI, otherwise splash 3 plays first.
        if (isAnimationOff()) {
            startActivityWithoutAnimation(V5LoginActivity.class, getIntent().getData());
            finish();
        } else {
            playSplash3(false);
        }
    }

    private void getAppConfig() {
        // The response comes back through onWebServiceSuccess as CONFIG_ALL, which then runs
        // handleNextNavigation.
        WebServiceCalls.getAppConfig(this, this);
    }

    /**
     * To check the forced update
     */
    private void callGetAppVersion() {
        // The response comes back through onWebServiceSuccess as CONFIG_GET_APP_VERSION.
        WebServiceCalls.getAppVersion(this, this);
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object object, boolean isTimedOut) {
        super.onWebServiceError(serviceConfigType, object, isTimedOut);
        // Any failing service shows retry, whatever its type. Retry restarts from the rooted check
        // and proceedInit, so the permission check and the version call run again.
        btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object object) {
        super.onWebServiceOfflineMode(serviceConfigType, object);
        btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object object) {

        // Each case continues the chain: version leads to config, config to navigation, user
        // detail to geocode, and geocode to the dashboard. Promo banners only store data.
        switch (serviceConfigType) {
            case USER_DETAIL:
                LoginResponseJSM loginResponse = (LoginResponseJSM) object;
                // On success the advance start times are stored only when present, then member
                // info, token, id and type are saved in that order before navigation continues.
                if (loginResponse.status) {
                    MemberInfo memberInfo = loginResponse.data.memberInfo;
                    if (loginResponse.data.memberInfo.advance_min_start_time != null) {
                        PreferenceUtils.saveMinAdvanceStartTime(this, memberInfo.advance_min_start_time);
                    }
                    if (loginResponse.data.memberInfo.advance_max_start_time != null) {
                        PreferenceUtils.saveMaxAdvanceStartTime(this, memberInfo.advance_max_start_time);
                    }
                    UserManager.getInstance().saveMemberInfo(memberInfo);
                    UserManager.getInstance().saveMemberToken(memberInfo.token);
                    UserManager.getInstance().saveMemberId(memberInfo.id);
                    UserManager.getInstance().saveMemberType(memberInfo.memberIdType);

                    // The Facebook token is refreshed only when the SDK holds a current token.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        // this will refresh the token if the member is logged in to Facebook
                        AccessToken.refreshCurrentAccessTokenAsync();
                    }

                    // The next step is the reverse-geocode call, made directly or after splash 3
                    // ends.
                    if (isAnimationOff()) {
                        getCurrentCountry();
                    } else {
                        playSplash3(true);
                    }
                } else {
                    // Error code 3 shows the suspended-account dialog and code 4 the invalid-email
                    // dialog; any other error shows an alert with the server message. The retry
                    // button is not shown on this path.
                    boolean isAccountSuspended = loginResponse.error.code == 3;
                    boolean isFacebookEmailInvalid = loginResponse.error.code == 4;
                    hideLoading();

                    if (isAccountSuspended) {
                        v5AlertDialog.show(getString(R.string.suspended_account_title), getString(R.string.suspended_account_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // finish only marks the activity as finishing, so gotoLogin still
                                // runs after it and opens login or plays splash 3.
                                finish();
                                gotoLogin();
                            }
                        });
                    } else if (isFacebookEmailInvalid) {
                        v5AlertDialog.show("", getString(R.string.email_invalid_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                gotoLogin();
                            }
                        });
                    } else {
                        DialogManager.showDialogAlert(this, loginResponse.error.message, null, true);
                    }
                }
                break;
            case MAP_REVERSE_GEOCODE:
                ReverseGeocodeModel reverseGeocodeModel = (ReverseGeocodeModel) object;
                // The first result's country code sets the tourist status only when a result
                // exists. The dashboard opens in every case, including a null or empty response.
                if (reverseGeocodeModel != null) {
                    // Check if the list contains results before accessing.
                    if (reverseGeocodeModel.getResult() != null && reverseGeocodeModel.getResult().size() > 0) {
                        RDApplication.setTouristStatus(this, reverseGeocodeModel.getResult().get(0).getCountryCode());
                    }
                }
                goToDashboard();
                break;
            case CONFIG_GET_APP_VERSION:
                AppVersionResponseModel appVersion = (AppVersionResponseModel) object;
                // Only a newer server version shows the update dialog. A failed status, missing
                // data or an up-to-date app all go straight to getAppConfig.
                if (appVersion.status) {
                    if (appVersion.data == null) {
                        getAppConfig();
                    } else {
                        boolean requireUpdate = requireUpdateApp(appVersion.data.version);
                        if (requireUpdate) {
                            showUpdateDialog(appVersion.data.requiredUpdate);
                        } else {
                            getAppConfig();
                        }
                    }
                } else {
                    getAppConfig();
                }
                break;
            case CONFIG_ALL:
                // Settings are saved only when the object has the expected type. An auth token in
                // the config replaces the stored member token before handleNextNavigation reads
                // it, and navigation runs even when the object is of another type.
                if (object instanceof RydeSettingInfo) {
                    RydeSettingInfo rydeSettingInfo = (RydeSettingInfo) object;
                    PreferenceUtils.saveAllConfigs(this, rydeSettingInfo);

                    if (rydeSettingInfo.result.authToken != null)
                        UserManager.getInstance().saveMemberToken(rydeSettingInfo.result.authToken);
                }

                //retrieve configuration then go to next navigation
                handleNextNavigation();
                break;
            case GET_PROMO_BANNER:
                // Banners are stored only; this case does not advance navigation.
                if (object instanceof PromoBannerResponseModel) {
                    PreferenceUtils.saveAllPromoBanner(this, (PromoBannerResponseModel) object);
                }
                break;
            default:
                break;
        }
    }

    private void goToDashboard() {
        // The launch URI and extras are copied so MainActivity can act on the link or notification
        // that opened the app.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        //pass on the launch data
        if (getIntent() != null) {
            intent.setData(getIntent().getData());

            //pass on the launch extras
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        // NEW_TASK with CLEAR_TASK clears the existing task, so this splash does not stay behind
        // MainActivity even though finish is not called here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithoutAnimation(intent);
    }

    private void getCurrentCountry() {
        // Uses the location held by RDApplication, which onLocationChanged updates. The response
        // arrives as MAP_REVERSE_GEOCODE.
        WebServiceCalls.getCurrentLocationData(this, RDApplication.getCurrentLocation().getLatitude(), RDApplication
                .getCurrentLocation().getLongitude(), this);
    }

    //
    // Location Listener
    //

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Stores the fix and asks for its country code asynchronously; the result is passed to
        // RDApplication.setCurrentCountryCode.
        RDApplication.setCurrentLocation(location);
        RDApplication.getLetterCountryCodeAsync(getApplicationContext(), location.getLatitude(), location.getLongitude(),
                RDApplication::setCurrentCountryCode);
    }

    private void requestBackgroundLocation() {
        // Only fine location decides the branch. When it is granted the splash continues;
        // otherwise the permission is requested with REQUEST_ACCESS_LOCATION.
        boolean hasFineLocation = ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION");
        if (hasFineLocation) {
            showSplash();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    REQUEST_ACCESS_LOCATION);
        }
    }

    /**
     * The remaining LocationListener callbacks are left empty; provider and status changes do not
     * affect the splash.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * Read json dynamic endpoint from cloud storage
     */
    private class ReadJsonFromUrl extends AsyncTask<Void, Void, String> {

        /**
         * Runs the fetch on a background thread and reports on the main thread. A null body or bad
         * JSON falls back to the version check with the current URLs. A parsed body goes to
         * retrieveDynamicUrl, which ends with the same version check, so the check runs once
         * either way.
         */
        String jsonURL = AppConstant.URL_JSON_CLOUD_STORAGE + AppConstant.DYNAMIC_ENDPOINT_JSON;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(Void... arg0) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {

                URL url = new URL(jsonURL);
                // The connection is wrapped by Firebase Performance so the request is recorded.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                // The connect and read timeouts are each 10000 ms. A timeout throws
                // SocketTimeoutException, which is an IOException, so the method returns null.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                urlConnection.connect();

                InputStream stream = urlConnection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer result = new StringBuffer();
                String lines;
                // readLine drops line terminators, so "\n" is appended back after each line. A
                // body with no lines returns null and takes the same fallback as a failed request.
                while ((lines = reader.readLine()) != null) {
                    result.append(lines).append("\n");
                }

                if (result.length() == 0) return null;

                return result.toString();

            } catch (IOException e) {
                return null;
            } finally {
                // Disconnecting and closing run on both the success and error paths; a close
                // failure is only printed.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Runs on the main thread, so the version call and the AppConstant URL changes happen
         * there.
         */
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    retrieveDynamicUrl(jsonObject);
                } catch (final JSONException e) {
                    callGetAppVersion();
                    e.printStackTrace();
                }
            } else {
                callGetAppVersion();
            }
        }
    }

    /**
     * Copies raw characters one at a time until read returns -1, keeping every newline.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * Does blocking network I/O on the calling thread, which Android rejects on the main thread.
     * The body is decoded as UTF-8, and the stream is closed in finally even when parsing throws.
     * Both IOException and JSONException reach the caller.
     */
    public static JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        InputStream is = FirebasePerfUrlConnection.openStream(new URL(url));
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            String jsonText = readAll(rd);
            return new JSONObject(jsonText);
        } finally {
            is.close();
        }
    }

    /**
     * Updated our base api url
     */
    private void retrieveDynamicUrl(JSONObject jObject) {
        // For each endpoint a dynamic_urls value wins; otherwise the api_urls value is used, and
        // if both are null AppConstant keeps its current value. Example: no php_api but
        // api_urls.api set gives BASE_URL the api_urls value.
        DynamicUrlModel dynamicUrlModel = new Gson().fromJson(String.valueOf(jObject), DynamicUrlModel.class);
        if (dynamicUrlModel != null) {
            // PHP API URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getPhp_api() != null) {
                AppConstant.BASE_URL = dynamicUrlModel.getDynamic_urls().getPhp_api();
            } else {
                if (dynamicUrlModel.getApi_urls().getApi() != null) {
                    AppConstant.BASE_URL = dynamicUrlModel.getApi_urls().getApi();
                }
            }
            // CMS URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getPhp_cms() != null) {
                AppConstant.BASE_CMS_URL = dynamicUrlModel.getDynamic_urls().getPhp_cms();
            } else {
                if (dynamicUrlModel.getApi_urls().getCms() != null) {
                    AppConstant.BASE_CMS_URL = dynamicUrlModel.getApi_urls().getCms();
                }
            }

            // MS API URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getMs() != null) {
                // A dynamic ms value sets both the MS and on-demand URLs. The fallback sets them
                // separately from api_urls ms and ondemand.
                AppConstant.BASE_URL_MS = dynamicUrlModel.getDynamic_urls().getMs();
                AppConstant.ONDEMAND_URL = dynamicUrlModel.getDynamic_urls().getMs();
            } else {
                if (dynamicUrlModel.getApi_urls().getMs() != null) {
                    AppConstant.BASE_URL_MS = dynamicUrlModel.getApi_urls().getMs();
                }
                if (dynamicUrlModel.getApi_urls().getOndemand() != null) {
                    AppConstant.ONDEMAND_URL = dynamicUrlModel.getApi_urls().getOndemand();
                }
            }

            //Grpc API URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getGrpc() != null) {
                AppConstant.BASE_GRPC_URL = dynamicUrlModel.getDynamic_urls().getGrpc();
            } else {
                if (dynamicUrlModel.getApi_urls().getGrpc() != null) {
                    AppConstant.BASE_GRPC_URL = dynamicUrlModel.getApi_urls().getGrpc();
                }
            }

            // Api-Hub API URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getApigee() != null) {
                AppConstant.API_HUB_URL = dynamicUrlModel.getDynamic_urls().getApigee();
            } else {
                if (dynamicUrlModel.getApi_urls().getApigee() != null) {
                    AppConstant.API_HUB_URL = dynamicUrlModel.getApi_urls().getApigee();
                }
            }

            // Socket API URL
            if (dynamicUrlModel.getDynamic_urls() != null && dynamicUrlModel.getDynamic_urls().getSocket() != null) {
                // The socket URL has no api_urls fallback.
                AppConstant.SOCKET_URL = dynamicUrlModel.getDynamic_urls().getSocket();
            }

            //  Certificate
            AppConstant.CERTIFICATE_PINNING = dynamicUrlModel.getClient_certificate();

        }

        // The version check runs after the URLs are updated, so it uses the new BASE_URL. It also
        // runs when the parsed model is null.
        callGetAppVersion();
    }

    private void checkAppIconConfiguration() {
        LocalDate now = LocalDate.now();
        PackageManager packageManager = getApplicationContext().getPackageManager();

        // Exactly one launcher alias is enabled per date: the Christmas alias, the CNY alias, or
        // the regular alias. The SplashActivity component itself is disabled in all three
        // branches. The Christmas range is tested first, so it wins if both ranges contain the
        // date. DONT_KILL_APP keeps the process running while components change.
        if (isDateInRange(now, IconConstant.DATE_RANGE_CHRISTMAS)) {
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityCnyAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityXmasAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else if (isDateInRange(now, IconConstant.DATE_RANGE_CNY)) {
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityCnyAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityXmasAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityCnyAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(
                    new ComponentName(this, "com.galvedex.ryde.ui.SplashActivityXmasAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Both ends are inclusive: a date equal to the start or to the end returns true. The array
     * needs at least two ISO date strings, and a badly formatted one throws DateTimeParseException
     * to the caller.
     */
    private static boolean isDateInRange(LocalDate now, String[] dateRange) {
        LocalDate startDate = LocalDate.parse(dateRange[0], DateTimeFormatter.ISO_DATE);
        LocalDate endDate = LocalDate.parse(dateRange[1], DateTimeFormatter.ISO_DATE);

        return !now.isBefore(startDate) && !now.isAfter(endDate);
    }

    private void showRootedDialog() {
        // A rooted device never reaches proceedInit; the dialog's button acts as a back press and
        // closes the splash.
        DialogManager.showDialogAlertWithTitle(this, "Device Non-Compliant",
                getString(R.string.rooted_msg), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashActivity.this.onBackPressed();
                    }
                }, false);
    }
}
