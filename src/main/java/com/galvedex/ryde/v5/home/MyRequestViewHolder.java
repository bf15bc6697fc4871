/*
 * Row view holder for trip requests that are still waiting, built on TripDetailsBaseViewHolder.
 * The constructor loops a pulsing image: a 600 ms grow-and-fade that a Handler restarts one second
 * after each end, stopped and cleared on detach. loadData fills the base fields, then styles OD
 * and RS trips as immediate and sets lyEmpty for the last row.
 */
package com.galvedex.ryde.v5.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.v5.listtrip.TripDetailsBaseViewHolder;

public class MyRequestViewHolder extends TripDetailsBaseViewHolder {
    LinearLayout lyLoader;
    TextView test;
    /**
     * Uses the constructing thread's Looper. Detach clears every message on it with
     * removeCallbacksAndMessages(null), so anything else posted here would be dropped too.
     */
    Handler handler = new Handler();
    int value = 0;
    private ProgressBar progressBarWaiting;
    private RelativeLayout lyWaiting;


    public MyRequestViewHolder(@NonNull View itemView, TripItemClickListener listener) {
        super(itemView, listener);
        lyWaiting = (RelativeLayout) itemView.findViewById(R.id.ly_waiting);
        lyWaiting.setVisibility(View.VISIBLE);
        ImageView imgWaiting = lyWaiting.findViewById(R.id.img_waiting);
        test = itemView.findViewById(R.id.test);
        lyLoader = itemView.findViewById(R.id.ly_loader);
        progressBarWaiting = itemView.findViewById(R.id.pgb_waiting);
        // Single-value scaleX/scaleY holders animate from the current scale toward 2x, while alpha
        // runs explicitly from 1 to 0.
        final ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        imgWaiting,
                        PropertyValuesHolder.ofFloat("scaleX", 2f),
                        PropertyValuesHolder.ofFloat("scaleY", 2f),
                        PropertyValuesHolder.ofFloat("Alpha", 1f, 0f));
        scaleDownAnimator.setDuration(600);
        scaleDownAnimator.start();
        // Each end posts a restart 1000 ms later, so one cycle is 600 ms of pulse plus 1 s of
        // pause.
        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                scaleDownAnimator.start();
                            }
                        }, 1000L);
                    }
                });
        // The pulse stops while the row is off screen and starts again when it is attached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The constructor has already started the animator, so the first attach may find
                // it running; the guard avoids restarting it midway.
                if (!scaleDownAnimator.isStarted()) {
                    scaleDownAnimator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel also fires onAnimationEnd, which posts a restart. Clearing the handler on
                // the next line drops that post, so the order of the two lines matters.
                scaleDownAnimator.cancel();
                handler.removeCallbacksAndMessages(null);
            }
        });


    }

    @Override
    public void loadData(Context context, JobInfo jobInfo, ImageLoader aq, Boolean isLastItem) {
        super.loadData(context, jobInfo, aq, isLastItem);
        // tripType must be non-null because equals is called on it.
        if (jobInfo.tripType.equals("RS")) {
            jobInfoName.setText(context.getString(R.string.waiting_for_courier));
        }

        // Holders are recycled, so the else branch restores the typeface, colour and date
        // visibility that the OD/RS branch changes.
        if (jobInfo.tripType.equals("OD") || jobInfo.tripType.equals("RS")) {
            progressBarWaiting.setVisibility(View.VISIBLE);
            tvStartDate.setVisibility(View.INVISIBLE);
            tvStartTime.setText("Now");
            tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.v5_start_location));
            tvStartTime.setTypeface(tvStartTime.getTypeface(), Typeface.BOLD);
        } else {
            progressBarWaiting.setVisibility(View.INVISIBLE);
            tvStartTime.setTypeface(null, Typeface.NORMAL);
            tvStartTime.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_color));
            tvStartDate.setVisibility(View.VISIBLE);
        }

        // isLastItem is unboxed here, so it must not be null.
        if (isLastItem) {
            lyEmpty.setVisibility(View.VISIBLE);
        } else {
            lyEmpty.setVisibility(View.GONE);
        }
    }
}
