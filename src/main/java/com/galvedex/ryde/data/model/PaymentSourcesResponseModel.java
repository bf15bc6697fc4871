/*
 * Receives the member's payment sources from the server and keeps them in preferences as a JSON
 * array. The key is PAYMENT_METHODS_AVAILABLE plus the current member's id, so each member has a
 * separate copy. updateAvailablePayments must run to fill that key; every static method here reads
 * it back, either to rebuild PaymentSourceModel objects or to rewrite RYDE-brand entries in place.
 * All of them depend on UserManager supplying the current member, and JSON errors are printed and
 * swallowed instead of thrown.
 */
package com.galvedex.ryde.data.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model to hold list of Payment types available under the user's account.
 */
public class PaymentSourcesResponseModel extends BaseResponseJSM {

    /**
     * Only availablePayment is persisted by the methods here; redirectUrl is left as parsed.
     */
    @SerializedName("redirect_url")
    public String redirectUrl;
    @SerializedName("data")
    public ArrayList<PaymentSourceModel> availablePayment;

    /**
     * This is only a prefix; each use appends the member id. For example, member id 42 gives the
     * key PAYMENT_METHODS_AVAILABLE_42.
     */
    private static final String PAYMENT_METHODS_AVAILABLE = "PAYMENT_METHODS_AVAILABLE_";

    /**
     * Update payment methods available to use for given Customer.
     */
    public void updateAvailablePayments(Context context) {

        // Without a current member there is no key to write to, so nothing is saved. Gson writes
        // each entry with its @SerializedName keys, the same keys that getAvailablePayments reads
        // back.
        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        if (memberInfo != null) {
            // Write Available Payment Methods to storage
            PreferenceUtils.saveString(context, PAYMENT_METHODS_AVAILABLE + memberInfo.id, new Gson().toJson(availablePayment));
        }
    }

