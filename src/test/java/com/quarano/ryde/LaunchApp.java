package com.quarano.ryde;

import android.app.Activity;
import android.content.Intent;

import com.galvedex.ryde.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (tools/start.sh): launches the app from its launcher, SplashActivity, lets it
 * run until it rests, prints the texts of the screen it reached and saves a PNG of it.
 * Not one of the tests (surefire runs it only when named: -Dtest=LaunchApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppDriver.launch(SplashActivity.class, intent, 30000);
        File png = new File(System.getProperty("screenshot", "target/screenshots/start.png"));
        AppDriver.screenshot(screen, png);
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) System.out.println(text);
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
