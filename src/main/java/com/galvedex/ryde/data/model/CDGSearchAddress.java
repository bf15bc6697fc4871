/*
 * Holds one address search result, filled either by Gson from a JSON object through the key
 * constants below or by the public constructor, and carried between Android components as a
 * Parcelable. Getters and setters expose each field directly. writeToParcel and the Parcel
 * constructor must stay in lockstep: they write and read the same ten values in the same order,
 * and CREATOR hands each parcel to that constructor.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CDGSearchAddress implements Parcelable {

    //response json key for address
    public static final String ADDRESS_REFERENCE = "addressreference";
    public static final String ADDRESS = "address";
    public static final String POSTAL_CODE = "postcode";
    public static final String BUILDING = "building";
    public static final String ROAD = "road";
    /**
     * No annotation in this class uses BLOCK, yet the block field still maps to the key "block"
     * because Gson falls back to the field name, which equals this value.
     */
    public static final String BLOCK = "block";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";

    /**
     * searchValue comes only from JSON or setSearchValue, since the public constructor leaves it
     * null.
     */
    @SerializedName("search_value")
    private String searchValue;

    private String block;

    @SerializedName(ROAD)
    private String roadName;

    @SerializedName(BUILDING)
    private String buildingName;

    @SerializedName(ADDRESS)
    private String address;

    @SerializedName(POSTAL_CODE)
    private String postCode;

    @SerializedName(ADDRESS_REFERENCE)
    private String addressReference;

    /**
     * Coordinates are primitive doubles, so a JSON object that lacks them leaves 0.0 rather than
     * null.
     */
    @SerializedName(LATITUDE)
    private double latitude;

    @SerializedName(LONGITUDE)
    private double longitude;

    /**
     * Defaults to false when absent from the JSON, and the public constructor never sets it.
     */
    @SerializedName("is_favorite")
    private boolean isFavorite;

    /**
     * Builds an address from explicit values; searchValue stays null and isFavorite stays false
     * until their setters are called.
     */
    public CDGSearchAddress(String block, String roadName, String buildingName, String address, String postCode, String addressReference, double latitude, double longitude) {
        this.block = block;
        this.roadName = roadName;
        this.buildingName = buildingName;
        this.address = address;
        this.postCode = postCode;
        this.addressReference = addressReference;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getAddressReference() {
        return addressReference;
    }

    public void setAddressReference(String addressReference) {
        this.addressReference = addressReference;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(searchValue);
        out.writeString(block);
        out.writeString(roadName);
        out.writeString(buildingName);
        out.writeString(address);
        out.writeString(postCode);
        out.writeString(addressReference);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeInt(isFavorite ? 1 : 0);
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays when unparcelling, and it delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CDGSearchAddress> CREATOR
            = new Parcelable.Creator<CDGSearchAddress>() {
        public CDGSearchAddress createFromParcel(Parcel in) {
            return new CDGSearchAddress(in);
        }

        public CDGSearchAddress[] newArray(int size) {
            return new CDGSearchAddress[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them, since a mismatch would
     * shift every later field; isFavorite is true only when the stored int is 1.
     */
    protected CDGSearchAddress(Parcel in) {
        searchValue = in.readString();
        block = in.readString();
        roadName = in.readString();
        buildingName = in.readString();
        address = in.readString();
        postCode = in.readString();
        addressReference = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isFavorite = (in.readInt() == 1);
    }

}
