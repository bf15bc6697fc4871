/*
 * Holds a list of CDGSearchAddress entries under data and a status flag.
 */
package com.galvedex.ryde.data.model;

import java.util.ArrayList;

public class CDGAddressSearchResponseModel {
    public ArrayList<CDGSearchAddress> data;
    public boolean status;
}
