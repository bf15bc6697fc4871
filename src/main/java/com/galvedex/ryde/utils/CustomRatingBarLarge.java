/*
 * A five-star rating control built on CustomBaseView. onInitView finds five FrameLayout star
 * containers, each holding a fill image and an outline image, and makes this object the click
 * listener of all five. When editing is enabled, a tap on container N shows fills 1 through N,
 * hides the rest and stores N in position, which getSelectedPosition returns. setPosition applies
 * the same display and stored value from code, and setRatingType swaps the drawables of every
 * star. The star fields are assigned only in onInitView, so every other method that touches them
 * needs it to have run first.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarano.ryde.R;

public class CustomRatingBarLarge extends CustomBaseView implements View.OnClickListener {

    /**
     * Public, so callers can reach the star views directly; containerN is the parent that fillN
     * and outN are looked up in.
     */
    public FrameLayout starContainer1, starContainer2, starContainer3, starContainer4, starContainer5;
    public ImageView starFill1, starFill2, starFill3, starFill4, starFill5, starOut1, starOut2, starOut3, starOut4,
            starOut5;
    /**
     * Stored rating, with 0 meaning none; taps keep it within 1..5, but setPosition accepts any
     * int.
     */
    private int position = 0;
    /**
     * When false, onClick ignores taps, but setPosition still changes the display.
     */
    private boolean canEdit = true;

    /**
     * Drawable resource ids for the solid and hollow star images; setRatingType applies the ORANGE
     * pair to every star.
     */
    private int PINK_FULL_STAR = R.drawable.ic_star_pink_solid;
    private int PINK_HOLLOW_STAR = R.drawable.ic_star_pink;
    private int ORANGE_FULL_STAR = R.drawable.ic_star_pink_solid;
    private int ORANGE_HOLLOW_STAR = R.drawable.ic_star_pink;
    private final int COMPLETED_FULL_STAR = R.drawable.ic_star_pink_solid;
    private final int COMPLETED_HOLLOW_STAR = R.drawable.ic_star_pink;

    /**
     * Built from code, no attributes are read, so canEdit stays true.
     */
    public CustomRatingBarLarge(Context context) {
        super(context);
    }

    public CustomRatingBarLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads editability from XML: index 0 of the CustomRatingBarMedium styleable is read as a
        // boolean, and it defaults to true when the attribute is absent.
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomRatingBarMedium,
                0, 0);
        try {
            canEdit = array.getBoolean(0, true);
        } finally {
            // Recycled in finally, so the TypedArray is released even if the read throws.
            array.recycle();
        }
    }

    @Override
    protected void onInitView() {
        // Containers are looked up in the inflated mView, and each fill and outline image is then
        // looked up inside its own container.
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

        // All five containers share one listener, and onClick tells them apart by view id.
        starContainer1.setOnClickListener(this);
        starContainer2.setOnClickListener(this);
        starContainer3.setOnClickListener(this);
        starContainer4.setOnClickListener(this);
        starContainer5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With canEdit false every tap is ignored, so position and the stars keep their current
        // state.
        if (canEdit) {
            // The display is updated before position is stored, and an id that matches no
            // container changes nothing. Example: a tap on container 3 shows fills 1–3 and hides
            // 4–5, and getSelectedPosition then returns 3.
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
        }
    }

    /**
     * Returns the last value set by a tap or by setPosition, or 0 before either has happened.
     */
    public int getSelectedPosition() {
        return position;
    }

    /**
     * The value is stored before the switch, so an out-of-range value such as 7 is kept and
     * returned by getSelectedPosition while the stars keep their previous look.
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
    }

    /**
     * Sets every fill image to ORANGE_FULL_STAR and every outline image to ORANGE_HOLLOW_STAR.
     * Visibility is not touched, so the current rating stays shown.
     */
    public void setRatingType() {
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
    }

    /**
     * Each setRatingN makes fills 1..N VISIBLE and the others GONE. Outline images are never
     * hidden here, so a star whose fill is GONE keeps its outline image.
     */
    private void setRating0() {
        starFill1.setVisibility(View.GONE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating1() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating2() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating3() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating4() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating5() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.VISIBLE);
    }

    /**
     * Layout resource reported to CustomBaseView; it must contain every id looked up in
     * onInitView, or the listener calls there fail on a null view.
     */
    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_rating_bar_large;
    }
}
