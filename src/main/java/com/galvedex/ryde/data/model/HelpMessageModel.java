/*
 * Holds one help chat message parsed from JSON and parcels it. isMySelf decides where the sender
 * name and photo come from: when it is true, they come from the current member in UserManager
 * instead of from the message's own fields. getMessageNameDate joins that sender name with the
 * message time, which is stored in seconds and formatted as day, month and 12-hour clock time.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.data.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpMessageModel implements Parcelable{

    /**
     * Message text
     */
    @SerializedName("message")
    private String message;

    /**
     * Message date in seconds
     */
    @SerializedName("updatedOn")
    private long messageDate;

    /**
     * true if the message is media
     */
    @SerializedName("isMedia")
    private boolean isMedia;

    /**
     * User id of the sender
     */
    @SerializedName("from")
    private long userId;

    /**
     * User name of the sender
     */
    @SerializedName("fromUserName")
    private String fromUserName;

    /**
     * Profile photo of the sender
     */
    @SerializedName("fromProfilePicture")
    private String fromProfilePicture;

    public String getMessage() {
        return message;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public boolean isMedia() {
        return isMedia;
    }

    public long getUserId() {
        return userId;
    }

    public String getFromUserName() {
        // Returns the signed-in member's first name when isMySelf is true, and otherwise the name
        // sent with the message.
        if(isMySelf()){
            return UserManager.getInstance().getMemberInfo().firstName;
        }else {
            return fromUserName;
        }
    }

    public String getFromProfilePicture() {
        // Follows the same rule as the name: the current member's profile photo for own messages,
        // and the sender's photo otherwise.
        if(isMySelf()){
            return UserManager.getInstance().getMemberInfo().profilePhoto;
        }else {
            return fromProfilePicture;
        }
    }


    public boolean isMySelf(){
        // A message counts as sent by the current user whenever the sender id is non-zero. A zero
        // or absent id makes the getters use the message's own sender fields.
        return userId != 0;
    }

    public String getMessageNameDate(){
        Date date = new Date();
        // Converts seconds to the milliseconds that Date expects, so 90 becomes 90000.
        date.setTime(messageDate * 1000);
        // SimpleDateFormat uses the device's default locale and time zone, so the month text and
        // the AM/PM marker depend on them.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM, hh:mm a");
        String sDate = format.format(date);
        // The result is the sender name and the formatted date joined by a comma and a space.
        return String.format("%s, %s", getFromUserName(), sDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeLong(this.messageDate);
        // The boolean is stored as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte(this.isMedia ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userId);
        dest.writeString(this.fromUserName);
        dest.writeString(this.fromProfilePicture);
    }

    public HelpMessageModel() {
    }

    protected HelpMessageModel(Parcel in) {
        this.message = in.readString();
        this.messageDate = in.readLong();
        this.isMedia = in.readByte() != 0;
        this.userId = in.readLong();
        this.fromUserName = in.readString();
        this.fromProfilePicture = in.readString();
    }

    public static final Parcelable.Creator<HelpMessageModel> CREATOR = new Parcelable.Creator<HelpMessageModel>() {
        @Override
        public HelpMessageModel createFromParcel(Parcel source) {
            return new HelpMessageModel(source);
        }

        @Override
        public HelpMessageModel[] newArray(int size) {
            return new HelpMessageModel[size];
        }
    };
}
