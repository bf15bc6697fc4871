/*
 * Stand-in for sTooltip's Tooltip (not served): a shown tooltip, a text bubble laid over the
 * anchor's window; Tooltip.on(view) starts building one.
 */
package cl.jesualex.stooltip;

import android.view.View;
import android.view.ViewGroup;

public class Tooltip {
    private final View view;

    Tooltip(View view) { this.view = view; }

    public static TooltipBuilder on(View anchor) { return new TooltipBuilder(anchor); }

    public boolean isShown() { return view.getParent() != null && view.isShown(); }

    public void close() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
