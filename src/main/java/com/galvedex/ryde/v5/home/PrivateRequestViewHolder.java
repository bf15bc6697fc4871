/*
 * Row view holder for a trip request that waits for a named member to accept, built on
 * TripDetailsBaseViewHolder. It runs the same pulsing image as MyRequestViewHolder: a 600 ms
 * grow-and-fade, restarted by a Handler one second after each end, and cancelled with its pending
 * restarts on detach. loadData fills the base fields and puts the member's first name into the
 * waiting message. For OD and RS trips it shows a spinner and a bold "Now" in place of the start
 * date.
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
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.listtrip.TripDetailsBaseViewHolder;

public class PrivateRequestViewHolder extends TripDetailsBaseViewHolder {
    LinearLayout lyLoader;
    TextView test;
    /**
     * Tied to the constructing thread's Looper. The detach handler clears every message on it, so
     * it carries only the pulse restarts.
     */
    Handler handler = new Handler();
    int value = 0;
    private ProgressBar progressBarWaiting;
    private RelativeLayout lyWaiting;

    public PrivateRequestViewHolder(@NonNull View itemView, TripItemClickListener listener) {
        super(itemView, listener);
        lyWaiting = (RelativeLayout) itemView.findViewById(R.id.ly_waiting);
        lyWaiting.setVisibility(View.VISIBLE);
        ImageView imgWaiting = (ImageView) lyWaiting.findViewById(R.id.img_waiting);
        test = itemView.findViewById(R.id.test);
        lyLoader = itemView.findViewById(R.id.ly_loader);
        progressBarWaiting = itemView.findViewById(R.id.pgb_waiting);
        // scaleX and scaleY go from the current value toward 2x while alpha fades from 1 to 0,
        // over 600 ms.
        final ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        imgWaiting,
                        PropertyValuesHolder.ofFloat("scaleX", 2f),
                        PropertyValuesHolder.ofFloat("scaleY", 2f),
                        PropertyValuesHolder.ofFloat("Alpha", 1f, 0f));
        scaleDownAnimator.setDuration(600);
        scaleDownAnimator.start();
        // Each end schedules a fresh start after 1000 ms, giving a 1.6 s cycle of pulse plus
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
        // The pulse runs only while the row is attached and starts again when it is re-attached.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The constructor already started the animator, so this guard keeps the first
                // attach from restarting a running pulse.
                if (!scaleDownAnimator.isStarted()) {
                    scaleDownAnimator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel fires onAnimationEnd, which posts a restart. The clear on the next line
                // removes it, so the order matters.
                scaleDownAnimator.cancel();
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    @Override
    public void loadData(Context context, JobInfo jobInfo, ImageLoader aq, Boolean isLastItem) {
        super.loadData(context, jobInfo, aq, isLastItem);
        // The member lookup can return null, and then tvJobWaiting keeps its earlier text.
        MemberInfo memberInfo = Utils.getMemberInfoInJob(jobInfo);
        if (memberInfo != null) {
            tvJobWaiting.setText("Please wait for " + memberInfo.firstName + " to accept trip request...");
        }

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
    }
}
