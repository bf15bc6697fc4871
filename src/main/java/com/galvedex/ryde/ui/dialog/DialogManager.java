/*
 * Static helpers that create, configure and show the app's dialogs for a BaseActivity, and return
 * the dialog so the caller can keep it or dismiss it. Most helpers first reject a null or
 * finishing activity: they log it and return null, so callers must handle a null result. A few
 * helpers create the dialog without that check. All configuration is applied before show(). Some
 * dialogs block both back-press and outside-touch dismissal, others allow both, and the trip,
 * payment and pending-edit dialogs get a full-width, bottom-anchored window with a transparent
 * background and the DialogAnimation style. The two showDialog overloads build a plain platform
 * YES/NO AlertDialog instead of an app dialog class.
 */
package com.galvedex.ryde.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarano.ryde.Log;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.mvvm.ui.trip.dialog.OpenPendingEditDestinationPopup;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.v5.dialog.AvivaDialog;
import com.galvedex.ryde.v5.kotlin.dialog.LostItemDialog;
import com.galvedex.ryde.v5.kotlin.dialog.ReceivedBonusDialog;
import com.galvedex.ryde.v5.kotlin.dialog.RydeDriverCancelledDialog;
import com.galvedex.ryde.v5.kotlin.dialog.RydeTripExpiredDialog;
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog;
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog;
import com.galvedex.ryde.v5.kotlin.dialog.payment.TopUpSuccessDialog;
import com.galvedex.ryde.v5.kotlin.dialog.RydeSendDriverCancelledDialog;
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendTripExpiredDialog;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

public class DialogManager {

    static final String TAG = "DialogManager";

