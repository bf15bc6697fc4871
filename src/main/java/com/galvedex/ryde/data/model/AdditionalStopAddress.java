package com.galvedex.ryde.data.model;

import java.io.Serializable;

/**
 * One entry of a job's "additional_stops".
 */
public class AdditionalStopAddress implements Serializable {
    public String address;
    public double latitude;
    public double longitude;
}
