/*
 * Groups two JobInfo lists under the offers and request keys; both start as empty lists, so an
 * instance built without data yields empty lists instead of null.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RideRequestOrOfferInfo implements Serializable {

    private static final long serialVersionUID = -6512409038059558260L;
    @SerializedName("offers")
    public ArrayList<JobInfo> offers = new ArrayList<>();

    @SerializedName("request")
    public ArrayList<JobInfo> request = new ArrayList<>();
}
