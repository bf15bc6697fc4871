/*
 * Wraps a referral payload read from the data key: two text lines and a friend count, which stays
 * 0 when the key is absent.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralResponseModel implements Serializable {

    @SerializedName("data")
    public ReferralModel data;

    public class ReferralModel implements Serializable {
        @SerializedName("text1")
        public String text1;

        @SerializedName("text2")
        public String text2;

        @SerializedName("number_of_friend")
        public int numberOfFriend;
    }

}
