/*
 * Wraps a paged list of car makes from a JSON response and lets it travel as a Parcelable, writing
 * the list after whatever the base class writes.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarMakeListResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("page")
    public PageModel page;

    @SerializedName("data")
    public ArrayList<CarMakeModel> data;


    public static final Parcelable.Creator<CarMakeListResponseModel> CREATOR
            = new Parcelable.Creator<CarMakeListResponseModel>() {
        public CarMakeListResponseModel createFromParcel(Parcel in) {
            return new CarMakeListResponseModel(in);
        }

        public CarMakeListResponseModel[] newArray(int size) {
            return new CarMakeListResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(data);
    }


    protected CarMakeListResponseModel(Parcel in) {
        super(in);
        // The CarMakeModel class loader lets the list rebuild its Parcelable elements.
        data = in.readArrayList(CarMakeModel.class.getClassLoader());
    }
}
