/*
 * Persists app settings and flags in one private SharedPreferences file through typed save and
 * load wrappers that the higher-level helpers route through, plus a separate encrypted preferences
 * file for the push device token. Plain values are written with commit, so each save blocks until
 * the write finishes. Objects are stored as Gson JSON strings and read back as null when absent.
 * Cached per-country setting lists are looked up by code, phone code or currency, falling back to
 * a default entry. Both preference handles are created lazily once and held in static fields.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.galvedex.ryde.data.model.PromoBannerResponseModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Locale;

/**
 * All members are static, so callers use it without an instance and pass a Context to each call.
 */
public class PreferenceUtils {

    /**
     * Name of the plain preferences file that getReferrence opens.
     */
    public static final String mPreferenceName = "references";
    /**
     * Shared fallback values that callers can pass as defaultValue to the load methods.
     */
    public static final int DEFAULT_NUMBER = -1;
    public static final String DEFAULT_STRING = "";
    public static final boolean DEFAULT_BOOLEAN = false;
    public static final int DEFAULT_REFER_MODE = 0;

    /**
     * Language code taken from Locale, "en" for English.
     */
    public static final String DEFAULT_LANGUAGE = Locale.ENGLISH.getLanguage();
    public static final String DEFAULT_DOWNLOAD_LINK = "https://play.google.com/store/apps/details?id=com.quarano.ryde";

    public static final int DEFAULT_CONFIG_APP_VERSION = 3;
    public static final int DEFAULT_CONFIG_APP_SUB_VERSION = 2;

    /**
     * Prefixes for per-member flags; the member ID is appended so each account keeps its own show
     * or hide state, e.g. TUTORIAL_TRIP_ followed by the memberId.
     */
    private static final String AVIVA_POPUP = "AVIVA_POPUP_";
    private static final String PRIVATE_REQUEST_TUTORIAL = "PRIVATE_REQUEST_TUTORIAL_";
    private static final String PRIVATE_REQUEST_POPUP = "PRIVATE_REQUEST_POPUP_";
    private static final String TUTORIAL_TRIP = "TUTORIAL_TRIP_";
    private static final String AVAILABILITY_POPUP = "AVAILABILITY_POPUP_";
    private static final String CREATE_TRIP_RYDE_POOL_POPUP = "CREATE_TRIP_RYDE_POOL_POPUP_";
    private static final String DRIVER_NEARBY_POPUP = "DRIVER_NEARBY_POPUP_";
    private static final String HOME_TO_WORK_POP_UP = "HOME_TO_WORK_POPUP_";

    /**
     * Set on the first getReferrence call and reused for every later plain read and write.
     */
    private static SharedPreferences mSharedPreferences = null;
    /**
     * Set on the first encrypted save or load; if creation throws, it stays null and the next call
     * tries again.
     */
    private static EncryptedSharedPreferences mEncrytptedSharedPreference = null;

    /**
     * Keys used with the generic save and load methods; CONFIG_RYDE_SETTING,
     * CONFIG_RYDE_PROMO_BANNER and PENDING_EDIT_DESTINATION hold Gson JSON written by this class.
     */
    public static final String CONFIG_CODE = "ryde_config_code";
    public static final String CONFIG_NAME = "ryde_config_name";
    public static final String CONFIG_ID = "ryde_config_id";
    public static final String CONFIG_NATIONAL_ID = "ryde_config_national_id";
    public static final String CONFIG_COUNTRY_CODE = "ryde_config_country_code";
    public static final String CONFIG_CURRENCY = "ryde_config_currency";
    public static final String CONFIG_DISPLAY_CURRENCY = "ryde_config_display_currency";
    public static final String CONFIG_FIRST_PRICE_LIMIT = "ryde_config_first_price_limit";
    public static final String CONFIG_FIRST_BASE_PRICE = "ryde_config_first_base_price";
    public static final String CONFIG_FIRST_DISTANCE = "ryde_config_first_distance";
    public static final String CONFIG_FIRST_PER_KM = "ryde_config_first_per_km";
    public static final String CONFIG_SECOND_PRICE_LIMIT = "ryde_config_second_price_limit";
    public static final String CONFIG_SECOND_BASE_PRICE = "ryde_config_second_base_price";
    public static final String CONFIG_SECOND_DISTANCE = "ryde_config_second_distance";
    public static final String CONFIG_SECOND_PER_KM = "ryde_config_second_per_km";
    public static final String CONFIG_CREDIT_LIMIT = "ryde_config_credit_limit";
    public static final String CONFIG_JOB_DEMAND_SEARCH_TIME_LIMIT = "ryde_job_demand_search_time_limit";
    public static final String CONFIG_SUPPORT = "ryde_config_support";
    public static final String CONFIG_APP_UPDATE_REQUIRED = "CONFIG_APP_SUB_VERSION";
    public static final String CONFIG_APP_VERSION = "CONFIG_APP_VERSION";
    public static final String CONFIG_APP_SUB_VERSION = "CONFIG_APP_SUB_VERSION";
    public static final String CONFIG_RYDE_SETTING = "ryde_config_setting";
    public static final String CONFIG_RYDE_PROMO_BANNER = "ryde_config_promo_banner";
    public static final String PENDING_EDIT_DESTINATION = "ryde_pending_edit_destination";
    public static final String CONFIG_SCREEN_WIDTH = "CONFIG_SCREEN_WIDTH";
    public static final String CONFIG_SCREEN_HEIGHT = "CONFIG_SCREEN_HEIGHT";

