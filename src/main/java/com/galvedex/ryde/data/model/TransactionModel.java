/*
 * One transaction entry from the server: a numeric type, amount, time, status, display colours,
 * title and job id, all held as Gson fields. It is parcelable so it can pass between components.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionModel implements Parcelable {
	/**
	 * This is the only int field, written first with writeInt. Every other field is a string.
	 */
	@SerializedName("type") public int type;
	@SerializedName("amount") public String amount;
	@SerializedName("time") public String time;
	@SerializedName("status") public String status;
	/**
	 * The colour values arrive as strings and are kept as received. Nothing here parses them.
	 */
	@SerializedName("status_background") public String statusBackground;
	@SerializedName("status_color") public String statusColor;
	@SerializedName("amount_color") public String amountColor;
	@SerializedName("title") public String title;
	@SerializedName("jobId") public String jobId;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeString(this.amount);
		dest.writeString(this.time);
		dest.writeString(this.status);
		dest.writeString(this.statusBackground);
		dest.writeString(this.statusColor);
		dest.writeString(this.amountColor);
		dest.writeString(this.title);
		dest.writeString(this.jobId);
	}

	/**
	 * Mirrors writeToParcel: the int first, then the eight strings in the same order. Reordering
	 * would silently put one string's value into another field.
	 */
	protected TransactionModel(Parcel in) {
		this.type = in.readInt();
		this.amount = in.readString();
		this.time = in.readString();
		this.status = in.readString();
		this.statusBackground = in.readString();
		this.statusColor = in.readString();
		this.amountColor = in.readString();
		this.title = in.readString();
		this.jobId = in.readString();
	}

	public static final Creator<TransactionModel> CREATOR = new Creator<TransactionModel>() {
		@Override
		public TransactionModel createFromParcel(Parcel source) {
			return new TransactionModel(source);
		}

		@Override
		public TransactionModel[] newArray(int size) {
			return new TransactionModel[size];
		}
	};
}
