/*
 * Event object carrying a payment-list refresh request. type holds one of the constants; the
 * three-argument constructor also carries a selected source and its payment type.
 */
package com.galvedex.ryde.v5.rydepay;

import com.galvedex.ryde.data.model.PaymentSourceModel;

public class RefreshPaymentsEvent {

    public static final int PAYMENT_SELECTION = 1;
    public static final int TOP_UP = 2;
    public static final int ADD_CARD_3DS = 3;

    public int type;
    /**
     * -1 means no payment type was supplied, which is the case for the no-argument and
     * one-argument constructors.
     */
    public int paymentType = -1;
    public PaymentSourceModel paymentSource;

    public RefreshPaymentsEvent() {}

    public RefreshPaymentsEvent(int type) {
        this.type = type;
    }

    public RefreshPaymentsEvent(int paymentType, PaymentSourceModel selectedCard, int type) {
        this.paymentType = paymentType;
        this.paymentSource = selectedCard;
        this.type = type;
    }
}
