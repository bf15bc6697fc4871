package com.galvedex.ryde.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of views built from a layout of their own: the subclass names the layout
 * (getLayoutContentId), which is inflated into the view as mView, then finds its parts in
 * onInitView.
 */
public abstract class CustomBaseView extends FrameLayout {

    protected View mView;

    public CustomBaseView(Context context) {
        super(context);
        init();
    }

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(getContext()).inflate(getLayoutContentId(), this, true);
        onInitView();
    }

    public abstract int getLayoutContentId();

    protected abstract void onInitView();
}
