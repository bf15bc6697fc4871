/*
 * Describes one help menu entry, made of a title, a URL and a HelpType, and passes it between
 * components as a Parcelable. The enum is parcelled by its ordinal, so writeToParcel and the
 * Parcel constructor must agree on the order of HelpType's constants.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HelpMenuModel implements Parcelable{

    /**
     * Type of help menu
     */
    public enum HelpType{
        HELP_SECTION_TITLE,
        HELP_ALL_TICKET,
        HELP_URL,
        HELP_FEEDBACK
    }

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    /**
     * Gson reads this from the enum constant's name in JSON, for example HELP_FEEDBACK.
     */
    @SerializedName("type")
    private HelpType type;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        // A null type is written as -1, and any other type as its ordinal, so HELP_URL becomes 2.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public HelpMenuModel(String title, String url, HelpType type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    protected HelpMenuModel(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        int tmpType = in.readInt();
        // Maps -1 back to null and any other value n to values()[n], so 2 restores HELP_URL.
        this.type = tmpType == -1 ? null : HelpType.values()[tmpType];
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HelpType getType() {
        return type;
    }

    public void setType(HelpType type) {
        this.type = type;
    }

    public static final Parcelable.Creator<HelpMenuModel> CREATOR = new Parcelable.Creator<HelpMenuModel>() {
        @Override
        public HelpMenuModel createFromParcel(Parcel source) {
            return new HelpMenuModel(source);
        }

        @Override
        public HelpMenuModel[] newArray(int size) {
            return new HelpMenuModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
