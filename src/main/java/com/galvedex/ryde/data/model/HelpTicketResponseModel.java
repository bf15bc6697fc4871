/*
 * Holds a help-ticket response with a flat list of latest tickets and a nested group that splits
 * tickets into open and closed lists. Gson fills it from JSON by the SerializedName keys, and it
 * moves between Android components as a Parcel. The outer writeToParcel writes the latest list and
 * then the nested group, and the Parcel constructor reads them back in that same order. The nested
 * group does the same for its own two lists.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpTicketResponseModel implements Parcelable {
    @SerializedName("latestTickets")
    private ArrayList<HelpTicketModel> latestTickets;
    @SerializedName("allTickets")
    private AllTicketModel allTickets;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: the latest list first, then the nested
        // group. A null list is written as a null marker and reads back as null.
        dest.writeTypedList(this.latestTickets);
        dest.writeParcelable(this.allTickets, flags);
    }

    public HelpTicketResponseModel() {
    }

    protected HelpTicketResponseModel(Parcel in) {
        this.latestTickets = in.createTypedArrayList(HelpTicketModel.CREATOR);
        // Passing AllTicketModel's class loader lets the parcel find the nested class's CREATOR. A
        // null group written above reads back as null.
        this.allTickets = in.readParcelable(AllTicketModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<HelpTicketResponseModel> CREATOR
            = new Parcelable.Creator<HelpTicketResponseModel>() {
        @Override
        public HelpTicketResponseModel createFromParcel(Parcel source) {
            return new HelpTicketResponseModel(source);
        }

        @Override
        public HelpTicketResponseModel[] newArray(int size) {
            return new HelpTicketResponseModel[size];
        }
    };

    public ArrayList<HelpTicketModel> getLatestTickets() {
        return latestTickets;
    }

    /**
     * Returns null rather than an empty list when the response had no allTickets object, so
     * callers must check before iterating. getClosedTickets behaves the same way.
     */
    public ArrayList<HelpTicketModel> getOpenTickets() {
        return allTickets != null ? allTickets.openTickets : null;
    }

    public ArrayList<HelpTicketModel> getClosedTickets() {
        return allTickets != null ? allTickets.closedTickets : null;
    }

    /**
     * Kept private, so callers reach the two lists only through the outer getters, which handle a
     * missing group.
     */
    private static class AllTicketModel implements Parcelable {
        @SerializedName("openTickets")
        private ArrayList<HelpTicketModel> openTickets;
        @SerializedName("closedTickets")
        private ArrayList<HelpTicketModel> closedTickets;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.openTickets);
            dest.writeTypedList(this.closedTickets);
        }

        public AllTicketModel() {
        }

        protected AllTicketModel(Parcel in) {
            this.openTickets = in.createTypedArrayList(HelpTicketModel.CREATOR);
            this.closedTickets = in.createTypedArrayList(HelpTicketModel.CREATOR);
        }

        public static final Creator<AllTicketModel> CREATOR = new Creator<AllTicketModel>() {
            @Override
            public AllTicketModel createFromParcel(Parcel source) {
                return new AllTicketModel(source);
            }

            @Override
            public AllTicketModel[] newArray(int size) {
                return new AllTicketModel[size];
            }
        };
    }
}
