/*
 * Gson target for a page of transactions: the entries under data, paging under page and a flag
 * under status.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionResponseModel implements Serializable {
    @SerializedName("data")
    public ArrayList<TransactionModel> transactionList;

    @SerializedName("page")
    public PageModel pageModel;

    @SerializedName("status")
    public boolean status;
}
