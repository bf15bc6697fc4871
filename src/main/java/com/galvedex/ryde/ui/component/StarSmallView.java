/*
 * Displays a five-star rating by showing the filled images for stars 1 through N and hiding the
 * others, while the outline images keep whatever visibility the layout gives them. onInitView
 * finds the five filled and five outline images directly in mView. After that, setPosition and
 * onClick only toggle the filled images' visibility, while setRatingType only swaps drawables for
 * one of the four JobType schemes. Unlike StarBigView, it stores no rating and has no listener, so
 * the visible fills are its only state. The image fields stay null until onInitView assigns them,
 * so the setters depend on it having run.
 */
package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quarano.ryde.R;

public class StarSmallView extends BaseCustomizeView implements View.OnClickListener {
    /**
     * Filled star images; their visibility is what shows the rating.
     */
    private ImageView startFill1, startFill2, startFill3, startFill4, startFill5;
    /**
     * Outline images; setRatingType changes their drawable, and their visibility is never touched.
     */
    private ImageView startOut1, startOut2, startOut3, startOut4, startOut5;

    /**
     * Full and hollow drawable pairs, one per JobType. The orange and completed pairs use the same
     * drawables as StarBigView, while the pink pair uses drawables of its own.
     */
    private final int PINK_FULL_STAR = R.drawable.v5_ic_pink_star_fill_rating_small, PINK_HOLLOW_STAR = R.drawable.v5_ic_pink_star_rating_small;
    private final int ORANGE_FULL_STAR = R.drawable.v5_ic_star_orange_solid, ORANGE_HOLLOW_STAR = R.drawable.v5_ic_star_orange;
    private final int COMPLETED_FULL_STAR = R.drawable.v5_ic_star_completed_solid, COMPLETED_HOLLOW_STAR = R.drawable.v5_ic_star_completed;
    /**
     * This pair is used only by the BLUE type, which StarBigView does not handle.
     */
    private final int COMPLETED_BLUE_RATING = R.drawable.ic_tripdetail_star, HOLLOW_BLUE_RATING = R.drawable.ic_tripdetail_star_hollow;

    @Override
    public int getLayoutContentId() {
        return R.layout.start_small;
    }

    /**
     * Colour scheme selector, also taken by StarBigView.setRatingType; only this view maps all
     * four values.
     */
    public enum JobType {
        NORMAL, ADVANCE, COMPLETED, BLUE
    }

    /**
     * Neither constructor reads custom attributes; the content comes from the layout named in
     * getLayoutContentId.
     */
    public StarSmallView(Context context) {
        super(context);
    }

    public StarSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each id is resolved once from mView, which returns the first matching view, rather than
     * being looked up inside a per-star container as in StarBigView.
     */
    @Override
    protected void onInitView() {
        startFill1 = (ImageView) mView.findViewById(R.id.startFill1);
        startFill2 = (ImageView) mView.findViewById(R.id.startFill2);
        startFill3 = (ImageView) mView.findViewById(R.id.startFill3);
        startFill4 = (ImageView) mView.findViewById(R.id.startFill4);
        startFill5 = (ImageView) mView.findViewById(R.id.startFill5);
        startOut1 = (ImageView) mView.findViewById(R.id.startOut1);
        startOut2 = (ImageView) mView.findViewById(R.id.startOut2);
        startOut3 = (ImageView) mView.findViewById(R.id.startOut3);
        startOut4 = (ImageView) mView.findViewById(R.id.startOut4);
        startOut5 = (ImageView) mView.findViewById(R.id.startOut5);
    }

