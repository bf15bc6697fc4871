/*
 * Holds two-element date ranges, start then end, as year-month-day strings.
 */
package com.galvedex.ryde.define;

public class IconConstant {

    public static String[] DATE_RANGE_CHRISTMAS = new String[]{"2023-12-08", "2023-12-31"};
    public static String[] DATE_RANGE_CNY = new String[]{"2024-01-01", "2024-02-25"};
}
