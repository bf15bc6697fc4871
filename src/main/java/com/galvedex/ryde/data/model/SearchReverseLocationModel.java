/*
 * Gson target for a reverse location lookup, whose result key holds the list of matching
 * locations.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchReverseLocationModel implements Serializable {
    @SerializedName("result")
    public ArrayList<SearchLocationModel> result;
}
