/*
 * Builds one tab of a custom tab strip in code, since only a Context constructor exists: it
 * inflates the tab layout into itself and keeps the title view, then callers set the label with
 * setText and the edge shape with isLeftTab, isCenterTab or isRightTab.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;

public class CustomTabItem extends LinearLayout {

    private Context context;
    private TextView tvTitle;

    public CustomTabItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this view's only child.
        View view=LayoutInflater.from(context).inflate(R.layout.fragment_tab_layout,this,false);
        addView(view);
        tvTitle=(TextView) view.findViewById(R.id.txt_title);
    }

    public void isLeftTab(){
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_left));
    }

    public void isRightTab(){
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_right));
    }

    public void isCenterTab(){
        tvTitle.setBackground(context.getDrawable(R.drawable.background_tab_center));
    }

    public void setText(String txt){
        tvTitle.setText(txt);
    }
}
