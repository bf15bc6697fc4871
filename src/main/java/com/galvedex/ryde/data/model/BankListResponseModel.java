/*
 * Maps a status flag and the "data" bank list; declaring its own status, it carries no error
 * field.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListResponseModel implements Serializable {
    @SerializedName("status")
    public boolean status;

    @SerializedName("data")
    public ArrayList<BankModel> bankList;
}
