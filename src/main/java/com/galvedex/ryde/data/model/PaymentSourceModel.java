/*
 * Represents one stored payment source, which is either a card or a Ryde Credits wallet. A card
 * has its last four digits, expiry month and year, and an expired flag; a wallet has a balance,
 * exp and currency. Gson keys cover both shapes. The static lookups all read the list that
 * PaymentSourcesResponseModel.getAvailablePayments rebuilds from per-member preferences, so they
 * reflect what was last saved there. The brand strings in PAYMENT_BRAND, compared with
 * case-sensitive equals, decide which shape an entry takes and which lookup picks it.
 */
package com.galvedex.ryde.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A model to hold details of Cards & RydePay
 */

public class PaymentSourceModel implements Serializable {

    @SerializedName("last4")
    public String last4;
    @SerializedName("exp_month")
    public int expiryMonth;
    @SerializedName("exp_year")
    public int expiryYear;
    @SerializedName("is_default")
    public boolean isDefault;
    @SerializedName("source")
    public String source;
    @SerializedName("brand")
    public String brand;
    @SerializedName("is_expired")
    public boolean isExpired;
    @SerializedName("balance")
    public double balance;
    @SerializedName("exp")
    public long exp;
    @SerializedName("currency")
    public String currency;

    /**
     * Card form of the object. Its balance, exp and currency fields stay at 0, 0 and null.
     */
    public PaymentSourceModel(String source, int expiryMonth, int expiryYear, String brand, String last4, boolean isPreferred, boolean isExpired) {
        this.source = source;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.brand = brand;
        this.last4 = last4;
        this.isDefault = isPreferred;
        this.isExpired = isExpired;
    }

    /**
     * Wallet form, used for RYDE-brand entries. The card fields stay 0 or null, and
     * getAvailablePayments passes false for isExpired here.
     */
    public PaymentSourceModel(String source, double balance, long exp, String brand, String currency, boolean isPreferred, boolean isExpired) {
        this.source = source;
        this.balance = balance;
        this.exp = exp;
        this.brand = brand;
        this.currency = currency;
        this.isDefault = isPreferred;
        this.isExpired = isExpired;
    }

    /**
     * These values are compared against the stored brand string. A brand that is missing from this
     * list, or cased differently, matches none of the lookups.
     */
    public interface PAYMENT_BRAND {
        String VISA = "Visa";
        String MASTER = "MasterCard";
        String CASH = "Cash";
        String RYDE = "RYDE";
        String APPLEPAY = "ApplePay";
        String GOOGLEPAY = "GooglePay";
        String WECHATPAY = "WeChatPay";
        String ALIPAY = "Alipay";
    }

    /**
     * Returns the selected payment source, or the default one when none is selected.
     * Falls back to Ryde Credits if no match is found.
     */
    public static PaymentSourceModel getPaymentMethod(Context context, String selectedPaymentSource) {
        // With a non-empty selectedPaymentSource, the first entry whose source equals it wins;
        // otherwise the first entry flagged isDefault wins. If nothing wins, the last RYDE-brand
        // entry scanned is returned, or null if there is none. Example: for [Visa 'a', RYDE 'r',
        // MasterCard 'm'], selecting 'x' returns 'r', while selecting 'm' returns the MasterCard.
        boolean isAvailable = false;
        PaymentSourceModel paymentMethod = null;
        PaymentSourceModel rydePayCredit = null;
        ArrayList<PaymentSourceModel> mAvailablePayments = PaymentSourcesResponseModel.getAvailablePayments(context);
        if (mAvailablePayments != null && mAvailablePayments.size() > 0) {
            for (PaymentSourceModel method : mAvailablePayments) {
                if (method != null) {
                    if (!TextUtils.isEmpty(selectedPaymentSource)) {
                        if (method.source.equals(selectedPaymentSource)) {
                            paymentMethod = method;
                            isAvailable = true;
                            break;
                        }
                    } else {
                        if (method.isDefault) {
                            paymentMethod = method;
                            isAvailable = true;
                            break;
                        }
                    }

                    // This runs after the match test, so only entries scanned before a winner are
                    // remembered. That is enough, because a winner is returned in place of
                    // rydePayCredit.
                    if (method.brand.equals(PAYMENT_BRAND.RYDE))
                        rydePayCredit = method;
                }
            }
        }

        if (isAvailable)
            return paymentMethod;
        else
            return rydePayCredit;
    }

    /**
     * Returns Ryde Credits added by the user
     */
    public static PaymentSourceModel getRydeCredits(Context context) {
        // Returns the first RYDE-brand entry and stops scanning. It returns null when the stored
        // list has none, including when the list is empty.
        PaymentSourceModel rydePayCredit = null;
        ArrayList<PaymentSourceModel> mAvailablePayments = PaymentSourcesResponseModel.getAvailablePayments(context);
        if (mAvailablePayments != null) {
            for (PaymentSourceModel method : mAvailablePayments) {
                if (method.brand.equals(PAYMENT_BRAND.RYDE)) {
                    rydePayCredit = method;
                    break;
                }
            }
        }
        return rydePayCredit;
    }

    /**
     * Returns the last Visa or MasterCard credit card
     */
    public static PaymentSourceModel getCreditCard(Context context) {
        // The loop has no break, so the last Visa or MasterCard in stored order wins. For example,
        // [Visa, MasterCard] gives the MasterCard, and a list with neither gives null.
        PaymentSourceModel creditCard = null;
        ArrayList<PaymentSourceModel> mAvailablePayments = PaymentSourcesResponseModel.getAvailablePayments(context);
        if (mAvailablePayments != null) {
            for (PaymentSourceModel method : mAvailablePayments) {
                if (method.brand.equals(PAYMENT_BRAND.VISA) || method.brand.equals(PAYMENT_BRAND.MASTER))
                    creditCard = method;
            }
        }

        return creditCard;
    }
}
