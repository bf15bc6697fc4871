package com.galvedex.ryde.data.model;

import java.io.Serializable;

/**
 * A place of the forward/reverse geocode replies; distance is in metres.
 */
public class SearchLocationModel implements Serializable {
    public String id;
    public String placeId;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    public double distance;
    public String countryCode;
    public boolean isFavourite;
}
