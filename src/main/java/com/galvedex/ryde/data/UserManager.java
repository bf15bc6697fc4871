/*
 * Keeps the signed-in member's session and per-user settings, storing every value through
 * PreferenceUtils under fixed string keys. The member token, member id and the member info JSON go
 * through the encrypted save and load calls; most other values are plain preferences, stored as
 * Gson JSON or as Java-serialized strings when they are objects. init must run before getInstance
 * is used, since the static instance stays null until then. Member info is cached in memory after
 * the first read, and every name, business email or business profile change edits that cached
 * object and writes it back through saveMemberInfo. saveMemberInfo also refreshes the saved
 * country and the push channel tags, and cleanLoginData resets the session and first-run flags on
 * logout.
 */
package com.galvedex.ryde.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quarano.ryde.Log;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.CountryLanguageInfo;
import com.galvedex.ryde.data.model.FavoriteLocationSetModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.ProfileInfoModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.ResourceUtils;
import com.galvedex.ryde.utils.SerializeUitls;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.v5.kotlin.model.businessprofile.VerifyBusinessEmailInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserManager {
    private static final String TAG = "UserManager";

    private static final String COUNTRY_LIST = "country_list";
    private static final String MEMBER_LANG_INFO = "lang_info";
    private static final String MEMBER_COUNTRY_INFO = "country_info";

    /**
     * Read only by checkUnencryptedString, which moves a plain value stored under this key into
     * encrypted storage.
     */
    private static final String DEVICE_TOKEN = "RYDE_PUSH_DEVICE_TOKEN";

    private static final String MEMBER_TOKEN_KEY = "member_token";
    private static final String MEMBER_ID_KEY = "member_id";
    private static final String MEMBER_TYPE_KEY = "member_type";

    private static final String MEMBER_CHAT_ID_KEY = "member_chat_id";

    private static final String MEMBER_DRIVER_DEFAULT_PASSENGER = "MEMBER_DRIVER_DEFAULT_PASSENGER";
    private static final String MEMBER_DRIVER_DEFAULT_PACKAGE = "MEMBER_DRIVER_DEFAULT_PACKAGE";
    private static final String MEMBER_INFO_KEY = "member_info_key";

    private static final String MEMBER_HAS_INTEREST = "has_interest";
    private static final String MEMBER_TAG_ID = "default_tag";
    private static final String MEMBER_BUSINESS_COMPANY_ID = "business_company_id";

    private static final String FAVORITE_LOCATION = "favorite_location";

    private static final String MEMBER_PROFILE_INFO = "profile_info";

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static UserManager instance = null;

    /**
     * Parsed lazily from a bundled asset. It stays null if parsing fails, so the next call tries
     * the asset again.
     */
    private CountryLanguageInfo mCountryLanguageInfo;

    private Context mContext;

    private Gson gson = new Gson();

    /**
     * Shared cache filled by getMemberInfo or saveMemberInfo. Callers that get this object and
     * change its fields are changing the cached copy.
     */
    private MemberInfo memberInfo;

    /**
     * Set only by saveFavoriteLocationSet. Until a save happens, every load deserializes the
     * stored value again.
     */
    private FavoriteLocationSetModel mFavouriteModelSet;

    /**
     * Held in memory only and never written to preferences, so it is lost when the process ends.
     */
    private String currentTermPassord;

    public UserManager(Context context) {
        this.mContext = context;

    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Each call replaces the instance, which drops any cached member info, country data and
     * favourites.
     */
    public static void init(Context context) {
        instance = new UserManager(context);
    }

    /**
     * Passing null to saveMemberInfo clears the in-memory member cache as well as the stored copy.
     * The tooltip flags are set back to true so the first-run hints show again for the next
     * account. Those flag writes go through getInstance(), not through this object.
     */
    public void cleanLoginData(Context context) {
        saveMemberToken(null);
        saveMemberId(null);
        saveMemberType(null);
        saveMemberInfo(null);

        saveUnreadRide(0);
        saveUnreadTripList(0);
        saveFirstLoginAfterRegistration(false);
        RDApplication.removeAllAlarms(context);
        PreferenceUtils.removeReminderAlarmed(context);
        getInstance().saveFirstLoadRydeSafe(true);
        getInstance().saveFirstLoadRydeBoost(true);
        getInstance().saveFirstLoadRydeSafeTooltip(true);
        getInstance().saveFirstLoadRydeSendLanding(true);
        getInstance().saveFirstLoadBookAgainTooltip(true);
        // The channel is shut down only when a client exists, so logging out before any gRPC
        // client was created does nothing here.
        if (RDApplication.grpcClient != null)
            RDApplication.grpcClient.shutdownChannel();

    }

    /**
     * A null object writes null under the key. If serialization throws IOException, the error is
     * only logged and the previous stored value stays in place.
     */
    private <T extends Serializable> void saveSerializeObject(String prefereceKey
            , T objectToSave) {

        if (objectToSave != null) {
            try {
                String str = SerializeUitls.toString(objectToSave);

                PreferenceUtils.saveString(mContext, prefereceKey, str);
            } catch (IOException e) {
                Log.d(TAG, "======= Serializable decode error: " + e.toString());
                e.printStackTrace();
            }
        } else {
            PreferenceUtils.saveString(mContext, prefereceKey, null);
        }

    }

    /**
     * Returns null when the key is missing or decoding fails, with both exception types only
     * logged. Callers cast the result themselves.
     */
    private Object loadSerializeObject(String prefereceKey) {
        String str = PreferenceUtils.loadString(mContext, prefereceKey, null);
        Object presult = null;

        if (str != null) {
            try {
                presult = SerializeUitls.fromString(str);
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "======= Serializable decode error: " + e.toString());
                e.printStackTrace();
            } catch (IOException e) {
                Log.d(TAG, "======= Serializable decode error: " + e.toString());
                e.printStackTrace();
            }
        }

        return presult;
    }

    /**
     * The asset is read and parsed only while the cache is null. After a successful parse the same
     * object is returned on every call.
     */
    public CountryLanguageInfo loadCountryLanguageData() {
        if (mCountryLanguageInfo == null) {

            String json = ResourceUtils.loadJSONFromAsset(mContext,
                    "country_language_data.json");
            try {
                mCountryLanguageInfo = gson.fromJson(json, CountryLanguageInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        return mCountryLanguageInfo;

    }

    /**
     * Falls back to a new empty list when no config is stored or the config has no country list,
     * so callers can iterate without a null check. Otherwise it returns the config's own list.
     */
    public ArrayList<RydeSettingInfo.RydeSettingData.CountrySetting> loadCountryList() {
        RydeSettingInfo rydeSettingInfo = PreferenceUtils.getAllConfigs(mContext);
        if (rydeSettingInfo == null || rydeSettingInfo.result.countrySettingList == null)
            return new ArrayList<>();
        return rydeSettingInfo.result.countrySettingList;
    }

    public void saveDriverDefaultPackageSettings(int numberOfPackage) {
        // The key ends with the member id, so each member keeps a separate value. For example, id
        // 42 gives MEMBER_DRIVER_DEFAULT_PACKAGE42, and with no member the bare key is used. The
        // package count defaults to 0 when unset.
        PreferenceUtils.saveInt(mContext, MEMBER_DRIVER_DEFAULT_PACKAGE + (getMemberInfo() == null ? "" : getMemberInfo().id), numberOfPackage);
    }

    public int loadDriverDefaultPackageSettings() {
        return PreferenceUtils.loadInt(mContext, MEMBER_DRIVER_DEFAULT_PACKAGE + (getMemberInfo() == null ? "" : getMemberInfo().id), 0);
    }

    public void saveDriverDefaultPassengerSettings(int numberOfPassenger) {
        PreferenceUtils.saveInt(mContext, MEMBER_DRIVER_DEFAULT_PASSENGER + (getMemberInfo() == null ? "" : getMemberInfo().id), numberOfPassenger);
    }

    public int loadDriverDefaultPassengerSettings() {
        Log.w("Member", String.valueOf(getMemberInfo()));
        // The passenger count defaults to 1 rather than 0 when no value is stored for this member.
        return PreferenceUtils.loadInt(mContext, MEMBER_DRIVER_DEFAULT_PASSENGER + (getMemberInfo() == null ? "" : getMemberInfo().id), 1);
    }

    public void saveLanguageInfo(CountryLanguageInfo.LanguageInfo langInfo) {
        String json = gson.toJson(langInfo);
        PreferenceUtils.saveString(mContext, MEMBER_LANG_INFO, json);
    }

    /**
     * Returns null when nothing is saved or the stored JSON does not parse.
     */
    public CountryLanguageInfo.LanguageInfo loadLanguageInfo() {
        String json = PreferenceUtils.loadString(mContext, MEMBER_LANG_INFO, null);
        if (json != null) {
            try {
                return gson.fromJson(json,
                        CountryLanguageInfo.LanguageInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void saveCountryInfo(CountryLanguageInfo.CountryInfo countryInfo) {
        String json = gson.toJson(countryInfo);
        PreferenceUtils.saveString(mContext, MEMBER_COUNTRY_INFO, json);
    }

    public CountryLanguageInfo.CountryInfo loadCountryInfo() {
        String json = PreferenceUtils.loadString(mContext, MEMBER_COUNTRY_INFO, null);
        if (json != null) {
            try {
                return gson.fromJson(json,
                        CountryLanguageInfo.CountryInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * Token and member id go through the encrypted calls, while member type and chat id below are
     * plain preferences.
     */
    public void saveMemberToken(String memberToken) {
        PreferenceUtils.saveEncryptedString(mContext, MEMBER_TOKEN_KEY, memberToken);
    }

    public String loadMemberToken() {
        return PreferenceUtils.loadEncryptedString(mContext, MEMBER_TOKEN_KEY, null);
    }

    public void saveMemberId(String memberId) {
        PreferenceUtils.saveEncryptedString(mContext, MEMBER_ID_KEY, memberId);
    }

    public String loadMemberId() {
        return PreferenceUtils.loadEncryptedString(mContext, MEMBER_ID_KEY, null);

    }

    public void saveMemberType(String type) {
        PreferenceUtils.saveString(mContext, MEMBER_TYPE_KEY, type);
    }

    public String loadMemberType() {
        return PreferenceUtils.loadString(mContext, MEMBER_TYPE_KEY, null);
    }

    public void saveMemberChatID(String memberId) {
        PreferenceUtils.saveString(mContext, MEMBER_CHAT_ID_KEY, memberId);

    }

    public String loadMemberChatID() {
        return PreferenceUtils.loadString(mContext, MEMBER_CHAT_ID_KEY, null);
    }

    public void saveBusinessTagId(int tagId) {
        PreferenceUtils.saveInt(mContext, MEMBER_TAG_ID, tagId);
    }

    public int loadBusinessTagId() {
        // Returns 1 when no tag has been saved.
        return PreferenceUtils.loadInt(mContext, MEMBER_TAG_ID, 1);
    }

    public void saveBusinessCompanyId(String companyId) {
        PreferenceUtils.saveString(mContext, MEMBER_BUSINESS_COMPANY_ID, companyId);
    }

    public String loadBusinessCompanyId() {
        return PreferenceUtils.loadString(mContext, MEMBER_BUSINESS_COMPANY_ID, null);
    }

    public void clearBusinessCompanyId() {
        PreferenceUtils.clearValue(mContext, MEMBER_BUSINESS_COMPANY_ID);
    }

    /**
     * A null or non-numeric type makes parseInt throw. The catch turns that into false, so for
     * example a stored type "abc" is treated as not a driver.
     */
    public boolean isDriverRole() {
        String mTypeStr = getInstance().loadMemberType();
        boolean mIsDriver = false;

        try {
            // member type 2 is the driver role
            if (AppConstant.MEMBER_TYPE_DRIVER_VALUE == Integer.parseInt(mTypeStr)) {
                mIsDriver = true;
            } else {
                mIsDriver = false;
            }
        } catch (Exception ex) {
            Log.d(TAG, "========== error when parse memeber type");
            ex.printStackTrace();
            mIsDriver = false;
        }

        return mIsDriver;

    }

    /**
     * Once the cache is non-null, storage is not read again until saveMemberInfo replaces it. A
     * stored value that fails to parse is deleted, so later calls return null instead of failing
     * on the same data again. This method uses the application instance as context, not mContext.
     */
    public MemberInfo getMemberInfo() {
        if (memberInfo != null) return memberInfo;

        String memberInfoStr = PreferenceUtils.loadEncryptedString(RDApplication.getInstance(), MEMBER_INFO_KEY, null);
        if (!TextUtils.isEmpty(memberInfoStr)) {
            try {
                memberInfo = new Gson().fromJson(memberInfoStr, MemberInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                PreferenceUtils.clearValue(RDApplication.getInstance(), MEMBER_INFO_KEY);
            }
        }
        return memberInfo;
    }

    /**
     * The cache is updated before the write, so getMemberInfo sees the new value at once. For
     * null, Gson writes the text null, which parses back to null, so a cleared member stays
     * cleared.
     */
    public void saveMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        String memberInfoStr = new Gson().toJson(memberInfo);
        PreferenceUtils.saveEncryptedString(RDApplication.getInstance(), MEMBER_INFO_KEY, memberInfoStr);
        // Runs for null too; updateUserCountryInfo returns early in that case.
        updateUserCountryInfo(memberInfo);

        if (memberInfo != null) {
            LocalNotificationManager.notifyMemberInfoUpdate(memberInfo);
            // For both tags, the second argument is false when the member has opted in and true
            // when not.
            if (memberInfo.isFwdOptIn())
                RDApplication.setAirshipChannelTag("rydesafe_optedin", false);
            else
                RDApplication.setAirshipChannelTag("rydesafe_optedin", true);

            if (memberInfo.isRydePlusOptIn())
                RDApplication.setAirshipChannelTag("rydeplus_optedin", false);
            else
                RDApplication.setAirshipChannelTag("rydeplus_optedin", true);
        }
    }

    /**
     * A null argument is ignored here, unlike saveMemberInfo, which would clear the stored member.
     * The id and type are copied out of the same object, so all three stored values agree.
     */
    public void saveMember(MemberInfo memberInfo) {
        if (memberInfo != null) {
            saveMemberInfo(memberInfo);
            saveMemberId(memberInfo.id);
            saveMemberType(memberInfo.memberIdType);
        }
    }
    /**
     * When no member is cached or stored, null is saved, which leaves the member info cleared.
     */
    public void saveName(String firstName, String lastName) {
        MemberInfo info = getMemberInfo();
        if(info != null) {
            info.firstName = firstName;
            info.lastName =  lastName;
        }
        saveMemberInfo(info);
    }

    public void saveBusinessEmail(VerifyBusinessEmailInfo info){
        MemberInfo memberInfo = getMemberInfo();
        BusinessEmailModel businessEmailModel = new BusinessEmailModel();
        if(memberInfo != null){
            businessEmailModel.email = info.getEmail();
            // Marked verified only when the status string equals "verified" exactly.
            businessEmailModel.verified = info.getStatus().equals("verified");
            memberInfo.businessEmail = businessEmailModel;
        }
        saveMemberInfo(memberInfo);
    }

    public void saveBusinessEmail(String info){
        MemberInfo memberInfo = getMemberInfo();
        BusinessEmailModel businessEmailModel = new BusinessEmailModel();
        if(memberInfo != null){
            businessEmailModel.email = info;
            // This overload always marks the email as verified.
            businessEmailModel.verified = true;
            memberInfo.businessEmail = businessEmailModel;
        }
        saveMemberInfo(memberInfo);
    }

    public void saveBusinessProfile(BusinessCorporateModel corporateModel) {
        MemberInfo memberInfo = getMemberInfo();
        // The list is created on the first profile. No check is made for an existing company id,
        // so adding the same company twice stores two entries.
        if(memberInfo != null && memberInfo.businessProfiles == null) {
            memberInfo.businessProfiles = new ArrayList<>();
            memberInfo.businessProfiles.add(corporateModel);
        }else if(memberInfo != null){
            memberInfo.businessProfiles.add(corporateModel);
        }
        saveMemberInfo(memberInfo);
    }

    /**
     * Returns the member's own list, so changes to it change the cached member. Returns null when
     * there is no member or no list.
     */
    public ArrayList<BusinessCorporateModel> getBusinessProfiles() {
        MemberInfo memberInfo = getMemberInfo();
        if (memberInfo != null && memberInfo.businessProfiles != null) {
            return memberInfo.businessProfiles;
        }
        return null;
    }

    /**
     * Returns the first profile whose company id matches, or null when none matches.
     */
    public BusinessCorporateModel getBusinessProfile(String companyId) {
        MemberInfo memberInfo = getMemberInfo();
        if (memberInfo != null && memberInfo.businessProfiles != null) {
            for(BusinessCorporateModel corporateModel : memberInfo.businessProfiles){
                if(corporateModel.getCompanyId().equals(companyId))
                    return corporateModel;
            }
        }
        return null;
    }
    /**
     * Saves the first country whose id equals the member's countryCode. If none matches, the
     * country saved earlier is kept.
     */
    private void updateUserCountryInfo(MemberInfo memberInfo) {
        CountryLanguageInfo countryLanguageInfo = loadCountryLanguageData();

        if (countryLanguageInfo == null || memberInfo == null) {
            return;
        }

        List<CountryLanguageInfo.CountryInfo> countryList = countryLanguageInfo.data.items.countryInfos;

        for (CountryLanguageInfo.CountryInfo info : countryList) {
            if (info.id.equals(memberInfo.countryCode)) {
                saveCountryInfo(info);
                break;
            }
        }
    }

    /**
     * Returns the cached set only after a save in this process. Otherwise it reads from the
     * per-member key, which is the empty key when no member is known.
     */
    public FavoriteLocationSetModel loadFavoriteLocationSet() {

        if (mFavouriteModelSet != null) {
            return mFavouriteModelSet;
        }

        return (FavoriteLocationSetModel) loadSerializeObject(makeFavoriteLocationPreferenceKey());
    }

    public void saveFavoriteLocationSet(FavoriteLocationSetModel favouriteSetModel) {

        mFavouriteModelSet = favouriteSetModel;

        saveSerializeObject(makeFavoriteLocationPreferenceKey(), favouriteSetModel);

    }

    /**
     * The key is built from the member's member_id field, not id. For example, member_id 7 gives
     * favorite_location_7.
     */
    private String makeFavoriteLocationPreferenceKey() {
        String locationKey = "";

        MemberInfo memberInfo = getMemberInfo();

        if (memberInfo != null) {
            locationKey = FAVORITE_LOCATION + "_" + memberInfo.member_id;
        }

        return locationKey;
    }

    /**
     * The profile is stored with Java serialization under a fixed key that does not depend on the
     * member.
     */
    public void setProfileInfo(ProfileInfoModel profileInfo){
        saveSerializeObject(MEMBER_PROFILE_INFO, profileInfo);
    }

    public String getCurrentTermPassord() {
        return currentTermPassord;
    }

    public void setCurrentTermPassord(String currentTermPassord) {
        this.currentTermPassord = currentTermPassord;
    }

    /**
     * Returns an empty string when there is no member or the member has no referral code.
     */
    public static String getShareMessage(Activity context) {

        if (getInstance().getMemberInfo() != null && !StringUtils.isNullOrEmptyString(getInstance().getMemberInfo().referralCode))
            return context.getString(R.string.v3_share_message, getInstance().getMemberInfo().referralCode);
        else
            return "";
    }

    /*Preference for Unread Notification*/
    public void saveUnreadRide(int unread) {
        PreferenceUtils.saveInt(mContext, "UNREAD_NOTIFICATION_RIDE_REQUEST", unread);
    }

    /**
     * The new total is clamped at zero. For example, stored 2 plus -5 gives -3, which is saved as
     * 0.
     */
    public void addUnreadRide(int unread) {
        int i = loadUnreadRide() + unread;
        if (i < 0)
            i = 0;
        saveUnreadRide(i);
    }

    public int loadUnreadRide() {
        return PreferenceUtils.loadInt(mContext, "UNREAD_NOTIFICATION_RIDE_REQUEST", 0);
    }

    public void saveUnreadTripList(int unread) {
        PreferenceUtils.saveInt(mContext, "UNREAD_NOTIFICATION_TRIP_LIST", unread);
    }

    /**
     * Same clamp as addUnreadRide. For example, 1 plus -1 saves 0, and 1 plus -4 also saves 0.
     */
    public void addUnreadTripList(int unread) {
        int i = loadUnreadTripList() + unread;
        if (i < 0)
            i = 0;
        saveUnreadTripList(i);
    }

    public int loadUnreadTripList() {
        return PreferenceUtils.loadInt(mContext, "UNREAD_NOTIFICATION_TRIP_LIST", 0);
    }

    /*Preference for App Config*/
    public int getScreenHeight() {
        // Returns 0 until setScreenHeight has stored a value. getScreenWidth below works the same
        // way.
        return PreferenceUtils.loadInt(mContext, "CONFIG_SCREEN_HEIGHT", 0);
    }

    public void setScreenHeight(int mScreenHeight) {
        PreferenceUtils.saveInt(mContext, "CONFIG_SCREEN_HEIGHT", mScreenHeight);
    }

    public int getScreenWidth() {
        return PreferenceUtils.loadInt(mContext, "CONFIG_SCREEN_WIDTH", 0);
    }

    public void setScreenWidth(int mScreenWidth) {
        PreferenceUtils.saveInt(mContext, "CONFIG_SCREEN_WIDTH", mScreenWidth);
    }

    public void saveFirstLoginAfterRegistration(boolean loginAfterRegistration) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOGIN_AFTER_REGISTRATION", loginAfterRegistration);
    }

    public boolean isFirstLoginAfterRegistration() {
        return PreferenceUtils.loadBool(mContext, "FIRST_LOGIN_AFTER_REGISTRATION", false);
    }

    public void saveBoostId(String tripId) {
        PreferenceUtils.saveString(mContext, "BOOST_TRIP_ID", tripId);
    }

    public String loadBoostId() {
        // Returns an empty string rather than null when no boost trip id is stored.
        return PreferenceUtils.loadString(mContext, "BOOST_TRIP_ID", "");
    }

    /**
     * Uses the context passed in, not mContext.
     */
    public void clearBoostId(Context context) {
        PreferenceUtils.clearValue(context, "BOOST_TRIP_ID");
    }

    public void saveFirstLoadRydeBoost(boolean firstLoad) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOAD_RYDE_BOOST", firstLoad);
    }

    public boolean loadRydeBoostTooltip() {
        // Defaults to true, so the hint counts as not yet shown on a fresh install. cleanLoginData
        // sets it back to true on logout.
        return PreferenceUtils.loadBool(mContext, "FIRST_LOAD_RYDE_BOOST", true);
    }

    public void saveFirstLoadRydeSafeTooltip(boolean firstLoad) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOAD_RYDESAFE_TOOLTIP", firstLoad);
    }

    /**
     * Defaults to true, like the other first-load flags.
     */
    public boolean loadRydeSafeTooltip() {
        return PreferenceUtils.loadBool(mContext, "FIRST_LOAD_RYDESAFE_TOOLTIP", true);
    }

    public void saveFirstLoadRydeSafe(boolean firstLoad) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOAD_RYDESAFE", firstLoad);
    }

    public boolean loadRydeSafe() {
        return PreferenceUtils.loadBool(mContext, "FIRST_LOAD_RYDESAFE", true);
    }


    public void saveReferralLink(String referral_link) {
        PreferenceUtils.saveString(mContext, "REFERRAL_LINK", referral_link);
    }

    public String loadReferralLink() {
        // Returns an empty string when no link is stored.
        return PreferenceUtils.loadString(mContext, "REFERRAL_LINK", "");
    }

    public void clearReferralLink(Context context) {
        PreferenceUtils.clearValue(context, "REFERRAL_LINK");
    }

    public void saveFirstLoadRydeSendLanding(boolean firstLoad) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOAD_RYDESEND_EDU", firstLoad);
    }

    public boolean loadRydeSendLanding() {
        return PreferenceUtils.loadBool(mContext, "FIRST_LOAD_RYDESEND_EDU", true);
    }

    public void saveFirstLoadBookAgainTooltip(boolean firstLoad) {
        PreferenceUtils.saveBool(mContext, "FIRST_LOAD_BOOK_AGAIN", firstLoad);
    }

    public boolean loadBookAgainTooltip() {
        return PreferenceUtils.loadBool(mContext, "FIRST_LOAD_BOOK_AGAIN", true);
    }

    // Moves values still kept as plain preferences into encrypted storage
    public static void checkUnencryptedString(Context context){
        // For each of the four keys, a non-empty plain value is copied to encrypted storage under
        // the same key name, then clearValue is called for that key. Any exception is swallowed,
        // and the keys after the failing one are skipped.
        try {
            String deviceToken = PreferenceUtils.loadString(context, DEVICE_TOKEN, "");
            if (deviceToken != null && !deviceToken.equals("")) {
                PreferenceUtils.saveEncryptedString(context, DEVICE_TOKEN, deviceToken);
                PreferenceUtils.clearValue(context, DEVICE_TOKEN);
            }

            String memberToken = PreferenceUtils.loadString(context, MEMBER_TOKEN_KEY, "");
            if (memberToken != null && !memberToken.equals("")) {
                PreferenceUtils.saveEncryptedString(context, MEMBER_TOKEN_KEY, memberToken);
                PreferenceUtils.clearValue(context, MEMBER_TOKEN_KEY);
            }

            String memberId = PreferenceUtils.loadString(context, MEMBER_ID_KEY, "");
            if (memberId != null && !memberId.equals("")) {
                PreferenceUtils.saveEncryptedString(context, MEMBER_ID_KEY, memberId);
                PreferenceUtils.clearValue(context, MEMBER_ID_KEY);
            }

            String memberInfoString = PreferenceUtils.loadString(context , MEMBER_INFO_KEY, "");
            if (memberInfoString != null && !memberInfoString.equals("")) {
                PreferenceUtils.saveEncryptedString(context, MEMBER_INFO_KEY, memberInfoString);
                PreferenceUtils.clearValue(context, MEMBER_INFO_KEY);
            }
        }catch(Exception ignored){}
    }

    /**
     * Removes only the first profile whose company id matches, then saves the member info even
     * when nothing was removed.
     */
    public void removeBusinessProfile(String companyId) {
        MemberInfo memberInfo = getMemberInfo();
        if(memberInfo.businessProfiles != null && memberInfo.businessProfiles.size() > 0){
            for(int i=0; i< memberInfo.businessProfiles.size(); i++) {
                if (memberInfo.businessProfiles.get(i).getCompanyId().equals(companyId)){
                    memberInfo.businessProfiles.remove(i);
                    break;
                }
            }
        }
        saveMemberInfo(memberInfo);
    }
}