    /**
     * Shows a content-only alert with the default button label. When the activity is null or
     * finishing it creates nothing and returns null.
     */
    public static RDAlertDialog showDialogAlert(final BaseActivity activity, String content, View.OnClickListener okClick, boolean isCancelable) {
        // This guard comes before any dialog is constructed, because adding a dialog window for an
        // activity that is finishing can fail at show().
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDAlertDialog rdAlertDialog = new RDAlertDialog(activity);
            rdAlertDialog.showDialog(content, okClick, isCancelable);
            return rdAlertDialog;
        }
    }

    /**
     * Passes null as the button text. RDAlertDialog only relabels the button when the text is
     * non-empty, so the layout's default label is kept.
     */
    public static RDAlertDialog showDialogAlertWithTitle(final BaseActivity activity, String title, String content, View.OnClickListener okClick, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDAlertDialog rdAlertDialog = new RDAlertDialog(activity);
            rdAlertDialog.showDialog(title, content, null, okClick, isCancelable);
            return rdAlertDialog;
        }
    }

    /**
     * Same as the previous title variant, but a non-empty buttonName relabels the OK button. A
     * null or empty name keeps the current label.
     */
    public static RDAlertDialog showDialogAlertWithTitle(final BaseActivity activity, String title, String content, String buttonName, View.OnClickListener okClick, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDAlertDialog rdAlertDialog = new RDAlertDialog(activity);
            rdAlertDialog.showDialog(title, content, buttonName, okClick, isCancelable);
            return rdAlertDialog;
        }
    }

    /**
     * Content-only variant with a custom label. This path sets the label unconditionally, so a
     * null buttonName leaves the button with empty text, unlike the title variants.
     */
    public static RDAlertDialog showDialogAlert(final BaseActivity activity, String content, String buttonName, View.OnClickListener okClick, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDAlertDialog rdAlertDialog = new RDAlertDialog(activity);
            rdAlertDialog.showDialog(content, buttonName, okClick, isCancelable);
            return rdAlertDialog;
        }
    }

    /**
     * Creates and shows a bare RDAlertDialog with no content, listener or activity check. Nothing
     * is returned, so the caller has no handle to dismiss it.
     */
    public static void showRDAlertDialog(BaseActivity activity) {
        new RDAlertDialog(activity).show();
    }

    /**
     * This confirm overload has no activity check. A null or finishing activity is passed straight
     * to the RDConfirmDialog constructor, and it always returns the new dialog.
     */
    public static RDConfirmDialog showRDConfirmDialog(BaseActivity activity, String title, String content, String textPositive, View.OnClickListener okClick) {
        RDConfirmDialog rdConfirmDialog = new RDConfirmDialog(activity);
        rdConfirmDialog.showDialog(title, content, textPositive, okClick);
        return rdConfirmDialog;
    }

    /**
     * Adds a negative button label. No cancel listener is passed, so what the negative button does
     * is left to RDConfirmDialog.
     */
    public static RDConfirmDialog showRDConfirmDialog(BaseActivity activity, String title, String content, String textPositive, String textNegative, View.OnClickListener okClick) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDConfirmDialog rdConfirmDialog = new RDConfirmDialog(activity);
            rdConfirmDialog.showDialog(title, content, textPositive, textNegative, okClick);
            return rdConfirmDialog;
        }
    }

    /**
     * Adds a listener for the negative button alongside okClick. Both are forwarded unchanged.
     */
    public static RDConfirmDialog showRDConfirmDialog(BaseActivity activity, String title, String content, String textPositive, String textNegative, View.OnClickListener okClick, View.OnClickListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDConfirmDialog rdConfirmDialog = new RDConfirmDialog(activity);
            rdConfirmDialog.showDialog(title, content, textPositive, textNegative, okClick, cancelListener);
            return rdConfirmDialog;
        }
    }

    /**
     * Most complete confirm form. It also forwards isCancelable to RDConfirmDialog.showDialog.
     */
    public static RDConfirmDialog showRDConfirmDialog(BaseActivity activity, String title, String content, String textPositive, String textNegative, View.OnClickListener okClick, View.OnClickListener cancelListener, boolean isCancelable) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RDConfirmDialog rdConfirmDialog = new RDConfirmDialog(activity);
            rdConfirmDialog.showDialog(title, content, textPositive, textNegative, okClick, cancelListener, isCancelable);
            return rdConfirmDialog;
        }
    }

    /**
     * The match dialog can be closed neither by back press nor by touching outside, so the user
     * can leave it only through its own controls.
     */
    public static MatchDialog showMatchDialog(BaseActivity activity, JobInfo jobInfo, MatchDialog.MatchDialogDelegate delegate) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            MatchDialog matchDialog = new MatchDialog(activity, jobInfo, delegate);
            matchDialog.setCancelable(false);
            matchDialog.setCanceledOnTouchOutside(false);
            matchDialog.show();
            return matchDialog;
        }
    }

    /**
     * Unlike MatchDialog, this popup may be dismissed by back press or an outside touch. Its
     * window animation style is set before show(), so the style is already in place when the
     * window is added.
     */
    public static MatchDialogFoundFragment showMatchFoundDialog(BaseActivity activity, TripDetailInfo jobInfo, MatchDialogFoundFragment.MatchDialogFoundDelegate delegate) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            MatchDialogFoundFragment popup = new MatchDialogFoundFragment(activity, jobInfo, delegate);
            popup.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            popup.setCancelable(true);
            popup.setCanceledOnTouchOutside(true);
            popup.show();
            return popup;
        }
    }

    /**
     * Shows a non-cancelable AvivaDialog without the activity check. A null activity is passed to
     * the constructor as is.
     */
    public static AvivaDialog showAvivaDialog(BaseActivity activity, AvivaDialog.IAvivaDialogInterface avivaDialogInterface) {
        AvivaDialog dialog = new AvivaDialog(activity, avivaDialogInterface);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the dialog for a received bonus.
     */
    public static ReceivedBonusDialog showReceiveRewardDialog(BaseActivity activity, ReceivedBonusDialog.IBonusDialogInterface bonusDialogInterface, String title, String description, String currency, String bonus) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            // The title, description, currency and bonus strings are passed through unformatted.
            // The dialog closes on back press or an outside touch.
            ReceivedBonusDialog receivedBonusDialog = new ReceivedBonusDialog(activity, bonusDialogInterface, title, description, currency, bonus);
            receivedBonusDialog.setCancelable(true);
            receivedBonusDialog.setCanceledOnTouchOutside(true);
            receivedBonusDialog.show();
            return receivedBonusDialog;
        }
    }

    /**
     * The counts arrive as strings, so any number formatting is up to the caller.
     */
    public static StartParticipateDialog startParticipateDialog(BaseActivity activity, StartParticipateDialog.IBonusDialogInterface bonusDialogInterface, String title, String current_count, String total_count) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            StartParticipateDialog dialog = new StartParticipateDialog(activity, bonusDialogInterface, title, current_count, total_count);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Cancelable tour dialog, guarded like the other helpers.
     */
    public static StartTourDialog startTourDialog(BaseActivity activity, StartTourDialog.ITourDialogInterface tourDialogInterface) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            StartTourDialog startTourDialog = new StartTourDialog(activity, tourDialogInterface);
            startTourDialog.setCancelable(true);
            startTourDialog.setCanceledOnTouchOutside(true);
            startTourDialog.show();
            return startTourDialog;
        }
    }

    /**
     * Forwards the message, phone and trip identifiers unchanged to LostItemDialog. There is no
     * activity check here, so a finishing activity is not filtered out.
     */
    public static LostItemDialog lostItemDialog(BaseActivity activity, LostItemDialog.ILostItemDialogInterface lostItemDialogInterface, String lastMessage, String countryCode, String phoneNumber, String tripId, String firstName, String receiverId, String senderId) {
        LostItemDialog lostItemDialog = new LostItemDialog(activity, lostItemDialogInterface, lastMessage, countryCode, phoneNumber, tripId, firstName, receiverId, senderId);
        lostItemDialog.setCancelable(true);
        lostItemDialog.setCanceledOnTouchOutside(true);
        lostItemDialog.show();
        return lostItemDialog;
    }
    /**
     * Turns the window into a full-width sheet anchored to the bottom of the screen. The width is
     * MATCH_PARENT with a WRAP_CONTENT height, so the sheet is as tall as its content. The
     * transparent background removes the default window frame, so only the dialog layout's own
     * drawing shows. The three cancel and expiry helpers and the pending-edit helper below repeat
     * the same steps.
     */
    public static TopUpSuccessDialog showTopUpSuccess(BaseActivity activity, String message, TopUpSuccessDialog.TopUpSuccessDelegate delegate) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            TopUpSuccessDialog topUpSuccessDialog = new TopUpSuccessDialog(activity, message, delegate);
            // Every window change happens before show(), so the dialog is first displayed with
            // this layout, gravity and background.
            topUpSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            topUpSuccessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
            topUpSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            topUpSuccessDialog.setCancelable(true);
            topUpSuccessDialog.setCanceledOnTouchOutside(true);
            topUpSuccessDialog.show();
            return topUpSuccessDialog;
        }
    }

    /**
     * Same bottom-sheet setup as showTopUpSuccess. jobId is passed to the dialog unchanged.
     */
    public static RydeSendDriverCancelledDialog showRydeSendDriverCancelledDialog(BaseActivity activity, RydeSendDriverCancelledDialog.IRydeDriverCancelInterface cancelInterface, String jobId) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RydeSendDriverCancelledDialog dialog = new RydeSendDriverCancelledDialog(activity, cancelInterface, jobId);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Same bottom-sheet setup, for the ordinary driver-cancelled dialog with its own callback
     * interface.
     */
    public static RydeDriverCancelledDialog showRydeDriverCanceledDialog(BaseActivity activity, RydeDriverCancelledDialog.IRydeDriverNormalCancelInterface cancelInterface, String jobId) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RydeDriverCancelledDialog dialog = new RydeDriverCancelledDialog(activity, cancelInterface, jobId);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Same bottom-sheet setup, for the expired-trip dialog of the send flow.
     */
    public static RydeSendTripExpiredDialog showRydeSendExpiredDialog(BaseActivity activity, RydeSendTripExpiredDialog.IRydeSendExpiredInterface cancelInterface, String jobId) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RydeSendTripExpiredDialog dialog = new RydeSendTripExpiredDialog(activity, cancelInterface, jobId);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Same bottom-sheet setup, for the ordinary expired-trip dialog.
     */
    public static RydeTripExpiredDialog showRydeExpiredDialog(BaseActivity activity, RydeTripExpiredDialog.IRydeExpiredInterface cancelInterface, String jobId) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            RydeTripExpiredDialog dialog = new RydeTripExpiredDialog(activity, cancelInterface, jobId);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Builds a platform AlertDialog whose labels are the fixed strings "YES" and "NO", not
     * resources. There is no activity check. A null listener still lets its button close the
     * dialog, because the platform dismisses on any button press.
     */
    public static AlertDialog showDialog(BaseActivity activity, String message, DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener posListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("YES", posListener);
        builder.setNegativeButton("NO", negListener);
        AlertDialog dialog = builder.create();
        dialog.show();

        // The message TextView exists only after show() has built the dialog's content, so the
        // lookup must follow show(). Done earlier, it would return null and setGravity would
        // throw.
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);

        return dialog;
    }
    /**
     * Same bottom-sheet setup, for the pending edit-destination popup. jobId is forwarded to it.
     */
    public static OpenPendingEditDestinationPopup showPendingEditDestinationDialog(BaseActivity activity, OpenPendingEditDestinationPopup.IPendingEditDestinationInterface pendingInterface, String jobId) {
        if (activity == null || activity.isFinishing()) {
            Log.d(TAG, "========= activity context is destroyed");
            return null;
        } else {
            OpenPendingEditDestinationPopup dialog = new OpenPendingEditDestinationPopup(activity, pendingInterface, jobId);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }
    /**
     * Resolves the string resource through the activity and delegates to the String overload.
     * Because getString is called first, the activity must be non-null.
     */
    public static AlertDialog showDialog(BaseActivity activity, int messageId, DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener posListener) {
        return showDialog(activity, activity.getString(messageId), negListener, posListener);
    }
}
