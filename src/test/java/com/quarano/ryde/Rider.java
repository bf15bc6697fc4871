package com.quarano.ryde;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.ui.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A signed-in rider for the tests: a session at the replacement, the app started on the dashboard, its side menu, REST calls. */
public final class Rider {
    private Rider() {
    }

    /** Starts the app signed in and lets it reach the dashboard. */
    public static Activity home() {
        Activity home = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 30000);
        // a loaded machine may take a while past the splash: up to a minute more
        long end = System.currentTimeMillis() + 60000;
        while (!(home instanceof MainActivity) && System.currentTimeMillis() < end) home = AppDriver.settle(home, 5000);
        assertTrue(home.getClass().getName() + " showing " + AppDriver.texts(home), home instanceof MainActivity);
        return home;
    }

    /** Taps the toolbar's menu icon, which opens the side menu (drawer). */
    public static Activity openMenu(Activity home) {
        Toolbar bar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) AppDriver.click(bar.getChildAt(i));
        }
        // the menu slides open frame by frame: a loaded machine draws fewer frames a second
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        DuringTripMoreTest.until(() -> drawer == null || drawer.isDrawerOpen(GravityCompat.START));
        return home;
    }

    /** Signs Alex (the seeded member 91234567) in with the mobile OTP at the replacement and keeps the session as the app's sign-in does. */
    public static String signIn() throws Exception {
        return signIn("91234567", 1);
    }

    /** Signs the seeded member of this mobile number and country (national id 1 Singapore, 2 Malaysia) in the same way. */
    public static String signIn(String mobile, int nationalId) throws Exception {
        String who = "{\"mobileNumber\":\"" + mobile + "\",\"nationalId\":" + nationalId;
        call("POST", "/en/api/member/otp/mobile", null, who + "}");
        String dial = nationalId == 2 ? "%2B60" : "%2B65";
        String code = call("GET", "/_stub/otp?to=" + dial + mobile, null, null).getAsJsonObject().get("code").getAsString();
        String token = call("POST", "/en/api/member/login/mobile", null, who + ",\"code\":\"" + code + "\"}")
                .getAsJsonObject().getAsJsonObject("result").get("token").getAsString();
        MemberInfo member = new Gson().fromJson(call("GET", "/en/api/member/detail", token, null), LoginResponseJSM.class).data.memberInfo;
        UserManager.getInstance().saveMemberInfo(member);
        UserManager.getInstance().saveMemberToken(member.token);
        UserManager.getInstance().saveMemberId(member.id);
        UserManager.getInstance().saveMemberType(member.memberIdType);
        return token;
    }

    public static JsonElement call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ryde.backend") + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
