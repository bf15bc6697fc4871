/*
 * Gives every RecyclerView item the same left, top, right and bottom offsets, and any side left at
 * -1 falls back to the R.dimen.padding size in pixels.
 */
package com.galvedex.ryde.v5.customui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;

public class MarginDecorator extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * -1 marks a side as unset. The first getItemOffsets call replaces it with the padding
     * dimension and stores it in the field, so later calls reuse that value without reading the
     * resource again.
     */
    int left = -1, right = -1, top = -1, bottom = -1;

    public MarginDecorator(Context context) {
        this.context = context;

    }

    public MarginDecorator(Context context, int left, int top, int right, int bottom) {
        this.context = context;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        left = left == -1 ? context.getResources().getDimensionPixelSize(R.dimen.padding) : left;
        right = right == -1 ? context.getResources().getDimensionPixelSize(R.dimen.padding) : right;
        top = top == -1 ? context.getResources().getDimensionPixelSize(R.dimen.padding) : top;
        bottom = bottom == -1 ? context.getResources().getDimensionPixelSize(R.dimen.padding) : bottom;
        outRect.set(left, top, right, bottom);
    }
}
