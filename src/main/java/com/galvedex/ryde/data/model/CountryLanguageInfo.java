/*
 * Maps a configuration response whose data.items object carries a language list and a country
 * list, under the JSON keys given in the annotations. Every class here implements Serializable.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CountryLanguageInfo extends BaseResponseJSM implements Serializable {

    @SerializedName("data")
    public ConfigDataInfo data;

    /**
     * An inner class, not a static one, so each instance keeps a reference to its enclosing
     * CountryLanguageInfo.
     */
    public class ConfigDataInfo implements Serializable {
        @SerializedName("items")
        public ConfigDataItemInfo items;
    }

    public static class ConfigDataItemInfo implements Serializable {
        @SerializedName("Language")
        public List<LanguageInfo> languageInfo;

        @SerializedName("Country")
        public List<CountryInfo> countryInfos;
    }

    public static class LanguageInfo implements Serializable {
        @SerializedName("LangCode")
        public String code;

        @SerializedName("LangName")
        public String name;

        @SerializedName("LangStatus")
        public String status;
    }

    public static class CountryInfo implements Serializable {
        @SerializedName("CountryCode")
        public String countryCode;

        @SerializedName("CountryID")
        public String id;

        @SerializedName("CountryName")
        public String name;

        @SerializedName("CountryStatus")
        public String status;

        @SerializedName("currencyCode")
        public String currencyCode;

        /**
         * Overwrites all five fields of this object with those of countryInfo and shares its
         * String references. Unlike Object.clone, it returns nothing and creates no new object. A
         * null argument throws NullPointerException.
         */
        public void clone(CountryInfo countryInfo) {
            this.id = countryInfo.id;
            this.name = countryInfo.name;
            this.status = countryInfo.status;
            this.countryCode = countryInfo.countryCode;
            this.currencyCode = countryInfo.currencyCode;
        }
    }
}
