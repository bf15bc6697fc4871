/*
 * Base screen for the app's activities: it hides the title bar, records itself as the current
 * activity in AppData when resumed, and listens for the "advanceTimeNotification" broadcast
 * between onStart and onStop. It shows one progress dialog fragment at a time and removes it when
 * any web service callback arrives, turning error payloads into alert dialogs. Helpers start other
 * activities with a chosen transition, including with a built-up back stack. A list of running
 * task names fires runAfterFinishTask when it empties. Subclasses override the empty hooks
 * showAdvanceTimeAlert, afterBackPress and runAfterFinishTask.
 */
package com.galvedex.ryde.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.quarano.ryde.Log;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.PushMessageInfo;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.LoadingDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements
        RDBaseService.IBaseService {

    private GoogleApiClient client;

    /**
     * Names of tasks still in progress. Names may repeat, and each one added needs its own
     * checkFinishTask call before the list can empty.
     */
    private ArrayList<String> runningTask = new ArrayList<>();

    /**
     * Registered in onStart and unregistered in onStop, so the advance-time alert hook only runs
     * while the activity is started.
     */
    private BroadcastReceiver advanceRequestNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showAdvanceTimeAlert();
        }
    };

    private LoadingDialog mSearchingLoadingDialog;

    /**
     * Non-null while a loading fragment has been added and not yet removed. showLoading and
     * hideLoading use it as the single flag for that state.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Holds the last error dialog opened in onWebServiceError so that its button listener can
     * dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, so it comes before super.onCreate
        // and before any subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global pointer to the resumed screen, overwritten by whichever BaseActivity resumes
        // last.
        AppData.getInstance().currentActivity = this;
    }

    @Override
    protected void onStart() {
        super.onStart();


        IntentFilter filter = new IntentFilter();
        filter.addAction("advanceTimeNotification");
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent from other apps from reaching this receiver.
        registerReceiver(advanceRequestNotification, filter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Balances the registration in onStart. Removing it would leak the receiver each time the
        // screen stops.
        unregisterReceiver(advanceRequestNotification);
    }

    public void showLoading() {
        if (this.isDestroyed()) return;

        // A second call while a loader is showing does nothing, so nested requests share one
        // fragment and the first hideLoading removes it.
        if (progressDialogFragment != null) {
            return;
        }

        progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setCancelable(true);

        if (!progressDialogFragment.isVisible() && !progressDialogFragment.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // for example when a service callback arrives in the background.
            getSupportFragmentManager().beginTransaction().add(progressDialogFragment, ProgressDialogFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment, also one whose add is still pending (the remove runs after it).
     */
    public void hideLoading() {
        if (this.isDestroyed()) return;

        if (progressDialogFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(progressDialogFragment).commitAllowingStateLoss();
            // Clearing the field lets the next showLoading create a new fragment.
            progressDialogFragment = null;
        }
    }

    public <T extends BaseActivity> void startActivityWithAnimation(
            Class<T> c) {
        startActivity(new Intent(this, c));
        playBasicAnimationOnNext();
    }

    public <T extends BaseActivity> void startActivityWithAnimation(
            Class<T> c, Uri data) {
        Intent intent = new Intent(this, c);

        intent.setData(data);

        startActivity(intent);
        playBasicAnimationOnNext();
    }

    public <T extends BaseActivity> void startActivityWithAnimationSlideUp(
            Class<T> c, Uri data) {
        Intent intent = new Intent(this, c);

        intent.setData(data);

        startActivity(intent);
        playBasicAnimationSlideUp();
    }

    public <T extends BaseActivity> void startActivityWithAnimationFadeIn(
            Class<T> c, Uri data) {
        Intent intent = new Intent(this, c);

        intent.setData(data);

        startActivity(intent);
        playBasicAnimationFadeIn();
    }

    public <T extends BaseActivity> void startActivityWithoutAnimation(
            Class<T> c, Uri data) {
        Intent intent = new Intent(this, c);

        intent.setData(data);

        startActivity(intent);
    }

    public <T extends BaseActivity> void startActivityWithParent(
            Class<T> c, boolean isAnimate) {
        Intent intent = new Intent(this, c);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);

        // addNextIntentWithParentStack puts the manifest-declared parents of c under it, so Back
        // from the new screen goes to its parent and not to the caller.
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();
        if (isAnimate) playBasicAnimationOnNext();
    }

    public <T extends BaseActivity> void startActivityWithListParent(Class<?>[] listParentClass, Class<T> c,
                                                                     boolean isAnimate) {
        Intent intent = new Intent(this, c);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        // For each entry, the parent's own declared ancestors go in first, then the parent itself,
        // and the target goes last with its ancestors. For [A, B] and target C the stack is A's
        // parents, A, B's parents, B, C's parents, C.
        for (Class<?> parent : listParentClass) {
            taskStackBuilder.addParentStack(parent);
            taskStackBuilder.addNextIntent(new Intent(this, parent));
        }
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.startActivities();
        if (isAnimate) playBasicAnimationOnNext();
    }

    public <T extends BaseActivity> void startActivityForResultWithAnimation(
            Class<T> c, int requesCode) {
        startActivityForResult(new Intent(this, c), requesCode);
        playBasicAnimationOnNext();
    }

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        playBasicAnimationOnNext();
    }

    public void startActivityWithAnimationSlideUp(Intent intent) {
        startActivity(intent);
        playBasicAnimationSlideUp();
    }

    public void startActivityWithAnimationFadeIn(Intent intent) {
        startActivity(intent);
        playBasicAnimationFadeIn();
    }

    public void startActivityWithoutAnimation(Intent intent) {
        startActivity(intent);
    }

    public void startActivityForResultWithAnimation(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        playBasicAnimationOnNext();
    }

    public void startActivityForResultFromFragmentWithAnimation(Fragment f, Intent intent, int requestCode) {
        f.startActivityForResult(intent, requestCode);
        playBasicAnimationOnNext();
    }

    public void playBasicAnimationOnNext() {
        // Uses the same enter and exit animations as playBasicAnimationSlideUp.
        overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
    }

    public void playBasicAnimationSlideUp() {
        overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
    }

    public void playBasicAnimationFadeIn() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    public void playBasicAnimationOnBack() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back is handled first, then the keyboard is hidden, then the subclass hook runs.
        super.onBackPressed();
        hideKeyboard();
        afterBackPress();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object serviceData) {
        // A finishing screen neither touches its loader nor shows dialogs.
        if (this.isFinishing())
            return;
        hideLoading();
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object errorResult,
                                  boolean isSystemMessage) {
        if (this.isFinishing())
            return;
        hideLoading();
        // A null payload only hides the loader. A payload that is not a JSONObject throws on the
        // cast and ends up in the catch, which shows the generic connection dialog.
        if (errorResult != null) {
            try {
                JSONObject error = ((JSONObject) errorResult)
                        .optJSONObject("error");
                if (error != null) {
                    String msg = error.optString("msg");
                    String title = error.optString("title");
                    // Title and msg both present gives a titled dialog, only msg gives a plain
                    // one, and neither gives no dialog at all. An "error" object with empty fields
                    // is therefore shown silently.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
                        dialog = DialogManager.showDialogAlertWithTitle(this, title, msg, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }, true);
                    } else if (!TextUtils.isEmpty(msg)) {
                        dialog = DialogManager.showDialogAlert(this, msg, v -> dialog.dismiss(), true);
                    }
                } else {
                    // No "error" object in the payload is treated as a connection failure.
                    DialogManager.showDialogAlertWithTitle(this,
                            getString(R.string.can_not_connect_to_server),
                            getString(R.string.internect_connection_error_msg),
                            null,
                            true);
                }

            } catch (Exception e) {
                DialogManager.showDialogAlertWithTitle(this,
                        getString(R.string.can_not_connect_to_server),
                        getString(R.string.internect_connection_error_msg),
                        null,
                        true);
            }
        }
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object data) {
        if (this.isFinishing())
            return;
        hideLoading();

        // The dialog is posted to the main thread, so this callback can be invoked from another
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DialogManager.showDialogAlertWithTitle(BaseActivity.this,
                        getString(R.string.internet_connection_not_available),
                        getString(R.string.internet_connection_not_available_desc),
                        null, true);
            }
        });
    }

    public void pushInfoHandler(PushMessageInfo pushInfo) {
        if (pushInfo == null)
            return;
        // Pushes that carry data are stored in AppData with haveNotification set, and no dialog is
        // shown. Pushes without data are shown right away as an alert, titled only when alertTitle
        // is not empty.
        if (pushInfo.pushData != null) {
            AppData.getInstance().pushInfo = pushInfo;
            AppData.getInstance().haveNotification = true;
        } else {
            if (TextUtils.isEmpty(pushInfo.alertTitle)) {
                DialogManager.showDialogAlert(this, pushInfo.alert, null, false);
            } else {
                DialogManager.showDialogAlertWithTitle(this, pushInfo.alertTitle, pushInfo.alert, null,
                        false);
            }

        }
    }

    public void openHome() {
        FragmentManager fragMgr = getSupportFragmentManager();

        // popBackStack only queues a pop, so the entry count stays the same during the loop and
        // one pop is queued for each entry. This empties the whole fragment back stack.
        for (int i = 0; i < fragMgr.getBackStackEntryCount(); i++) {
            fragMgr.popBackStack();
        }
    }

    public void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so the splash screen becomes
        // its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    protected void addAlarmReminder(JobInfo job) {
        // Start times are parsed as epoch seconds. A rideStartTime of zero or less falls back to
        // driverStartTime. A non-numeric value throws NumberFormatException.
        long time = Long.parseLong(job.rideStartTime);
        if (time <= 0) {
            time = Long.parseLong(job.driverStartTime);
        }
        // time - 30 minutes
        time -= 30 * 60;

        // Seconds are converted to milliseconds to compare with the clock. For example, a start of
        // 10000 s becomes 8200 s after the 30-minute offset, which is 8,200,000 ms.
        long numTime = time * 1000;

        // If the reminder time has already passed, the alert is shown at most once per job id,
        // tracked in preferences. Otherwise an alarm is scheduled. job.id must parse as an int.
        if (numTime < Calendar.getInstance().getTimeInMillis()) {
            // notify right away or if it was notified then do nothing
            if (!PreferenceUtils.isReminderAlarmed(this, job.id)) {
                PreferenceUtils.addReminderAlarmed(this, job.id);
                showAdvanceTimeAlert();
            }
        } else {
            // add alarm manager with this time and job id
            RDApplication.addAlarmForAdvance(this, numTime, Integer.parseInt(job.id), false);
        }
    }

    protected void addRydeBoostReminder(String jobId, Long boostTime) {
        // add alarm manager with this time and job id
        RDApplication.addAlarmForRydeBoost(this, boostTime, Integer.parseInt(jobId));
    }

    protected void addRydeBoostReminder(String jobId, Long boostTime, double boostFare, double boostPreauthFare, String paymentId, String paymentCardBrand) {
        // add alarm manager with this time and job id
        RDApplication.addAlarmForRydeBoost(this, boostTime, Integer.parseInt(jobId), boostFare, boostPreauthFare, paymentId, paymentCardBrand);
    }

    protected void showAdvanceTimeAlert() {

    }

    public void afterBackPress() {

    }


    public void addTask(String taskName) {
        Log.d("Task", taskName);
        runningTask.add(taskName);
    }

    public void checkFinishTask(String taskName) {
        Log.d("Task", "finish " + taskName);
        // remove takes out only the first matching name. A name that was never added still
        // triggers runAfterFinishTask if the list is already empty.
        runningTask.remove(taskName);
        if (runningTask.size() == 0) {
            runAfterFinishTask();
        }
    }

    public boolean isEmptyTask() {
        return runningTask.size() == 0;
    }

    public void runAfterFinishTask() {

    }

    public void hideKeyboard(EditText view) {
        // The focused view's window token is preferred. The passed view is only a fallback when
        // nothing has focus, and with neither the call does nothing.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return;
        }
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public void hideKeyboard() {
        hideKeyboard(null);
    }

    public void showKeyboard(EditText edt) {
        // Focus is requested first, because showSoftInput acts on the view that has focus.
        edt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edt, 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // visible hides it.
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }
}
