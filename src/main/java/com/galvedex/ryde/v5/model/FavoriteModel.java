/*
 * Serializable record of a favorite entry's ids, names, photo and car details in public fields;
 * being Serializable is what lets FavoritesListResponseModel write a list of these into a Parcel.
 */
package com.galvedex.ryde.v5.model;

import java.io.Serializable;

public class FavoriteModel implements Serializable {
    public int totalMatched;
    public String profilePhoto;
    public String carNumberPlate;
    public int blockMemberId;
    public long id;
    public String carModel;
    public String firstName;
    public String lastName;
    public String carMake;
    public int favoriteMemberId;
}
