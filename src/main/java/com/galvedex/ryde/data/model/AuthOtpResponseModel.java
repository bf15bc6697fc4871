/*
 * Holds the OTP step outcome in result; with no SerializedName, the field names serve as JSON
 * keys.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class AuthOtpResponseModel extends BaseResponseJSM {

    public class AuthOtpModel implements Serializable {
        public boolean login;
        public boolean register;
        public int timerDuration;
        public int maximumAttempt;
    }

    public AuthOtpModel result;
}
