/*
 * Wraps a paged list of car models from a JSON response and makes it Parcelable, writing the list
 * after the base class's own data.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarModelListResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("page")
    public PageModel page;

    @SerializedName("data")
    public ArrayList<CarModel> data;


    public static final Parcelable.Creator<CarModelListResponseModel> CREATOR
            = new Parcelable.Creator<CarModelListResponseModel>() {
        public CarModelListResponseModel createFromParcel(Parcel in) {
            return new CarModelListResponseModel(in);
        }

        public CarModelListResponseModel[] newArray(int size) {
            return new CarModelListResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base-class data must come first in the parcel, to match the super(in) call in the Parcel
        // constructor.
        super.writeToParcel(out, flags);
        out.writeList(data);
    }

    /**
     * Reads the base fields through super(in), then the list, in the same order writeToParcel
     * wrote them.
     */
    protected CarModelListResponseModel(Parcel in) {
        super(in);
        data = in.readArrayList(CarMakeModel.class.getClassLoader());
    }
}
