/*
 * Plain holder of an int resource, a title and an int type, all set once through the constructor.
 */
package com.galvedex.ryde.data.model;

/**
 * Payment Type UI Model
 */

public class PaymentType {

    public int resource;
    public String title;
    public int type;

    public PaymentType(int resource, String title, int type) {
        this.resource = resource;
        this.title = title;
        this.type = type;
    }
}
