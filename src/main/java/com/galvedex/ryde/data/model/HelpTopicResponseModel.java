/*
 * Base response whose result key carries the list of help topics.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpTopicResponseModel extends BaseResponseJSM {
    @SerializedName("result")
    public ArrayList<HelpTopicModel> data;
}
