/*
 * Abstract LinearLayout base for compound views. Each constructor first lets the subclass read XML
 * attributes, then inflates the subclass's layout into this view and calls onInitView so the
 * subclass can find its children. These hooks run inside the superclass constructor, before the
 * subclass's own field initializers, so values assigned in subclass field declarations are not yet
 * set while the hooks run.
 */
package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseCustomizeView extends LinearLayout {
    
    protected View mView;
    
    public BaseCustomizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseXMLAttribute(context, attrs);
        initialize(context);
    }
    
    public BaseCustomizeView(Context context) {
        super(context);
        parseXMLAttribute(context, null);
        initialize(context);
    }
    
    private void initialize(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as root, the layout is attached to it and LayoutInflater
        // returns the root, so mView refers to this view.
        mView = layoutInflater.inflate(getLayoutContentId(), this);
        
        onInitView();
    }
    
    /**
     * attrs is null when the view is built from code, so overrides must handle null.
     */
    protected void parseXMLAttribute(Context context, AttributeSet attrs) {
        
    }
    
    protected abstract void onInitView() ;

    public abstract int getLayoutContentId() ;

}
