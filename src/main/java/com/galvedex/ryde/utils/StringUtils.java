package com.galvedex.ryde.utils;

public class StringUtils {
    /** True for null, "" and text of blanks only. */
    public static boolean isNullOrEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }
}
