/*
 * Static wrappers around Android connectivity services: checking for a connected Wi-Fi or mobile
 * network, turning Wi-Fi on, reading the airplane-mode setting and reading the Wi-Fi IP address.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class NetworkHelper {

    public static boolean haveNetworkConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        // The method returns true if any Wi-Fi or mobile network reports connected; other network
        // types, such as ethernet, never count.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                    haveConnectedWifi = true;
                    System.out.println("wifi");
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                    haveConnectedMobile = true;
                    System.out.println("mobile");
                }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    public static void setWifiOn(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // This only requests that Wi-Fi be turned on; the boolean result is ignored, so the caller
        // is not told whether it worked.
        wifiManager.setWifiEnabled(true);
    }

    public static boolean getAirplaneMode(Context context) {
        boolean isEnabled = false;
        try {
            // A missing setting is treated as airplane mode off.
            if (Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON) == 1) {
                isEnabled = true;
            }
        } catch (Settings.SettingNotFoundException e) {
        }
        return isEnabled;
    }

    public static Integer getSystemWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The address comes packed in an int, and 0 means no address, which is reported as null.
        int ip = wifiInfo.getIpAddress();
        if (ip == 0)
            return null;
        else return ip;
    }


}
