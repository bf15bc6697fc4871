package com.quarano.ryde;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a device with the Play Store, whose in-app review service Robolectric's device lacks.
 * Tests that name this shadow in their @Config get the review library's own FakeReviewManager from
 * ReviewManagerFactory; `launchedOn` is the activity that the app launched the review flow on.
 */
@Implements(ReviewManagerFactory.class)
public class PlayStoreDevice {
    static Activity launchedOn;

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launchedOn = activity;
                return super.launchReviewFlow(activity, info);
            }
        };
    }
}
