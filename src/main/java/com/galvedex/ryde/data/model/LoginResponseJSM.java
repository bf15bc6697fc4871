/*
 * Gson target for a login response. A MemberInfo may arrive under "result", or under "data" as
 * "MemberInfo" or "temp_user", and fields absent from the JSON stay null.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponseJSM  extends BaseResponseJSM implements Serializable {
    @SerializedName("data")
    public LoginDataInfo data;

    @SerializedName("result")
    public MemberInfo result;

    public static class LoginDataInfo {
        @SerializedName("MemberInfo")
        public MemberInfo memberInfo;

        @SerializedName("temp_user")
        public MemberInfo tempMemberInfo;
    }
}
