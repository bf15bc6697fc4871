/*
 * Shows a row of five stars whose filled images reflect a rating from 0 to 5, and lets the user
 * change that rating by tapping. onInitView finds each of the five containers and the filled and
 * outline images inside them, then registers this view as the click listener of every container. A
 * tap or a setPosition call stores the new rating in position, shows the filled images of stars 1
 * through that rating and hides the rest through the setRatingN helpers, then reports the rating
 * to the RatingListener if one is set. setRatingType swaps drawables for a colour scheme
 * independently of the rating. All image fields stay null until onInitView assigns them, so
 * setPosition and setRatingType depend on it having run.
 */
package com.galvedex.ryde.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarano.ryde.R;

public class StarBigView extends BaseCustomizeView implements View.OnClickListener {
    /**
     * Containers are the tap targets, and onClick matches their ids to decide the rating.
     */
    public FrameLayout starContainer1;
    public FrameLayout starContainer2;
    public FrameLayout starContainer3;
    public FrameLayout starContainer4;
    public FrameLayout starContainer5;
    /**
     * Filled star images; the rating changes only their visibility, and setRatingType changes
     * their drawable.
     */
    public ImageView starFill1, starFill2, starFill3, starFill4, starFill5;
    /**
     * Outline images; the code changes only their drawable, never their visibility, so each
     * outline stays as the layout sets it.
     */
    public ImageView starOut1, starOut2, starOut3, starOut4, starOut5;
    /**
     * Current rating, 0 at start, read back by getSelectedPosition; setPosition stores any int
     * here, even one outside 0 to 5.
     */
    private int position = 0;
    /**
     * When false, onClick ignores taps and only setPosition can change the rating; the
     * two-argument constructor reads it from XML.
     */
    private boolean canEdit = true;

    /**
     * Drawable ids for the NORMAL and ADVANCE schemes, which setRatingType applies as full and
     * hollow pairs to every star.
     */
    private int PINK_FULL_STAR = R.drawable.v5_ic_star_pink_solid_rating,
            PINK_HOLLOW_STAR = R.drawable.v5_ic_star_pink_rating,
            ORANGE_FULL_STAR = R.drawable.v5_ic_star_orange_solid,
            ORANGE_HOLLOW_STAR = R.drawable.v5_ic_star_orange;
    private final int COMPLETED_FULL_STAR = R.drawable.v5_ic_star_completed_solid,
            COMPLETED_HOLLOW_STAR = R.drawable.v5_ic_star_completed;

    @Override
    public int getLayoutContentId() {
        return R.layout.start_big;
    }

    public interface RatingListener {
        void onRatingChanged(int position);
    }

    private RatingListener listener;

    /**
     * When the view is built from code, no attributes are read, so canEdit keeps its default of
     * true.
     */
    public StarBigView(Context context) {
        super(context);
    }

