/*
 * Carries a fare rate card parsed from JSON, made of price details, a route and price ranges, and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the three fields in one order: price list, route, range list.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fare range model
 */
public class DynamicPricingModel implements Parcelable{
    /**
     * List of price details
     */
    @SerializedName("details")
    public ArrayList<PricingModel> priceList;

    /**
     * Route information for which rate card is shown
     */
    @SerializedName("route")
    public RouteModel route;

    /**
     * Pricing range information
     */
    @SerializedName("range")
    public ArrayList<PricingRangeModel> rangeList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element by its runtime type, so PricingModel and PricingRangeModel
        // elements must be types a Parcel can write, such as Parcelables.
        dest.writeList(this.priceList);
        dest.writeParcelable(this.route, flags);
        dest.writeList(this.rangeList);
    }

    public static final Creator<DynamicPricingModel> CREATOR = new Creator<DynamicPricingModel>() {
        @Override
        public DynamicPricingModel createFromParcel(Parcel parcel) {
            return new DynamicPricingModel(parcel);
        }

        @Override
        public DynamicPricingModel[] newArray(int i) {
            return new DynamicPricingModel[i];
        }
    };

    public DynamicPricingModel(Parcel in){
        // Reads must follow the write order exactly. The class loaders let the Parcel find the
        // element classes when it rebuilds the lists.
        this.priceList = in.readArrayList(PricingModel.class.getClassLoader());
        this.route = in.readParcelable(RouteModel.class.getClassLoader());
        this.rangeList = in.readArrayList(PricingRangeModel.class.getClassLoader());
    }
}
