/*
 * Serializable bonus record with trip, rating, cancellation and fare thresholds plus redeem
 * counters; without SerializedName, Gson uses the field names as keys.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class BonusModel implements Serializable {
    public int id;
    public String title;
    public String description;
    public boolean isBonusAvailable;
    public double amount;
    public int requiredTrips;
    public int completedTrips;
    public double minRating;
    public double maxCancellationRate;
    public double minFare;
    public boolean shouldShowBonus;
    public int redeemCount;
    public int maxRedeemTimes;
}
