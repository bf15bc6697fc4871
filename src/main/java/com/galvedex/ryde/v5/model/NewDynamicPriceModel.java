/*
 * Dynamic price quote that combines a list of timed prices, a price range, route directions, a
 * toll, a currency, an id, a boost flag and an expiry string. Gson fills it from JSON using the
 * SerializedName keys. writeToParcel and the Parcel constructor move it between components in a
 * fixed order that differs from the declaration order.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewDynamicPriceModel implements Parcelable {

    @SerializedName("price")
    public ArrayList<NewPriceModel> price;
    @SerializedName("priceRange")
    public NewPriceRangeModel priceRange;
    @SerializedName("directions")
    public NewDirectionModel directions;
    @SerializedName("toll")
    public double toll;
    @SerializedName("currency")
    public String currency;
    @SerializedName("priceID")
    public String priceID;
    @SerializedName("boosted")
    public boolean boosted;
    @SerializedName("expiredAt")
    public String expiredAt;

    public NewDynamicPriceModel(Parcel in) {
        directions = in.readParcelable(NewDirectionModel.class.getClassLoader());
        currency = in.readString();
        // readArrayList uses NewPriceModel's class loader so each element is rebuilt through
        // NewPriceModel's CREATOR; a null list written by writeList comes back null.
        price = in.readArrayList(NewPriceModel.class.getClassLoader());
        priceRange = in.readParcelable(NewPriceRangeModel.class.getClassLoader());
        toll = in.readDouble();
        priceID = in.readString();
        // boosted travels as an int, and only 1 reads back as true.
        boosted = in.readInt() == 1;
        expiredAt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor exactly: directions, currency, price, priceRange,
        // toll, priceID, boosted, expiredAt.
        dest.writeParcelable(this.directions, flags);
        dest.writeString(this.currency);
        dest.writeList(this.price);
        dest.writeParcelable(this.priceRange, flags);
        dest.writeDouble(this.toll);
        dest.writeString(this.priceID);
        dest.writeInt(this.boosted ? 1 : 0);
        dest.writeString(this.expiredAt);
    }

    public static final Creator<NewDynamicPriceModel> CREATOR = new Creator<NewDynamicPriceModel>() {

        @Override
        public NewDynamicPriceModel createFromParcel(Parcel parcel) {
            return new NewDynamicPriceModel(parcel);
        }

        @Override
        public NewDynamicPriceModel[] newArray(int i) {
            return new NewDynamicPriceModel[i];
        }
    };
}
