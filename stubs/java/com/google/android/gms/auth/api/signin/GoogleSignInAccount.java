// Stand-in for play-services-auth's GoogleSignInAccount: the signed-in Google user (name, email) and the
// one-time server auth code that the app trades for an access token.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only display name, email and server auth code, and parcels just those three, in that
 * order; the Play services account also carries an id, ID token and photo URL.
 */
public final class GoogleSignInAccount implements Parcelable {
    private final String displayName, email, serverAuthCode;

    public GoogleSignInAccount(String displayName, String email, String serverAuthCode) {
        this.displayName = displayName;
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayName);
        out.writeString(email);
        out.writeString(serverAuthCode);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
