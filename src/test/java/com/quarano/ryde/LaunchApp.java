package com.quarano.ryde;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvedex.ryde.ui.SplashActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start command (tools/start.sh): launches the app from its launcher, SplashActivity, lets it
 * run until it rests, prints the texts of the screen it reached and saves a PNG of it. With
 * -Dlaunch.mobile=<number of a member of the backend's data> it first signs in as that member
 * through the app's own screens (mobile number, the code from the backend's SMS log) and then
 * starts the app again, as a signed-in user would. With -Dlaunch.playservices=true the device has Play
 * services (the sign-in choice then shows Google).
 * Not one of the tests (surefire runs it only when named: -Dtest=LaunchApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServicesDevice.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        PlayServicesDevice.installed = Boolean.getBoolean("launch.playservices");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppDriver.launch(SplashActivity.class, intent, 30000);
        String mobile = System.getProperty("launch.mobile", "");
        if (!mobile.isEmpty()) {
            screen.findViewById(R.id.btn_login_mobile).performClick();
            AppDriver.run(1500);
            ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
            screen.findViewById(R.id.btn_get_otp).performClick();
            AppDriver.run(2000);
            URL otp = new URL(System.getProperty("ryde.backend") + "/_stub/otp?to=%2B65" + mobile);
            try (InputStream in = otp.openStream()) {
                String code = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("code").getAsString();
                ((EditText) screen.findViewById(R.id.et_pin_hidden)).setText(code);
            }
            AppDriver.settle(screen, 20000);
            screen = AppDriver.launch(SplashActivity.class, intent, 30000);
        }
        File png = new File(System.getProperty("screenshot", "target/screenshots/start.png"));
        AppDriver.screenshot(screen, png);
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) System.out.println(text);
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