    /**
     * Replace the stored Ryde Credits source of the user's account
     */
    public static void updateRydeCreditsSource(Context context, PaymentSourceModel rydePayModel) {
        // Assumes a current member, since memberInfo.id is read directly.
        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        final String KEY = PAYMENT_METHODS_AVAILABLE + memberInfo.id;
        Gson gson = new Gson();
        try {
            JSONArray methodsJsonArray = null;
            // A missing key defaults to an empty JSON array. That skips the loop and the save,
            // leaving storage untouched.
            String paymentMethod = PreferenceUtils.loadString(context, KEY, "[]");
            methodsJsonArray = new JSONArray(paymentMethod);

            if (methodsJsonArray.length() > 0) {
                for (int i = 0; i < methodsJsonArray.length(); i++) {
                    // getString renders the stored object as JSON text, which is then parsed
                    // again, so sourceJsonObj is a separate copy of the entry.
                    JSONObject sourceJsonObj = new JSONObject(methodsJsonArray.getString(i));
                    String brand = sourceJsonObj.optString("brand");
                    if (brand.equals(PaymentSourceModel.PAYMENT_BRAND.RYDE)) {
                        // Every RYDE entry is replaced, not only the first. The replacement is
                        // Gson's JSON for the new model, so its keys match what
                        // getAvailablePayments reads.
                        methodsJsonArray.put(i, new JSONObject(gson.toJson(rydePayModel)));
                    }
                }
                // The whole array is written back in one call. An exception before this line
                // leaves the stored value as it was.
                PreferenceUtils.saveString(context, KEY, methodsJsonArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtract the used amount from the stored Ryde Credits balance
     *
     * @param creditsUsed amount to subtract
     */
    public static void subtractRydeCreditsAmount(Context context, double creditsUsed) {
        // Assumes a current member, since memberInfo.id is read directly. Like the other rewrite
        // methods, it changes every RYDE-brand entry.
        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        final String KEY = PAYMENT_METHODS_AVAILABLE + memberInfo.id;
        try {
            JSONArray methodsJsonArray = null;
            String paymentMethod = PreferenceUtils.loadString(context, KEY, "[]");
            methodsJsonArray = new JSONArray(paymentMethod);

            if (methodsJsonArray.length() > 0) {
                for (int i = 0; i < methodsJsonArray.length(); i++) {
                    JSONObject sourceJsonObj = new JSONObject(methodsJsonArray.getString(i));
                    String brand = sourceJsonObj.optString("brand");
                    // Alter the Ryde Credits balance
                    if (brand.equals(PaymentSourceModel.PAYMENT_BRAND.RYDE)) {
                        // Example: a stored balance of 20.0 and creditsUsed of 5.5 leave 14.5. The
                        // result is not clamped, so a negative creditsUsed raises the balance. An
                        // entry without a balance reads as NaN and stays NaN.
                        double currentBalance = sourceJsonObj.optDouble("balance");
                        currentBalance -= creditsUsed;
                        sourceJsonObj.put("balance", currentBalance);
                        // sourceJsonObj is a copy, so it must be put back at index i for the
                        // change to reach the array that is saved.
                        methodsJsonArray.put(i, sourceJsonObj);
                    }
                }
                PreferenceUtils.saveString(context, KEY, methodsJsonArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same read, modify and save steps as subtractRydeCreditsAmount, but overwrites each
     * RYDE balance with amount instead of subtracting. For example, a stored 14.5 with amount 30.0
     * leaves 30.0. It needs a current member and does nothing when the stored array is empty.
     */
    public static void updateRydeCredits(Context context, double amount) {
        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        final String KEY = PAYMENT_METHODS_AVAILABLE + memberInfo.id;
        try {
            JSONArray methodsJsonArray = null;
            String paymentMethod = PreferenceUtils.loadString(context, KEY, "[]");
            methodsJsonArray = new JSONArray(paymentMethod);

            if (methodsJsonArray.length() > 0) {
                for (int i = 0; i < methodsJsonArray.length(); i++) {
                    JSONObject sourceJsonObj = new JSONObject(methodsJsonArray.getString(i));
                    String brand = sourceJsonObj.optString("brand");
                    // Alter the Ryde Credits balance
                    if (brand.equals(PaymentSourceModel.PAYMENT_BRAND.RYDE)) {
                        sourceJsonObj.put("balance", amount);
                        methodsJsonArray.put(i, sourceJsonObj);
                    }
                }
                PreferenceUtils.saveString(context, KEY, methodsJsonArray.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a list of payment method available for the given customer
     *
     * @param mContext The application context.
     * @return ArrayList<PaymentSourceModel> The list of available payments, empty if none.
     */
    public static ArrayList<PaymentSourceModel> getAvailablePayments(Context mContext) {

        // The list is created up front, so the method returns an empty list, not null, when there
        // is no member, nothing is stored, or the first entry fails to parse. Entries parsed
        // before a JSONException stay in the list.
        ArrayList<PaymentSourceModel> sourceList = new ArrayList<>();

        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        if (memberInfo != null) {
            JSONArray methodsJsonArray;
            final String KEY = PAYMENT_METHODS_AVAILABLE + memberInfo.id;
            try {
                // Read Available Payment Methods from storage
                methodsJsonArray = new JSONArray(PreferenceUtils.loadString(mContext, KEY, "[]"));
                if (methodsJsonArray.length() > 0) {
                    for (int i = 0; i < methodsJsonArray.length(); i++) {
                        JSONObject sourceJsonObj = new JSONObject(methodsJsonArray.getString(i));
                        final String source = sourceJsonObj.optString("source");
                        final String brand = sourceJsonObj.optString("brand");
                        final boolean isDefault = sourceJsonObj.optBoolean("is_default");
                        // The brand decides the shape. RYDE entries become wallet models; every
                        // other entry, including one without a brand key, becomes a card model.
                        if (brand.equals(PaymentSourceModel.PAYMENT_BRAND.RYDE)) {
                            // The opt getters fall back to defaults for missing keys: 0 for exp,
                            // exp_month and exp_year, and NaN for balance.
                            final long exp = sourceJsonObj.optLong("exp");
                            final double balance = sourceJsonObj.optDouble("balance");
                            final String currency = sourceJsonObj.optString("currency");
                            // isExpired is fixed to false for the wallet, and any stored
                            // is_expired value is ignored.
                            sourceList.add(new PaymentSourceModel(source, balance, exp, brand, currency, isDefault, false));
                        } else {
                            final int expiryMonth = sourceJsonObj.optInt("exp_month");
                            final int expiryYear = sourceJsonObj.optInt("exp_year");
                            final String last_four = sourceJsonObj.optString("last4");
                            final boolean isExpired = sourceJsonObj.optBoolean("is_expired");
                            sourceList.add(new PaymentSourceModel(source, expiryMonth, expiryYear, brand, last_four, isDefault, isExpired));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sourceList;
    }

    /**
     * Returns only card payment list
     */
    public static ArrayList<PaymentSourceModel> getAvailablePaymentsWithoutRydePay(Context context) {
        // Assumes a current member, since memberInfo.id is read directly. Otherwise it parses like
        // getAvailablePayments but drops RYDE entries, so the result can be empty but not null.
        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        final String KEY = PAYMENT_METHODS_AVAILABLE + memberInfo.id;
        JSONArray methodsJsonArray;
        ArrayList<PaymentSourceModel> sourceList = new ArrayList<>();
        try {
            // Read Available Payment Methods from storage
            methodsJsonArray = new JSONArray(PreferenceUtils.loadString(context, KEY, "[]"));
            if (methodsJsonArray.length() > 0) {
                for (int i = 0; i < methodsJsonArray.length(); i++) {
                    JSONObject sourceJsonObj = new JSONObject(methodsJsonArray.getString(i));
                    final String source = sourceJsonObj.optString("source");
                    final String brand = sourceJsonObj.optString("brand");
                    final boolean isDefault = sourceJsonObj.optBoolean("is_default");
                    if (!brand.equals(PaymentSourceModel.PAYMENT_BRAND.RYDE)) {
                        final int expiryMonth = sourceJsonObj.optInt("exp_month");
                        final int expiryYear = sourceJsonObj.optInt("exp_year");
                        final String lastFour = sourceJsonObj.optString("last4");
                        final boolean isExpired = sourceJsonObj.optBoolean("is_expired");
                        sourceList.add(new PaymentSourceModel(source, expiryMonth, expiryYear, brand, lastFour, isDefault, isExpired));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceList;
    }
}
