/*
 * Fare bounds and transaction fees, overall and for one to four passengers, filled by Gson from
 * the JSON keys named in each SerializedName. Only the first twenty fields, up to and including
 * preAuthTransactionFee, pass through writeToParcel and the Parcel constructor. The ten lowerBound
 * and upperBound transaction fee fields after them are not parcelled, so a copy rebuilt from a
 * Parcel holds 0 in each of them. Both methods must list the parcelled fields in the same order,
 * because a Parcel stores only raw doubles with no names.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewLowerUpperBoundModel implements Parcelable {

    /**
     * Overall bounds; each field is a plain double that stays 0 when its key is absent from the
     * JSON.
     */
    @SerializedName("lowerBound")
    public double lowerBound;

    @SerializedName("upperBound")
    public double upperBound;

    /**
     * The one- to four-passenger bound pairs are independent values; nothing here checks that a
     * lower bound stays at or below its upper bound.
     */
    @SerializedName("onePaxLowerBound")
    public double onePaxLowerBound;

    @SerializedName("onePaxUpperBound")
    public double onePaxUpperBound;

    @SerializedName("twoPaxLowerBound")
    public double twoPaxLowerBound;

    @SerializedName("twoPaxUpperBound")
    public double twoPaxUpperBound;

    @SerializedName("threePaxLowerBound")
    public double threePaxLowerBound;

    @SerializedName("threePaxUpperBound")
    public double threePaxUpperBound;

    @SerializedName("fourPaxLowerBound")
    public double fourPaxLowerBound;

    @SerializedName("fourPaxUpperBound")
    public double fourPaxUpperBound;

    /**
     * Four per-passenger transaction fees, then four pre-auth fees, then the overall
     * transactionFee and preAuthTransactionFee, which is the last field written to a Parcel.
     */
    @SerializedName("onePaxTransactionFee")
    public double onePaxTransactionFee;

    @SerializedName("twoPaxTransactionFee")
    public double twoPaxTransactionFee;

    @SerializedName("threePaxTransactionFee")
    public double threePaxTransactionFee;

    @SerializedName("fourPaxTransactionFee")
    public double fourPaxTransactionFee;

    @SerializedName("onePaxPreAuthTransactionFee")
    public double onePaxPreAuthTransactionFee;

    @SerializedName("twoPaxPreAuthTransactionFee")
    public double twoPaxPreAuthTransactionFee;

    @SerializedName("threePaxPreAuthTransactionFee")
    public double threePaxPreAuthTransactionFee;

    @SerializedName("fourPaxPreAuthTransactionFee")
    public double fourPaxPreAuthTransactionFee;

    @SerializedName("transactionFee")
    public double transactionFee;

    @SerializedName("preAuthTransactionFee")
    public double preAuthTransactionFee;

    /**
     * From here on the fields are filled only by Gson; none of them is written or read in the
     * parcel methods.
     */
    @SerializedName("lowerBoundOnePaxTransactionFee")
    public double lowerBoundOnePaxTransactionFee;

    @SerializedName("lowerBoundTwoPaxTransactionFee")
    public double lowerBoundTwoPaxTransactionFee;

    @SerializedName("lowerBoundThreePaxTransactionFee")
    public double lowerBoundThreePaxTransactionFee;

    @SerializedName("lowerBoundFourPaxTransactionFee")
    public double lowerBoundFourPaxTransactionFee;

    @SerializedName("upperBoundOnePaxTransactionFee")
    public double upperBoundOnePaxTransactionFee;

    @SerializedName("lowerBoundTransactionFee")
    public double lowerBoundTransactionFee;

    @SerializedName("upperBoundTransactionFee")
    public double upperBoundTransactionFee;

    @SerializedName("upperBoundTwoPaxTransactionFee")
    public double upperBoundTwoPaxTransactionFee;

    @SerializedName("upperBoundThreePaxTransactionFee")
    public double upperBoundThreePaxTransactionFee;

    @SerializedName("upperBoundFourPaxTransactionFee")
    public double upperBoundFourPaxTransactionFee;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty writeDouble calls, one per parcelled field in declaration order; at 8 bytes each,
        // this model's own data takes 20 × 8 = 160 bytes of the parcel.
        dest.writeDouble(this.lowerBound);
        dest.writeDouble(this.upperBound);
        dest.writeDouble(this.onePaxLowerBound);
        dest.writeDouble(this.onePaxUpperBound);
        dest.writeDouble(this.twoPaxLowerBound);
        dest.writeDouble(this.twoPaxUpperBound);
        dest.writeDouble(this.threePaxLowerBound);
        dest.writeDouble(this.threePaxUpperBound);
        dest.writeDouble(this.fourPaxLowerBound);
        dest.writeDouble(this.fourPaxUpperBound);
        dest.writeDouble(this.onePaxTransactionFee);
        dest.writeDouble(this.twoPaxTransactionFee);
        dest.writeDouble(this.threePaxTransactionFee);
        dest.writeDouble(this.fourPaxTransactionFee);
        dest.writeDouble(this.onePaxPreAuthTransactionFee);
        dest.writeDouble(this.twoPaxPreAuthTransactionFee);
        dest.writeDouble(this.threePaxPreAuthTransactionFee);
        dest.writeDouble(this.fourPaxPreAuthTransactionFee);
        dest.writeDouble(this.transactionFee);
        dest.writeDouble(this.preAuthTransactionFee);
    }

    /**
     * Reads the same twenty doubles in the same order; reading one too few or too many shifts
     * every later value and misaligns whatever the enclosing parcel reads next.
     */
    public NewLowerUpperBoundModel(Parcel in) {
        this.lowerBound = in.readDouble();
        this.upperBound = in.readDouble();
        this.onePaxLowerBound = in.readDouble();
        this.onePaxUpperBound = in.readDouble();
        this.twoPaxLowerBound = in.readDouble(); ;
        this.twoPaxUpperBound = in.readDouble(); ;
        this.threePaxLowerBound = in.readDouble();
        this.threePaxUpperBound = in.readDouble();
        this.fourPaxLowerBound = in.readDouble();
        this.fourPaxUpperBound = in.readDouble();
        this.onePaxTransactionFee = in.readDouble();
        this.twoPaxTransactionFee = in.readDouble();
        this.threePaxTransactionFee = in.readDouble();
        this.fourPaxTransactionFee = in.readDouble();
        this.onePaxPreAuthTransactionFee = in.readDouble();
        this.twoPaxPreAuthTransactionFee = in.readDouble();
        this.threePaxPreAuthTransactionFee = in.readDouble();
        this.fourPaxPreAuthTransactionFee = in.readDouble();
        this.transactionFee = in.readDouble();
        this.preAuthTransactionFee = in.readDouble();

    }

    /**
     * Android looks up this static CREATOR by name when a NewLowerUpperBoundModel is read from a
     * Parcel or an array of them is needed.
     */
    public static final Creator<NewLowerUpperBoundModel> CREATOR = new Creator<NewLowerUpperBoundModel>() {
        @Override
        public NewLowerUpperBoundModel createFromParcel(Parcel source) {
            return new NewLowerUpperBoundModel(source);
        }

        @Override
        public NewLowerUpperBoundModel[] newArray(int size) {
            return new NewLowerUpperBoundModel[size];
        }
    };
}
