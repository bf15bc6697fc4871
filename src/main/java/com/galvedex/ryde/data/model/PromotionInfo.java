/*
 * Plain JSON holder for one promotion article: its id, title, short and full text, gallery image
 * list, thumbnail, start and end dates and status, all kept as strings. The field names match the
 * capitalised JSON keys.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

public class PromotionInfo {
	@SerializedName("PromotionID")
	public String PromotionID;

	@SerializedName("Title")
	public String Title;

	@SerializedName("ShortArticle")
	public String ShortArticle;

	@SerializedName("FullArticle")
	public String FullArticle;

	@SerializedName("Gallery")
	public String[] Gallery;

	@SerializedName("Thumbnail")
	public String Thumbnail;

	@SerializedName("StartDate")
	public String StartDate;

	@SerializedName("EndDate")
	public String EndDate;

	@SerializedName("Status")
	public String Status;
}
