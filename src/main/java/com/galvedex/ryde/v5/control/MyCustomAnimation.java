/*
 * Animates a view's height between zero and a target height to expand or collapse it. The
 * constructor takes the view's current height as the target and immediately rewrites its layout
 * height, so it should be built just before the animation starts. setHeight replaces that target,
 * for example when the view reports 0.
 */
package com.galvedex.ryde.v5.control;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class MyCustomAnimation extends Animation {

    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;

    private int mType;

    private View mView;
    private int mEndHeight;
    private ViewGroup.LayoutParams mLParams;

    public MyCustomAnimation(View v, int duration, int type)
    {
        this.setDuration(duration);
        mView = v;
        mEndHeight = v.getHeight();
        mLParams = v.getLayoutParams();
        mType = type;

        if (mType == MyCustomAnimation.EXPAND)
            mLParams.height = 0;
        else
            mLParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

    }

    public int getHeight()
    {
        // Returns the view's live height, not the stored target.
        return mView.getHeight();
    }

    public void setHeight(int height)
    {
        mEndHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f)
        {
            // With a 200 px target at t = 0.25, expanding sets the height to 50 and collapsing
            // sets it to 150.
            if (mType == MyCustomAnimation.EXPAND)
                mLParams.height = (int)(mEndHeight * interpolatedTime);
            else
                mLParams.height = (int)(mEndHeight * (1 - interpolatedTime));

            mView.requestLayout();
        }
        else
        {
            // At the end, an expanded view goes back to WRAP_CONTENT instead of a fixed height,
            // and a collapsed view stays at 0.
            if (mType == MyCustomAnimation.EXPAND)
            {
                mLParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                mView.requestLayout();
            }
            else
            {
                mLParams.height = 0;
                mView.requestLayout();
            }
        }
    }
}
