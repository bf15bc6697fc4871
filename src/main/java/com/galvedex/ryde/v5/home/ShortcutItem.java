/*
 * Builds a menu shortcut as a LinearLayout that inflates its layout into itself and exposes the
 * image, title and "new" marker views as public fields for callers to fill.
 */
package com.galvedex.ryde.v5.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarano.ryde.R;

public class ShortcutItem extends LinearLayout {
    public ImageView imageView, imageNewCircle;
    public TextView tvTitle;
    private View rootView;
    private Context context;

    public ShortcutItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children directly to this view.
        rootView = inflate(context, R.layout.v5_layout_menu_item, this);
        imageView = rootView.findViewById(R.id.shortcut_image);
        tvTitle = rootView.findViewById(androidx.media.R.id.title);
        imageNewCircle = rootView.findViewById(R.id.imv_new);
    }
}
