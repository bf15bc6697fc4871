/*
 * Gathers stateless static helpers used across the app's screens. Image calls hand URLs to
 * Universal Image Loader or Glide; marker helpers rasterise drawables or draw rounded text pills
 * for map pins; one polyline decoder and one Location-based distance function serve both the
 * Google and the Huawei map types. Server timestamps are epoch-second strings parsed with
 * convertStringToLong, so unreadable text quietly becomes 0, the start of 1970. The intent helpers
 * share start(), which adds the new-task flag for non-Activity contexts and reports whether any
 * app handled the intent.
 */
package com.galvedex.ryde.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.ErrorResponseModelParcelable;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: image loading, intents, dates, distances, map markers.
 * Server times are epoch seconds held as strings.
 */
public class Utils {
    /** Error code of a payment that the rider's credits do not cover. */
    private static final int INSUFFICIENT_COIN = 999;
    /**
     * Request code passed by startCameraFromFragment; the fragment's onActivityResult must check
     * for this same value.
     */
    private static final int REQUEST_CAMERA = 2;
    /**
     * Request code passed by startGalleryFromFragment.
     */
    private static final int REQUEST_GALLERY = 3;
    /**
     * Pill colour of the ETA marker built by getBitmapDescriptorStart.
     */
    private static final int COLOR_START = 0xFF00A651;
    /**
     * Pill colour shared by the end marker and every numbered-stop marker.
     */
    private static final int COLOR_END = 0xFFE93864;

    /**
     * Receives the result of getLetterCountryCodeAsync on the main thread; the code is null when
     * the lookup fails or finds nothing.
     */
    public interface GetLetterCountryCodeCallback {
        void onResult(String letterCountryCode);
    }

    // ---- images ----

