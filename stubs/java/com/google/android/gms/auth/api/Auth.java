// Stand-in for play-services-auth's Auth (Google Sign-In is a sign-in service, and the served one needs
// Play services on a device): GOOGLE_SIGN_IN_API connects at once without Play services, and
// GoogleSignInApi signs in through the stand-in SignInHubActivity, which answers from the backend
// replacement's state "google".
package com.google.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.location.LocationServices;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<LocationServices.LocalClient, GoogleSignInOptions>() {
                @Override
                public LocationServices.LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                        GoogleSignInOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
                    return new LocationServices.LocalClient(looper, callbacks);
                }
            }, new Api.ClientKey<>());
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {}
}
