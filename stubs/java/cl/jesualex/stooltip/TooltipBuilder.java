/*
 * Stand-in for sTooltip's TooltipBuilder (not served): show() adds the text, in a rounded bubble of
 * the colour and border set, to the anchor's root view, above (TOP) or left of (START) the anchor.
 */
package cl.jesualex.stooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Setters only store options and return the same builder. show() turns them into a white-text
 * TextView bubble and measures it against the room it has: left of the anchor for START, the
 * root's width less margins otherwise. It then positions the bubble by translation from the
 * anchor's offset in the window and adds it to the root, unless the root view is not a ViewGroup.
 * The returned Tooltip wraps that bubble, so close() removes it.
 */
public class TooltipBuilder {
    public interface ClickListener {
        void onClick(View view, Tooltip tooltip);
    }

    private final View anchor;
    private CharSequence text = "";
    private int enterAnimation, color = Color.BLACK, borderColor, corner;
    private float borderWidth;
    private boolean clickToHide;
    private Position position = Position.TOP;
    private ClickListener clickListener;

    TooltipBuilder(View anchor) { this.anchor = anchor; }

    public TooltipBuilder text(CharSequence text) { this.text = text; return this; }

    public TooltipBuilder text(int textRes) { return text(anchor.getContext().getText(textRes)); }

    /** The enter animation plays when shown; closing removes the tooltip at once. */
    public TooltipBuilder animation(int enter, int exit) { enterAnimation = enter; return this; }

    public TooltipBuilder color(int color) { this.color = color; return this; }

    public TooltipBuilder border(int color, float width) { borderColor = color; borderWidth = width; return this; }

    public TooltipBuilder clickToHide(boolean hide) { clickToHide = hide; return this; }

    public TooltipBuilder corner(int radius) { corner = radius; return this; }

    public TooltipBuilder position(Position position) { this.position = position; return this; }

    public TooltipBuilder tooltipClickListener(ClickListener listener) { clickListener = listener; return this; }

    public Tooltip show() {
        Context context = anchor.getContext();
        int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(margin * 2, margin, margin * 2, margin);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        if (borderWidth > 0) background.setStroke(Math.round(borderWidth), borderColor);
        bubble.setBackground(background);
        Tooltip tooltip = new Tooltip(bubble);
        bubble.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v, tooltip);
            if (clickToHide) tooltip.close();
        });
        if (!(anchor.getRootView() instanceof ViewGroup)) return tooltip;
        ViewGroup root = (ViewGroup) anchor.getRootView();
        int[] a = new int[2], r = new int[2];
        anchor.getLocationInWindow(a);
        root.getLocationInWindow(r);
        int x = a[0] - r[0], y = a[1] - r[1];
        int maxWidth = position == Position.START ? x - margin : root.getWidth() - 2 * margin;
        bubble.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
        if (position == Position.START) {
            bubble.setTranslationX(x - w - margin);
            bubble.setTranslationY(y + (anchor.getHeight() - h) / 2f);
        } else {
            bubble.setTranslationX(Math.max(0, Math.min(x + (anchor.getWidth() - w) / 2, root.getWidth() - w)));
            bubble.setTranslationY(y - h - margin);
        }
        root.addView(bubble, new FrameLayout.LayoutParams(w, h));
        if (enterAnimation != 0) bubble.startAnimation(AnimationUtils.loadAnimation(context, enterAnimation));
        return tooltip;
    }
}
