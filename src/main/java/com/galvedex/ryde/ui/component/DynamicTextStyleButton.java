/*
 * Button that changes its text color while pressed. It shows a highlight color from ACTION_DOWN
 * until ACTION_UP or ACTION_CANCEL, and a normal color otherwise. Both colors come from the
 * DynamicTextStyleButton styleable attributes or from the setters, and the swap happens only when
 * both are non-zero.
 */
package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.quarano.ryde.R;

public class DynamicTextStyleButton extends Button {

    /**
     * These hold color ints, not resource ids, and are passed straight to setTextColor. A value of
     * 0 means not set.
     */
    int mNormalTextResColor;
    int mHighLightTextResColor;
    boolean isTouchDown ;
    
    public DynamicTextStyleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseXMLAttribute(context, attrs);
        initView();
    }

    public DynamicTextStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseXMLAttribute(context, attrs);
        initView();
    }

    public DynamicTextStyleButton(Context context) {
        super(context);
        parseXMLAttribute(context, null);
        initView();
    }
    
    private void initView() {
        isTouchDown = false;
    }
    
    /**
     * With no attributes both colors stay 0, which turns the swap off until both setters are
     * called.
     */
    private void parseXMLAttribute(Context context, AttributeSet attrs) {
        if(attrs == null)
            return;
        
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DynamicTextStyleButton);
        if(array != null) {
            // styleable indices: 1 is the normal text color, 0 the highlight text color
            mNormalTextResColor = array.getInt(1, 0);
            mHighLightTextResColor = array.getInt(0, 0);
            array.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A color of exactly 0, fully transparent, cannot be used because it is read as unset.
        if(mNormalTextResColor != 0 && mHighLightTextResColor != 0) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                isTouchDown = true;
            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isTouchDown = false;
            }
            
            // Other actions, such as moves, keep the current pressed state and apply its color
            // again on each event.
            if(isTouchDown) {
                setTextColor(mHighLightTextResColor);
            }else {
                setTextColor(mNormalTextResColor);
            }
        }
        // Always delegates, so the button's normal press and click handling still runs.
        return super.onTouchEvent(event);
    }
    
    public int getNormalTextResColor() {
        return mNormalTextResColor;
    }

    /**
     * A new color takes effect at the next touch event. The current text color is not changed
     * here.
     */
    public void setNormalTextResColor(int normalTextResColor) {
        this.mNormalTextResColor = normalTextResColor;
    }

    public int getHighLightTextResColor() {
        return mHighLightTextResColor;
    }

    public void setHighLightTextResColor(int highLightTextResColor) {
        this.mHighLightTextResColor = highLightTextResColor;
    }
    
}
