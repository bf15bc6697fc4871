/*
 * Holds one support ticket parsed from JSON and parcels it. A nested TripInfoSub carries only the
 * trip's start time. The Parcel order is ticket id, member type, country code, trip info, unread
 * flag, title, status, created time and trip id, which differs from the field order. The Parcel
 * constructor must therefore follow writeToParcel's order rather than the declarations.
 * getTicketDate labels the ticket by its trip's start time, or as a support message when there is
 * no trip.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpTicketModel implements Parcelable{

    /**
     * Ticket id
     */
    @SerializedName("ticketId")
    private String ticketId;

    /**
     * Member type
     */
    @SerializedName("memberType")
    private String memberType;

    /**
     * Country code
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * If there are unread messages
     */
    @SerializedName("userUnread")
    private boolean isUnread;

    /**
     * Title of the ticket
     */
    @SerializedName("title")
    private String title;

    /**
     * Status of the ticket, CLOSED when closed
     */
    @SerializedName("status")
    private String status;

    /**
     * On when it was created
     */
    @SerializedName("createdOn")
    private long createdOn;

    /**
     * Trip id associated with the ticket
     */
    @SerializedName("tripId")
    private long tripId;

    /**
     * Trip info used for the trip date of the ticket
     */
    @SerializedName("tripInfo")
    private TripInfoSub tripInfoSub;

    /**
     * A private nested type that mirrors only rideStartTime from the JSON object tripInfo and is
     * parcelled as a single long.
     */
    private static class TripInfoSub implements Parcelable{
        /**
         * Trip start date
         */
        @SerializedName("rideStartTime")
        private long rideStartTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.rideStartTime);
        }

        public TripInfoSub() {
        }

        protected TripInfoSub(Parcel in) {
            this.rideStartTime = in.readLong();
        }

        public static final Parcelable.Creator<TripInfoSub> CREATOR = new Parcelable.Creator<TripInfoSub>() {
            @Override
            public TripInfoSub createFromParcel(Parcel source) {
                return new TripInfoSub(source);
            }

            @Override
            public TripInfoSub[] newArray(int size) {
                return new TripInfoSub[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ticketId);
        dest.writeString(this.memberType);
        dest.writeString(this.countryCode);
        // The nested trip info goes in fourth, before the unread flag, and may be null.
        // writeParcelable accepts null, and readParcelable then returns null.
        dest.writeParcelable(this.tripInfoSub, flags);
        dest.writeByte(this.isUnread ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.status);
        dest.writeLong(this.createdOn);
        dest.writeLong(this.tripId);
    }

    public HelpTicketModel() {
    }

    protected HelpTicketModel(Parcel in) {
        this.ticketId = in.readString();
        this.memberType = in.readString();
        this.countryCode = in.readString();
        // TripInfoSub's class loader lets readParcelable find the nested class when it rebuilds
        // the trip info.
        this.tripInfoSub = in.readParcelable(TripInfoSub.class.getClassLoader());
        this.isUnread = in.readByte() != 0;
        this.title = in.readString();
        this.status = in.readString();
        this.createdOn = in.readLong();
        this.tripId = in.readLong();
    }

    public static final Parcelable.Creator<HelpTicketModel> CREATOR = new Parcelable.Creator<HelpTicketModel>() {
        @Override
        public HelpTicketModel createFromParcel(Parcel source) {
            return new HelpTicketModel(source);
        }

        @Override
        public HelpTicketModel[] newArray(int size) {
            return new HelpTicketModel[size];
        }
    };

    public String getTicketId() {
        return ticketId;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public long getTripId() {
        return tripId;
    }

    public long getRideStartTime(){
        // Returns 0 when tripInfo was absent, so a ticket with a trip but no trip info is dated at
        // epoch time 0.
        return tripInfoSub != null ? tripInfoSub.rideStartTime : 0 ;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public boolean isClosed() {
        // The match ignores case, so closed and Closed also count as closed.
        return status.equalsIgnoreCase("CLOSED");
    }

    /**
     * If there is no trip, the ticket is from support, else it is dated by the start of the trip
     */
    public String getTicketDate(){
        // A trip id of 0 means there is no trip, so the fixed support label is returned without
        // reading the trip info.
        if( tripId == 0 ){
            return "Message from Support";
        }else{
            Date date = new Date();
            // rideStartTime is in seconds, and multiplying by 1000 gives the milliseconds that
            // Date expects, so 120 becomes 120000.
            date.setTime(getRideStartTime() * 1000);
            SimpleDateFormat format = new SimpleDateFormat("dd MMM, hh:mm a");
            String tripOn = format.format(date);
            // The date is formatted with the default locale and time zone, then prefixed with "For
            // trip on ".
            return String.format("For trip on %s", tripOn);
        }
    }
}
