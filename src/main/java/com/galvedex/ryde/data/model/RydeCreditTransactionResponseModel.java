/*
 * Wraps one credit transaction as the data payload of a base JSON response.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

public class RydeCreditTransactionResponseModel extends BaseResponseJSM
{
	@SerializedName("data")
	public RydeCreditTransactionModel data;
}
