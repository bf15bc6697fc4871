/*
 * Carries one menu promotion banner as six strings: background colour, text colour, two text
 * lines, icon and url. Gson fills them from the JSON keys named in each annotation, and the object
 * travels between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must always change together.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Menu Promotion Banner details
 */

public class MenuPromotionBannerModel implements Parcelable {

    @SerializedName("backgroundColor")
    public String bgColor;
    @SerializedName("textColor")
    public String textColor;
    @SerializedName("text1")
    public String text1;
    @SerializedName("text2")
    public String text2;
    @SerializedName("icon")
    public String icon;
    @SerializedName("url")
    public String url;

    /**
     * Reads the fields in the same order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value into the wrong field. Null strings survive
     * the round trip.
     */
    protected MenuPromotionBannerModel(Parcel in) {
        bgColor = in.readString();
        textColor = in.readString();
        text1 = in.readString();
        text2 = in.readString();
        icon = in.readString();
        url = in.readString();
    }

    public static final Creator<MenuPromotionBannerModel> CREATOR = new Creator<MenuPromotionBannerModel>() {
        @Override
        public MenuPromotionBannerModel createFromParcel(Parcel in) {
            return new MenuPromotionBannerModel(in);
        }

        @Override
        public MenuPromotionBannerModel[] newArray(int size) {
            return new MenuPromotionBannerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bgColor);
        parcel.writeString(textColor);
        parcel.writeString(text1);
        parcel.writeString(text2);
        parcel.writeString(icon);
        parcel.writeString(url);
    }
}
