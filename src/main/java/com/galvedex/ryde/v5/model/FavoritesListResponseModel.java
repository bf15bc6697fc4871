/*
 * Paged list of FavoriteModel entries that can be passed between Android components as a
 * Parcelable. The base class writes and reads its own part of the parcel first, then this class
 * appends the result list and then the page, and the Parcel constructor reads them back in that
 * same order.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.PageModel;

import java.util.ArrayList;

public class FavoritesListResponseModel extends BaseResponseJSMParcelable {
    @SerializedName("page")
    public PageModel page;

    /**
     * Reachable only through getData, which returns this same list object, so a caller that
     * changes it changes the model.
     */
    private ArrayList<FavoriteModel> result;

    protected FavoritesListResponseModel(Parcel in) {
        super(in);
        result = in.readArrayList(FavoriteModel.class.getClassLoader());
        page = in.readParcelable(PageModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element as a generic value; FavoriteModel is Serializable rather
        // than Parcelable, so each entry goes through Java serialization.
        dest.writeList(result);
        dest.writeParcelable(page, flags);
    }

    public static final Parcelable.Creator<FavoritesListResponseModel> CREATOR = new Parcelable.Creator<FavoritesListResponseModel>() {
        @Override
        public FavoritesListResponseModel createFromParcel(Parcel in) {
            return new FavoritesListResponseModel(in);
        }

        @Override
        public FavoritesListResponseModel[] newArray(int size) {
            return new FavoritesListResponseModel[size];
        }
    };

    public ArrayList<FavoriteModel> getData (){
        return result;
    }
}
