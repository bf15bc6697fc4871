/*
 * Trip model for a delivery order, adding sender, receiver, item list, order total and tagging
 * data to the base trip. writeToParcel writes the base fields and then these, and the public
 * Parcel constructor reads them back in the same order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;

import java.util.ArrayList;

public class CreateTripRydeSendModel extends CreateTripModel {
    public RydeSendUserData sender;
    public RydeSendUserData receiver;
    public ArrayList<ItemModel> itemList;
    public double totalOrderPrice;

    public boolean isRydeSendFood;
    public int tagId;
    public String companyId;
    public String tagDesc;
    public boolean isAdvanceRequest;

    /**
     * New instances start with trip_type "RS" and priceType 9. The Parcel constructor skips these
     * presets and takes both values from the parcel instead.
     */
    public CreateTripRydeSendModel() {
        this.trip_type = "RS";
        this.priceType = 9;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.receiver, flags);
        // A null itemList is written as a null marker and reads back as null.
        dest.writeList(this.itemList);
        dest.writeDouble(this.totalOrderPrice);
        dest.writeInt(this.isRydeSendFood ? 1 : 0);
        dest.writeInt(this.tagId);
        dest.writeString(this.companyId);
        dest.writeString(this.tagDesc);
        // isAdvanceRequest here is a boolean written as 1 or 0, and the reader treats only 1 as
        // true.
        dest.writeInt(this.isAdvanceRequest ? 1 : 0);
    }

    public CreateTripRydeSendModel(Parcel in) {
        super(in);
        this.sender = in.readParcelable(RydeSendUserData.class.getClassLoader());
        this.receiver = in.readParcelable(RydeSendUserData.class.getClassLoader());
        this.itemList = in.readArrayList(ItemModel.class.getClassLoader());
        this.totalOrderPrice = in.readDouble();
        this.isRydeSendFood = in.readInt() == 1;
        this.tagId = in.readInt();
        this.companyId = in.readString();
        this.tagDesc = in.readString();
        this.isAdvanceRequest = in.readInt() == 1;
    }

    public static final Creator<CreateTripRydeSendModel> CREATOR = new Creator<CreateTripRydeSendModel>() {
        @Override
        public CreateTripRydeSendModel createFromParcel(Parcel source) {
            return new CreateTripRydeSendModel(source);
        }

        @Override
        public CreateTripRydeSendModel[] newArray(int size) {
            return new CreateTripRydeSendModel[size];
        }
    };
}
