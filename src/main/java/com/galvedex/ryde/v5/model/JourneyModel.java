/*
 * Journey record filled by Gson and passed between Android components as a Parcelable. Coordinates
 * are kept as the strings received and only turned into numbers when getStartLocation or
 * getEndLocation builds an RDLocation from them. writeToParcel and the Parcel constructor must
 * list all twelve fields in the same order and with the same types, since a Parcel carries no
 * field names.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.data.model.RDLocation;

public class JourneyModel implements Parcelable {

    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("start_country")
    private String startCountry;

    @SerializedName("end_country")
    private String endCountry;

    /**
     * startPlace and endPlace carry no SerializedName, so Gson matches them by the field names
     * themselves unless its naming policy is changed.
     */
    private String startPlace;

    private String endPlace;

    /**
     * Coordinates are strings; nothing checks their format until getStartLocation or
     * getEndLocation parses them.
     */
    @SerializedName("start_location_lng")
    private String startLocationLongitude;

    @SerializedName("start_location_lat")
    private String startLocationLatitude;

    @SerializedName("end_location_lng")
    private String endLocationLongitude;

    @SerializedName("end_location_lat")
    private String endLocationLatitude;

    @SerializedName("icon_number")
    private String iconNumber;

    @SerializedName("icon_custom")
    private String iconCustom;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStartCountry() {
        return startCountry;
    }

    public void setStartCountry(String startCountry) {
        this.startCountry = startCountry;
    }

    public String getEndCountry() {
        return endCountry;
    }

    public void setEndCountry(String endCountry) {
        this.endCountry = endCountry;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getStartLocationLongitude() {
        return startLocationLongitude;
    }

    public void setStartLocationLongitude(String startLocationLongitude) {
        this.startLocationLongitude = startLocationLongitude;
    }

    public String getStartLocationLatitude() {
        return startLocationLatitude;
    }

    public void setStartLocationLatitude(String startLocationLatitude) {
        this.startLocationLatitude = startLocationLatitude;
    }

    public String getEndLocationLongitude() {
        return endLocationLongitude;
    }

    public void setEndLocationLongitude(String endLocationLongitude) {
        this.endLocationLongitude = endLocationLongitude;
    }

    public String getEndLocationLatitude() {
        return endLocationLatitude;
    }

    public void setEndLocationLatitude(String endLocationLatitude) {
        this.endLocationLatitude = endLocationLatitude;
    }

    public String getIconNumber() {
        return iconNumber;
    }

    public void setIconNumber(String iconNumber) {
        this.iconNumber = iconNumber;
    }

    public String getIconCustom() {
        return iconCustom;
    }

    public void setIconCustom(String iconCustom) {
        this.iconCustom = iconCustom;
    }

    /**
     * Builds a new RDLocation on each call from the start fields. Double.parseDouble throws
     * NullPointerException when a coordinate is null and NumberFormatException when it is not a
     * number; for example "1.35" gives 1.35 but "abc" throws. The name and country are copied as
     * they are, null included.
     */
    public RDLocation getStartLocation() {
        RDLocation location = new RDLocation();
        // Latitude is parsed before longitude; if either parse throws, the call ends and no partly
        // filled location is returned.
        location.latitude = Double.parseDouble(getStartLocationLatitude());
        location.longitude = Double.parseDouble(getStartLocationLongitude());
        location.name = getStartPlace();
        location.country = getStartCountry();
        return location;
    }

    /**
     * Same steps as getStartLocation but using the end fields, with the same exceptions on null or
     * non-numeric coordinates.
     */
    public RDLocation getEndLocation() {
        RDLocation location = new RDLocation();
        location.latitude = Double.parseDouble(getEndLocationLatitude());
        location.longitude = Double.parseDouble(getEndLocationLongitude());
        location.name = getEndPlace();
        location.country = getEndCountry();
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout: id, both places, the four coordinates as longitude then
     * latitude, both icons, userId, then both countries; the Parcel constructor reads in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.startPlace);
        dest.writeString(this.endPlace);
        dest.writeString(this.startLocationLongitude);
        dest.writeString(this.startLocationLatitude);
        dest.writeString(this.endLocationLongitude);
        dest.writeString(this.endLocationLatitude);
        dest.writeString(this.iconNumber);
        dest.writeString(this.iconCustom);
        dest.writeInt(this.userId);
        dest.writeString(this.startCountry);
        dest.writeString(this.endCountry);
    }

    /**
     * Builds an empty journey for setting fields one by one; all strings start null, which the
     * location getters cannot parse.
     */
    public JourneyModel() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a new field must go at the same position
     * in both methods, or every later value shifts.
     */
    protected JourneyModel(Parcel in) {
        this.id = in.readInt();
        this.startPlace = in.readString();
        this.endPlace = in.readString();
        this.startLocationLongitude = in.readString();
        this.startLocationLatitude = in.readString();
        this.endLocationLongitude = in.readString();
        this.endLocationLatitude = in.readString();
        this.iconNumber = in.readString();
        this.iconCustom = in.readString();
        this.userId = in.readInt();
        this.startCountry = in.readString();
        this.endCountry = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild journeys, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<JourneyModel> CREATOR = new Creator<JourneyModel>() {
        @Override
        public JourneyModel createFromParcel(Parcel source) {
            return new JourneyModel(source);
        }

        @Override
        public JourneyModel[] newArray(int size) {
            return new JourneyModel[size];
        }
    };
}
