package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.proxy.RDServiceConfig;

import java.io.Serializable;

/**
 * Api response failure model
 */
public class ErrorResponseModel implements Serializable{
    /**
     * Error code
     */
    @SerializedName("code")
    public int code;

    /**
     * Error message
     */
    @SerializedName("msg")
    public String message;

    /**
     * Error title
     */
    @SerializedName("title")
    public String title;

    /**
     * Failure Id
     */
    @SerializedName("id")
    public String id;

    /**
     * What is the type of service, the API is about
     */
    public RDServiceConfig.ServiceConfigType serviceConfigType;

}
