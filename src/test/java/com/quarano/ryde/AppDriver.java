package com.quarano.ryde;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app under Robolectric as a user's device would: runs the main looper while the
 * backend replacement answers on background threads, and follows each activity the app starts.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** The activity on screen, whose window each step of run draws; the bitmap it draws into. */
    private static Activity shown;
    private static Bitmap frame;

    /** Starts {@code type} and lets the app run until it rests; returns the activity it reached. */
    public static Activity launch(Class<? extends Activity> type, Intent intent, long maxMillis) {
        // the device granted the normal permission INTERNET at install, and the user has allowed location
        // when the app asked (the system dialog is the device's)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;
        onWifi();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return settle(activity, maxMillis);
    }

    /**
     * Runs the main looper (and gives background threads time to answer) until no new screen has
     * come up for two seconds of real time and three of the app's clock (a slow machine gets the
     * same app time), or maxMillis have passed; follows every activity that is started, and hands the
     * result of one started for a result back to its caller when it finishes.
     */
    @SuppressWarnings("unchecked")
    public static Activity settle(Activity activity, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        int quietSteps = 0;
        Deque<Object[]> callers = new ArrayDeque<>();
        while (System.currentTimeMillis() < end && (System.currentTimeMillis() - quietSince < 2000 || quietSteps < 30)) {
            shown = activity;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quietSteps++;
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && forResult != null) next = forResult.intent;
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    if (forResult != null) callers.push(new Object[]{activity, forResult.intent});
                    activity = Robolectric.buildActivity(type, next).setup().get();
                    quietSince = System.currentTimeMillis();
                    quietSteps = 0;
                    continue;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (activity.isFinishing() && !callers.isEmpty()) {
                // the screen started for a result has finished: its result goes back to the one that started it
                Object[] caller = callers.pop();
                Activity finished = activity;
                activity = (Activity) caller[0];
                shadowOf(activity).receiveResult((Intent) caller[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                quietSince = System.currentTimeMillis();
                quietSteps = 0;
                continue;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shown = activity;
        return activity;
    }

    /**
     * Draws the window on screen, as a device's frame does: Robolectric lays windows out but never draws them, and what
     * advances only in a draw (a drawer's slide in computeScroll, a view's Animation) would otherwise stand still.
     */
    private static void frame() {
        View root = shown == null || shown.isDestroyed() ? null : shown.getWindow().getDecorView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight())
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
    }

    /** The device is on a connected Wi-Fi network (Robolectric's default networks have no type name). */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** Clicks the view as a user's tap does: only when it is shown and enabled. */
    public static void click(View view) {
        assertTrue(view + " shown and enabled", view.isShown() && view.isEnabled());
        view.performClick();
    }

    /**
     * Runs the main looper for the given time, letting background threads answer; a loaded machine, whose steps are slower,
     * still takes as many 100 ms steps of the looper's clock as an idle one does in that time.
     */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (long steps = 0; System.currentTimeMillis() < end || steps < millis / 125; steps++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts shown: the activity's window, then the dialog on top of it, if one shows. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window (and a dialog on top) into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
