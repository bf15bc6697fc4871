/*
 * Carries a single existence flag under result, beside the inherited status and error.
 */
package com.galvedex.ryde.data.model;

public class AuthVerifyEmailExistResponseModel extends BaseResponseJSM {

    public class AuthVerifyEmailExistModel {
        public boolean existence;
    }

    public AuthVerifyEmailExistModel result;
}
