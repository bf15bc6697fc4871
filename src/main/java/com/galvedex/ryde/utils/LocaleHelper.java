/*
 * Loads the country list from the bundled countries.json asset once and serves it from a static
 * cache. The first call parses the file in an AsyncTask and delivers the result on the main
 * thread, and later calls answer at once from the cache. Callers get the shared cached list
 * itself, so any change they make alters what later callers see.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.quarano.ryde.Log;
import com.galvedex.ryde.mvvm.model.country.CountryListModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide static methods to get locale info like the country list
 */
public class LocaleHelper {

    public interface RequestCountriesCallback {
        void finished(ArrayList<CountryListModel> countries);
    }

    private static ArrayList<CountryListModel> countries = new ArrayList<>();

    /**
     * Get all supported countries, loaded once from the bundled assets
     *
     * @param context  Context used to open the assets
     * @param callback callback to return data
     */
    public static void requestCountries(final Context context, final RequestCountriesCallback callback) {
        // A failed or empty load leaves the cache empty, so the next call reads the asset again.
        if (countries.size() > 0) {
            callback.finished(countries);
            return;
        }
        new AsyncTask<Void, Void, ArrayList<CountryListModel>>() {

            @Override
            protected ArrayList<CountryListModel> doInBackground(Void... voids) {
                // 233 is only the initial capacity; the list grows as needed.
                ArrayList<CountryListModel> allCountries = new ArrayList<>(233);
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(context.getApplicationContext().getAssets().open("countries.json"), "UTF-8"));
                    StringBuilder json = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which JSON parsing does not need.
                    while ((line = reader.readLine()) != null) {
                        json.append(line);
                    }
                    JSONArray array = new JSONArray(json.toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject curObj = array.getJSONObject(i);
                        int id = curObj.getInt("national_id");
                        String countryName = curObj.getString("name");
                        String code = curObj.getString("code");
                        String dialCode = curObj.getString("dial_code");
                        boolean isCallEnable = curObj.getBoolean("isCallEnabled");
                        // The constructor takes the dial code before the code, unlike the order
                        // the fields are read above.
                        allCountries.add(new CountryListModel(id, countryName, dialCode, code, isCallEnable));
                    }
                } catch (IOException e) {
                    Log.e("LocaleHelper", "Error IOException", e);
                } catch (JSONException e) {
                    Log.e("LocaleHelper", "Error JSONException", e);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e("LocaleHelper", "Error IOException", e);
                        }
                    }
                }
                return allCountries;
            }

            @Override
            protected void onPostExecute(ArrayList<CountryListModel> countryList) {
                // Two requests made before the first load finishes both parse the file; only the
                // first result to arrive fills the cache, so entries are not duplicated.
                if (countries.isEmpty()) {
                    countries.addAll(countryList);
                }
                callback.finished(countries);
            }
        }.execute();
    }
}
