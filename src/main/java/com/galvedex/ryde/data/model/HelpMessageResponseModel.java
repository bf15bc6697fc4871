/*
 * Groups the help messages of one trip as parsed from JSON and parcels them.
 * HelpMessageModel.CREATOR is used to write and rebuild the typed list.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response model for help messages.
 */
public class HelpMessageResponseModel implements Parcelable{
    /**
     * Trip id the messages belong to
     */
    @SerializedName("tripId")
    private long tripId;

    /**
     * message list
     */
    @SerializedName("messages")
    private ArrayList<HelpMessageModel> messages;

    public long getTripId() {
        return tripId;
    }

    public ArrayList<HelpMessageModel> getMessages() {
        // When no list is set, a new empty list is returned on each call and is not stored, so
        // items added to it are lost. Call setMessages to keep a list.
        if(messages == null){
            return new ArrayList<>();
        }else {
            return messages;
        }
    }

    public void setMessages(ArrayList<HelpMessageModel> messages) {
        this.messages = messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tripId);
        // writeTypedList writes each message through its own writeToParcel. The constructor
        // reverses this with createTypedArrayList and HelpMessageModel.CREATOR, in the same
        // position after tripId.
        dest.writeTypedList(this.messages);
    }

    public HelpMessageResponseModel() {
    }

    protected HelpMessageResponseModel(Parcel in) {
        this.tripId = in.readLong();
        this.messages = in.createTypedArrayList(HelpMessageModel.CREATOR);
    }

    public static final Parcelable.Creator<HelpMessageResponseModel> CREATOR = new Parcelable.Creator<HelpMessageResponseModel>() {
        @Override
        public HelpMessageResponseModel createFromParcel(Parcel source) {
            return new HelpMessageResponseModel(source);
        }

        @Override
        public HelpMessageResponseModel[] newArray(int size) {
            return new HelpMessageResponseModel[size];
        }
    };
}
