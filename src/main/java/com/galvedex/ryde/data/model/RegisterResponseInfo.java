/*
 * Adds to the fields inherited from BaseResponseJSM a data object that holds the registered member
 * under the MemberInfo key.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterResponseInfo extends BaseResponseJSM implements Serializable {

    @SerializedName("data")
    public RegisterSuccessInfo data;

    public class RegisterSuccessInfo implements Serializable {
        @SerializedName("MemberInfo")
        public MemberInfo registeredMember;
    }
}