    /**
     * Advance-booking bounds stored as raw numbers; the load methods multiply them by 1000.
     */
    public static final String ADVANCE_MIN_START_TIME = "advance_min_start_time";
    public static final String ADVANCE_MAX_START_TIME = "advance_max_start_time";
    public static final String ADVANCE_REQUESTED = "rydeAdvanceRequested";
    public static final String ADVANCE_ACCEPTED = "rydeAdvanceAccepted";
    public static final String ADVANCE_MATCH_DIALOG_SHOW = "ADVANCE_MATCH_DIALOG_SHOW";
    public static final String PUSH_INFO = "rydePushInfo";

    /**
     * Stored in the encrypted file, not in the plain one.
     */
    private static final String DEVICE_TOKEN = "RYDE_PUSH_DEVICE_TOKEN";
    private static final String RYDE_TRIP_ID = "RYDE_TRIP_ID";
    private static final String RYDE_TRIP_STATUS = "RYDE_TRIP_STATUS";
    public static final String FIRST_LOAD_RYDESAFE = "FIRST_LOAD_RYDESAFE";
    public static final String FIRST_LOAD_RYDESAFE_TOOLTIP = "FIRST_LOAD_RYDESAFE_TOOLTIP";
    public static final String FIRST_LOAD_BOOK_AGAIN = "FIRST_LOAD_BOOK_AGAIN";
    public static final String FIRST_LOAD_RYDESEND_EDU = "FIRST_LOAD_RYDESEND_EDU";
    public static final String FIRST_LOAD_RYDE_BOOST = "FIRST_LOAD_RYDE_BOOST";
    public static final String FIRST_LOGIN_AFTER_REGISTRATION = "FIRST_LOGIN_AFTER_REGISTRATION";
    public static final String UNREAD_NOTIFICATION_RIDE = "UNREAD_NOTIFICATION_RIDE_REQUEST";
    public static final String UNREAD_NOTIFICATION_TRIP_LIST = "UNREAD_NOTIFICATION_TRIP_LIST";

