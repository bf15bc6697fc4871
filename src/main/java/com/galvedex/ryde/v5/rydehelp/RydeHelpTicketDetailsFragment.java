/*
 * Shows one help ticket's message thread and lets the user reply with text or a photo. The ticket
 * comes in as a fragment argument. onViewCreated fills the header and requests the whole thread.
 * Every server reply returns through onWebServiceSuccess, which routes by request type to
 * setTicketDetails, addMessage, a trip screen or the trip-type helper. The thread is kept in
 * messageResponseModel and drawn by a reversed list, so index 0 sits at the bottom of the screen.
 * A photo reply goes from camera or gallery, through onActivityResult and the edit screen, to
 * onSaveClicked, which uploads it.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.HelpMessageModel;
import com.galvedex.ryde.data.model.HelpMessageResponseModel;
import com.galvedex.ryde.data.model.HelpTicketModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobInfoResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.helper.PermissionHelper;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel;
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripCompletedFragment;
import com.galvedex.ryde.v5.location.GoogleLocationHelper;
import com.galvedex.ryde.v5.savejourney.OpenCameraOrGalleryOptionsDialog;
import com.galvedex.ryde.v5.tripdetail.SelectTripTypeHelper;
import com.galvedex.ryde.v5.utils.EditPhotoFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class RydeHelpTicketDetailsFragment extends BaseFragment implements RydeHelpMessageAdapter.RydeHelpMessageAdapterCallback, View.OnClickListener, GoogleLocationHelper.OnLocationChangedListener, EditPhotoFragment.Listener {

    /**
     * Read from the "ticket" argument in onViewCreated; its id is used by every request this
     * screen sends.
     */
    private HelpTicketModel ticket;
    private TextView tvTicketTitle, tvTicketDate;
    private Button btnTripDetails, btnSendMessage;
    private EditText edtInputMessage;
    private View viewTicketHeader, viewInput;
    protected RecyclerView recyclerMessage;
    private RydeHelpMessageAdapter adapter;
    private SwipeRefreshLayout srlMessages;
    /**
     * The thread shown on screen, set by the first full load; later loads and sent messages are
     * merged into its list.
     */
    private HelpMessageResponseModel messageResponseModel;
    /**
     * Date passed to the latest getTicketDetails call; setTicketDetails reads it to choose between
     * replacing the thread (0) and appending to it.
     */
    private long lastMsg = 0;
    /**
     * Last position from GoogleLocationHelper; stays null until the first update arrives.
     */
    private Location location;
    private GoogleLocationHelper googleLocationHelper;

    /**
     * The ticket is stored under the same "ticket" key that onViewCreated reads back.
     */
    public static RydeHelpTicketDetailsFragment newInstance(HelpTicketModel ticket) {
        RydeHelpTicketDetailsFragment fragment = new RydeHelpTicketDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ticket", ticket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSecondRightButtonResourceId() {
        // Icon for the toolbar button that onCreateOptionsMenu wires to a full reload.
        return R.drawable.ic_refresh_black_24dp;
    }

    @Override
    protected View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_help_ticket_details, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Location updates start here, stop in onStop and start again in onStart. The job-info
        // branch of onWebServiceSuccess does nothing until a location has arrived.
        googleLocationHelper = new GoogleLocationHelper(mActivity, this);
        googleLocationHelper.onStart();
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getParcelable("ticket");
        }
        if (ticket != null) {
            // A ticket with a trip id above 0 shows the trip button; INVISIBLE rather than GONE
            // keeps its space in the header. A closed ticket hides the whole input row.
            tvTicketTitle.setText(ticket.getTitle());
            tvTicketDate.setText(ticket.getTicketDate());
            btnTripDetails.setVisibility(ticket.getTripId() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewInput.setVisibility(ticket.isClosed() ? View.GONE : View.VISIBLE);
            showLoading();
            // A date of 0 asks for the full thread and makes setTicketDetails replace any list it
            // holds.
            getTicketDetails(0);
        }
    }

    private void initView(View view) {
        tvTicketTitle = (TextView) view.findViewById(R.id.tvTicketTitle);
        tvTicketDate = (TextView) view.findViewById(R.id.tvTicketDate);
        btnTripDetails = (Button) view.findViewById(R.id.btnTripDetails);
        btnSendMessage = (Button) view.findViewById(R.id.btnSendMessage);
        Button btnAttachment = (Button) view.findViewById(R.id.btnAttachment);
        viewTicketHeader = view.findViewById(R.id.lyTicketHeader);
        viewInput = view.findViewById(R.id.lyTicketInput);
        edtInputMessage = (EditText) view.findViewById(R.id.edtInputMessage);
        srlMessages = (SwipeRefreshLayout) view.findViewById(R.id.srlMessages);
        // Starts disabled because the box starts empty; the watcher below enables it only when the
        // trimmed text is non-empty, so a message of only spaces can't be sent.
        btnSendMessage.setEnabled(false);
        edtInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                btnSendMessage.setEnabled(string.length() > 0);
            }
        });

        btnTripDetails.setOnClickListener(this);
        btnSendMessage.setOnClickListener(this);
        btnAttachment.setOnClickListener(this);

        srlMessages.setColorSchemeResources(R.color.v5_pink);
        srlMessages.setOnRefreshListener(() -> {
            // The last index is the top of the reversed list, and its date is sent as the anchor
            // for the next load. The null check is needed because a closed ticket holds a null
            // placeholder; when the list is only that placeholder, the spinner is simply stopped.
            if (messageResponseModel != null && messageResponseModel.getMessages().size() > 0
                    && messageResponseModel.getMessages().get(messageResponseModel.getMessages().size() - 1) != null) {
                int size = messageResponseModel.getMessages().size();
                getTicketDetails(messageResponseModel.getMessages().get(size - 1).getMessageDate());
            } else {
                srlMessages.setRefreshing(false);
            }
        });
        recyclerMessage = (RecyclerView) view.findViewById(R.id.recyclerMessages);
        // Returning false lets the list still scroll after the keyboard is hidden.
        recyclerMessage.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard();
            edtInputMessage.clearFocus();
            return false;
        });

        recyclerMessage.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // When the list gets shorter from the bottom, as when the keyboard opens, it scrolls
            // by the lost height so the newest messages stay visible. For example, if bottom goes
            // from 1800 to 1100, it scrolls by 700.
            if (bottom < oldBottom) {
                recyclerMessage.scrollBy(0, oldBottom - bottom);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Reverse layout together with stack-from-end puts index 0 at the bottom and fills the
        // list from there upward, like a chat.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        // Starts with no data; setTicketDetails or addMessage supply the list later.
        adapter = new RydeHelpMessageAdapter(mActivity, null, this);
        recyclerMessage.setAdapter(adapter);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.messages);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick(v -> menuDrawerActivity.onBackPressed());
        // The refresh button drops the anchor date and reloads the whole thread.
        menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener(v -> {
            showLoading();
            getTicketDetails(0);
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType requestType, Object objectResult) {
        super.onWebServiceSuccess(requestType, objectResult);
        hideLoading();
        // Any success ends a pull-to-refresh spinner, whatever the request was.
        srlMessages.setRefreshing(false);
        if (requestType == RDServiceConfig.ServiceConfigType.GET_TICKET_DETAILS) {
            HelpMessageResponseModel model = (HelpMessageResponseModel) objectResult;
            if (model != null) {
                setTicketDetails(model);
            }
        } else if (requestType == RDServiceConfig.ServiceConfigType.SEND_HELP_MESSAGE ||
                requestType == RDServiceConfig.ServiceConfigType.SEND_HELP_IMAGE) {
            HelpMessageModel model = (HelpMessageModel) objectResult;
            // Text and image replies both return the created message, which is added without
            // reloading the thread.
            addMessage(model);
        } else if (requestType == RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL) {
            TripDetailModel tripDetailModel = (TripDetailModel) objectResult;
            // Finished and cancelled trips both open the completed-trip screen; any other status
            // does nothing.
            switch (tripDetailModel.getResult().getStatus()) {
                case JobInfo.JOB_STATUS_FINISHED:
                case JobInfo.JOB_STATUS_RIDER_FINISHED: {
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.Companion.newInstance(tripDetailModel.getResult()), true);

                    break;
                }
                case JobInfo.JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP:
                case JobInfo.JOB_STATUS_DRIVER_CANCELLED_POST_TRIP:
                case JobInfo.JOB_STATUS_RIDER_CANCELLED_PRE_TRIP: {
                    mActivity.addFragmentUnderActionbar(TripCompletedFragment.Companion.newInstance(tripDetailModel.getResult()), true);

                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            // Every other request type is treated as a job-info reply. Its data is used only once
            // a location is known.
            JobInfoResponseModel jobInfoResponseModel = (JobInfoResponseModel) objectResult;
            if (jobInfoResponseModel.data != null && location != null) {
                SelectTripTypeHelper.tripType(mActivity, jobInfoResponseModel.data, location);
            }
        }
    }

    private void hideLoading() {

    }

    private void showLoading() {
    }

    /**
     * Before a details response has set messageResponseModel, the details are loaded again and
     * list the message. The new message goes to index 0, the bottom of the screen.
     */
    private void addMessage(HelpMessageModel model) {
        if (messageResponseModel == null) {
            getTicketDetails(0);
            return;
        }
        // A details reply with no list leaves getMessages null, so an empty list is created and
        // set back before the insert.
        ArrayList<HelpMessageModel> messages = messageResponseModel.getMessages();
        if (messages == null) {
            messages = new ArrayList<>();
            messageResponseModel.setMessages(messages);
        }
        messages.add(0, model);
        adapter.setData(messages);
        recyclerMessage.scrollToPosition(0);
    }

    @Override
    public void onImageMessageSelected(HelpMessageModel model) {
        mActivity.addFragmentUnderActionbar(RydeHelpImageDetails.newInstance(model.getMessage()), true);
    }

    @Override
    public void onClick(View v) {
        // Trip details need messageResponseModel, since the trip id is taken from the loaded
        // thread and not from the ticket; before the first load, a tap does nothing.
        switch (v.getId()) {
            case R.id.btnTripDetails: {
                if (messageResponseModel == null) {
                    break;
                }
                showLoading();
                // The trip id is turned into text and parsed back to an int for the request.
                WebServiceCalls.requestTripDetail(mActivity, Integer.parseInt("" + messageResponseModel.getTripId()), this);
                break;
            }
            case R.id.btnSendMessage: {
                showLoading();
                // The text is trimmed before sending; the watcher already ensures something
                // remains.
                sendMessage(edtInputMessage.getText().toString().trim());
                break;
            }
            case R.id.btnAttachment: {
                openCameraOrGallery();
                break;
            }
        }
    }

    private void setTicketDetails(HelpMessageResponseModel responseModel) {
        // Reverses the server's order in place, so the first item received ends up at the highest
        // index, the top of the screen.
        Collections.reverse(responseModel.getMessages());
        if (lastMsg == 0) {
            messageResponseModel = responseModel;
            // A closed ticket gets a null entry at index 0, the bottom row. Code that reads
            // messages has to skip nulls because of it.
            if (ticket.isClosed()) {
                messageResponseModel.getMessages().add(0, null);
            }
            adapter.setData(messageResponseModel.getMessages());
            if (messageResponseModel.getMessages().size() > 0) {
                recyclerMessage.scrollToPosition(0);
            }
        } else {
            // Appends the new batch after the current last index, so it appears above what is on
            // screen.
            ArrayList<HelpMessageModel> messages = messageResponseModel.getMessages();
            messages.addAll(responseModel.getMessages());
            messageResponseModel.setMessages(messages);
            adapter.setData(messageResponseModel.getMessages());
            if (responseModel.getMessages().size() > 0) {
                int pos = 0;
                // Finds the message whose date equals the anchor that was sent, skipping the null
                // placeholder. The list then scrolls one row past it, to the first message of the
                // new batch. If none matches, pos stays 0 and the list scrolls to index 1.
                for (int i = 0; i < messageResponseModel.getMessages().size(); i++) {
                    if (messageResponseModel.getMessages().get(i) != null
                            && messageResponseModel.getMessages().get(i).getMessageDate() == lastMsg) {
                        pos = i;
                        break;
                    }
                }

                recyclerMessage.scrollToPosition(pos + 1);
            }
        }
    }

    private void getTicketDetails(long date) {
        // Set before the request is sent, so the reply is read against the most recent call.
        this.lastMsg = date;
        WebServiceCalls.getTicketDetails(mActivity, ticket.getTicketId(), date, this);
    }

    private void sendMessage(String message) {
        WebServiceCalls.sendTicketMessage(mActivity, ticket.getTicketId(), message, this);
        // Clearing the box also disables the send button through the text watcher. The text was
        // already handed to the request, so it is not lost.
        edtInputMessage.setText("");
    }

    private void openCameraOrGallery() {
        OpenCameraOrGalleryOptionsDialog dialog = new OpenCameraOrGalleryOptionsDialog(mActivity);
        dialog.show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
            @Override
            public void onCameraSelected() {
                // Without permission, this only asks for it; the user must pick the option again
                // after granting it.
                if (PermissionHelper.haveCameraPermission(mActivity)) {
                    Utils.startCameraFromFragment(mActivity, RydeHelpTicketDetailsFragment.this);
                } else {
                    PermissionHelper.requestCameraPermission(mActivity);
                }
            }

            @Override
            public void onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity)) {
                    Utils.startGalleryFromFragment(RydeHelpTicketDetailsFragment.this);
                } else {
                    PermissionHelper.requestStoragePermission(mActivity);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // image picked from the gallery
                case 3: {
                    if (data != null && data.getData() != null) {
                        String path = Utils.getPath(mActivity, data.getData());
                        if (!TextUtils.isEmpty(path)) {
                            editPhoto(path);
                        }
                    }
                    break;
                }
                // photo taken with the camera
                case 2: {
                    // The camera writes to a path saved in preferences under this key; the photo
                    // is edited only if that file exists.
                    String photoPath = PreferenceUtils.loadString(mActivity, "KEY_PHOTO_PATH", "");
                    if (!TextUtils.isEmpty(photoPath)) {
                        File file = new File(photoPath);
                        if (file.exists()) {
                            editPhoto(photoPath);
                        };
                    }
                    break;
                }
            }
        }
    }

    private void editPhoto(String photoPath) {
        CropImageView.CropMode cropMode = CropImageView.CropMode.FREE;
        // Free crop mode, with this fragment as listener, so onSaveClicked gets the edited file.
        EditPhotoFragment editPhotoFragment = EditPhotoFragment.goBackWithoutUpload(photoPath);
        editPhotoFragment.setCropMode(cropMode);
        editPhotoFragment.setListener(this);
        mActivity.addFragmentUnderActionbar(editPhotoFragment, true);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * Restarts location updates stopped in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleLocationHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        googleLocationHelper.onStop();
    }

    @Override
    public void onSaveClicked(String photoPath) {
        showLoading();
        Date date = new Date();

        // The upload is named from the current time as day, month, year, 12-hour hour, minute and
        // second, fourteen digits followed by ".png".
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyhhmmss");
        String fileName = formatter.format(date) + ".png";
        WebServiceCalls.sendTicketImageMessage(mActivity, ticket.getTicketId(), fileName, photoPath, this);
    }
}
