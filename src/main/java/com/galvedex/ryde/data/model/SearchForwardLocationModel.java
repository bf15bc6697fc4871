/*
 * Gson target for a forward location search reply: a status flag plus a result that holds two
 * lists, one under the key native and one under location.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchForwardLocationModel implements Serializable {
    @SerializedName("status")
    public boolean status;

    @SerializedName("result")
    public SearchForwardLocation result;

    public class SearchForwardLocation implements Serializable {
        @SerializedName("native")
        public ArrayList<NativeParentLocation> nativeLocations;
        @SerializedName("location")
        public ArrayList<SearchLocationModel> googleLocations;
    }
}
