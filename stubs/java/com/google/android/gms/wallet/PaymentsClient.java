// Stand-in for play-services-wallet's PaymentsClient (Google Pay, not served). Billing stand-in:
// it answers unpaid - not ready to pay, and the payment sheet closes without a payment (cancelled).
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    /**
     * Tests only: when set, Google Pay counts as ready and loadPaymentData answers this PaymentData
     * JSON. The app never sets it.
     */
    public static String testPaymentDataJson;

    PaymentsClient() {}

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testPaymentDataJson != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return testPaymentDataJson == null ? Tasks.forCanceled() : Tasks.forResult(PaymentData.fromJson(testPaymentDataJson));
    }
}