    public StarBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolves the StarBigView styleable against the theme with no default style attribute or
        // resource; index 0 of that styleable decides whether taps may edit, and it defaults to
        // true when absent.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StarBigView,
                0, 0);

        try {
            canEdit = array.getBoolean(0, true);
        } finally {
            // Recycling in finally releases the TypedArray even if reading it throws.
            array.recycle();
        }
    }

    /**
     * Each image is looked up inside its own container, so every fill and outline id must sit
     * within the matching container. Taps are wired here, so no click reaches onClick before this
     * runs.
     */
    @Override
    protected void onInitView() {
        starContainer1 = (FrameLayout) mView.findViewById(R.id.startContainer1);
        starContainer2 = (FrameLayout) mView.findViewById(R.id.startContainer2);
        starContainer3 = (FrameLayout) mView.findViewById(R.id.startContainer3);
        starContainer4 = (FrameLayout) mView.findViewById(R.id.startContainer4);
        starContainer5 = (FrameLayout) mView.findViewById(R.id.startContainer5);

        starFill1 = (ImageView) starContainer1.findViewById(R.id.startFill1);
        starFill2 = (ImageView) starContainer2.findViewById(R.id.startFill2);
        starFill3 = (ImageView) starContainer3.findViewById(R.id.startFill3);
        starFill4 = (ImageView) starContainer4.findViewById(R.id.startFill4);
        starFill5 = (ImageView) starContainer5.findViewById(R.id.startFill5);

        starOut1 = (ImageView) starContainer1.findViewById(R.id.startOut1);
        starOut2 = (ImageView) starContainer2.findViewById(R.id.startOut2);
        starOut3 = (ImageView) starContainer3.findViewById(R.id.startOut3);
        starOut4 = (ImageView) starContainer4.findViewById(R.id.startOut4);
        starOut5 = (ImageView) starContainer5.findViewById(R.id.startOut5);

        starContainer1.setOnClickListener(this);
        starContainer2.setOnClickListener(this);
        starContainer3.setOnClickListener(this);
        starContainer4.setOnClickListener(this);
        starContainer5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With editing off, the tap is ignored entirely, including the listener callback.
        if (canEdit) {
            // Visuals change before position is stored, and the listener below then sees the new
            // value. Example: tapping container 4 shows fills 1 to 4, hides fill 5, stores 4 and
            // calls onRatingChanged(4). A click from any other view id leaves position unchanged
            // but still reports it.
            switch (v.getId()) {
                case R.id.startContainer1:
                    setRating1();
                    position = 1;
                    break;
                case R.id.startContainer2:
                    setRating2();
                    position = 2;
                    break;
                case R.id.startContainer3:
                    setRating3();
                    position = 3;
                    break;
                case R.id.startContainer4:
                    setRating4();
                    position = 4;
                    break;
                case R.id.startContainer5:
                    setRating5();
                    position = 5;
                    break;
            }
            if (listener != null) {
                listener.onRatingChanged(position);
            }
        }
    }

    public int getSelectedPosition() {
        return position;
    }

    /**
     * Sets the rating from code and, unlike a tap, works even when canEdit is false. Values 0 to 5
     * update the fills, e.g. 0 hides all five. Any other value, say 7, is stored and returned by
     * getSelectedPosition but leaves the stars as they were.
     */
    public void setPosition(int position) {
        this.position = position;
        switch (position) {
            case 0:
                setRating0();
                break;
            case 1:
                setRating1();
                break;
            case 2:
                setRating2();
                break;
            case 3:
                setRating3();
                break;
            case 4:
                setRating4();
                break;
            case 5:
                setRating5();
                break;
        }
        // The listener fires here too, so a caller that both sets the position and listens
        // receives its own change back.
        if (listener != null) {
            listener.onRatingChanged(position);
        }
    }

    /**
     * Changes only drawables, not which fills are visible, so it can be called before or after
     * setPosition. It takes StarSmallView's JobType; BLUE has no case here and leaves the current
     * drawables. A null type makes the switch throw NullPointerException.
     */
    public void setRatingType(StarSmallView.JobType type) {
        switch (type) {
            case NORMAL:
                starFill1.setImageResource(ORANGE_FULL_STAR);
                starOut1.setImageResource(ORANGE_HOLLOW_STAR);
                starFill2.setImageResource(ORANGE_FULL_STAR);
                starOut2.setImageResource(ORANGE_HOLLOW_STAR);
                starFill3.setImageResource(ORANGE_FULL_STAR);
                starOut3.setImageResource(ORANGE_HOLLOW_STAR);
                starFill4.setImageResource(ORANGE_FULL_STAR);
                starOut4.setImageResource(ORANGE_HOLLOW_STAR);
                starFill5.setImageResource(ORANGE_FULL_STAR);
                starOut5.setImageResource(ORANGE_HOLLOW_STAR);
                break;
            case ADVANCE:
                starFill1.setImageResource(PINK_FULL_STAR);
                starOut1.setImageResource(PINK_HOLLOW_STAR);
                starFill2.setImageResource(PINK_FULL_STAR);
                starOut2.setImageResource(PINK_HOLLOW_STAR);
                starFill3.setImageResource(PINK_FULL_STAR);
                starOut3.setImageResource(PINK_HOLLOW_STAR);
                starFill4.setImageResource(PINK_FULL_STAR);
                starOut4.setImageResource(PINK_HOLLOW_STAR);
                starFill5.setImageResource(PINK_FULL_STAR);
                starOut5.setImageResource(PINK_HOLLOW_STAR);
                break;
            case COMPLETED:
                starFill1.setImageResource(COMPLETED_FULL_STAR);
                starOut1.setImageResource(COMPLETED_HOLLOW_STAR);
                starFill2.setImageResource(COMPLETED_FULL_STAR);
                starOut2.setImageResource(COMPLETED_HOLLOW_STAR);
                starFill3.setImageResource(COMPLETED_FULL_STAR);
                starOut3.setImageResource(COMPLETED_HOLLOW_STAR);
                starFill4.setImageResource(COMPLETED_FULL_STAR);
                starOut4.setImageResource(COMPLETED_HOLLOW_STAR);
                starFill5.setImageResource(COMPLETED_FULL_STAR);
                starOut5.setImageResource(COMPLETED_HOLLOW_STAR);
                break;
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops callbacks.
     */
    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    /**
     * Each setRatingN helper shows fills 1 through N and hides the rest with GONE. It writes all
     * five, so the result does not depend on the previous rating.
     */
    private void setRating0() {
        starFill1.setVisibility(GONE);
        starFill2.setVisibility(GONE);
        starFill3.setVisibility(GONE);
        starFill4.setVisibility(GONE);
        starFill5.setVisibility(GONE);
    }

    private void setRating1() {
        starFill1.setVisibility(VISIBLE);
        starFill2.setVisibility(GONE);
        starFill3.setVisibility(GONE);
        starFill4.setVisibility(GONE);
        starFill5.setVisibility(GONE);
    }

    private void setRating2() {
        starFill1.setVisibility(VISIBLE);
        starFill2.setVisibility(VISIBLE);
        starFill3.setVisibility(GONE);
        starFill4.setVisibility(GONE);
        starFill5.setVisibility(GONE);
    }

    private void setRating3() {
        starFill1.setVisibility(VISIBLE);
        starFill2.setVisibility(VISIBLE);
        starFill3.setVisibility(VISIBLE);
        starFill4.setVisibility(GONE);
        starFill5.setVisibility(GONE);
    }

    private void setRating4() {
        starFill1.setVisibility(VISIBLE);
        starFill2.setVisibility(VISIBLE);
        starFill3.setVisibility(VISIBLE);
        starFill4.setVisibility(VISIBLE);
        starFill5.setVisibility(GONE);
    }

    private void setRating5() {
        starFill1.setVisibility(VISIBLE);
        starFill2.setVisibility(VISIBLE);
        starFill3.setVisibility(VISIBLE);
        starFill4.setVisibility(VISIBLE);
        starFill5.setVisibility(VISIBLE);
    }
}
