/*
 * Stand-in for SimpleCropView's CropImageView (not served): shows the image it loads, rotates it,
 * and crops the source image, turned the same way, to the largest centred frame of the crop mode's
 * aspect ratio (the whole image for FREE or no mode). There is no frame to drag.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    /**
     * Only some of SimpleCropView's modes and turns are here; the library also has others, such as
     * RATIO_16_9, CIRCLE and ROTATE_180D.
     */
    public enum CropMode {
        RATIO_4_3(4, 3), SQUARE(1, 1), FREE(0, 0);

        final int width, height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) { this.degrees = degrees; }
    }

    private CropMode cropMode = CropMode.SQUARE;
    private Bitmap source;
    private int degrees;

    public CropImageView(Context context) { this(context, null); }

    public CropImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCropMode(CropMode mode) { cropMode = mode; }

    public void rotateImage(RotateDegrees rotation) {
        degrees = (degrees + rotation.degrees) % 360;
        if (source != null) setImageBitmap(rotate(source));
    }

    public LoadRequest load(Uri uri) { return new LoadRequest(uri); }

    public CropRequest crop(Uri uri) { return new CropRequest(uri); }

    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) { this.uri = uri; }

        /**
         * Decodes and calls back on the calling thread before returning, unlike SimpleCropView,
         * which loads in the background.
         */
        public void execute(LoadCallback callback) {
            try {
                source = decode(uri);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            degrees = 0;
            setImageBitmap(source);
            callback.onSuccess();
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) { this.uri = uri; }

        /**
         * Also runs synchronously on the calling thread, where SimpleCropView crops in the
         * background.
         */
        public void execute(CropCallback callback) {
            Bitmap cropped;
            try {
                Bitmap image = rotate(uri != null ? decode(uri) : source);
                int w = image.getWidth(), h = image.getHeight();
                if (cropMode != null && cropMode.width > 0) {
                    if (w * cropMode.height > h * cropMode.width) w = h * cropMode.width / cropMode.height;
                    else h = w * cropMode.height / cropMode.width;
                }
                cropped = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
                return;
            }
            callback.onSuccess(cropped);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not an image: " + uri);
            return bitmap;
        }
    }

    private Bitmap rotate(Bitmap bitmap) {
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
