/*
 * A five-star display on CustomBaseView that keeps no rating of its own and reads no XML
 * attributes. onInitView finds five fill and five outline images directly in mView. setPosition
 * shows fills 1..N for a given number, and onClick applies the same fill pattern keyed on the id
 * of the clicked fill image. setRatingType picks a solid and hollow drawable pair from a JobType
 * and applies it to all ten images. Every method that touches the images needs onInitView to have
 * assigned them first.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quarano.ryde.R;

public class CustomRatingBarSmall extends CustomBaseView implements View.OnClickListener {

    /**
     * Selects which pair of drawables setRatingType applies.
     */
    public enum JobType {
        NORMAL, ADVANCE, COMPLETED
    }

    /**
     * fillN is the solid image of star N, and outN is its hollow counterpart.
     */
    private ImageView startFill1, startFill2, startFill3, startFill4, startFill5, startOut1, startOut2, startOut3,
            startOut4, startOut5;
    /**
     * Drawable id pairs mapped by setRatingType: NORMAL uses PINK, ADVANCE uses ORANGE and
     * COMPLETED uses COMPLETED. In this class all three pairs name the same two drawables.
     */
    private final int PINK_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int PINK_HOLLOW_STAR = R.drawable.ic_star_dark;

    private final int ORANGE_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int ORANGE_HOLLOW_STAR = R.drawable.ic_star_dark;

    private final int COMPLETED_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int COMPLETED_HOLLOW_STAR = R.drawable.ic_star_dark;

    public CustomRatingBarSmall(Context context) {
        super(context);
    }

    /**
     * Unlike the editable bars, this constructor reads no attributes.
     */
    public CustomRatingBarSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInitView() {
        // Found in mView itself rather than inside per-star containers, so the layout only needs
        // these ten ids somewhere in its tree.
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
     * Shows fills 1..N for the clicked fill image N and hides the rest; any other id matches no
     * case and changes nothing. No value is recorded, so the result exists only as the visible
     * stars.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Example: a click on startFill1 leaves exactly one filled star.
            case R.id.startFill1:
                startFill1.setVisibility(View.VISIBLE);

                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);

                break;

            case R.id.startFill2:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);

                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);

                break;

            case R.id.startFill3:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);

                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);

                break;

            case R.id.startFill4:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);

                startFill5.setVisibility(View.GONE);

                break;

            case R.id.startFill5:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Changes only the display; the number is not kept anywhere in this class.
     */
    public void setPosition(int position) {
        // Example: 3 makes fills 1–3 VISIBLE and 4–5 GONE, and 0 hides all five fills.
        switch (position) {
            case 0:
                startFill1.setVisibility(View.GONE);
                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 1:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 2:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 3:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 4:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.GONE);
                break;
            case 5:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);
                break;
            // Any value outside 0..5, such as −1 or 9, shows all five fills, the same as 5.
            default:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Assigns both images of every star from the chosen pair without changing visibility, so the
     * current rating stays shown. A null jobType makes the enum switch throw NullPointerException.
     */
    public void setRatingType(JobType jobType) {
        switch (jobType) {
            case NORMAL:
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

            case ADVANCE:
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

            // Not reached with the three current constants; a JobType value added without its own
            // case would land here and leave the images unchanged.
            default:
                break;
        }
    }

    /**
     * Small layout reported to CustomBaseView; it must hold all ten ids looked up in onInitView.
     */
    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_rating_bar_small;
    }
}