    /**
     * Shows the fills up to the tapped fill's number and hides the rest. For example, tapping the
     * third fill shows fills 1 to 3 and hides 4 and 5, and any other view id changes nothing.
     * Nothing is stored, so this method and setPosition each overwrite whatever the other last
     * showed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startFill1:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(GONE);
                startFill3.setVisibility(GONE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case R.id.startFill2:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(GONE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case R.id.startFill3:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case R.id.startFill4:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(VISIBLE);
                startFill5.setVisibility(GONE);
                break;
            case R.id.startFill5:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(VISIBLE);
                startFill5.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Values 0 to 5 show that many fills, e.g. 2 shows fills 1 and 2 and hides 3 to 5. Every other
     * value, whether negative or above 5, takes the default branch and shows all five, just as 5
     * does.
     */
    public void setPosition(int pos) {
        switch (pos) {
            case 0:
                startFill1.setVisibility(GONE);
                startFill2.setVisibility(GONE);
                startFill3.setVisibility(GONE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case 1:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(GONE);
                startFill3.setVisibility(GONE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case 2:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(GONE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case 3:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(GONE);
                startFill5.setVisibility(GONE);
                break;
            case 4:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(VISIBLE);
                startFill5.setVisibility(GONE);
                break;
            case 5:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(VISIBLE);
                startFill5.setVisibility(VISIBLE);
                break;
            default:
                startFill1.setVisibility(VISIBLE);
                startFill2.setVisibility(VISIBLE);
                startFill3.setVisibility(VISIBLE);
                startFill4.setVisibility(VISIBLE);
                startFill5.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Sets all ten images to one scheme: each fill gets the full drawable and each outline the
     * hollow one. Visibility is left alone, so the current rating stays shown in the new colours.
     * A null type makes the switch throw NullPointerException.
     */
    public void setRatingType(JobType type) {
        switch (type) {
            case NORMAL:
                startFill1.setImageResource(ORANGE_FULL_STAR);
                startOut1.setImageResource(ORANGE_HOLLOW_STAR);
                startFill2.setImageResource(ORANGE_FULL_STAR);
                startOut2.setImageResource(ORANGE_HOLLOW_STAR);
                startFill3.setImageResource(ORANGE_FULL_STAR);
                startOut3.setImageResource(ORANGE_HOLLOW_STAR);
                startFill4.setImageResource(ORANGE_FULL_STAR);
                startOut4.setImageResource(ORANGE_HOLLOW_STAR);
                startFill5.setImageResource(ORANGE_FULL_STAR);
                startOut5.setImageResource(ORANGE_HOLLOW_STAR);
                break;
            case ADVANCE:
                startFill1.setImageResource(PINK_FULL_STAR);
                startOut1.setImageResource(PINK_HOLLOW_STAR);
                startFill2.setImageResource(PINK_FULL_STAR);
                startOut2.setImageResource(PINK_HOLLOW_STAR);
                startFill3.setImageResource(PINK_FULL_STAR);
                startOut3.setImageResource(PINK_HOLLOW_STAR);
                startFill4.setImageResource(PINK_FULL_STAR);
                startOut4.setImageResource(PINK_HOLLOW_STAR);
                startFill5.setImageResource(PINK_FULL_STAR);
                startOut5.setImageResource(PINK_HOLLOW_STAR);
                break;
            case COMPLETED:
                startFill1.setImageResource(COMPLETED_FULL_STAR);
                startOut1.setImageResource(COMPLETED_HOLLOW_STAR);
                startFill2.setImageResource(COMPLETED_FULL_STAR);
                startOut2.setImageResource(COMPLETED_HOLLOW_STAR);
                startFill3.setImageResource(COMPLETED_FULL_STAR);
                startOut3.setImageResource(COMPLETED_HOLLOW_STAR);
                startFill4.setImageResource(COMPLETED_FULL_STAR);
                startOut4.setImageResource(COMPLETED_HOLLOW_STAR);
                startFill5.setImageResource(COMPLETED_FULL_STAR);
                startOut5.setImageResource(COMPLETED_HOLLOW_STAR);
                break;
            // BLUE is the one case that StarBigView's version of this method lacks.
            case BLUE:
                startFill1.setImageResource(COMPLETED_BLUE_RATING);
                startOut1.setImageResource(HOLLOW_BLUE_RATING);
                startFill2.setImageResource(COMPLETED_BLUE_RATING);
                startOut2.setImageResource(HOLLOW_BLUE_RATING);
                startFill3.setImageResource(COMPLETED_BLUE_RATING);
                startOut3.setImageResource(HOLLOW_BLUE_RATING);
                startFill4.setImageResource(COMPLETED_BLUE_RATING);
                startOut4.setImageResource(HOLLOW_BLUE_RATING);
                startFill5.setImageResource(COMPLETED_BLUE_RATING);
                startOut5.setImageResource(HOLLOW_BLUE_RATING);
                break;
        }
    }

}
