// Stand-in for play-services-wallet's AutoResolveHelper (Google Pay, not served): when the task
// ends, the activity gets onActivityResult with RESULT_OK and the PaymentData, RESULT_CANCELED, or
// RESULT_ERROR (1) when the task failed.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {}

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = null;
            int result;
            if (done.isCanceled()) {
                result = Activity.RESULT_CANCELED;
            } else if (done.isSuccessful()) {
                result = Activity.RESULT_OK;
                if (done.getResult() instanceof PaymentData) {
                    data = new Intent().putExtra(PaymentData.EXTRA, ((PaymentData) done.getResult()).toJson());
                }
            } else {
                result = RESULT_ERROR;
            }
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, result, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
