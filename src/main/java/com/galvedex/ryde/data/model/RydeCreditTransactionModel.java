/*
 * Holds one credit transaction decoded from JSON and lets it move between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same three fields in the same
 * order: id, time, then credit. Any new field must be added at the same position in both.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RydeCreditTransactionModel implements Parcelable
{
	@SerializedName("transaction_id")
	public String transactionId;

	@SerializedName("time")
	public long time;

	@SerializedName("credit")
	public PaymentSourceModel credit;

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(transactionId);
		dest.writeLong(time);
		dest.writeSerializable(credit);
	}

	public static final Creator<RydeCreditTransactionModel> CREATOR = new Creator<RydeCreditTransactionModel>() {
		@Override
		public RydeCreditTransactionModel createFromParcel(Parcel source) {return new RydeCreditTransactionModel(source);
		}

		@Override
		public RydeCreditTransactionModel[] newArray(int size) {return new RydeCreditTransactionModel[size];
		}
	};

	protected RydeCreditTransactionModel(Parcel in) {
		transactionId = in.readString();
		time = in.readLong();
		// credit travels as a Serializable, not a Parcelable, so the cast must match the type that
		// was written.
		credit = (PaymentSourceModel) in.readSerializable();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
