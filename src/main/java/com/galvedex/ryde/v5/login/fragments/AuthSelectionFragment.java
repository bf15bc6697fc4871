/*
 * Shows the sign-in choice screen: mobile number, Facebook or Google, plus links out to terms,
 * privacy and help pages. Facebook results arrive through onActivityResult, which hands them to
 * callbackManager and the registered LoginManager callback. Google sign-in returns a server auth
 * code that is exchanged over OkHttp for an access token. Both provider paths fill the shared
 * thirdPartyUser and send the provider token to the backend with this fragment as listener.
 * onWebServiceSuccess then routes an unknown user to mobile sign-up, a suspended one to the
 * suspended screen, and a success to the user-detail fetch.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.kotlin.dialog.NotificationCheckerPopupFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSelectionFragment extends BaseFragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code given to the notification popup through setTargetFragment.
     */
    int NOTIFICATION_CHECKER = 100;
    private View view;
    private Button btnLoginMobile;
    private Button btnLoginFacebook;
    private Button btnLoginGoogle;
    private ProgressBar pbAuthLoading;

    private TextView tvTerms;
    private TextView tvPrivacy;
    private TextView tvHelp;

    private CallbackManager callbackManager;
    private List<String> facebookPermissions;
    /**
     * Stays null when Play services are missing or building the client throws, which is why
     * onClick checks it before starting Google sign-in.
     */
    private GoogleApiClient mGoogleApiClient;

    private Branch branch;

    /**
     * Built by whichever provider callback ran last, then passed to AuthMobileFragment when the
     * backend answers user-not-found.
     */
    private AuthUserModel thirdPartyUser;
    private AuthUserModel authUserModel;

    @Override
    protected View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is also kept in the view field because snackbars elsewhere in this
        // class anchor to it.
        view = inflater.inflate(R.layout.fragment_auth_selection, container, false);
        branch = Branch.getInstance();

        btnLoginMobile = (Button) view.findViewById(R.id.btn_login_mobile);
        btnLoginFacebook = (Button) view.findViewById(R.id.btn_login_facebook);
        btnLoginGoogle = (Button) view.findViewById(R.id.btn_login_google);
        pbAuthLoading = (ProgressBar) view.findViewById(R.id.pb_auth_loading);

        tvTerms = (TextView) view.findViewById(R.id.tv_terms);
        tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
        tvHelp = (TextView) view.findViewById(R.id.tv_help);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Facebook is always configured, but Google is configured only when Play services are
        // available; otherwise its button is hidden so it cannot be tapped.
        configureFacebookLogin();
        if (RDApplication.isGooglePlayServicesAvailable(mActivity)) {
            configureGoogleLogin();
            btnLoginGoogle.setVisibility(View.VISIBLE);
        } else
            btnLoginGoogle.setVisibility(View.GONE);
        btnLoginMobile.setOnClickListener(this);
        btnLoginGoogle.setOnClickListener(this);
        btnLoginFacebook.setOnClickListener(this);
        tvTerms.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvHelp.setOnClickListener(this);

        RDApplication.trackAppScreen("WelcomeScreen");
        // The popup is offered each time the view is created while the app's notifications are
        // disabled.
        boolean check = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        if (!check)
            openNotificationPopUp();
    }



    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each login path ends either in another fragment or
        // in an asynchronous result handled later.
        switch (view.getId()) {
            case R.id.btn_login_mobile:
                // Plain mobile login passes false and no third-party user, unlike the
                // user-not-found path in onWebServiceSuccess.
                mActivity.replaceFragmentFullScreen(AuthMobileFragment.newInstance(
                        RDApplication.getCurrentCountryCode(), false, null), true);
                break;
            case R.id.btn_login_facebook:
                RDApplication.firebaseLogEvents("login_facebook");
                // Passing this fragment makes the Facebook result come back to this fragment's
                // onActivityResult, where it is forwarded to callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
                break;
            case R.id.btn_login_google:
                RDApplication.firebaseLogEvents("login_google");
                if (mGoogleApiClient == null)
                    RDAlertDialog.makeErrorSnackbar(mActivity, this.view, "Error", "Sorry, Google Login is currently unavailable, you may proceed with mobile login or other alternatives.", Snackbar.LENGTH_LONG).show();
                else
                    startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), AppConstant.RequestCode.GOOGLE_LOGIN);
                break;
            case R.id.tv_terms:
                // The terms, privacy and help entries each open their page in an external app
                // through ACTION_VIEW.
                Intent termsIntent = new Intent(Intent.ACTION_VIEW);
                termsIntent.setData(Uri.parse("https://www.company.example/terms-of-use/"));
                startActivity(termsIntent);
                break;
            case R.id.tv_privacy:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("https://www.company.example/privacy-policy/"));
                startActivity(privacyIntent);
                break;
            case R.id.tv_help:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://help.company.example/hc/en-us/requests/new"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object objectResult) {
        // Only the two third-party login replies are handled here; other config types are ignored
        // by this override.
        if (configType == RDServiceConfig.ServiceConfigType.AUTH_LOGIN_FACEBOOK || configType == RDServiceConfig.ServiceConfigType.AUTH_LOGIN_GOOGLE) {
            Gson gson = new Gson();
            // Serializing the untyped result back to JSON and parsing it again turns it into a
            // typed AuthUserResponseModel.
            AuthUserResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthUserResponseModel.class);
            if (!responseModel.status) {
                // The failure kind is chosen by substring match on the error message;
                // user-not-found continues to mobile sign-up with true and the collected provider
                // details.
                if (responseModel.error.message.contains("user-not-found")) {
                    mActivity.replaceFragmentFullScreen(AuthMobileFragment.newInstance(RDApplication.getCurrentCountryCode(), true, thirdPartyUser), true);
                } else if (responseModel.error.message.contains("suspended-account")) {
                    mActivity.replaceFragmentFullScreen(AuthSuspendedFragment.newInstance(), true);
                } else {
                    // The progress bar is hidden only here, because the other two branches replace
                    // this screen.
                    pbAuthLoading.setVisibility(View.GONE);
                    RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title, responseModel.error.message, Snackbar.LENGTH_LONG).show();
                }
            } else {
                AuthUserModel authUserModel = responseModel.result;
                // The activity is passed as both context and listener, so the user-detail reply
                // goes to the activity rather than this fragment.
                WebServiceCalls.getUserDetail(mActivity, mActivity, authUserModel.token);
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here, so they are never forwarded to
        // callbackManager.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstant.RequestCode.GOOGLE_LOGIN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result.isSuccess()) {
                    pbAuthLoading.setVisibility(View.VISIBLE);
                    final GoogleSignInAccount acct = result.getSignInAccount();
                    thirdPartyUser = new AuthUserModel();
                    // Type 2 marks a Google user; the Facebook path sets 1.
                    thirdPartyUser.thirdPartyType = 2;
                    thirdPartyUser.name = acct.getDisplayName();
                    thirdPartyUser.email = acct.getEmail();
                    // Exchange the server auth code for a Google access token
                    OkHttpClient client = new OkHttpClient();
                    // An OAuth 2.0 authorization_code grant: the client id and secret plus the
                    // server auth code requested in configureGoogleLogin are posted to the token
                    // endpoint.
                    RequestBody formBody = new FormBody.Builder()
                            .add("grant_type", "authorization_code")
                            .add("client_id", ApiKeysLibrary.INSTANCE.getGoogleClientId())
                            .add("client_secret", ApiKeysLibrary.INSTANCE.getGoogleClientSecret())
                            .add("redirect_uri", "")
                            .add("code", acct.getServerAuthCode())
                            .build();
                    Request request = new Request.Builder()
                            .url(AppConstant.GOOGLE_TOKEN_URL)
                            .post(formBody)
                            .build();
                    // The call runs asynchronously and is wrapped for Firebase Performance
                    // tracing; onResponse runs on an OkHttp background thread, not the main
                    // thread.
                    FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The token is used only while the Google client is still
                                // connected; signing out and clearing the default account means
                                // the next Google tap shows the account chooser again.
                                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());
                                    // getString throws JSONException when access_token is absent,
                                    // which the catch below only prints.
                                    thirdPartyUser.thirdPartyToken = jsonObject.getString("access_token");
                                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                    mGoogleApiClient.clearDefaultAccountAndReconnect();
                                    mGoogleApiClient.disconnect();
                                    WebServiceCalls.authLoginGoogle(mActivity, AuthSelectionFragment.this, thirdPartyUser.thirdPartyToken);
                                } else {
                                    response.close();
                                    RDAlertDialog.makeErrorSnackbar(mActivity, view, "Error", "There was an error trying to log in to Google", Snackbar.LENGTH_LONG);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    RDAlertDialog.makeErrorSnackbar(mActivity, view, "Error", "There was an error trying to log in to Google", Snackbar.LENGTH_LONG).show();
                }
            } else {
                // Any other request code is treated as a Facebook login result.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Creates the CallbackManager that onActivityResult forwards to and registers the login
     * callback; the two read permissions are the ones onClick requests.
     */
    private void configureFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookPermissions = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
                        // Both permissions must be granted; otherwise the session is logged out
                        // and a dialog is shown, so the next attempt asks for them again.
                        if (permissions.contains("public_profile") && permissions.contains("email")) {
                            // The Graph "me" request fetches the profile fields set below; its
                            // callback builds thirdPartyUser and sends the token to the backend
                            // with this fragment as listener.
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                                try {
                                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                                    thirdPartyUser = new AuthUserModel();
                                    thirdPartyUser.thirdPartyType = 1;
                                    thirdPartyUser.name = object.getString("name");
                                    // getString throws if the profile has no email, so the backend
                                    // call below is skipped and the error is only logged.
                                    thirdPartyUser.email = object.getString("email");
                                    thirdPartyUser.thirdPartyToken = accessToken.getToken();

                                    WebServiceCalls.authLoginFacebook(mActivity, AuthSelectionFragment.this, accessToken.getToken());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Facebook", "Error: " + e.getMessage());
                                }
                            });
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,email,gender");
                            request.setParameters(parameters);
                            request.executeAsync();
                        } else {
                            LoginManager.getInstance().logOut();
                            DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.facebook_permission), getString(R.string.facebook_permission_incomplete), null, false);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        String message = error.getMessage();
                        Toast.makeText(mActivity, message + " Please try again later.", Toast.LENGTH_LONG).show();

                        // After an authorization error, a token that is still present is logged
                        // out so the next attempt starts a fresh session.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                    }
                });
    }

    private void configureGoogleLogin() {
        // Requesting a server auth code for the client id is what lets onActivityResult exchange
        // it for an access token; email is requested for thirdPartyUser.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(ApiKeysLibrary.INSTANCE.getGoogleClientId())
                .requestEmail()
                .build();
        try {
            if (mGoogleApiClient == null) {
                // enableAutoManage ties the client to the activity's lifecycle and reports
                // connection failures to this fragment; an exception here leaves the client null.
                mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                        .enableAutoManage(mActivity, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
            } else {
                // An existing client, kept from an earlier view of this fragment, is reconnected
                // instead of being rebuilt.
                mGoogleApiClient.connect();
            }
        } catch (Exception ex){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Auto-management is stopped and the client disconnected only if it is still connected
        // when the view goes away.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.stopAutoManage(mActivity);
            mGoogleApiClient.disconnect();
        }
    }

    public void openNotificationPopUp() {
        NotificationCheckerPopupFragment dialogFragment = NotificationCheckerPopupFragment.Companion.init();
        dialogFragment.setTargetFragment(AuthSelectionFragment.this, NOTIFICATION_CHECKER);
        // The popup is shown with this fragment as its target and is tagged by its class name.
        dialogFragment.show(getFragmentManager(), NotificationCheckerPopupFragment.class.getName());
    }
}