    public static void loadImage(String url, ImageView imageView) {
        // Uses the application's shared default options plus its first-display listener; the
        // variants below differ only in the options object they pass.
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayImageOptions(), RDApplication.getAnimateFirstListener());
    }

    public static void loadImageWithoutDefault(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayWithoutBgImageOptions());
    }

    public static void loadImagGrayBg(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayGrayBgImageOptions());
    }

    public static void loadImageRounded(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayImageRoundedCorner());
    }

    public static void loadImageExactly(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayImageOptionsExactly_1());
    }

    /**
     * This overload builds its options around the caller's placeholder resource.
     */
    public static void loadImageExactly(String url, ImageView imageView, int loadingPlaceHolder) {
        ImageLoader.getInstance().displayImage(url, imageView, RDApplication.getDisplayImageOptionsExactly(loadingPlaceHolder));
    }

    /** Loads the local file whose path is the view's tag. */
    public static void loadLocalImage(ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + imageView.getTag(), imageView, RDApplication.getDisplayImageOptions());
    }

    public static void loadLocalImage(ImageView imageView, int drawableRes) {
        ImageLoader.getInstance().displayImage("drawable://" + drawableRes, imageView, RDApplication.getDisplayImageOptions());
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, Context context, int colorRes) {
        // The placeholder is a flat colour resolved from the resource, shown until the image
        // arrives.
        Glide.with(context).load(url).placeholder(new ColorDrawable(ContextCompat.getColor(context, colorRes))).into(imageView);
    }

    public static void loadImageWithPlaceholderBitmap(Bitmap bitmap, ImageView imageView, Context context) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static void loadGif(Context context, int rawRes, ImageView imageView) {
        Glide.with(context).asGif().load(rawRes).into(imageView);
    }

    public static void loadPng(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadSvg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static Bitmap getBitmapFromPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    // ---- map markers ----

    public static Bitmap getBitmapDescriptor(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Drawables without an intrinsic size, such as plain colours, report -1, and createBitmap
        // rejects zero or negative sizes, so each side is clamped to at least 1 pixel.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The icon centred on a square as wide as its diagonal, so that turning it never clips it. */
    public static Bitmap getBitmapDescriptorRotate(Context context, int drawableRes) {
        Bitmap icon = getBitmapDescriptor(context, drawableRes);
        // A 30 by 40 icon has a diagonal of 50, so the square is 50 by 50 and the icon is drawn at
        // offset (10, 5).
        int side = (int) Math.ceil(Math.hypot(icon.getWidth(), icon.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(icon, (side - icon.getWidth()) / 2f, (side - icon.getHeight()) / 2f, null);
        return bitmap;
    }

    public static Bitmap getBitmapDescriptorStart(Context context, long etaMinutes) {
        // The minutes become the label, for example 5 gives "5 min".
        return textMarker(context, etaMinutes + " min", COLOR_START);
    }

    public static Bitmap getBitmapDescriptorEndEmpty(Context context, long etaMinutes) {
        return textMarker(context, etaMinutes + " min", COLOR_END);
    }

    public static Bitmap getBitmapDescriptorAdditionalStop(Context context, int stop) {
        return textMarker(context, String.valueOf(stop), COLOR_END);
    }

    public static Bitmap getBitmapDescriptorRydeSendStops(Context context, int stop) {
        return textMarker(context, String.valueOf(stop), COLOR_END);
    }

    public static Bitmap getBitmapDescriptorRydeSendStopsTripDetail(Context context, int stop) {
        return textMarker(context, String.valueOf(stop), COLOR_END);
    }

    /**
     * Draws white bold text on a pill 28 dp high; the width is at least the height, so short
     * labels make a circle. At density 2 the pill is 56 px high, the text 24 px; a label measuring
     * 14 px needs 14 + 32 = 46 px, less than 56, so the marker is a 56 by 56 circle.
     */
    private static Bitmap textMarker(Context context, String text, int color) {
        float d = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12 * d);
        paint.setFakeBoldText(true);
        int h = (int) (28 * d);
        int w = (int) Math.max(h, paint.measureText(text) + 16 * d);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down until the glyphs sit in the vertical centre; with ascent -22 and descent 6 at
        // height 56 the baseline is 28 + 8 = 36.
        canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    public static List<LatLng> decodePolyForGoogleMap(String encoded) {
        List<LatLng> list = new ArrayList<>();
        // Both map types take their points from the same decoder, so their routes match point for
        // point.
        for (double[] p : decodePoly(encoded)) list.add(new LatLng(p[0], p[1]));
        return list;
    }

    public static List<com.huawei.hms.maps.model.LatLng> decodePolyForHuaweiMap(String encoded) {
        List<com.huawei.hms.maps.model.LatLng> list = new ArrayList<>();
        for (double[] p : decodePoly(encoded)) list.add(new com.huawei.hms.maps.model.LatLng(p[0], p[1]));
        return list;
    }

    /** Encoded polyline format: zig-zag deltas of 1e-5 degrees in 5-bit chunks offset by 63. */
    private static List<double[]> decodePoly(String encoded) {
        List<double[]> points = new ArrayList<>();
        // A null or empty string yields an empty list.
        int index = 0, lat = 0, lng = 0, len = encoded == null ? 0 : encoded.length();
        while (index < len) {
            int[] delta = new int[2];
            // Each point is two variable-length numbers, the latitude delta first and then the
            // longitude delta.
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, result = 0;
                do {
                    // Removing the offset of 63 recovers a 6-bit chunk: the low five bits carry
                    // data and the 0x20 bit says that another chunk follows.
                    b = encoded.charAt(index++) - 63;
                    // Chunks arrive least significant first, so each one is shifted five bits
                    // further left than the one before.
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && index < len);
                // Zig-zag decoding: an odd value is negative, so 3 gives ~1 = -2, while 4 gives 2.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            // The decoded values are offsets from the previous point, so they are added to running
            // totals rather than used directly.
            lat += delta[0];
            lng += delta[1];
            // The totals are in units of 1e-5 degrees, so 3835000 becomes 38.35.
            points.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return points;
    }

    // ---- distances ----

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]; the array needs only that
        // one slot.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    /** In kilometres. */
    public static double distanceBetweenTwoPoints(Location location, double latitude, double longitude) {
        // Metres divided by 1000, so 1500 m gives 1.5.
        return metres(location.getLatitude(), location.getLongitude(), latitude, longitude) / 1000;
    }

    public static double distanceBetweenTwoPointsMeters(Location location, double latitude, double longitude) {
        return metres(location.getLatitude(), location.getLongitude(), latitude, longitude);
    }

    public static double distanceBetweenTwoPointsGoogle(LatLng start, LatLng end) {
        return metres(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static double distanceBetweenTwoPointsHuawei(com.huawei.hms.maps.model.LatLng start, com.huawei.hms.maps.model.LatLng end) {
        return metres(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Pixels divided by screen density: 48 px at density 3 gives 16 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    // ---- country and currency ----

    /** The ISO letter code of the country at the point, or null when the geocoder finds none. */
    public static String getLetterCountryCode(Context context, double longitude, double latitude) {
        try {
            // The parameters come longitude first, but getFromLocation takes latitude first, so
            // callers must keep this method's order. Lookup failures such as a missing geocoder
            // service or no network land in the catch and give null.
            List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) return addresses.get(0).getCountryCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Looks up off the main thread; the callback runs on the main thread. */
    public static void getLetterCountryCodeAsync(final Context context, final double longitude, final double latitude,
                                                 final GetLetterCountryCodeCallback callback) {
        // Geocoder lookups block, so each call runs on a fresh thread.
        new Thread(() -> {
            final String code = getLetterCountryCode(context, longitude, latitude);
            // Posting to the main looper lets the callback touch views directly.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code));
        }).start();
    }

    public static String getDisplayCurrencyByLetterCountryCode(Context context, String letterCountryCode) {
        RydeSettingInfo.RydeSettingData.RydeSetting setting = PreferenceUtils.getSettingByLetterCountryCode(context, letterCountryCode);
        // Returns an empty string instead of null, so callers can prepend it to a price without
        // checking.
        return setting != null && setting.display_currency != null ? setting.display_currency : "";
    }

    public static void setPrice(TextView textView, double price, String currency) {
        // Locale.US keeps a dot as the decimal separator on any device; the currency is joined
        // with no space, so "$" and 12.5 give "$12.50".
        textView.setText(currency + String.format(Locale.US, "%.2f", price));
    }

    /** The country decides the number of decimals (those of its currency; 2 when unknown). */
    public static void setPrice(TextView textView, double price, String currency, String letterCountryCode) {
        int digits = 2;
        try {
            // A country whose currency has no decimals, such as "JP", gives "%.0f";
            // pseudo-currencies report -1, which is clamped to 0. An unknown, empty or null code
            // throws inside the try and keeps 2.
            digits = Math.max(0, Currency.getInstance(new Locale("", letterCountryCode)).getDefaultFractionDigits());
        } catch (Exception ignored) {
        }
        textView.setText(currency + String.format(Locale.US, "%." + digits + "f", price));
    }

    // ---- numbers ----

    public static double convertStringToDouble(String value) {
        try {
            // Null or non-numeric text ends in the catch and returns 0, so 0 also stands for
            // "unreadable"; trim lets padded values parse.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int convertStringToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long convertStringToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** One decimal, rounded half up: 4.25 gives "4.3". */
    public static String roundRating(float rating) {
        // A rating of 3.94 becomes 39.4, rounds to 39 and prints "3.9".
        return String.format(Locale.US, "%.1f", Math.round(rating * 10) / 10f);
    }

    /** One decimal, never rounded up: 4.29 gives "4.2". */
    public static String roundRatingNoNext(float rating) {
        // floor drops the rest of the tenths, so 4.99 becomes 49.9, then 49, and prints "4.9".
        return String.format(Locale.US, "%.1f", Math.floor(rating * 10) / 10);
    }

    public static String roundTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** True when the actual version is at least the required one, compared part by part. */
    public static boolean compareNewToOldVersion(String requiredVersion, String actualVersion) {
        // A null version counts as having no parts.
        String[] required = requiredVersion == null ? new String[0] : requiredVersion.split("\\.");
        String[] actual = actualVersion == null ? new String[0] : actualVersion.split("\\.");
        for (int i = 0; i < Math.max(required.length, actual.length); i++) {
            // Missing parts count as 0, so "5.1" equals "5.1.0"; non-numeric parts also become 0
            // through convertStringToInt.
            int r = i < required.length ? convertStringToInt(required[i]) : 0;
            int a = i < actual.length ? convertStringToInt(actual[i]) : 0;
            // The first unequal part decides: required "5.10" against actual "5.9" compares 9 with
            // 10 and returns false.
            if (a != r) return a > r;
        }
        // All parts equal, including null against null, counts as meeting the requirement.
        return true;
    }

    public static String makeRDSha1Pass(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Hashes the UTF-8 bytes of the password; a null password throws a NullPointerException
        // here.
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(password.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        // For a byte argument, %02x prints a negative value as its unsigned form, so every byte
        // gives exactly two lowercase digits and the result is 40 characters.
        for (byte b : hash) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- dates (server times are epoch seconds) ----

    public static Date getCurrentDateTime() {
        return new Date();
    }

    public static String getCurrentDateTimeWithMilli() {
        return convertMilisecondsToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /** The device's offset from GMT in seconds, as the trip requests send it. */
    public static int getGMTOffset() {
        // The offset is taken at the current instant, so daylight saving time is included; UTC+8
        // gives 28800.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static Date addSecondtoDateTime(String epochSeconds, int seconds) {
        return new Date((convertStringToLong(epochSeconds) + seconds) * 1000);
    }

    public static Date addHourtoDateTime(String epochSeconds, int hours) {
        // The 3600L literal makes the multiplication long; 24 hours adds 86400 seconds before the
        // conversion to milliseconds.
        return new Date((convertStringToLong(epochSeconds) + hours * 3600L) * 1000);
    }

    /** True while the trip's end is less than the limit in hours ago. */
    public static boolean getLostItemsExpireDateTime(String endTime, int limitHours) {
        // An unreadable end time parses as 0, so its limit lies in 1970 and the result is false.
        return addHourtoDateTime(endTime, limitHours).after(new Date());
    }

    public static boolean isTimeOver(String epochSeconds) {
        // An unreadable time parses as 0, so it always counts as over.
        return System.currentTimeMillis() > convertStringToLong(epochSeconds) * 1000;
    }

    /** Seconds from now until the time; zero or below once it has passed. */
    public static long getTimeDifferenceInSeconds(String epochSeconds) {
        // An unreadable time parses as 0, so the result is the negative of the current epoch
        // seconds.
        return convertStringToLong(epochSeconds) - System.currentTimeMillis() / 1000;
    }

    public static long getSecondsDifference(Date start, Date end) {
        // Integer division truncates, so 1999 ms gives 1 second.
        return (end.getTime() - start.getTime()) / 1000;
    }

    /** The time left from start to end as "HH:mm:ss". */
    public static String getDateDifference(Date start, Date end) {
        // A negative span is clamped to 0, giving "00:00:00"; hours do not wrap at 24, so 90061
        // seconds gives "25:01:01".
        long s = Math.max(0, (end.getTime() - start.getTime()) / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static String convertLongToDateString(long epochSeconds) {
        // The formatter takes milliseconds, so seconds are multiplied by 1000 first.
        return RDApplication.convertMilisecondsToDateString(epochSeconds * 1000);
    }

    public static String convertMilisecondsToString(long millis, String pattern) {
        return RDApplication.convertMilisecondsToString(millis, pattern);
    }

    /** Same pattern as the lists' own "today", so equal days compare equal. */
    public static String convertMilisecondsToFullDate(long millis) {
        return convertMilisecondsToString(millis, "yyyy dd MMM");
    }

    public static String convertMilisecondsToDateNotTimeStringWithYear(long millis) {
        return convertMilisecondsToString(millis, "EEE dd MMM yyyy");
    }

    public static String convertMilisecondsToDateOfBirth(long millis) {
        return convertMilisecondsToString(millis, "dd-MM-yyyy");
    }

    /** Part 1 is the year, 2 the month from 0 (January), 3 the day of the month. */
    public static int getDateOfBirth(String epochSeconds, int part) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so near midnight the day can
        // differ from the server's.
        calendar.setTimeInMillis(convertStringToLong(epochSeconds) * 1000);
        // Any part other than 1 or 2 falls through to the day of the month.
        return calendar.get(part == 1 ? Calendar.YEAR : part == 2 ? Calendar.MONTH : Calendar.DAY_OF_MONTH);
    }

    public static Spanned getSpannedText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    // ---- members and jobs ----

    /** The other party of the job: the rider for a driver, the driver otherwise. */
    public static MemberInfo getMemberInfoInJob(JobInfo job) {
        if (job == null) return null;
        MemberInfo me = UserManager.getInstance().getMemberInfo();
        // An unknown current member counts as a rider, so the driver's info is returned.
        return me != null && me.isDriver() ? job.riderInfo : job.driverInfo;
    }

    public static void setGenderIcon(MemberInfo memberInfo, ImageView imageView) {
        String gender = memberInfo == null ? null : memberInfo.gender;
        // Gender arrives as the strings "1" or "0"; any other value, or a null member, hides the
        // icon.
        if ("1".equals(gender)) {
            imageView.setImageResource(R.drawable.ic_gender_male);
            imageView.setVisibility(View.VISIBLE);
        } else if ("0".equals(gender)) {
            imageView.setImageResource(R.drawable.ic_gender_female);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /** Shows the business logo (or the business icon) only for a verified business email. */
    public static void setBusinessEmail(MemberInfo memberInfo, ImageView imageView) {
        // Each link of the chain is checked for null before verified is read, so a member without
        // business email data simply hides the view.
        if (memberInfo != null && memberInfo.businessEmail != null && memberInfo.businessEmail.verified) {
            imageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(memberInfo.businessEmail.businessLogo)) {
                imageView.setImageResource(R.drawable.ic_business);
            } else {
                loadImageWithoutDefault(memberInfo.businessEmail.businessLogo, imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /** Make and model; the plate only when contact is enabled. */
    public static void setCarInfo(MemberInfo memberInfo, TextView textView, boolean isEnableContact) {
        StringBuilder sb = new StringBuilder();
        // The plate slot is null when contact is disabled, and null or empty parts are skipped, so
        // words are always joined by single spaces. memberInfo itself must not be null.
        for (String s : new String[]{memberInfo.carMake, memberInfo.carModel, isEnableContact ? memberInfo.carNumberPlate : null}) {
            if (!TextUtils.isEmpty(s)) sb.append(sb.length() > 0 ? " " : "").append(s);
        }
        textView.setText(sb.toString());
    }

    public static boolean checkInsuffienctCoin(ErrorResponseModel error) {
        // A null error counts as a different failure, so the result is false.
        return error != null && error.code == INSUFFICIENT_COIN;
    }

    /** Shows the not-enough-credits dialog when the error says so, and reports whether it did. */
    public static boolean checkNotEnoughRydeCredits(BaseActivityNavigation activity, ErrorResponseModelParcelable error,
                                                    NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener listener,
                                                    boolean showChangePaymentBtn) {
        // Returning false leaves the caller to run its own error handling; the dialog appears only
        // on true.
        if (error == null || error.code != INSUFFICIENT_COIN) return false;
        new NotEnoughRydeCreditsErrorDialog(activity, listener, showChangePaymentBtn).show();
        return true;
    }

    public static boolean checkNotEnoughRydeCredits(BaseActivityNavigation activity, ErrorResponseModelParcelable error,
                                                    NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener listener,
                                                    boolean showChangePaymentBtn, int titleResId, int msgResId) {
        if (error == null || error.code != INSUFFICIENT_COIN) return false;
        // Same check as the overload above, but the dialog shows the caller's title and message
        // resources.
        new NotEnoughRydeCreditsErrorDialog(activity, titleResId, msgResId, listener, showChangePaymentBtn).show();
        return true;
    }

    // ---- intents ----

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application needs the
        // new-task flag, or startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void sendSMS(Context context, String phoneNumber, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        // The "sms_body" extra pre-fills the message in messaging apps that read it.
        intent.putExtra("sms_body", message);
        start(context, intent);
    }

    public static void sendEmail(Context context, String address) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }

    public static void sendEmailSupport(Context context) {
        sendEmail(context, context.getString(R.string.support_email_address));
    }

    /** False when the link is empty or nothing can open it. */
    public static boolean openWebsite(Context context, String url) {
        // Short-circuits on an empty link, so no intent is built for it.
        return !TextUtils.isEmpty(url) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The photo goes to a new file whose path is kept under KEY_PHOTO_PATH; result code 2. */
    public static void startCameraFromFragment(Context context, Fragment fragment) {
        File dir = RDCameraUtils.getCapturedPictureDirectory();
        // Creates the folder if needed so the camera app has somewhere to write.
        dir.mkdirs();
        // The generated name is appended directly to the directory path; no separator is added
        // here.
        File file = new File(dir.getPath() + RDCameraUtils.createCaptureFileName());
        // The path is saved before launch because with EXTRA_OUTPUT the camera writes the file and
        // returns no image data; the result handler must read the path back from preferences.
        PreferenceUtils.saveString(context, "KEY_PHOTO_PATH", file.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A FileProvider content URI gives the camera app access to the file; the authority must
        // match the provider declared in the manifest.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Result code 3 with the picked image's URI. */
    public static void startGalleryFromFragment(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** A file path for the URI; content without one is copied to the cache first. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Asks the provider for the DATA column; providers without it return null or throw, and
        // both cases fall through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        // The timestamp in the name keeps each copy separate from earlier ones.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies a picked image into the app's pictures folder and returns the copy's path, or null. */
    public static String getGalleryImageDirectory(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return null;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the copy falls
        // back to internal storage.
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        File copy = new File(dir.getPath() + RDCameraUtils.createCaptureFileName());
        // The copy's path is returned only when copyFile reports success.
        return BitmapManagement.copyFile(new File(path), copy) ? copy.getAbsolutePath() : null;
    }

    // ---- device ----

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An empty string stands for an unknown version.
            return "";
        }
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A device with no active network gets a null info, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean checkLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void measureDisplayDimension(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Stores the size in pixels so other code can read it from UserManager.
        UserManager.getInstance().setScreenWidth(metrics.widthPixels);
        UserManager.getInstance().setScreenHeight(metrics.heightPixels);
    }

    /** Height = screen width / ratio. */
    public static void resizeHeightBasedOnScreenWidth(Activity activity, View view, double ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A screen 1080 px wide with ratio 1.5 gives a height of 720; the view must already have
        // layout params or this throws.
        params.height = (int) (activity.getResources().getDisplayMetrics().widthPixels / ratio);
        view.setLayoutParams(params);
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null entries are skipped, so callers may pass views that are absent from a layout.
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public static void setFocus(View view) {
        // In touch mode requestFocus only succeeds for views that are focusable in touch mode,
        // hence the flag first.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void vibratePhone(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One buzz of 500 ms.
        if (vibrator != null) vibrator.vibrate(500);
    }

    public static void vibratePhoneThreeTimes(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: no delay, then three buzzes of 300 ms separated by 200 ms pauses, 1300 ms in
        // all; -1 plays it once without repeating.
        if (vibrator != null) vibrator.vibrate(new long[]{0, 300, 200, 300, 200, 300}, -1);
    }

    private static void playSound(Context context, int type) {
        try {
            // getRingtone can return null for a missing sound; the resulting exception, like any
            // other, is caught and only printed.
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(type)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playChatSound(Context context) {
        // All four sound helpers play the same default notification sound.
        playSound(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void playTripMatchSound(Context context) {
        playSound(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void playCancellationSound(Context context) {
        playSound(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void playRydeBoostSound(Context context) {
        playSound(context, RingtoneManager.TYPE_NOTIFICATION);
    }
}
