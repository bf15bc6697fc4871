/*
 * Holds the "main_text" and "secondary_text" parts of a place suggestion as a Parcelable;
 * AutocompletePlaceModel nests it and reads both strings for its name and description.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutocompleteStructuredDataModel implements Parcelable {
    @SerializedName("main_text")
    public String mainText;
    @SerializedName("secondary_text")
    public String secondaryText;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Main text must be written first, as the Parcel constructor reads it first; reordering
        // one side alone swaps the two values on arrival.
        dest.writeString(mainText);
        dest.writeString(secondaryText);
    }

    public AutocompleteStructuredDataModel(Parcel in) {
        mainText = in.readString();
        secondaryText = in.readString();
    }

    public static final Creator<AutocompleteStructuredDataModel> CREATOR = new Creator<AutocompleteStructuredDataModel>() {
        @Override
        public AutocompleteStructuredDataModel createFromParcel(Parcel in) {
            return new AutocompleteStructuredDataModel(in);
        }

        @Override
        public AutocompleteStructuredDataModel[] newArray(int size) {
            return new AutocompleteStructuredDataModel[size];
        }
    };
}
