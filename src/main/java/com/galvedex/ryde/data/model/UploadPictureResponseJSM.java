/*
 * Gson target for a picture upload reply, whose data key holds the resulting profile info.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

public class UploadPictureResponseJSM extends BaseResponseJSM {
	@SerializedName("data") public ProfileInfoModel data;
}
