/*
 * Static helpers that format and parse dates with SimpleDateFormat patterns, either the constants
 * below or any pattern the caller passes; a new formatter is built on every call, and validation
 * uses strict parsing.
 */
package com.galvedex.ryde.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
    public static final String FORMAT_DATE_01 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_04 = "dd-MM-yyyy";
    public static final String FORMAT_DATE_06 = "MM/yyyy";

    /**
     * Formats an epoch-millisecond time with the device's default time zone and locale.
     */
    public static String getDateFromMilisecond(long time, String format) {
        SimpleDateFormat dfDate = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return dfDate.format(calendar.getTime());
    }

    public static String convertDateToString(String formatDate, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatDate, Locale.getDefault());
        return formatter.format(date);
    }

    public static Date convertStringToDate(String formatDate, String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatDate, Locale.getDefault());
        // Defaults to the current time, so an unparsable string yields now rather than null; the
        // ParseException is only printed.
        Date formatDateResult = new Date();
        try {
            formatDateResult = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDateResult;
    }

    public static boolean isDateValid(String dateToValidate, String dateFromat) {
        if (dateToValidate == null || dateToValidate.length() == 0) {
            return false;
        }
        try {
            DateFormat sdf = new SimpleDateFormat(dateFromat);
            // Strict parsing rejects out-of-range fields, such as day 32 with dd-MM-yyyy, which
            // lenient mode would roll into the next month; trailing text after a valid prefix
            // still passes.
            sdf.setLenient(false);
            sdf.parse(dateToValidate);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
}
