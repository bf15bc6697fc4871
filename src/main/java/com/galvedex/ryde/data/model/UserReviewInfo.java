/*
 * A Gson-only review list whose result, matched by field name, holds entries with reviewer names,
 * photo, rating, text, status and time.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserReviewInfo {
    public List<ItemReviewInfo> result;

    public static class ItemReviewInfo {
        @SerializedName("id") public String id;
        /**
         * The rating is kept as a string, so callers must parse it before doing any arithmetic.
         */
        @SerializedName("rating") public String rating;
        @SerializedName("lastName") public String lastName;
        @SerializedName("profilePhoto") public String profilePhoto;
        @SerializedName("text") public String text;
        @SerializedName("status") public String status;
        @SerializedName("reviewerMemberID") public String reviewerMemberID;
        /**
         * This is the only numeric field. Rating and the others arrive as strings.
         */
        @SerializedName("jobStatus") public int jobStatus;
        @SerializedName("dateTime") public String dateTime;
        @SerializedName("firstName") public String firstName;
    }
}
