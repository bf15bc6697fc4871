/*
 * One place suggestion mapped by Gson, plus a local isFavourite flag; parcelling writes and reads
 * the fields in the same order, nesting the structured text as its own Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AutocompletePlaceModel implements Parcelable {
    @SerializedName("description")
    public String description;
    @SerializedName("place_id")
    public String placeId;
    @SerializedName("structured_formatting")
    public AutocompleteStructuredDataModel structuredData;
    /**
     * Has no SerializedName, yet is parcelled as one byte, 1 for true.
     */
    public boolean isFavourite;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(placeId);
        dest.writeParcelable(structuredData, flags);
        dest.writeByte((byte) (isFavourite ? 1 : 0));
    }

    public AutocompletePlaceModel(Parcel in) {
        description = in.readString();
        placeId = in.readString();
        structuredData = in.readParcelable(AutocompleteStructuredDataModel.class.getClassLoader());
        isFavourite = in.readByte() == 1;
    }

    public static final Creator<AutocompletePlaceModel> CREATOR = new Creator<AutocompletePlaceModel>() {
        @Override
        public AutocompletePlaceModel createFromParcel(Parcel in) {
            return new AutocompletePlaceModel(in);
        }

        @Override
        public AutocompletePlaceModel[] newArray(int size) {
            return new AutocompletePlaceModel[size];
        }
    };

    /**
     * Prefers the structured main text and falls back to description when structuredData is null
     * or its mainText is null or empty; for example mainText "" with description "Main St" returns
     * "Main St".
     */
    public String getName() {
        String mainText = structuredData != null ? structuredData.mainText : null;
        return TextUtils.isEmpty(mainText) ? description : mainText;
    }

    /**
     * Returns the structured secondary text, not the description field, and null when
     * structuredData is missing.
     */
    public String getDescription() {
        return structuredData != null ? structuredData.secondaryText : null;
    }
}
