/*
 * Extends the rider trip model with taxi fare figures (flat, low and high) and with pickup and
 * drop-off address data. It adds fields only, with no methods of its own.
 */
package com.galvedex.ryde.data.model;

import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiDropoff;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.TaxiPickup;

public class CreateTripTaxiModel extends CreateTripRiderModel {

    public double flatFare;
    public double lowFare;
    public double highFare;
    public String fromAddressReference;
    public String toAddressReference;
    public CDGAddress cdgEndAddress;
    public TaxiPickup meteredTaxiPickup;
    public CDGAddress cdgStartAddress;
    public TaxiDropoff meteredTaxiDropoff;

}
