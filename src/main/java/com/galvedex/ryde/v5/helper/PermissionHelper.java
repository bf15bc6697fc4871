/*
 * Static helpers that check and request Android runtime permissions for the camera, phone calls,
 * fine location and image storage. For each permission, one method calls
 * ActivityCompat.requestPermissions with a fixed request code. Another reports the grant through
 * selfPermissionGranted, and a third asks shouldShowRequestPermissionRationale.
 * selfPermissionGranted chooses how to check by the app's target SDK. Storage switches the
 * permission it names by OS version, the same way in all three of its methods.
 */
package com.galvedex.ryde.v5.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionHelper {

    /**
     * Request codes passed to ActivityCompat.requestPermissions. The result reaches the Activity's
     * onRequestPermissionsResult with the same number, so each must differ from any other code
     * that Activity uses.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 2;
    public static final int REQUEST_LOCATION_PERMISSION = 3;
	public static final int REQUEST_STORAGE_PERMISSION = 4;
	public static final int REQUEST_CALL_PERMISSION = 5;

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
    }

    public static boolean haveCameraPermission(Activity activity) {
        return selfPermissionGranted(activity, Manifest.permission.CAMERA);
    }

    /**
     * Returns shouldShowRequestPermissionRationale for CAMERA. That is true after an earlier
     * denial when the system suggests explaining why, and false before the first request and after
     * a permanent denial.
     */
    public static boolean haveCameraPermissionNeverAsk(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale
                (activity, Manifest.permission.CAMERA);
    }

	public static void requestCallPermission(Activity activity) {
		ActivityCompat.requestPermissions(activity,
				new String[]{Manifest.permission.CALL_PHONE},
				REQUEST_CALL_PERMISSION);
	}

	public static boolean haveCallPermission(Activity activity) {
		return selfPermissionGranted(activity, Manifest.permission.CALL_PHONE);
	}

	public static boolean haveCallPermissionNeverAsk(Activity activity) {
		return ActivityCompat.shouldShowRequestPermissionRationale
				(activity, Manifest.permission.CALL_PHONE);
	}

    /**
     * This overload lets code without an Activity check location. Both overloads reach
     * selfPermissionGranted as a plain Context.
     */
    public static boolean haveLocationPermission(Application application) {
        return selfPermissionGranted(application,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean haveLocationPermission(Activity activity) {
        return selfPermissionGranted(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean haveLocationPermissionNeverAsk(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale
                (activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

	public static void requestStoragePermission(Activity activity) {
		// TIRAMISU is API 33. The request, check and rationale methods branch on the same test, so
		// on a given device they always name the same permission.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ActivityCompat.requestPermissions(activity,
					new String[]{Manifest.permission.READ_MEDIA_IMAGES},
					REQUEST_STORAGE_PERMISSION);
		} else {
			ActivityCompat.requestPermissions(activity,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQUEST_STORAGE_PERMISSION);
		}
	}

	public static boolean haveStoragePermission(Activity activity) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return selfPermissionGranted(activity, Manifest.permission.READ_MEDIA_IMAGES);
		} else {
			return selfPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	public static boolean haveStoragePermissionNeverAsk(Activity activity) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.READ_MEDIA_IMAGES);
		} else {
			return ActivityCompat.shouldShowRequestPermissionRationale(activity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

    /**
     * Opens the system details page for this app, where the user can change permissions by hand.
     * The page is addressed by a package: URI built from the context's own package name.
     */
    public static void openAppPermissionScreen(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static boolean selfPermissionGranted(Context context, String permission) {
        // Stays 0 if the package lookup fails, which sends the check down the PermissionChecker
        // branch below.
        int targetSdkVersion = 0;

        try {
            final PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean result = false;

        // M is API 23, where runtime permissions began. Apps targeting an older SDK go through
        // PermissionChecker, which also takes app-op state into account.
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android 6.0
            result = context.checkSelfPermission( permission ) == PackageManager.PERMISSION_GRANTED;
        } else {
            // targetSdkVersion < Android 6.0
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }
}
