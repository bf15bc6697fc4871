/*
 * Holds two doubles, rating and cancellationRate, read from keys of the same names.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class BonusRiderModel implements Serializable {
    public double rating;
    public double cancellationRate;

}
