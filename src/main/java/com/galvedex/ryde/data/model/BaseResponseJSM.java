/*
 * Shared base mapping the "status" flag and "error" object, so extending wrappers declare only
 * their payload.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BaseResponseJSM implements Serializable {

    @SerializedName("status")
    public boolean status;

    @SerializedName("error")
    public ErrorResponseModel error;
}
