package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar whose star drawables may be vectors: the AppCompat rating bar tiles them, which
 * the platform one does not on older devices.
 */
public class RatingBarVectorFix extends AppCompatRatingBar {

    public RatingBarVectorFix(Context context) {
        super(context);
    }

    public RatingBarVectorFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarVectorFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
