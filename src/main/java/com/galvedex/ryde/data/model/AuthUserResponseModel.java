/*
 * Wraps an AuthUserModel under the key result, plus the inherited status and error.
 */
package com.galvedex.ryde.data.model;

public class AuthUserResponseModel extends BaseResponseJSM {

    public AuthUserModel result;
}
