/*
 * Holds one item as the server sends it, with id, photo url, name, price, type, maximum quantity
 * and ordered quantity. It moves between components as a Parcel. writeToParcel and the public
 * Parcel constructor use the same seven-field order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemModel implements Parcelable {
    @SerializedName("item_id")
    public int itemId;
    @SerializedName("item_photo_url")
    public String itemPhoto;
    @SerializedName("item_name")
    public String itemName;
    @SerializedName("item_price")
    public double itemPrice;
    @SerializedName("item_type")
    public String itemType;
    @SerializedName("max_quantity")
    public int maxQuantity;
    /**
     * The JSON key item_quantity fills orderQuantity. Nothing in this class checks it against
     * maxQuantity.
     */
    @SerializedName("item_quantity")
    public int orderQuantity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeString(this.itemPhoto);
        dest.writeString(this.itemName);
        // itemPrice is a double and must be read back with readDouble at this same position,
        // between itemName and itemType.
        dest.writeDouble(this.itemPrice);
        dest.writeString(this.itemType);
        dest.writeInt(this.maxQuantity);
        dest.writeInt(this.orderQuantity);
    }

    /**
     * This constructor is public, unlike most Parcel constructors in this package, so other code
     * can build an ItemModel directly from a Parcel positioned at these fields.
     */
    public ItemModel(Parcel in) {
        this.itemId = in.readInt();
        this.itemPhoto = in.readString();
        this.itemName = in.readString();
        this.itemPrice = in.readDouble();
        this.itemType = in.readString();
        this.maxQuantity = in.readInt();
        this.orderQuantity = in.readInt();
    }

    public static final Creator<ItemModel> CREATOR = new Creator<ItemModel>() {
        @Override
        public ItemModel createFromParcel(Parcel source) {
            return new ItemModel(source);
        }

        @Override
        public ItemModel[] newArray(int size) {
            return new ItemModel[size];
        }
    };
}
