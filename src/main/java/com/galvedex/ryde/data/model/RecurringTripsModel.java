/*
 * Holds a recurring trip's start time and weekdays and turns them into display text:
 * getRecurringDays names the day codes and getRecurringTime reformats a four-digit 24-hour time.
 * As a Parcelable it writes and reads these two fields in the same order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecurringTripsModel implements Parcelable {
    @SerializedName("start_time")
    public String startTime;
    /**
     * Day codes 0 to 6 run from Sunday to Saturday.
     */
    @SerializedName("days_of_week")
    public int[] days_of_week;

    /**
     * Maps each code to a three-letter name and joins the names with commas, e.g. [1, 3, 5] gives
     * "Mon, Wed, Fri". A null or empty array gives an empty string.
     */
    public String getRecurringDays() {
        String result = "";
        if (days_of_week != null) {
            String[] arr = new String[days_of_week.length];
            // An unknown day value repeats the previous day's name
            String day = null;
            for (int i = 0; i < days_of_week.length; i++) {
                switch (days_of_week[i]) {
                    case 0:
                        day = "Sun";
                        break;
                    case 1:
                        day = "Mon";
                        break;
                    case 2:
                        day = "Tue";
                        break;
                    case 3:
                        day = "Wed";
                        break;
                    case 4:
                        day = "Thu";
                        break;
                    case 5:
                        day = "Fri";
                        break;
                    case 6:
                        day = "Sat";
                        break;
                }
                if (!TextUtils.isEmpty(day)) {
                    arr[i] = day;
                }
            }
            result = TextUtils.join(", ", arr);
        }
        return result;
    }

    public String getRecurringTime() {
        String time = null;
        // Only a value of exactly four characters is parsed, so "930" or null returns null.
        if (!TextUtils.isEmpty(startTime) && startTime.length() == 4) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm", Locale.ENGLISH);
            Date date = null;
            try {
                date = dateFormat.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reformats to a 12-hour clock, e.g. "0930" gives "09:30 AM" and "1745" gives "05:45
            // PM".
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            time = sdf.format(date);
        }
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order: start time, then days.
        dest.writeString(this.startTime);
        dest.writeIntArray(this.days_of_week);
    }

    protected RecurringTripsModel(Parcel in) {
        this.startTime = in.readString();
        // createIntArray returns null when a null array was written, so a null days_of_week
        // survives the round trip.
        this.days_of_week = in.createIntArray();
    }

    public static final Parcelable.Creator<RecurringTripsModel> CREATOR = new Parcelable.Creator<RecurringTripsModel>() {
        @Override
        public RecurringTripsModel createFromParcel(Parcel source) {
            return new RecurringTripsModel(source);
        }

        @Override
        public RecurringTripsModel[] newArray(int size) {
            return new RecurringTripsModel[size];
        }
    };
}
