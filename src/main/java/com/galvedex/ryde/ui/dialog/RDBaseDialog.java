package com.galvedex.ryde.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: a title-less window on a transparent background showing one layout.
 * The views can be looked up right after the constructor.
 */
public class RDBaseDialog extends Dialog {

    public RDBaseDialog(Activity activity, int layoutResId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Width as a fraction of the screen width, for example 0.9f. */
    public void setWidthForDialog(float widthRatio) {
        setWindowSize(widthRatio, -1);
    }

    public void setWidthForDialog(int widthRatio) {
        setWidthForDialog((float) widthRatio);
    }

    /** Width and height as fractions of the screen's. */
    public void setWidthHeightForDialog(float widthRatio, float heightRatio) {
        setWindowSize(widthRatio, heightRatio);
    }

    private void setWindowSize(float widthRatio, float heightRatio) {
        Window window = getWindow();
        if (window == null) return;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        window.setLayout((int) (metrics.widthPixels * widthRatio),
                heightRatio < 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (metrics.heightPixels * heightRatio));
    }
}
