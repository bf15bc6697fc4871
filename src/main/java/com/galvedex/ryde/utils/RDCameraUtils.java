/*
 * Builds where camera captures are saved and what they are named: a folder in public Pictures
 * storage and a timestamped JPEG file name.
 */
package com.galvedex.ryde.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RDCameraUtils {
    public static File getCapturedPictureDirectory() {
        String appName = "RDCameraApp";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);

    }

    public static String createCaptureFileName() {
        String timeStamps = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The leading separator lets callers append the name directly to the folder path.
        return File.separator + "IMG_" + timeStamps + ".jpg";
    }
}
