package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Side menu container: the first child is the menu, the last the content, which open() slides
 * aside (to the right, or to the left with isRight) to uncover the menu.
 */
public class CustomSlideMenu extends FrameLayout {

    public CustomSlideMenu(Context context) {
        super(context);
    }

    public CustomSlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean isRight, boolean animated) {
        if (getChildCount() < 2) return;
        float offset = getChildAt(0).getWidth() * (isRight ? -1 : 1);
        View content = getChildAt(getChildCount() - 1);
        if (animated) content.animate().translationX(offset).start();
        else content.setTranslationX(offset);
    }
}
