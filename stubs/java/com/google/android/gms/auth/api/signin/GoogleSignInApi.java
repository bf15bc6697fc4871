// Stand-in for play-services-auth's GoogleSignInApi (a sign-in service): the sign-in screen is the
// stand-in SignInHubActivity; its result carries the account it signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /** The account in the sign-in screen's result; none (cancelled) gives a failed result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        return new GoogleSignInResult(account);
    }

    /** Forgets the signed-in account on this device: nothing is kept here. */
    public void signOut(GoogleApiClient client) {
    }
}
