/*
 * Wraps a list of RDLocation objects read from the JSON key result and marks each one as a
 * favourite. initFavorite also stores each location's distance from a given current location. The
 * class is Java-serializable with a fixed version id.
 */
package com.galvedex.ryde.data.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoriteLocationSetModel implements Serializable{

    private static final long serialVersionUID = 769801330338846014L;
    @SerializedName("result")
    private ArrayList<RDLocation> mArrLocations = new ArrayList<>();

    /**
     * Marks every non-null entry as a favourite on each call, then returns the internal list
     * itself, so changes the caller makes affect this model.
     */
    public ArrayList<RDLocation> getArrLocations(){
        markFavoriteAll();
        return mArrLocations;
    }

    private void markFavoriteAll(){
        for(int i = 0; i < mArrLocations.size(); i++){
            RDLocation location = mArrLocations.get(i);
            if(location != null)
                location.isFavourite = true;
        }
    }
    private void markFavorite(int iIndex){
        // The bounds check turns an out-of-range index into a no-op. Calls from initFavorite
        // always pass an index in range.
        if(iIndex >= 0 && iIndex < mArrLocations.size()){
            mArrLocations.get(iIndex).isFavourite = true;
        }
    }

    private void calculateDistance(int iIndex, Location locationCurrent){
        if(iIndex >= 0 && iIndex < mArrLocations.size()){
            // The distance comes from Utils.distanceBetweenTwoPoints, using the current location
            // and the entry's own latitude and longitude.
            mArrLocations.get(iIndex).distance = Utils.distanceBetweenTwoPoints(locationCurrent, mArrLocations.get(iIndex).latitude, mArrLocations.get(iIndex).longitude);
        }
    }
    /**
     * Initialize the favourite location set.
     * sets the isFavourite = true and calculates the distance of each location from the current one
     */
    public void initFavorite(Location locationCurrent){
        // Each index is marked before its distance is stored, and both steps visit every entry in
        // the list.
        for(int i = 0; i < mArrLocations.size(); i++){
            markFavorite(i);
            calculateDistance(i, locationCurrent);

        }
    }
}
