/*
 * Carries a member's saved settings under the response's "result" key: home and work locations,
 * four notification switches, a school list, verification info and two promotion banners. Only the
 * nested MemberSettings is Parcelable here. Its Parcel constructor and writeToParcel must keep the
 * same field order and value kinds, because a Parcel is read back by position when the settings
 * pass between Android components.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberSettingsResponseModel extends BaseResponseJSM {

    public static class MemberSettings implements Parcelable {
        @SerializedName("homeAddress")
        public RDLocation homeAddress;
        @SerializedName("workAddress")
        public RDLocation workAddress;
        @SerializedName("homeWorkNotification")
        public boolean homeWorkNotification;
        @SerializedName("schoolPoolNotification")
        public boolean schoolPoolNotification;
        @SerializedName("promotionNotification")
        public boolean promotionNotification;
        @SerializedName("driverRydeXNotification")
        public boolean rydeXNotification;
        @SerializedName("schoolPool")
        public ArrayList<SchoolModel> schoolList;
        @SerializedName("verificationInfo")
        public VerificationInfoModel verificationInfo;
        @SerializedName("menuPromotionBanner")
        public MenuPromotionBannerModel menuPromotionBanner;
        @SerializedName("paymentPromotionBanner")
        public PaymentPromotionBannerModel paymentPromotionBannerModel;

        /**
         * Reads in the order writeToParcel writes. The two locations come first as Serializable,
         * so RDLocation must implement Serializable. Next come the four flags as ints, where only
         * 1 means true, then the school list and the three nested Parcelables.
         */
        public MemberSettings(Parcel in) {
            homeAddress = (RDLocation) in.readSerializable();
            workAddress = (RDLocation) in.readSerializable();
            homeWorkNotification = in.readInt() == 1;
            schoolPoolNotification = in.readInt() == 1;
            promotionNotification = in.readInt() == 1;
            rydeXNotification = in.readInt() == 1;
            // readArrayList returns an untyped list; the SchoolModel loader lets it rebuild the
            // elements that writeList wrote.
            schoolList = in.readArrayList(SchoolModel.class.getClassLoader());
            verificationInfo = in.readParcelable(VerificationInfoModel.class.getClassLoader());
            menuPromotionBanner = in.readParcelable(MenuPromotionBannerModel.class.getClassLoader());
            paymentPromotionBannerModel = in.readParcelable(PaymentPromotionBannerModel.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeSerializable(homeAddress);
            parcel.writeSerializable(workAddress);
            // Booleans go out here as 1 or 0 ints, not as the single bytes MemberInfo uses, so the
            // reader must use readInt to stay in step.
            parcel.writeInt(homeWorkNotification ? 1 : 0);
            parcel.writeInt(schoolPoolNotification ? 1 : 0);
            parcel.writeInt(promotionNotification ? 1 : 0);
            parcel.writeInt(rydeXNotification ? 1 : 0);
            parcel.writeList(schoolList);
            parcel.writeParcelable(verificationInfo, i);
            parcel.writeParcelable(menuPromotionBanner, i);
            parcel.writeParcelable(paymentPromotionBannerModel, i);
        }

        /**
         * Static factory that the framework uses to rebuild MemberSettings from a Parcel and to
         * allocate typed arrays of them.
         */
        public static final Creator<MemberSettings> CREATOR = new Creator<MemberSettings>() {
            @Override
            public MemberSettings createFromParcel(Parcel parcel) {
                return new MemberSettings(parcel);
            }

            @Override
            public MemberSettings[] newArray(int i) {
                return new MemberSettings[i];
            }
        };
    }

    @SerializedName("result")
    public MemberSettings memberSettings;

}
