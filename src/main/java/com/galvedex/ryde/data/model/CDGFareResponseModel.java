/*
 * Holds a CDGFare under data and a status flag, keyed by field name.
 */
package com.galvedex.ryde.data.model;

public class CDGFareResponseModel {
    public CDGFare data;
    public boolean status;
}
