/*
 * Shows the form for one help topic on one trip, collects the answers and photo attachments
 * through the adapter, and files a support ticket through WebServiceCalls. Every service result
 * comes back through onWebServiceSuccess, which branches on the action type. A new ticket with
 * attachments is followed by one upload at a time, each finished upload starting the next, until a
 * final alert leads back. The photos map and the topic's attachment list share file names as keys
 * and are changed together. For a finished trip on a topic whose title contains "lost", a banner
 * can offer chat or a masked call with the driver, and the call path first makes sure a Firestore
 * chat document exists.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CreateHelpTicketResponseModel;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.HelpTicketModel;
import com.galvedex.ryde.data.model.HelpTopicModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingConfig;
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel;
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.dialog.OpenChatOrCallDialog;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;
import com.galvedex.ryde.v5.savejourney.OpenCameraOrGalleryOptionsDialog;
import com.galvedex.ryde.v5.utils.EditPhotoFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RydeHelpCreateTicketFragment extends BaseFragment implements RydeHelpCreateTicketAdapter.RydeHelpCreateTicketAdapterCallback, EditPhotoFragment.Listener {
    private Button submit;
    private RecyclerView recyclerView;
    /**
     * Its attachment list grows when a photo is saved, shrinks when one is removed, and is emptied
     * from the front as uploads finish.
     */
    private HelpTopicModel topic;
    private TripDetailInfo tripDetailInfo;
    private String tripId;
    private RydeHelpCreateTicketAdapter adapter;
    /**
     * The alert opened after a service response; onClickGoBack dismisses whatever this field
     * holds.
     */
    private Dialog dialog;
    /**
     * Set only when a new ticket has attachments, so the message and ticket id are still at hand
     * when the last upload finishes.
     */
    private String successMessage, ticketId;
    /**
     * Maps an attachment's file name to its local path; the keys match the entries in
     * topic.getAttachments().
     */
    private HashMap<String, String> photos = new HashMap<>();
    private LinearLayout ly_submit;
    private LinearLayout ly_toolbar;
    private TextView tb_title;
    private ImageView imv_back;
    /**
     * When true, the fragment shows its own toolbar and opens the photo editor full screen instead
     * of under the action bar.
     */
    private boolean custom_toolbar = false;
    private RelativeLayout lyContactDriver;
    private LinearLayout lyContactDriverTooltip;
    private LinearLayout lyTransparent;
    private TextView tvContactDriver;
    private TextView tvContactDriverTooltip;
    /**
     * Held in a field so the dialog's own button listener can dismiss it.
     */
    private RDAlertDialog alert;
    /**
     * Stays false until getCallMaskingConfig's Firestore read succeeds; it is handed to the
     * chat-or-call dialog.
     */
    private boolean callEnabled = false;

    /**
     * Dismisses the alert stored in the dialog field and then navigates back. Each caller assigns
     * that field from showDialogAlert's return value, which happens before any click can arrive.
     */
    private View.OnClickListener onClickGoBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            mActivity.onBackPressed();
        }
    };

    /**
     * No toolbar flag is stored, so onViewCreated's getBoolean returns its default of false and
     * the built-in toolbar stays hidden.
     */
    public static RydeHelpCreateTicketFragment newInstance(HelpTopicModel topic, String tripId) {
        RydeHelpCreateTicketFragment fragment = new RydeHelpCreateTicketFragment();
        Bundle bundle = new Bundle();
        // Stores a HelpTopicModel built from the given topic through its constructor;
        // onViewCreated reads this instance back under the key "topic".
        bundle.putParcelable("topic", new HelpTopicModel(topic));
        bundle.putString("tripId", tripId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, with the toolbar flag stored as well.
     */
    public static RydeHelpCreateTicketFragment newInstance(HelpTopicModel topic, String tripId , boolean custom_toolbar) {
        RydeHelpCreateTicketFragment fragment = new RydeHelpCreateTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", new HelpTopicModel(topic));
        bundle.putString("tripId", tripId);
        bundle.putBoolean("custom_toolbar" , custom_toolbar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This is the only factory that supplies tripDetailInfo. The contact-driver banner and the
     * driver chat and call read it; submitting a ticket falls back to the tripId argument.
     */
    public static RydeHelpCreateTicketFragment newInstance(HelpTopicModel topic, TripDetailInfo tripDetailInfo , boolean custom_toolbar) {
        RydeHelpCreateTicketFragment fragment = new RydeHelpCreateTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", new HelpTopicModel(topic));
        bundle.putParcelable("tripDetailInfo", tripDetailInfo);
        bundle.putBoolean("custom_toolbar" , custom_toolbar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_help_create_ticket, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topic = bundle.getParcelable("topic");
            tripDetailInfo = bundle.getParcelable("tripDetailInfo");
            tripId = bundle.getString("tripId");
            adapter = new RydeHelpCreateTicketAdapter(mActivity, topic, this, tripDetailInfo);
            recyclerView.setAdapter(adapter);
            // For example, a topic with zero form fields and zero attachment slots has nothing to
            // send, so the submit area is hidden.
            if (topic.getFormData().size() == 0 && topic.getNoOfAttachments() == 0) {
                ly_submit.setVisibility(View.GONE);
            }

            custom_toolbar = bundle.getBoolean("custom_toolbar");
            if(custom_toolbar){
                ly_toolbar.setVisibility(View.VISIBLE);
                tb_title.setText(R.string.menu_support);
                imv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
            }else{
                ly_toolbar.setVisibility(View.GONE);
            }

            // Without tripDetailInfo, which only the third factory supplies, the banner's
            // visibility is left as the layout sets it.
            if (tripDetailInfo != null) {
                if (tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_FINISHED || tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_DRIVER_FINISHED) {
                    if(topic.getTopicTitle().contains("lost")) {
                        RydeSettingInfo.RydeSettingData.RydeSetting settings = PreferenceUtils.getConfigs(mActivity);
                        // The banner appears only when the trip status is one of the two finished
                        // states, the title contains "lost", and Utils.getLostItemsExpireDateTime
                        // returns true for the trip end time and the configured
                        // lostItemChatTimeLimit. Every other case hides it.
                        if (Utils.getLostItemsExpireDateTime(tripDetailInfo.getEndTime(), settings.systemConfigs.lostItemChatTimeLimit) && (tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_DRIVER_FINISHED || tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_FINISHED)) {
                            // The fade-in starts 700 ms after the view is created.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animShow(lyContactDriver);
                                }
                            }, 700);
                        } else {
                            lyContactDriver.setVisibility(View.GONE);
                        }
                    }
                    else{
                        lyContactDriver.setVisibility(View.GONE);
                    }
                } else {
                    lyContactDriver.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds every view, wires the submit and banner clicks, and starts the asynchronous
     * call-masking config read.
     */
    private void initView(View view) {
        ly_toolbar = view.findViewById(R.id.layout_toolbar);
        tb_title = view.findViewById(R.id.toolbar_title);
        imv_back = view.findViewById(R.id.imv_back);

        lyContactDriver = view.findViewById(R.id.ly_contact_driver);
        lyTransparent = view.findViewById(R.id.ly_transparent);

        tvContactDriver = view.findViewById(R.id.tv_help_contact_driver);
        lyContactDriverTooltip = view.findViewById(R.id.ly_contact_driver_tooltip);
        tvContactDriverTooltip= view.findViewById(R.id.tv_contact_driver_tooltip);

        recyclerView = view.findViewById(R.id.recycler_create_ticket);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        submit = view.findViewById(R.id.btn_submit);
        ly_submit = view.findViewById(R.id.ly_submit);
        submit.setOnClickListener(view1 -> submitTicket());
        // Started here so that callEnabled has a chance to be filled before the user opens the
        // chat-or-call dialog. The read does not block the UI.
        getCallMaskingConfig();

        // Tapping the banner area only dismisses it.
        lyContactDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyContactDriver.setVisibility(View.GONE);
            }
        });

        // Tapping the banner text also dismisses it, and then opens the contact options.
        tvContactDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyContactDriver.setVisibility(View.GONE);
                onContactDriver();
            }
        });
    }

    /**
     * Logs the event and shows the loading indicator. The indicator is hidden in the success
     * branches of onWebServiceSuccess, and it stays up through every attachment upload.
     */
    private void submitTicket() {
        RDApplication.firebaseLogEvents("confirm_help");
        mActivity.showLoading();
        // The adapter collects the form answers, and the topic id is added to them. The trip id is
        // taken from tripDetailInfo, or from the tripId argument when there is no tripDetailInfo.
        HashMap<String, String> parameter = adapter.getParameter();
        parameter.put("topicId", topic.getTopicId());
        // Integer.parseInt throws NumberFormatException when tripDetailInfo is null and tripId is
        // null or not numeric.
        WebServiceCalls.createHelpTicket(mActivity, tripDetailInfo != null ? tripDetailInfo.getId() : Integer.parseInt(tripId), parameter, this);
    }

    /**
     * The result arrives in onWebServiceSuccess as GET_TICKET_DETAILS, which opens the details
     * screen.
     */
    private void getHelpTicket(String ticketId) {
        WebServiceCalls.getHelpTicket(mActivity, ticketId, 0, this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.help);
    }

    /**
     * Routes the navigation icon to the activity's back handling, matching the BACK state returned
     * by getLeftMenuState.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick((view) -> menuDrawerActivity.onBackPressed());
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onAddAttachment() {
        OpenCameraOrGalleryOptionsDialog dialog = new OpenCameraOrGalleryOptionsDialog(mActivity);
        dialog.show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
            @Override
            public void onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(mActivity)) {
                    Utils.startCameraFromFragment(mActivity, RydeHelpCreateTicketFragment.this);
                } else {
                    if (!PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                        alert = DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.storage_permission_denied_title), getString(R.string.storage_permission_denied_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                PermissionHelper.openAppPermissionScreen(mActivity);
                            }
                        }, false);
                        return;
                    }
                    PermissionHelper.requestCameraPermission(mActivity);
                }
            }

            @Override
            public void onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity)) {
                    Utils.startGalleryFromFragment(RydeHelpCreateTicketFragment.this);
                } else {
                    if (!PermissionHelper.haveStoragePermissionNeverAsk(mActivity)) {
                        alert = DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.storage_permission_denied_title), getString(R.string.storage_permission_denied_msg), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                PermissionHelper.openAppPermissionScreen(mActivity);
                            }
                        }, false);
                        return;
                    }
                    PermissionHelper.requestStoragePermission(mActivity);
                }
            }
        });
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType actionEvent, Object result) {
        super.onWebServiceSuccess(actionEvent, result);
        if (actionEvent == RDServiceConfig.ServiceConfigType.CREATE_HELP_TICKET) {
            CreateHelpTicketResponseModel response = (CreateHelpTicketResponseModel) result;
            // A false status is passed to onWebServiceError, and no alert is opened here.
            if (response.status) {
                // The ticket already exists, so the user confirms the alert and the existing
                // ticket is then fetched and opened instead of a new one being created.
                if (response.result.isAlreadyExists) {
                    mActivity.hideLoading();
                    dialog = DialogManager.showDialogAlert(mActivity, response.result.msg, view -> {
                        dialog.dismiss();
                        getHelpTicket(response.result.ticketId);
                    }, false);
                } else if (response.result.isLimitReached) {
                    mActivity.hideLoading();
                    dialog = DialogManager.showDialogAlert(mActivity, response.result.msg, onClickGoBack, false);
                } else {
                    // With attachments such as [a.jpg, b.jpg], a.jpg is uploaded first. Its
                    // success removes it and uploads b.jpg; that success removes b.jpg, leaves the
                    // list empty, and shows successMessage.
                    if (topic.getAttachments().size() > 0) {
                        //We will send attachments one by one.
                        ticketId = response.result.ticketId;
                        successMessage = response.result.msg;
                        String key = topic.getAttachments().get(0);
                        uploadPhoto(ticketId, photos.get(key));
                    } else {
                        mActivity.hideLoading();
                        dialog = DialogManager.showDialogAlert(mActivity, response.result.msg, onClickGoBack, false);
                    }
                }
            } else {
                onWebServiceError(response.error);
            }
        } else if (actionEvent == RDServiceConfig.ServiceConfigType.SEND_HELP_IMAGE) {
            // Removes the attachment that was just sent. This is correct only because each upload
            // is started only after the previous one has succeeded.
            topic.getAttachments().remove(0);
            if (topic.getAttachments().size() > 0) {
                String key = topic.getAttachments().get(0);
                uploadPhoto(ticketId, photos.get(key));
            } else {
                mActivity.hideLoading();
                dialog = DialogManager.showDialogAlert(mActivity, successMessage, onClickGoBack, false);
            }
        } else if (actionEvent == RDServiceConfig.ServiceConfigType.GET_TICKET_DETAILS) {
            HelpTicketModel model = (HelpTicketModel) result;
            // A null result opens nothing.
            if (model != null) {
                RydeHelpTicketDetailsFragment fragment = RydeHelpTicketDetailsFragment.newInstance(model);
                mActivity.addFragmentUnderActionbar(fragment, true);
            }
        } else if (actionEvent == RDServiceConfig.ServiceConfigType.REGISTER_CALL_MASKING) {
            // The driver is dialled on the returned DID number with a "+" prefixed, and only when
            // status is true. Any other outcome does nothing.
            CallMaskingModel response = (CallMaskingModel) result;
            if (response != null) {
                if (response.status) {
                    callDriver("+" + response.getResult().getDIDNumber());
                }
            }

        }
    }


    @Override
    public void onWebServiceError(ErrorResponseModel error) {
        super.onWebServiceError(error);
    }

    @Override
    public void onRemoveAttachment(String photoName) {
        photos.remove(photoName);
        topic.getAttachments().remove(photoName);
        adapter.setTopic(topic);
    }


    @Override
    public void onContactDriver() {
        if (tripDetailInfo != null) {
            contactDriverOption();
        }

    }

    /**
     * Offers chat or call, with the call option driven by callEnabled. Messaging opens the
     * lost-item chat full screen for this driver and trip; calling goes through checkLostChatExist
     * first.
     */
    private void contactDriverOption() {

        OpenChatOrCallDialog dialog = new OpenChatOrCallDialog(mActivity, callEnabled);
        dialog.show(new OpenChatOrCallDialog.Action() {
            @Override
            public void onChoosingCall() {
                checkLostChatExist();
                dialog.dismiss();
            }

            @Override
            public void onChoosingMessaging() {
                LostItemChatFragment lostItemChatFragment = LostItemChatFragment.Companion.newInstance(
                        tripDetailInfo.getDriverInfo().getFirstName(),
                        tripDetailInfo.getDriverInfo().getId(),
                        tripDetailInfo.getDriverInfo().getCountryCode(),
                        tripDetailInfo.getDriverInfo().getPhoneNumber(),
                        tripDetailInfo.getEndTime(),
                        tripDetailInfo.getId()
                );
                mActivity.addFragmentFullScreen(lostItemChatFragment, true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Looks up the lost-item chat document named after the trip id. If it exists, masked-call
     * registration starts directly; if it does not, a first message is written first. A failed
     * read does nothing.
     */
    private void checkLostChatExist() {
        RDApplication.fireStoreDb.collection(String.valueOf(AppConstant.FS_LOST_ITEM_CHAT))
                .document(String.valueOf(tripDetailInfo.getId()))
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                initiateCallMasking(tripDetailInfo.getId());
                            } else {
                                sendInitialMessage();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the app-module settings document and turns its "callMasking" field into
     * CallMaskingConfig with Gson, going through the field's toString. If the read fails or the
     * document is missing, callEnabled keeps its value.
     */
    private void getCallMaskingConfig() {
        RDApplication.fireStoreDb.collection(String.valueOf(AppConstant.FS_APP_SETTING))
                .document(AppConstant.FS_APP_MODULE)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Gson gson = new Gson();
                                CallMaskingConfig config = gson.fromJson(document.get("callMasking").toString(), CallMaskingConfig.class);
                                callEnabled = config.getEnabled();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the opening chat message from the driver as receiver, the signed-in member as sender,
     * and a fixed string resource. parseInt throws if the member id or the trip end time is not
     * numeric.
     */
    private void sendInitialMessage() {
        Map<String, Object> autoMessage = new HashMap<>();
        int receiverId = tripDetailInfo.getDriverInfo().getId();
        int senderId = Integer.parseInt(UserManager.getInstance().loadMemberId());
        int tripEndtime = Integer.parseInt(tripDetailInfo.getEndTime());
        autoMessage.put("receiver", receiverId);
        autoMessage.put("sender", senderId);
        autoMessage.put("message", getResources().getString(R.string.lost_found_chat_init));
        autoMessage.put("status", 1);
        autoMessage.put("timestamp", System.currentTimeMillis() / 1000);
        autoMessage.put("contentType", "text");
        autoMessage.put("tripEndTime", tripEndtime);
        // The message is stored under a key of the current epoch seconds, so a currentTimeMillis
        // of 1234567 gives the key "1234".
        Map<String, Object> messageId = new HashMap<>();
        messageId.put(String.valueOf(System.currentTimeMillis() / 1000), autoMessage);

        // SetOptions.merge adds this key to the trip's document and keeps its other fields. Only a
        // successful write goes on to call-masking registration.
        RDApplication.fireStoreDb.collection(AppConstant.FS_LOST_ITEM_CHAT)
                .document(String.valueOf(tripDetailInfo.getId()))
                .set(messageId, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        initiateCallMasking(tripDetailInfo.getId());
                    }
                });
    }

    /**
     * The response comes back as REGISTER_CALL_MASKING in onWebServiceSuccess, which dials the
     * returned number.
     */
    private void initiateCallMasking(int tripId) {
        WebServiceCalls.registerCallMasking(tripId, this);
    }

    private void callDriver(String phoneNumber) {
        Utils.callPhone(mActivity, phoneNumber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String photoPath = null;
            if (requestCode == 2) {
                photoPath = PreferenceUtils.loadString(mActivity, "KEY_PHOTO_PATH", "");
                if (!TextUtils.isEmpty(photoPath)) {
                    if (new File(photoPath).exists()) {
                        if (!TextUtils.isEmpty(photoPath)) {
                            editPhoto(photoPath);
                        }
                    }
                }
            } else if (requestCode == 3) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    photoPath = Utils.getPath(mActivity, uri);
                    if (!TextUtils.isEmpty(photoPath)) {
                        editPhoto(photoPath);
                    }
                }
            }
        }
    }

    /**
     * Opens the photo editor in free crop mode with this fragment as its listener, so a save comes
     * back to onSaveClicked. The editor's placement follows custom_toolbar.
     */
    private void editPhoto(String path) {
        CropImageView.CropMode mode = CropImageView.CropMode.FREE;
        EditPhotoFragment fragment = EditPhotoFragment.goBackWithoutUpload(path);
        fragment.setCropMode(mode);
        fragment.setListener(this);
        if (custom_toolbar) {
            mActivity.addFragmentFullScreen(fragment, true);
        } else {
            mActivity.addFragmentUnderActionbar(fragment, true);
        }
    }

    @Override
    public void onSaveClicked(String path) {
        String photoName = path.substring(path.lastIndexOf("/") + 1);
        photos.put(photoName, path);
        topic.getAttachments().add(photoName);
        adapter.setTopic(topic);
    }

    /**
     * Names the upload from the current time with the pattern ddMMyyyyhhmmss, which gives 14
     * digits with a 12-hour hour, followed by ".png". The result returns as SEND_HELP_IMAGE.
     */
    private void uploadPhoto(String ticketId, String filePath) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyhhmmss");
        String fileName = format.format(date);
        fileName += ".png";
        WebServiceCalls.sendTicketImageMessage(mActivity, ticketId, fileName, filePath, this);
    }


    private void animShow(View view) {
        // The fade-in animation is set before the view becomes visible so that it plays when the
        // view appears.
        view.setAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        view.setVisibility(View.VISIBLE);
    }

    private void animHide(View view) {
        // Mirrors animShow: the view is set to fade out and then to GONE.
        view.setAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
        view.setVisibility(View.GONE);
    }

}
