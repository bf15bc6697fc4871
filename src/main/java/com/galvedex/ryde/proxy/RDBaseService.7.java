package com.galvedex.ryde.proxy;
import android.location.Location;
import android.os.Bundle;
import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.InsuranceMemberDataModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PackageModel;
import com.galvedex.ryde.data.model.SchoolSearchLocationModel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Nested service classes that each build a JSON request body and store it in jsonParametersString.
public class RDBaseService<T> {
    private static final String TAG;

    /**
     * Holds the serialized request body. Each setInfo call replaces it completely, so only the
     * values from the last call remain.
     */
    protected String jsonParametersString;

    /**
     * The configType argument tells a delegate shared by several requests which one produced the
     * callback.
     */
    public interface IBaseService {
        void onWebServiceError(RDServiceConfig.ServiceConfigType configType, Object error, boolean showMessage);

        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType configType, Object data);

        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object response);
    }

    public static class GetCommuterHomeWork extends RDBaseService<Object> {
        /**
         * The constructor is package-private, so instances can only be created from within
         * com.galvedex.ryde.proxy.
         */
        GetCommuterHomeWork(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String type,int page) {
            JSONObject jsonObject = new JSONObject();
            // Defaults go in first. Any request key put afterwards with the same name replaces the
            // default, since put overwrites an existing mapping.
            jsonObject = getDefaultValues(jsonObject);

            try {
                // A null type drops the key, because put with a null object removes the mapping.
                jsonObject.put("type", type);
                // page is sent as given, with no range check, so zero or negative values pass
                // through.
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetCommuteStatus extends RDBaseService<Object> {
        GetCommuteStatus(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * The body consists only of the values returned by getDefaultValues, with no
         * request-specific keys.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateLeaveHomeWorkTime extends RDBaseService<Object> {
        UpdateLeaveHomeWorkTime(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Here type is sent as a JSON number, while GetCommuterHomeWork sends its type as a
         * string.
         */
        public void setInfo(int type, String leaveTime) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("type", type);
                jsonObject.put("leaveTime", leaveTime);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetMemberSettings extends RDBaseService<Object> {
        GetMemberSettings(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetDriverActivity extends RDBaseService<Object> {
        GetDriverActivity(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class CashOut extends RDBaseService<Object> {
        CashOut(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetTransactionList extends RDBaseService<Object> {
        GetTransactionList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * page is not validated, so zero or negative values are sent as they are.
         */
        public void setInfo(int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateBankAccount extends RDBaseService<Object> {
        UpdateBankAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * dob is boxed, so a null dob omits that key without an exception. Null name, number or
         * ic_number likewise omit their keys.
         */
        public void setInfo(int bank_id, String name, String number, String ic_number, Long dob) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("bank_id", bank_id);
                jsonObject.put("name", name);
                jsonObject.put("number", number);
                jsonObject.put("ic_number", ic_number);
                jsonObject.put("dob", dob);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBankAccount extends RDBaseService<Object> {
        GetBankAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBankList extends RDBaseService<Object> {
        GetBankList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class DeletePaymentSource extends RDBaseService<Object> {
        DeletePaymentSource(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class MakeDefaultPaymentSource extends RDBaseService<Object> {
        MakeDefaultPaymentSource(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdatePackageList extends RDBaseService<Object> {
        UpdatePackageList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(ArrayList<PackageModel> packageList) {
            JSONObject jsonObject = new JSONObject();
            JSONArray packageArray = new JSONArray();
            // Null entries are skipped, so the array can be shorter than the list, and an empty
            // list sends "packagelog" as an empty array. A null list throws NullPointerException
            // here, before any body is built, and jsonParametersString keeps its previous value.
            for (int i = 0; i < packageList.size(); i++) {
                PackageModel packageModel = packageList.get(i);
                if (packageModel != null) {
                    JSONObject packageObject = new JSONObject();
                    try {
                        packageObject.put("packageId", packageModel.packageId);
                        packageObject.put("installed", packageModel.isInstalled);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The entry is appended even when a put above failed, so it may lack
                    // installed, or both keys if packageId failed first.
                    packageArray.put(packageObject);
                }
            }
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("packagelog", packageArray);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetAvivaQuoteUrl extends RDBaseService<Object> {
        GetAvivaQuoteUrl(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(InsuranceMemberDataModel insuranceMemberData, MemberInfo memberInfo) {
            // Dates are formatted in the device's default time zone as eight digits: year, month,
            // day. For example, a dob of 946684800 seconds becomes 946684800000 ms. That formats
            // as "20000101" under UTC but as "19991231" in any zone west of UTC. The 1000L keeps
            // the multiplication in long arithmetic, so if dob is an int, second counts above
            // 2,147,483 cannot wrap.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            // Only JSONException is caught below. If a NullPointerException from a null
            // insuranceMemberData or memberInfo leaves the method, this defaults-only body is what
            // remains in jsonParametersString.
            jsonParametersString = jsonObject.toString();

            try {
                // With no car make model, the makeModel key is left out entirely rather than sent
                // as null.
                if (insuranceMemberData.carMakeModel != null) {
                    jsonObject.put("makeModel", insuranceMemberData.carMakeModel.makeCode);
                }
                jsonObject.put("yearOfMake", insuranceMemberData.yearOfRegistration);
                jsonObject.put("registrationNo", insuranceMemberData.carNumber);
                jsonObject.put("nric", insuranceMemberData.icNumber);

                // dob is stored in seconds
                jsonObject.put("dob", simpleDateFormat.format(insuranceMemberData.dob * 1000L));
                String gender = "";
                // Only 1 and 0 are mapped. Any other gender value still sends the key, with an
                // empty string.
                if (insuranceMemberData.gender == 1) {
                    gender = "M";
                } else if (insuranceMemberData.gender == 0) {
                    gender = "F";
                }
                jsonObject.put("gender", gender);

                jsonObject.put("ncd", insuranceMemberData.ncd);
                jsonObject.put("claimCount", insuranceMemberData.totalClaims);
                jsonObject.put("drivingLicenseYear", insuranceMemberData.drivingLicenseYear);

                // Only exactly 1 counts as true. 0 and every other value send false.
                jsonObject.put("offPeakCar", insuranceMemberData.offPeakCar == 1 ? true : false);
                jsonObject.put("driverOption", insuranceMemberData.whoDriveCar);

                // These keys are always present, with empty strings, because no value for them is
                // taken from either model.
                jsonObject.put("salutation", "");
                // A null field on memberInfo drops its key instead of sending null.
                jsonObject.put("familyName", memberInfo.lastName);
                jsonObject.put("givenName", memberInfo.getFirstName());
                jsonObject.put("mobileNo", memberInfo.mobileNumber);
                jsonObject.put("email", memberInfo.email);
                jsonObject.put("postalCode", insuranceMemberData.postalCode);
                jsonObject.put("block", "");
                jsonObject.put("unit", "");
                jsonObject.put("streetName", "");
                jsonObject.put("buildingName", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetPromotions extends RDBaseService<Object> {
        GetPromotions(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class AvivaCheckout extends RDBaseService<Object> {
        AvivaCheckout(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String source, String reference_number, String billId, String transactionRefNo) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            // Overwritten below once the keys are added. On JSONException, the partly filled
            // object is still what gets serialized.
            jsonParametersString = jsonObject.toString();

            try {
                jsonObject.put("source", source);
                jsonObject.put("reference_number", reference_number);
                jsonObject.put("billId", billId);
                jsonObject.put("transactionRefNo", transactionRefNo);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetInsuranceQuote extends RDBaseService<Object> {
        GetInsuranceQuote(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();

            try {
                // The source argument is sent under the key type, not source.
                jsonObject.put("type", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateInsuranceMemberData extends RDBaseService<Object> {
        UpdateInsuranceMemberData(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(Bundle dataInfoBundle) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                // Every Bundle entry is copied as is and replaces any default of the same name. A
                // null value removes that key, because org.json drops the mapping when put gets a
                // null object. If one put throws, keys already copied are kept and the rest are
                // skipped, and the partial object is still serialized below.
                for (String key : dataInfoBundle.keySet()) {
                    jsonObject.put(key, dataInfoBundle.get(key));
                }
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetInsuranceMemberData extends RDBaseService<Object> {
        GetInsuranceMemberData(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetOccupationListInsurance extends RDBaseService<Object> {
        GetOccupationListInsurance(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetCarMakeModel extends RDBaseService<Object> {
        GetCarMakeModel(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String query, int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("query", query);
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetCommutersToSchool extends RDBaseService<Object> {
        GetCommutersToSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Both ids go out as plain numbers. Neither is checked for zero or negative values.
         */
        public void setInfo(int school_pool_id,int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
               jsonObject.put("school_pool_id", school_pool_id);
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }


    public static class DeleteChildSchool extends RDBaseService<Object> {
        DeleteChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int school_pool_id) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_pool_id", school_pool_id);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateChildSchool extends RDBaseService<Object> {
        UpdateChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int school_pool_id, SchoolSearchLocationModel schoolInfo, String child_name, int year_of_birth,int gender) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_pool_id", school_pool_id);
                // A null schoolInfo leaves out all five school keys. Only the id, child name, year
                // of birth and gender go in.
                if(schoolInfo!=null){
                    jsonObject.put("school_name", schoolInfo.schoolName);
                    jsonObject.put("place_id", schoolInfo.placeId);
                    jsonObject.put("formatted_address", schoolInfo.address);
                    jsonObject.put("latitude", schoolInfo.latitude);
                    jsonObject.put("longitude", schoolInfo.longitude);
                }
                jsonObject.put("child_name", child_name);
                jsonObject.put("year_of_birth", year_of_birth);
                jsonObject.put("gender", gender);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    public static class AddChildSchool extends RDBaseService<Object> {
        AddChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * schoolInfo must not be null. Its fields are read without a check, and a
         * NullPointerException is not caught here.
         */
        public void setInfo(SchoolSearchLocationModel schoolInfo, String child_name, int year_of_birth,int gender) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_name", schoolInfo.schoolName);
                jsonObject.put("child_name", child_name);
                jsonObject.put("year_of_birth", year_of_birth);
                jsonObject.put("gender", gender);
                jsonObject.put("place_id", schoolInfo.placeId);
                jsonObject.put("formatted_address", schoolInfo.address);
                jsonObject.put("latitude", schoolInfo.latitude);
                jsonObject.put("longitude", schoolInfo.longitude);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateMemberSetting extends RDBaseService<Object> {
        UpdateMemberSetting(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String type,boolean isPush) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                // The caller's type string becomes the key name itself, with isPush as its value,
                // so it can also replace a default key. A null type makes put throw JSONException,
                // which leaves a body of defaults only.
                jsonObject.put(type, isPush);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetSchoolList extends RDBaseService<Object> {
        GetSchoolList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String query, Location currentLocation) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("query", query);
                // Without a location, the search is sent with the query alone and no coordinates.
                if(currentLocation!=null){
                    jsonObject.put("latitude", currentLocation.getLatitude());
                    jsonObject.put("longitude", currentLocation.getLongitude());
                }
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetRydeCreditsTransactionList extends RDBaseService<Object> {
        GetRydeCreditsTransactionList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Same single-key body as GetTransactionList. Only the page number is added to the
         * defaults.
         */
        public void setInfo(int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class TopUpCredit extends RDBaseService<Object> {
        TopUpCredit(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * A null amount leaves the amount key out. A NaN or infinite amount makes put throw
         * JSONException, which is caught, so source is then missing too.
         */
        public void setInfo(Double amount, String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("amount", amount);
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Same body as the two-argument form plus paymentIntentId. A null id drops that key.
         */
        public void setInfo(Double amount, String source,String paymentIntentId) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("amount", amount);
                jsonObject.put("source", source);
                jsonObject.put("paymentIntentId", paymentIntentId);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

    }

    public static class GetRydeCreditsTopUpOptions extends RDBaseService<Object> {
        GetRydeCreditsTopUpOptions(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class SetUpNewLinkAccount extends RDBaseService<Object> {
        SetUpNewLinkAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetLinkAccount extends RDBaseService<Object> {
        GetLinkAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }
}