    /**
     * Opens the private file on the first call and caches it; later calls ignore the context they
     * are given.
     */
    public static SharedPreferences getReferrence(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * Each typed save opens a new editor and commits synchronously, so the value is on disk when
     * the method returns; the boolean result of commit is not checked.
     */
    public static void saveString(final Context context, final String key, final String value) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key is missing; a key stored with another type makes getString
     * throw ClassCastException.
     */
    public static String loadString(final Context context, final String key, final String defaultValue) {
        return getReferrence(context).getString(key, defaultValue);
    }

    public static void saveInt(final Context context, final String key, final int value) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int loadInt(final Context context, final String key, final int defaultValue) {
        return getReferrence(context).getInt(key, defaultValue);
    }

    public static void saveLong(final Context context, final String key, final long value) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long loadLong(final Context context, final String key, final long defaultValue) {
        return getReferrence(context).getLong(key, defaultValue);
    }

    public static void saveFloat(final Context context, final String key, final float value) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float loadFloat(final Context context, final String key, final float defaultValue) {
        return getReferrence(context).getFloat(key, defaultValue);
    }

    public static void saveBool(final Context context, final String key, final boolean value) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    public static boolean loadBool(final Context context, final String key, final boolean defaultValue) {
        return getReferrence(context).getBoolean(key, defaultValue);
    }


    /**
     * Serialises the object to JSON with a fresh Gson instance and stores it as a string; a null
     * object is written as the JSON text null.
     */
    public static void saveObject(final Context context, final String key, Object object) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(object));
        editor.commit();
    }

    /**
     * A missing key yields the empty string, which Gson parses to null, so callers must
     * null-check. JSON that does not fit tClass makes Gson throw JsonSyntaxException.
     */
    public static <T> T loadObject(final Context context, final String key, Class<T> tClass) {
        SharedPreferences preferences = getReferrence(context);
        return new Gson().fromJson(preferences.getString(key, ""), tClass);
    }

    public static void clearValue(final Context context, final String key) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * The token goes to the encrypted file through saveEncryptedString, which writes
     * asynchronously.
     */
    public static void saveDeviceToken(final Context context, final String token) {
        saveEncryptedString(context, DEVICE_TOKEN, token);
    }

    /**
     * Returns null when no token is stored, but the empty string when the encrypted file cannot be
     * opened, because loadEncryptedString starts from that value.
     */
    public static String getDeviceToken(final Context context) {
        return loadEncryptedString(context, DEVICE_TOKEN, null);
    }

    /**
     * Null or empty input keeps the previously stored value; a non-numeric string makes
     * Long.parseLong throw NumberFormatException.
     */
    public static void saveMinAdvanceStartTime(final Context context, final String time) {
        if (StringUtils.isNullOrEmptyString(time)) return;
        saveLong(context, ADVANCE_MIN_START_TIME, Long.parseLong(time));
    }

    public static long loadMinAdvanceStartTime(final Context context) {
        // Multiplies the stored number by 1000; with nothing stored, the default 300 becomes
        // 300000.
        return loadLong(context, ADVANCE_MIN_START_TIME, 300) * 1000L;
    }

    public static void saveMaxAdvanceStartTime(final Context context, final String time) {
        if (StringUtils.isNullOrEmptyString(time)) return;
        saveLong(context, ADVANCE_MAX_START_TIME, Long.parseLong(time));
    }

    public static long loadMaxAdvanceStartTime(final Context context) {
        // Same scaling as the minimum: the default 604800 becomes 604800000.
        return loadLong(context, ADVANCE_MAX_START_TIME, 604800) * 1000L;
    }

    /**
     * Looks up the entry for the country held in AppConstant.CURRENT_COUNTRY.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getConfigs(final Context context) {
        return getSettingByCountryCode(context, AppConstant.CURRENT_COUNTRY);
    }

    /**
     * Returns the first entry whose code or countryCode equals countryCode, ignoring case and
     * skipping verifyRydeSettingFormula, or null when nothing is cached or nothing matches. The
     * result and rydeSetting fields are read directly because saveAllConfigs only stores responses
     * where both are non-null.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByCountryCode(final Context context, final String countryCode) {
        RydeSettingInfo allConfigs = getAllConfigs(context);
        if (allConfigs != null && allConfigs.result.rydeSetting.size() > 0) {

            for (RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting : allConfigs.result.rydeSetting) {
                // For each entry, code is tested before countryCode, so the first entry in list
                // order that matches either field wins.
                if (countryCode.equalsIgnoreCase(rydeSetting.code)) {
                    return rydeSetting;
                } else if (countryCode.equalsIgnoreCase(rydeSetting.countryCode)) {
                    return rydeSetting;
                }
            }
        }

        return null;
    }

    /**
     * Matches on the countryCode field, and a matching entry that fails verifyRydeSettingFormula
     * gives null with no fallback. With no match, an empty code or "SG" returns the first cached
     * entry, and any other code falls back to getSettingByLetterCountryCode(context). For example,
     * an unmatched "MY" becomes a lookup of code "SG".
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByLetterCountryPhoneCode(final Context context, final String letterCountryCode) {
        RydeSettingInfo allConfigs = getAllConfigs(context);
        if (allConfigs != null && allConfigs.result.rydeSetting.size() > 0) {
            if (!TextUtils.isEmpty(letterCountryCode)) {
                for (RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting : allConfigs.result.rydeSetting) {
                    if (letterCountryCode.equalsIgnoreCase(rydeSetting.countryCode)) {
                        if (verifyRydeSettingFormula(rydeSetting)) {   // We need to make sure that rydeSetting have value before proceed
                            return rydeSetting;
                        }
                        // Stops at the first match even when it is incomplete, so a later entry
                        // with the same countryCode is never tried.
                        return null;
                    }
                }
            }

            if (TextUtils.isEmpty(letterCountryCode) || letterCountryCode.equalsIgnoreCase("SG")) {
                return allConfigs.result.rydeSetting.get(0);
            }

            return getSettingByLetterCountryCode(context);
        }

        return null;
    }

    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByLetterCountryCode(final Context context) {
        return getSettingByLetterCountryCode(context, "SG");
    }

    /**
     * Same search as above but on the code field. An unmatched code other than empty or "SG"
     * recurses once with "SG". That call returns the verified "SG" entry, null if that entry is
     * incomplete, or the first entry if no code matches, so the recursion ends.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByLetterCountryCode(final Context context, final String letterCountryCode) {
        RydeSettingInfo allConfigs = getAllConfigs(context);
        if (allConfigs != null && allConfigs.result.rydeSetting.size() > 0) {
            if (!TextUtils.isEmpty(letterCountryCode)) {
                for (RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting : allConfigs.result.rydeSetting) {
                    if (letterCountryCode.equalsIgnoreCase(rydeSetting.code)) {
                        if (verifyRydeSettingFormula(rydeSetting)) {   // We need to make sure that rydeSetting have value before proceed
                            return rydeSetting;
                        }
                        return null;
                    }
                }
            }

            if (TextUtils.isEmpty(letterCountryCode) || letterCountryCode.equalsIgnoreCase("SG")) {
                return allConfigs.result.rydeSetting.get(0);
            }

            return getSettingByLetterCountryCode(context);
        }

        return null;
    }

    /**
     * Uses "SGD" as the currency, which is also the target of the fallback retry below.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByCurrency(final Context context) {
        return getSettingByCurrency(context, "SGD");
    }

    /**
     * Matches on currency. An unmatched or empty currency retries once with "SGD", and an
     * unmatched "SGD" returns the first cached entry without verification.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByCurrency(final Context context, final String currency) {
        RydeSettingInfo allConfigs = getAllConfigs(context);
        if (allConfigs != null && allConfigs.result.rydeSetting.size() > 0) {
            if (!TextUtils.isEmpty(currency)) {
                for (RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting : allConfigs.result.rydeSetting) {
                    if (currency.equalsIgnoreCase(rydeSetting.currency)) {
                        if (verifyRydeSettingFormula(rydeSetting)) {   // We need to make sure that rydeSetting have value before proceed
                            return rydeSetting;
                        }
                        return null;
                    }
                }
            }

            if (currency.equalsIgnoreCase("SGD")) {
                return allConfigs.result.rydeSetting.get(0);
            }

            return getSettingByCurrency(context);
        }

        return null;
    }

    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByNumberCountryCode(final Context context) {
        return getSettingByNumberCountryCode(context, "65");
    }

    /**
     * Matches the phone code against the countryCode field, with the same fallback shape as the
     * currency lookup: an unmatched or empty code retries with "65", then takes the first cached
     * entry.
     */
    public static RydeSettingInfo.RydeSettingData.RydeSetting getSettingByNumberCountryCode(final Context context, final String numberCountryCode) {
        RydeSettingInfo allConfigs = getAllConfigs(context);
        if (allConfigs != null && allConfigs.result.rydeSetting.size() > 0) {
            if (!TextUtils.isEmpty(numberCountryCode)) {
                for (RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting : allConfigs.result.rydeSetting) {
                    if (numberCountryCode.equalsIgnoreCase(rydeSetting.countryCode)) {
                        if (verifyRydeSettingFormula(rydeSetting)) {   // We need to make sure that rydeSetting have value before proceed
                            return rydeSetting;
                        }
                        return null;
                    }
                }
            }

            if (numberCountryCode.equalsIgnoreCase("65")) {
                return allConfigs.result.rydeSetting.get(0);
            }

            return getSettingByNumberCountryCode(context);
        }

        return null;
    }

    /**
     * Ignores a response whose result or rydeSetting list is null, leaving the previous cache in
     * place; an empty list is still saved, and the lookups then return null because they need
     * size() > 0.
     */
    public static void saveAllConfigs(final Context context, RydeSettingInfo response) {
        if (response != null && response.result != null && response.result.rydeSetting != null)
            saveObject(context, CONFIG_RYDE_SETTING, response);
    }

    public static RydeSettingInfo getAllConfigs(final Context context) {
        return loadObject(context, CONFIG_RYDE_SETTING, RydeSettingInfo.class);
    }

    /**
     * A null response leaves the stored value untouched; only clearPendingEditDestination removes
     * it.
     */
    public static void savePendingEditDestination(final Context context, EditDestinationPendingConfirmation response) {
        if (response != null)
            saveObject(context, PENDING_EDIT_DESTINATION, response);
    }

    public static EditDestinationPendingConfirmation getPendingEditDestination(final Context context) {
        return loadObject(context, PENDING_EDIT_DESTINATION, EditDestinationPendingConfirmation.class);
    }

    public static void clearPendingEditDestination(final Context context) {
        clearValue(context, PENDING_EDIT_DESTINATION);
    }

    /**
     * A null response or result keeps the previously cached banners.
     */
    public static void saveAllPromoBanner(final Context context, PromoBannerResponseModel response) {
        if (response != null && response.result != null)
            saveObject(context, CONFIG_RYDE_PROMO_BANNER, response);
    }

    public static void clearAllPromoBanner(final Context context) {
        clearValue(context, CONFIG_RYDE_PROMO_BANNER);
    }

    public static PromoBannerResponseModel getAllPromoBanner(final Context context) {
        return loadObject(context, CONFIG_RYDE_PROMO_BANNER, PromoBannerResponseModel.class);
    }

    /**
     * True only when the entry exists and all fifteen fields, from the two price tiers to the
     * identifiers, are non-empty. The lookups return an entry only when this check passes, except
     * for the first-entry fallbacks and getSettingByCountryCode.
     */
    private static boolean verifyRydeSettingFormula(RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting) {
        if (rydeSetting == null) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.first_base_price)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.first_distance)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.first_per_km)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.first_price_limit)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.second_base_price)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.second_distance)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.second_per_km)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.second_price_limit)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.display_currency)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.currency)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.nationalId)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.name)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.countryCode)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.code)) return false;
        if (StringUtils.isNullOrEmptyString(rydeSetting.id)) return false;

        return true;
    }

    /**
     * Drops the whole alarmedReminder list in one commit.
     */
    public static void removeReminderAlarmed(final Context context) {
        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.remove("alarmedReminder");
        editor.commit();
    }

    /**
     * Appends the ID to one string using the literal separator RYDE, while the first ID is stored
     * alone. For example, adding "7" to "3" stores "3RYDE7". A repeated ID is appended again, not
     * skipped.
     */
    public static void addReminderAlarmed(final Context context, final String reminderID) {
        SharedPreferences preferences = getReferrence(context);
        String listReminder = preferences.getString("alarmedReminder", null);
        if (listReminder != null) {
            listReminder = listReminder + "RYDE" + reminderID;
        } else {
            listReminder = reminderID;
        }

        SharedPreferences.Editor editor = getReferrence(context).edit();
        editor.putString("alarmedReminder", listReminder);
        editor.commit();
    }

    public static boolean isReminderAlarmed(final Context context, final String reminderID) {
        SharedPreferences preferences = getReferrence(context);
        String listReminder = preferences.getString("alarmedReminder", null);
        if (listReminder != null) {
            // split reads RYDE as a regex, which here matches the same four letters; the
            // comparison ignores case, so "ab" matches a stored "AB".
            String[] tokens = listReminder.split("RYDE");
            for (int i = 0; i < tokens.length; i++) {
                if (tokens[i].equalsIgnoreCase(reminderID))
                    return true;
            }
        }
        return false;
    }


    /**
     * These flags default to true, so a popup or tutorial keeps showing until its setNotDisplay
     * counterpart stores false for that member ID.
     */
    public static boolean isDisplayTripTutorial(final Context context, final String memberId) {
        return loadBool(context, TUTORIAL_TRIP + memberId, true);
    }

    public static void setNotDisplayTripTutorial(final Context context, final String memberId) {
        saveBool(context, TUTORIAL_TRIP + memberId, false);
    }

    public static boolean isDisplayPrivateRequestPopup(final Context context, final String memberId) {
        return loadBool(context, PRIVATE_REQUEST_POPUP + memberId, true);
    }

    public static void setNotDisplayPrivateRequestPopup(final Context context, final String memberId) {
        saveBool(context, PRIVATE_REQUEST_POPUP + memberId, false);
    }

    public static boolean isDisplayAvailabilityPopup(final Context context, final String memberId) {
        return loadBool(context, AVAILABILITY_POPUP + memberId, true);
    }

    public static boolean isDisplayAvivaPopup(final Context context, final String memberId) {
        return loadBool(context, AVIVA_POPUP + memberId, true);
    }

    public static void setNotDisplayAvailabilityPopup(final Context context, final String memberId) {
        saveBool(context, AVAILABILITY_POPUP + memberId, false);
    }

    public static boolean isDisplayDriverNearbyPopup(final Context context, final String memberId) {
        return loadBool(context, DRIVER_NEARBY_POPUP + memberId, true);
    }

    public static void setNotDisplayDriverNearbyPopup(final Context context, final String memberId) {
        saveBool(context, DRIVER_NEARBY_POPUP + memberId, false);
    }

    public static boolean isDisplayPrivateRequestTutorial(final Context context, final String memberId) {
        return loadBool(context, PRIVATE_REQUEST_TUTORIAL + memberId, true);
    }

    public static void setNotDisplayPrivateRequestTutorial(final Context context, final String memberId) {
        saveBool(context, PRIVATE_REQUEST_TUTORIAL + memberId, false);
    }

    public static boolean isDisplayCreateTripRydePoolPopup(Context context, String memberId) {
        return loadBool(context, CREATE_TRIP_RYDE_POOL_POPUP + memberId, true);
    }

    public static void setNotDisplayCreateTripRydePoolPopup(final Context context, final String memberId) {
        saveBool(context, CREATE_TRIP_RYDE_POOL_POPUP + memberId, false);
    }

    public static void setNotDisplayAvivaPopup(final Context context, final String memberId) {
        saveBool(context, AVIVA_POPUP + memberId, false);
    }

    public static boolean isDisplayHomeToWorkPopup(Context context, String memberId) {
        return loadBool(context, HOME_TO_WORK_POP_UP + memberId, true);
    }

    public static void setNotDisplayHomeToWorkPopup(final Context context, final String memberId) {
        saveBool(context, HOME_TO_WORK_POP_UP + memberId, false);
    }

    /**
     * Gets or creates the AES-256-GCM master key in the Android Keystore and opens the file
     * encrypted_preferences with it. Key names use AES256-SIV, which is deterministic, so a given
     * key name always finds its stored entry; values use AES256-GCM. Callers cache the result in
     * mEncrytptedSharedPreference.
     */
    public static EncryptedSharedPreferences getOrCreateEncryptedSharedPref(Context context) throws GeneralSecurityException, IOException {
        String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        EncryptedSharedPreferences encryptedSharedPreferences = (EncryptedSharedPreferences) EncryptedSharedPreferences.create(
                "encrypted_preferences",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );

        SharedPreferences preferences = PreferenceUtils.getReferrence(context);
        if(preferences != null) preferences.edit().clear();
        return encryptedSharedPreferences;
    }

    /**
     * Key or file failures are printed and swallowed, so the value is silently not saved; apply
     * writes asynchronously, unlike the commit used for plain values.
     */
    public static void saveEncryptedString(final Context context, final String key, final String value){
        try {
            if(mEncrytptedSharedPreference == null)
                mEncrytptedSharedPreference = getOrCreateEncryptedSharedPref(context);

            SharedPreferences.Editor editor = mEncrytptedSharedPreference.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the empty string, so a failure to open the file returns "" instead of
     * defaultValue; otherwise a missing key returns defaultValue.
     */
    public static String loadEncryptedString(final Context context, final String key, final String defaultValue){
        String value = "";
        try {
            if(mEncrytptedSharedPreference == null)
                mEncrytptedSharedPreference = getOrCreateEncryptedSharedPref(context);

            value = mEncrytptedSharedPreference.getString(key, defaultValue);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Stored as a plain int in the unencrypted file.
     */
    public static void saveOngoingTripStatus(final Context context, final int tripStatus){
        saveInt(context, RYDE_TRIP_STATUS, tripStatus);
    }

    /**
     * Returns 0 when nothing is stored, including after clearOngoingTripStatus.
     */
    public static int loadOngoingTripStatus(final Context context){
        return loadInt(context, RYDE_TRIP_STATUS, 0);
    }

    public static void clearOngoingTripStatus(final Context context){
        clearValue(context, RYDE_TRIP_STATUS);
    }
}
