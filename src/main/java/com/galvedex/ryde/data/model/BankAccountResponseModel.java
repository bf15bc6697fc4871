/*
 * Exposes the "data" object as a BankAccountModel alongside the inherited status and error.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

public class BankAccountResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public BankAccountModel bankAccount;
}
