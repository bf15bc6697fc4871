/*
 * Sort choices for ride requests, each carrying a field-path string that toString returns instead
 * of the constant name, plus a separate integer code read through getInt.
 */
package com.galvedex.ryde.v2.Type;

public enum RideRequestSortType {
    TIME("dateTime", 1),
    DISTANCE("distanceMember", 4),
    GENDER("member.gender", 2),
    PRICE("price_type", 3),
    ;

    private String stringValue;
    private int intValue;

    private RideRequestSortType(String toString, int value) {
        this.stringValue = toString;
        this.intValue = value;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    public int getInt() {
        return intValue;
    }
}
