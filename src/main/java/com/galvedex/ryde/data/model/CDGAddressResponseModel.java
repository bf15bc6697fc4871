/*
 * Holds a CDGAddress under data and a status flag, keyed by field name.
 */
package com.galvedex.ryde.data.model;

public class CDGAddressResponseModel {
    public CDGAddress data;
    public boolean status;
}
