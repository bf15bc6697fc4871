/*
 * Holds a place read from server JSON, with coordinates, names and addresses, plus helpers that
 * build the text shown for it. The display helpers combine distanceAway, address, name and
 * formattedAddress into strings, while isLatLngAvailable checks the latitude and longitude fields.
 * Several JSON keys map to similarly named fields, so the key a response uses decides which field
 * is filled.
 */
package com.galvedex.ryde.data.model;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.utils.Utils;

import java.io.Serializable;

public class RDLocation implements Serializable {

    private static final long serialVersionUID = 1335730677358066498L;

    public double distance;

    @SerializedName("id")
    public String id;

    @SerializedName("country")
    public String country;

    @SerializedName("postalCode")
    public String postalCode;

    /**
     * The lat key fills latitude, while the latitude key below fills the field named lat; the same
     * goes for lng and longitude. The helpers here read only latitude and longitude.
     */
    @SerializedName("lat")
    public Double latitude;

    @SerializedName("latitude")
    public Double lat;

    @SerializedName("lng")
    public Double longitude;

    @SerializedName("longitude")
    public Double lng;

    /**
     * name and address start as empty strings, so JSON that lacks them leaves them empty rather
     * than null.
     */
    @SerializedName("name")
    public String name = "";

    @SerializedName("distanceAway")
    public double distanceAway;

    @SerializedName("placeId")
    public String placeId;

    @SerializedName("address")
    public String address = "";

    @SerializedName("formattedAddress")
    public String formattedAddress;

    public String childLocationName;
    public String parentLocationName;

    public boolean isFavourite;

    // For car pool object
    @SerializedName("memberId")
    public String userId;

    @SerializedName("leaveTime")
    public String leaveTime;

    // For corporate profile
    @SerializedName("type")
    public int type;

    // For carpool route
    @SerializedName("waypoint_index")
    public int waypointIndex;

    /**
     * Divides distanceAway by 1000 to give a two-decimal km prefix, e.g. 1534 gives "1.53 km  |  "
     * followed by the address; zero or a negative value shows the address alone. String.format
     * uses the default locale, so the decimal separator can vary.
     */
    public String getAddress() {
        if (distanceAway > 0) {
            return String.format("%.2f km  |  %s", distanceAway / 1000, address);
        } else {
            return String.format("%s", address);
        }
    }

    public String getHomeWorkAddress() {
        if (distanceAway > 0) {
            return String.format("%.2f km  |  %s", distanceAway / 1000, address);
        } else {
            return String.format("%s", address);
        }
    }

    /**
     * Gets the distance from Utils.distanceBetweenTwoPoints and prints it as km without the
     * division by 1000 used in getAddress. A null address gives only the distance, and a null
     * userLocation gives the address or an empty string.
     */
    public String getAddressFavoriteRecent(Location userLocation) {
        if (userLocation != null) {
            double distanceBetweenAway = Utils.distanceBetweenTwoPoints(userLocation, this.latitude,
                    this.longitude);
            if (this.address == null) {
                return String.format("%.2f km  ", distanceBetweenAway);
            }
            if (distanceBetweenAway > 0) {
                return String.format("%.2f km  |  %s", distanceBetweenAway, address);
            } else {
                return String.format("%s", address);
            }
        } else {
            return this.address == null ? "" : String.format("%s", address);
        }
    }

    /**
     * Both coordinates must be non-null, because comparing a Double with 0.0 unboxes it; if either
     * is exactly 0.0 the result is false.
     */
    public boolean isLatLngAvailable() {
        if (this.latitude != 0.0 && this.longitude != 0.0) {
            return true;
        }
        return false;
    }

    /**
     * Starts from name, then uses address, or formattedAddress only when address is empty. If the
     * chosen address already contains name, it replaces name; otherwise it is added after a comma,
     * e.g. name Mall with address 1 Road gives "Mall, 1 Road", while address "Mall, 1 Road" gives
     * just the address. An empty name is contained in any string, so the address alone is
     * returned, and with both addresses empty the result is name or "".
     */
    public String getDisplayName() {
        String displayName = "";
        if (!TextUtils.isEmpty(name)) {
            displayName = name;
        }
        if (!TextUtils.isEmpty(address)) {
            if (!address.contains(name)) {
                if (!TextUtils.isEmpty(address)) {
                    displayName += ", " + address;
                } else {
                    displayName += address;
                }
            } else {
                displayName = address;
            }
        } else {
            if (!TextUtils.isEmpty(formattedAddress)) {
                if (!formattedAddress.contains(name)) {
                    if (!TextUtils.isEmpty(name)) {
                        displayName += ", " + formattedAddress;
                    } else {
                        displayName += formattedAddress;
                    }
                } else {
                    displayName = formattedAddress;
                }
            }
        }
        return displayName;
    }
}
