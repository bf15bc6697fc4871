/*
 * Runs the confirmation screen for a send-item delivery booking. It works in two modes: a new
 * booking, where start, end, sender and receiver arrive as arguments, or an edit, where a JobInfo
 * is passed and locations, contacts, note, prices and payment token are rebuilt from it.
 * onViewCreated fills the views, fetches the item description list and, for new bookings only,
 * requests a dynamic price; that response sets the route, distance and price. Child dialogs report
 * back through setTargetFragment and onActivityResult, keyed by the SELECT_OPTION codes. Location
 * picks and payment changes arrive as EventBus events while the fragment is registered between
 * onStart and onStop. Confirm copies the screen state into the shared request model with
 * createRydeSendRequest and sends it, first through a pre-authorization dialog unless the credits
 * brand is selected.
 */
package com.galvedex.ryde.v5.rydesend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.CreateTripFareModel;
import com.galvedex.ryde.data.model.CreateTripRydeSendModel;
import com.galvedex.ryde.data.model.DeliveryDetailsModel;
import com.galvedex.ryde.data.model.DynamicPricingModel;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobInfoResponseModel;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PricingModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.RydeSendItemDescriptionResponseModel;
import com.galvedex.ryde.data.model.RydeSendUserData;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.createtrip.AdjustmentDialogFragment;
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment;
import com.galvedex.ryde.v5.kotlin.dialog.PreAuthFragment;
import com.galvedex.ryde.v5.kotlin.dialog.business.TagPersonalBusinessFragment;
import com.galvedex.ryde.v5.kotlin.model.map.Place;
import com.galvedex.ryde.v5.kotlin.pages.BookingFragments.RydeSendMerchantFragment;
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomGoogleMapFragment;
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.CustomHuaweiMapFragment;
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform;
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment;
import com.galvedex.ryde.v5.kotlin.utils.PlatformType;
import com.galvedex.ryde.v5.kotlin.utils.PlatformUtilKt;
import com.galvedex.ryde.v5.location.GoogleLocationHelper;
import com.galvedex.ryde.v5.model.NewCreateTripFare;
import com.galvedex.ryde.v5.model.NewDirectionModel;
import com.galvedex.ryde.v5.model.NewDynamicPriceModel;
import com.galvedex.ryde.v5.model.NewPriceModel;
import com.galvedex.ryde.v5.model.NewPricingResponseModel;
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog;
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment;
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for every tappable row, location fixes from the helper, and the two actions
 * offered by the not-enough-credits dialog.
 */
public class CreateTripRydeSendFragment extends BaseFragment implements View.OnClickListener, GoogleLocationHelper.OnLocationChangedListener, NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener  {
    /**
     * Holds the most recent alert shown for a web service result, and each alert's button
     * dismisses whatever this field holds at that moment. A later alert therefore replaces the
     * reference to an earlier one.
     */
    private Dialog dialog;

    private ArrayList<PricingModel> priceList;

    /**
     * Starts empty and is replaced by the server list when GET_ITEM_DESCRIPTION_LIST succeeds; a
     * null response keeps the current list.
     */
    private ArrayList<String> itemDescriptionList = new ArrayList<>();
    private String currency;
    private String itemDescription;
    /**
     * Display text for the price change, set either from the adjustment dialog's "adjustment"
     * extra or by editTripShowAdjustment. Null or empty text means the default label is shown.
     */
    private String priceAdjustment;
    private ImageView imvPayment;
    private TextView tvPrice, tvPayment, tvPriceAdjustment, tvItemDescription;
    private LinearLayout lySender, lyReceiver;
    private TextView tvSender, tvReceiver;
    private TextView tvStart, tvEnd, tvStartFloor, tvEndFloor;
    private Button btnConfirm;

    private LinearLayout lyPrice, lyOptions, lyButton;

    private ItemDescriptionDialogFragment descriptionDialogFragment;
    private String paymentToken; // passed token for editing job payment
    private PaymentSourceModel paymentMethod;
    private RydeSendInfoDialog rydeSendInfoDialog;

    /**
     * Becomes true once a payment event carries a source, and then decides which analytics event
     * name is logged after a successful booking.
     */
    private boolean isPaymentTypeChanged = false;
    /**
     * Kilometres, derived in setRoute. In edit mode no price is requested at start, so this stays
     * 0 until a location change triggers getPrice.
     */
    private float tripDistance;
    private String countryCode;
    private GoogleLocationHelper googleLocationHelper;
    protected Location location;

    protected TextView tvItemType;
    protected TextView tvTripDistance;


    /**
     * Raw encoded route geometry from the price response, sent unchanged in the request; the
     * decoded points are kept in currentPath.
     */
    private String mapRoute;
    private JobInfo editJob;
    /**
     * Set on the first successful price response and read only by the back-navigation analytics
     * event.
     */
    private boolean isPriceLoaded = false;
    protected TextView tvNoteTitle;

    protected RDLocation startLocation, endLocation;
    protected RydeSendUserData sender, receiver;
    /**
     * price is what the user pays after any adjustment. originalPrice is the fetched or stored
     * fare, and it is the base for getMinPrice and for the edit-mode adjustment text.
     */
    protected double price, originalPrice;
    /**
     * One request model reused for every send. createRydeSendRequest overwrites most fields, and
     * any field it skips keeps its value from an earlier call.
     */
    protected CreateTripRydeSendModel createTripRydeSendModel = new CreateTripRydeSendModel();
    private NewDynamicPriceModel newDynamicPriceModel;
    private ArrayList<NewPriceModel> newPriceList;
    private DynamicPricingModel dynamicPricingModel;
    private ArrayList<Place> currentPath;
    protected ImageView imvBigItem;
    private Switch swSendingFood;
    BusinessEmailModel businessEmailModel = new BusinessEmailModel();
    /**
     * Personal by default. It is replaced by the saved tag in onViewCreated and by the tag
     * dialog's result, and it is saved back only after a successful booking by a user with a
     * business email.
     */
    int tag_id = JobInfo.TAG_PERSONAL;
    private LinearLayout lyBusinessProfile;
    /**
     * Assigned in initPlatform and used here only to decode route geometry into map points.
     */
    Platform platform = null;
    private ImageView imvBusinessTag;
    private TextView tvBusinessTagName;

    /**
     * Request codes passed to setTargetFragment so onActivityResult can tell which dialog
     * returned. The values only have to differ from each other.
     */
    private interface SELECT_OPTION {
        int PRICE_ADJUSTMENT = 100;
        int ITEM_DESCRIPTION = 101;
        int PRE_AUTH_OK = 102;
        int INSUFFICIENT_COIN = 105;
        int BUSINESS_PROFILE = 106;
    }


    /**
     * Arguments for a new booking. onViewCreated reads them back under these same keys, so
     * renaming a key here means renaming it there as well.
     */
    public static CreateTripRydeSendFragment newInstance(Location location, RDLocation start, RDLocation end, RydeSendUserData sender, RydeSendUserData receiver) {
        Bundle args = new Bundle();
        CreateTripRydeSendFragment fragment = new CreateTripRydeSendFragment();
        args.putParcelable("location", location);
        args.putSerializable("start", start);
        args.putSerializable("end", end);
        args.putParcelable("sender", sender);
        args.putParcelable("receiver", receiver);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode passes only the job and location. Start, end, sender and receiver are then rebuilt
     * from the job in onViewCreated.
     */
    public static CreateTripRydeSendFragment editTrip(JobInfo job, Location location) {
        Bundle args = new Bundle();
        CreateTripRydeSendFragment fragment = new CreateTripRydeSendFragment();
        args.putParcelable("job", job);
        args.putParcelable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.v5_fragment_create_trip_ryde_send, container, false);
        // Views are bound here, before onViewCreated runs, because onViewCreated writes into these
        // fields straight away.
        initView(rootView);
        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Replaces the toolbar back action so an analytics event records whether a price had
        // loaded before leaving, and then performs the normal back press.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPriceLoaded){
                    RDApplication.firebaseLogEvents("intent_back","price_loaded",true);
                }else{
                    RDApplication.firebaseLogEvents("intent_back","price_loaded",false);
                }
                menuDrawerActivity.onBackPressed();

            }
        });

        // The second right action item, which uses the map icon from
        // getSecondRightButtonResourceId, triggers onMapClick.
        View actionView = menu.findItem(R.id.second_right_btn).getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onMapClick();

            }
        });

    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.confirmation);
    }

    protected void initView(View view) {

        view.findViewById(R.id.btn_info).setOnClickListener(this);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        tvStartFloor = (TextView) view.findViewById(R.id.tv_start_floor);
        tvEndFloor = (TextView) view.findViewById(R.id.tv_end_floor);
        tvSender = (TextView) view.findViewById(R.id.tv_sender);
        tvReceiver = (TextView) view.findViewById(R.id.tv_receiver);
        lySender = (LinearLayout) view.findViewById(R.id.ly_sender);
        lyReceiver = (LinearLayout) view.findViewById(R.id.ly_receiver);

        // This local variable shadows the field of the same name. The field is assigned further
        // down from the same view id and is what showOptions uses.
        LinearLayout lyOptions = (LinearLayout) view.findViewById(R.id.ly_options);
        LinearLayout lyAdjustPrice = (LinearLayout) lyOptions.findViewById(R.id.ly_adjust_price);
        lyAdjustPrice.setOnClickListener(this);

        LinearLayout lyPayment = (LinearLayout) lyOptions.findViewById(R.id.ly_payment);
        lyPayment.setOnClickListener(this);
        imvPayment = (ImageView) lyPayment.findViewById(R.id.imv_payment);
        tvPayment = (TextView) lyPayment.findViewById(R.id.tv_payment);

        LinearLayout lyNote = (LinearLayout) lyOptions.findViewById(R.id.ly_note);
        tvNoteTitle = (TextView) lyNote.findViewById(R.id.tv_note_title);
        // The generic note row is relabelled as the item description row; its value view,
        // tvItemDescription, shows itemDescription.
        tvNoteTitle.setText(R.string.item_description);
        lyNote.setOnClickListener(this);

        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPriceAdjustment = (TextView) view.findViewById(R.id.tv_price_adjustment);
        tvTripDistance = (TextView) view.findViewById(R.id.tv_trip_distance);
        tvItemDescription = (TextView) lyNote.findViewById(R.id.tv_note_value);

        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        view.findViewById(R.id.start_location).setOnClickListener(this);
        view.findViewById(R.id.end_location).setOnClickListener(this);
        lyPrice = (LinearLayout) view.findViewById(R.id.ly_price);
        this.lyOptions = (LinearLayout) view.findViewById(R.id.ly_options);
        lyButton = (LinearLayout) view.findViewById(R.id.ly_button);
        imvBigItem = (ImageView) view.findViewById(R.id.imv_big);
        tvItemType = (TextView) view.findViewById(R.id.tv_item_type);
        swSendingFood = (Switch) view.findViewById(R.id.sw_sending_food);
        lyBusinessProfile = view.findViewById(R.id.ly_business_profile);
        lyBusinessProfile.setOnClickListener(this);
        imvBusinessTag = (ImageView) view.findViewById(R.id.imv_business_tag);
        tvBusinessTagName = (TextView) view.findViewById(R.id.tv_business_tag_name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because the edit branch below overwrites startLocation,
        // endLocation, sender and receiver whenever a job is present.
        Bundle args = getArguments();
        if (args != null) {
            startLocation = (RDLocation) args.getSerializable("start");
            endLocation = (RDLocation) args.getSerializable("end");
            sender = args.getParcelable("sender");
            receiver = args.getParcelable("receiver");
            editJob = args.getParcelable("job");
            location = args.getParcelable("location");
        }
        // A non-null businessEmailModel is what shows the business/personal tag row and lets
        // createRydeSendRequest attach a tag id.
        businessEmailModel = UserManager.getInstance().getMemberInfo().businessEmail;
        tag_id  = UserManager.getInstance().loadBusinessTagId();
        // Protected and empty in this class, so it does nothing unless a subclass overrides it; it
        // runs before the edit data is applied.
        initializeMerchantOrder();
        initPlatform();
        if (editJob != null) {

            startLocation = new RDLocation();
            startLocation.name = editJob.startPlace;
            startLocation.country = editJob.startCountry;
            // Job coordinates are stored as strings and are converted to doubles for RDLocation.
            startLocation.latitude = Utils.convertStringToDouble(editJob.rideStartLocationLatitude);
            startLocation.longitude = Utils.convertStringToDouble(editJob.rideStartLocationLongitude);

            endLocation = new RDLocation();
            endLocation.name = editJob.endPlace;
            endLocation.country = editJob.endCountry;
            endLocation.latitude = Utils.convertStringToDouble(editJob.rideStopLocationLatitude);
            endLocation.longitude = Utils.convertStringToDouble(editJob.rideStopLocationLongitude);

            itemDescription = editJob.note;
            setItemDescription();

            // Both the adjusted and the original price come from the job, so the adjustment text
            // can be rebuilt from their difference further down.
            price = Utils.convertStringToDouble(editJob.price);
            originalPrice = Utils.convertStringToDouble(editJob.priceOriginal);
            currency = Utils.getDisplayCurrencyByLetterCountryCode(mActivity, editJob.startCountry);

            // When the job has no delivery details, sender and receiver stay null in edit mode,
            // since editTrip passes neither. createRydeSendRequest then leaves the request model
            // untouched.
            DeliveryDetailsModel details = editJob.deliveryDetails;
            if (details != null) {
                sender = new RydeSendUserData();
                sender.name = details.senderName;
                sender.mobileNumber = details.senderMobileNumber;
                sender.mobileCountryCode = details.senderMobileCountryCode;
                sender.floor = details.senderFloor;
                sender.unit = details.senderUnit;

                receiver = new RydeSendUserData();
                receiver.name = details.receiverName;
                receiver.mobileNumber = details.receiverMobileNumber;
                receiver.mobileCountryCode = details.receiverMobileCountryCode;
                receiver.floor = details.receiverFloor;
                receiver.unit = details.receiverUnit;
            }
            // The job's payment token is kept so that getPaymentMethod below can select the same
            // payment source the job used.
            if (editJob.payment != null) {
                paymentToken = editJob.payment.token;
            }
            if(editJob.isRydeSendFood){
                swSendingFood.setChecked(true);
            }else{
                swSendingFood.setChecked(false);
            }
        }
        setStartAddress();
        setEndAddress();
        // The tag row is shown only to users with a business email, and it starts at the loaded
        // tag_id.
        if(businessEmailModel!=null) {
            setBusinessProfile(tag_id);
            lyBusinessProfile.setVisibility(View.VISIBLE);
        } else {
            lyBusinessProfile.setVisibility(View.GONE);
        }
        // The description list is fetched asynchronously and arrives in onWebServiceSuccess under
        // GET_ITEM_DESCRIPTION_LIST.
        WebServiceCalls.getRydeSendItemDescriptionList(mActivity, this);

        // paymentToken is null for new bookings, which leaves the choice of source to
        // getPaymentMethod.
        paymentMethod = PaymentSourceModel.getPaymentMethod(mActivity, paymentToken);
        showSelectedCard();
        // The country code from the start coordinates drives price formatting. It has to be set
        // before editTripShowAdjustment, which checks it for the whole-number HK format.
        countryCode = Utils.getLetterCountryCode(mActivity, startLocation.latitude, startLocation.longitude);
        // Edit mode shows the stored price and its adjustment without fetching a new fare. New
        // bookings request a price, and the response fills the same views.
        if (editJob != null) {
            Utils.setPrice(tvPrice, price, "$", countryCode);
            priceAdjustment = editTripShowAdjustment(originalPrice, price);
            setPriceAdjustment();
        } else {
            getPrice();
        }
        // The location helper is only started when no location was passed in. onStop stops it,
        // onStart restarts it, and onLocationChanged keeps the field current for the request's
        // user position.
        if (location == null) {
            googleLocationHelper = new GoogleLocationHelper(mActivity, this);
            googleLocationHelper.onStart();
        }
        RDApplication.trackAppScreen("Booking");
    }

    /**
     * Wraps a map fragment chosen by the platform type check. The resulting Platform is used in
     * this class only for polyline decoding in setRoute.
     */
    private void initPlatform() {
        PlatformType platformType = PlatformUtilKt.getPlatformType(mActivity.getApplication());
        if(platformType == PlatformType.HMS){
            platform = new Platform(new CustomGoogleMapFragment(mActivity));
        }else{
            platform = new Platform(new CustomHuaweiMapFragment(mActivity));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info:
                // The info dialog is created the first time it is needed and reused on later taps.
                if(rydeSendInfoDialog == null){
                    rydeSendInfoDialog = new RydeSendInfoDialog(mActivity);
                }
                rydeSendInfoDialog.show();
                break;
            case R.id.start_location:
                // Opens the picker with the start location and sender. The end branch below passes
                // the end location and receiver, with the first flag set to false.
                mActivity.addFragmentUnderActionbar(RydeSendMerchantFragment.Companion.newInstance(location, startLocation, true, false, sender), true);
                break;
            case R.id.end_location:

                mActivity.addFragmentUnderActionbar(RydeSendMerchantFragment.Companion.newInstance(location, endLocation, false, false, receiver), true);
                break;
            case R.id.ly_payment:
                mActivity.addFragmentUnderActionbar(PaymentOptionsFragment.newInstanceWithoutCash(paymentMethod), true);
                break;
            case R.id.ly_note:
                this.showItemDescriptionDialog();
                break;
            case R.id.ly_adjust_price:
                showAdjustmentView();
                break;
            case R.id.ly_business_profile:
                showTagPersonalBusinessProfile();
                break;
            case R.id.btn_confirm:
                // Disabled at once so a second tap cannot send a second request while one is
                // pending. A failed create response or a create web service error turns it back
                // on.
                btnConfirm.setEnabled(false);
                // Any brand other than the credits brand needs a pre-authorization for price plus
                // the configured cancellationFeeForOd, e.g. price 12.00 and fee 5.00 hold 17.00.
                // The request is only sent after the dialog returns PRE_AUTH_OK. The credits brand
                // skips this and sends at once.
                if (!paymentMethod.brand.equals("RYDE")) {
                    RydeSettingInfo.RydeSettingData.RydeSetting configs = PreferenceUtils.getConfigs(mActivity);
                    Double totalAmount = price + configs.paymentSettings.cancellationFeeForOd;
                    PreAuthFragment preAuthFragment = PreAuthFragment.Companion.init(totalAmount, 0.00, currency, 9);
                    preAuthFragment.setTargetFragment(this, SELECT_OPTION.PRE_AUTH_OK);
                    preAuthFragment.show(getFragmentManager(), PreAuthFragment.class.getName());
                } else {
                    // The model has to be filled before the call, because rydeSendRequest sends
                    // createTripRydeSendModel in whatever state it is in.
                    this.createRydeSendRequest();
                    mActivity.showLoading();
                    WebServiceCalls.rydeSendRequest(mActivity, createTripRydeSendModel, this);
                }

                break;
        }
    }

    /**
     * Does nothing until both ends are known. It sends the current time and both locations, and
     * the reply comes back as GET_NEW_DYNAMIC_PRICE, where the loading indicator is hidden again.
     */
    private void getPrice() {
        if (startLocation == null || endLocation == null) {
            return;
        }
        mActivity.showLoading();
        final Calendar calendar = Calendar.getInstance();
        // Milliseconds divided by 1000 gives whole Unix seconds, e.g. 1700000000123 ms becomes
        // 1700000000.
        final long currentTimeStamp = calendar.getTimeInMillis() / 1000;
        WebServiceCalls.getNewPrice(mActivity, new long[]{currentTimeStamp}, startLocation, endLocation, null, null, new int[]{9}, this);

    }

    /**
     * Shows the sender block only when an address or contact text exists, and shows each line only
     * when its own text is non-empty. This method only ever makes views visible.
     */
    private void setStartAddress() {
        if (startLocation != null) {
            tvStart.setText(startLocation.getDisplayName());
        }
        if (sender != null) {
            String address = sender.getAddress();
            String contactDetail = sender.getContactDetails();
            if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(contactDetail)) {
                lySender.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(address)) {
                    tvStartFloor.setVisibility(View.VISIBLE);
                    tvStartFloor.setText(address);
                }
                if (!TextUtils.isEmpty(contactDetail)) {
                    tvSender.setVisibility(View.VISIBLE);
                    tvSender.setText(contactDetail);
                }
            }
        }
    }

    /**
     * Works the same way as setStartAddress, but for the end location, the receiver and the
     * drop-off views.
     */
    private void setEndAddress() {
        if (endLocation != null) {
            tvEnd.setText(endLocation.getDisplayName());
        }
        if (receiver != null) {
            String address = receiver.getAddress();
            String contactDetail = receiver.getContactDetails();
            if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(contactDetail)) {
                lyReceiver.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(address)) {
                    tvEndFloor.setVisibility(View.VISIBLE);
                    tvEndFloor.setText(address);
                }
                if (!TextUtils.isEmpty(contactDetail)) {
                    tvReceiver.setVisibility(View.VISIBLE);
                    tvReceiver.setText(contactDetail);
                }
            }
        }
    }

    /**
     * Runs on the main thread while the fragment is registered, from onStart to onStop. Events
     * without a payment source are ignored, so the flag and the method change only on an actual
     * selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaymentAdapter(RefreshPaymentsEvent event) {
        if (event.paymentSource != null) {
            isPaymentTypeChanged = true;
            paymentMethod = event.paymentSource;
            showSelectedCard();
        }
    }

    /**
     * The credits brand gets a fixed icon and label. Cards show last4, with an icon for Visa or
     * MasterCard only; other brands update the text but keep the previous icon. A null method
     * leaves the row unchanged.
     */
    private void showSelectedCard() {
        if (paymentMethod != null) {
            if (paymentMethod.brand.equalsIgnoreCase("RYDE")) {
                imvPayment.setImageResource(R.drawable.ic_rydecoinpayment);
                tvPayment.setText(R.string.credits);
            } else {
                tvPayment.setText(paymentMethod.last4);
                if (paymentMethod.brand.equalsIgnoreCase("Visa")) {
                    imvPayment.setImageResource(R.drawable.v5_ic_visa);
                } else if (paymentMethod.brand.equalsIgnoreCase("MasterCard")) {
                    imvPayment.setImageResource(R.drawable.v5_ic_master_card);
                }
            }
        }
    }

    /**
     * Produces an analytics label only: any non-null method gives RydePay, and null gives Cash.
     */
    private String getPaymentType(PaymentSourceModel paymentMethod) {
        if (paymentMethod != null) {
            return "RydePay";
        } else {
            return "Cash";
        }
    }

    /**
     * Built once, with the list and description the fragment holds at that moment, and then reused
     * on later taps.
     */
    private void showItemDescriptionDialog() {

        if (descriptionDialogFragment == null) {
            descriptionDialogFragment = new ItemDescriptionDialogFragment(itemDescriptionList, itemDescription);
            descriptionDialogFragment.setTargetFragment(this, SELECT_OPTION.ITEM_DESCRIPTION);
        }
        descriptionDialogFragment.show(getFragmentManager(), ItemDescriptionDialogFragment.class.getName());
    }

    /**
     * Opens the tag picker at the current tag; the choice returns under BUSINESS_PROFILE with a
     * "tag" extra.
     */
    private void showTagPersonalBusinessProfile() {
        TagPersonalBusinessFragment tagPersonalBusinessFragment = TagPersonalBusinessFragment.Companion.init(tag_id);
        tagPersonalBusinessFragment.setTargetFragment(this, SELECT_OPTION.BUSINESS_PROFILE);
        tagPersonalBusinessFragment.show(getFragmentManager(), TagPersonalBusinessFragment.class.getName());
    }
    /*
    ------------------------EVENT BUS---------------------------------
     */

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means location and payment events posted
        // while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
        if (googleLocationHelper != null) {
            googleLocationHelper.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (googleLocationHelper != null) {
            googleLocationHelper.onStop();
        }
    }

    /**
     * Passes the current price, the original fare and the floor from getMinPrice. The dialog
     * returns under PRICE_ADJUSTMENT with the "price" and "adjustment" extras that
     * setPrice(Intent) reads.
     */
    private void showAdjustmentView() {
        AdjustmentDialogFragment adjustmentDialogFragment = AdjustmentDialogFragment.init(price, originalPrice, getMinPrice(), true, countryCode, "RydeSend");
        adjustmentDialogFragment.setTargetFragment(this, SELECT_OPTION.PRICE_ADJUSTMENT);
        adjustmentDialogFragment.show(getFragmentManager(), CreateTripRydeSendFragment.class.getName());

    }

    /**
     * Non-empty text is logged and shown in bold. Null or empty text, e.g. an unchanged price in
     * edit mode, restores the default title in normal weight.
     */
    private void setPriceAdjustment() {
        if (!TextUtils.isEmpty(priceAdjustment)) {
            RDApplication.firebaseLogEvents("adjust_price", "adjust_price", String.valueOf(priceAdjustment));
            tvPriceAdjustment.setText(priceAdjustment);
            tvPriceAdjustment.setTypeface(null, Typeface.BOLD);
        } else {
            tvPriceAdjustment.setText(R.string.adjustment_dialog_title);
            tvPriceAdjustment.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Every branch below reads from data, so a RESULT_OK result
        // is expected to carry an Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_OPTION.PRICE_ADJUSTMENT:
                    setPrice(data);
                    break;

                case SELECT_OPTION.ITEM_DESCRIPTION:
                    itemDescription = data.getStringExtra("result");
                    setItemDescription();
                    break;

                // Pre-authorization was confirmed, so this takes the same send path as the credits
                // branch in onClick.
                case SELECT_OPTION.PRE_AUTH_OK:
                    this.createRydeSendRequest();
                    mActivity.showLoading();
                    WebServiceCalls.rydeSendRequest(mActivity, createTripRydeSendModel, this);
                    break;

                case SELECT_OPTION.INSUFFICIENT_COIN:
                    String result = data.getStringExtra("result");
                    // Only a "top_up" result opens the top-up screen; any other result does
                    // nothing here.
                    if (result.equals("top_up")) {
                        mActivity.addFragmentUnderActionbar(TopupFragment.Companion.newInstance(false, true), false, true);
                    }
                    break;

                case SELECT_OPTION.BUSINESS_PROFILE:
                    // A missing extra falls back to the personal tag.
                    tag_id = data.getIntExtra("tag", JobInfo.TAG_PERSONAL);
                    setBusinessProfile(tag_id);
                    break;

            }
        }
    }

    /**
     * A missing "price" extra becomes 0. originalPrice is not touched, so later adjustments stay
     * relative to the fetched fare.
     */
    protected void setPrice(Intent data) {
        price = data.getDoubleExtra("price", 0);
        Utils.setPrice(tvPrice, price, "$", countryCode);

        priceAdjustment = data.getStringExtra("adjustment");
        setPriceAdjustment();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        switch (type) {
            case GET_ITEM_DESCRIPTION_LIST:
                // A null response keeps the current description list.
                RydeSendItemDescriptionResponseModel rydeSendItemDescriptionResponseModel = (RydeSendItemDescriptionResponseModel) objectResult;
                if (rydeSendItemDescriptionResponseModel != null) {
                    itemDescriptionList = rydeSendItemDescriptionResponseModel.itemDescriptionList;
                }

                break;

            case JOB_CREATE_RYDE_SEND:
                // Loading is hidden before the result is inspected, so it is cleared for both
                // success and failure responses.
                mActivity.hideLoading();
                JobInfoResponseModel jobInfoResponseModel = (JobInfoResponseModel) objectResult;
                if (jobInfoResponseModel != null) {
                    // On success the tag is saved only for business-email users, and analytics
                    // record whether payment was changed. The alert's button posts a
                    // suggested-trip event, then presses back twice when editing or opens home for
                    // a new booking.
                    if (jobInfoResponseModel.status) {
                        if (businessEmailModel != null) {
                            UserManager.getInstance().saveBusinessTagId(tag_id); // save tag details
                        }
                        JobInfo jobInfo = jobInfoResponseModel.data;
                        if (isPaymentTypeChanged) {
                            RDApplication.firebaseLogEvents("change_payment_type", "type", getPaymentType(paymentMethod));
                        } else {
                            RDApplication.firebaseLogEvents("default_payment_type", "type", getPaymentType(paymentMethod));
                        }

                        if (jobInfo != null) {
                            //firebase analytics
                            RDApplication.firebaseLogEvents("confirm_booking_rydesend", "fare", jobInfo.price);
                            RDApplication.setAirshipChannelTag("ExportStatement", true);
                            dialog = DialogManager.showDialogAlertWithTitle(mActivity, jobInfo.title, jobInfo.message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    EventBus.getDefault().post(new Event.RequestSuggestedTripEvent());
                                    if (editJob != null) {
                                        mActivity.onBackPressed();
                                        mActivity.onBackPressed();
                                    } else {
                                        mActivity.openHome();
                                    }
                                }
                            }, false);

                        }
                    } else {
                        // On failure confirm is re-enabled. An insufficient-credits error gets a
                        // dedicated dialog whose top-up result is handled under INSUFFICIENT_COIN;
                        // any other error with a body gets a plain alert.
                        btnConfirm.setEnabled(true);
                        if (Utils.checkInsuffienctCoin(jobInfoResponseModel.error)) {
                            ErrorResponseModel errorResponseModel = jobInfoResponseModel.error;
                            if (errorResponseModel != null) {
                                InsufficientCoinFragment insufficientCoinFragment = InsufficientCoinFragment.Companion.init(errorResponseModel.message);
                                insufficientCoinFragment.setTargetFragment(this, SELECT_OPTION.INSUFFICIENT_COIN);
                                insufficientCoinFragment.show(getFragmentManager(), InsufficientCoinFragment.class.getName());
                            }
                        } else {
                            ErrorResponseModel errorResponseModel = jobInfoResponseModel.error;
                            if (errorResponseModel != null) {

                                dialog = DialogManager.showDialogAlertWithTitle(mActivity, errorResponseModel.title, errorResponseModel.message, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }, false);
                            }
                        }
                    }
                }
                break;


            // The route is set before the price so distance and geometry are in place. A failed
            // status disables confirm and hands the response's error to onWebServiceError.
            case GET_NEW_DYNAMIC_PRICE:
                mActivity.hideLoading();
                NewPricingResponseModel response = (NewPricingResponseModel) objectResult;
                if (response != null) {
                    if (response.status) {
                        newDynamicPriceModel = response.result;
                        if (newDynamicPriceModel != null) {

                            NewDirectionModel direction = newDynamicPriceModel.directions;
                            isPriceLoaded = true;
                            setRoute(direction);
                            setPrice();
                        }


                    } else {
                        btnConfirm.setEnabled(false);
                        onWebServiceError(response.error);
                    }
                }
                break;

        }
    }

    /**
     * A failed create re-enables confirm. GET_DYNAMIC_PRICE hides the price, options and button
     * rows through showOptions(false).
     */
    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object error, boolean isException) {
        super.onWebServiceError(type, error, isException);
        switch (type) {

            case JOB_CREATE_RYDE_SEND:
                btnConfirm.setEnabled(true);
                break;

            case GET_DYNAMIC_PRICE:
                showOptions(false);
                break;

        }
    }

    private void showOptions(boolean isShow) {
        lyPrice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        lyOptions.setVisibility(isShow ? View.VISIBLE : View.GONE);
        lyButton.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }

    /**
     * Distance arrives in metres and is shown in kilometres, e.g. 5234 becomes 5.234. The geometry
     * is kept raw for the request and decoded for the check in onMapClick.
     */
    protected void setRoute(NewDirectionModel directionModel) {
        if (directionModel != null) {
            tripDistance = (float) directionModel.distance / 1000;
            mapRoute = directionModel.geometry;

            currentPath = platform.decodePolyLines(directionModel.geometry);

            tvTripDistance.setText(getString(R.string.trip_distance, tripDistance));
        }
    }

    /**
     * Takes the currency from the response and the fare from the first price entry only, so the
     * list must hold at least one entry. The country code is then refreshed from the start
     * location.
     */
    protected void setPrice() {
        if (newDynamicPriceModel != null) {
            newPriceList = newDynamicPriceModel.price;
            currency = newDynamicPriceModel.currency;

            initialisePrice(newPriceList.get(0).detail);

            if (startLocation != null) {
                countryCode = Utils.getLetterCountryCode(mActivity, startLocation.latitude, startLocation.longitude);
            }
        }
    }

    /**
     * Both overloads set price back to the fetched fare, which discards any manual adjustment made
     * earlier. This one reads rydeSendCar; the other reads rydeSend.total.
     */
    protected void initialisePrice(CreateTripFareModel detail) {
        if (detail != null) {
            originalPrice = detail.rydeSendCar;
            price = originalPrice;
            Utils.setPrice(tvPrice, price, "$", countryCode);
        }
    }

    protected void initialisePrice(NewCreateTripFare detail) {
        if (detail != null) {
            originalPrice = detail.rydeSend.total;
            price = originalPrice;
            Utils.setPrice(tvPrice, price, "$", countryCode);
        }
    }

    /*
    -----------------------------EventBus-------------------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSearchLocation(RydeSendLocationEvent event) {
        if (event.isStart) {
            startLocation = event.location;
            sender = event.user;
            setStartAddress();
        } else {
            endLocation = event.location;
            receiver = event.user;
            setEndAddress();
        }
        getPrice();
    }

    private void setItemDescription() {
        tvItemDescription.setText(itemDescription);
    }

    /**
     * Fills the shared model only when both locations and both contacts exist; otherwise the model
     * is left as it was. paymentType is fixed at 1 and the token comes from paymentMethod.source,
     * so paymentMethod must be non-null here.
     */
    public void createRydeSendRequest() {
        if (startLocation != null && endLocation != null && sender != null && receiver != null) {
            createTripRydeSendModel.startPlace = startLocation.getDisplayName();
            createTripRydeSendModel.endPlace = endLocation.getDisplayName();
            createTripRydeSendModel.distance = tripDistance;
            createTripRydeSendModel.price = price;
            createTripRydeSendModel.originalPrice = originalPrice;
            createTripRydeSendModel.note = itemDescription;
            createTripRydeSendModel.mapRoute = mapRoute;
            createTripRydeSendModel.startCountry = startLocation.country;
            createTripRydeSendModel.endCountry = endLocation.country;

            // The user position is optional. Without a fix, these two fields keep whatever the
            // model already held.
            if (location != null) {
                createTripRydeSendModel.userLocationLatitude = String.valueOf(location.getLatitude());
                createTripRydeSendModel.userLocationLongitude = String.valueOf(location.getLongitude());
            }

            //time stamp
            final Calendar calendar = Calendar.getInstance();
            // Start time is sent as whole Unix seconds in string form, matching the seconds value
            // sent in getPrice.
            String currentTimeStamp = String.valueOf(calendar.getTimeInMillis() / 1000);
            createTripRydeSendModel.rideStartTime = currentTimeStamp;
            createTripRydeSendModel.rideStartLocationLatitude = String.valueOf(startLocation.latitude);
            createTripRydeSendModel.rideStartLocationLongitude = String.valueOf(startLocation.longitude);
            createTripRydeSendModel.rideStopLocationLatitude = String.valueOf(endLocation.latitude);
            createTripRydeSendModel.rideStopLocationLongitude = String.valueOf(endLocation.longitude);

            //payment
            createTripRydeSendModel.paymentType = 1;
            createTripRydeSendModel.paymentToken = paymentMethod.source;

            //user
            createTripRydeSendModel.sender = sender;
            createTripRydeSendModel.receiver = receiver;

            //edit
            if (editJob != null) {
                // Edit flag and job id tell the request to update this job rather than create a
                // new one; new bookings leave both at their current model values.
                createTripRydeSendModel.isEdit = true;
                createTripRydeSendModel.jobId = editJob.id;
            }
            createTripRydeSendModel.isRydeSendFood = swSendingFood.isChecked();


            // If Email is here then setting the tag
            if(businessEmailModel!=null && tag_id > 0) {
                createTripRydeSendModel.tagId = tag_id;
            }

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the latest fix for the request's user position and for the location pickers opened
        // in onClick.
        this.location = location;
    }

    @Override
    public void onTopUpClicked() {
        // Callback from the not-enough-credits dialog; it opens top-up on the back stack.
        mActivity.addFragmentUnderActionbar(TopupFragment.Companion.newInstance(false, true) , true);
    }

    @Override
    public void onChangePaymentMethodClicked() {
        // Callback from the same dialog; it opens the non-cash payment options at the current
        // method.
        mActivity.addFragmentUnderActionbar(PaymentOptionsFragment.newInstanceWithoutCash(paymentMethod), true);

    }

    /**
     * Acts only once a decoded route exists. It then refreshes the request model from the current
     * state, and nothing else happens in this method.
     */
    protected void onMapClick() {
        if(currentPath!=null&&currentPath.size()!=0) {
            createRydeSendRequest();
        }
    }

    /**
     * Formats price minus originalPrice with a sign and the display currency for the job's start
     * country. For example, original 20.00 and price 18.50 give "- <currency> 1.50", while in HK
     * 15 against 20 gives "- <currency> 5". A zero difference returns null, which
     * setPriceAdjustment shows as the default label.
     */
    private String editTripShowAdjustment(double originalPrice, double price) {

        double difference = price - originalPrice;
        String displayCurrency;
        if (difference != 0) {

            String sign = (difference < 0) ? "-" : "+";
            displayCurrency = Utils.getDisplayCurrencyByLetterCountryCode(mActivity, editJob.startCountry);

            if (!TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("HK")) {
                return String.format("%s %s %.0f", sign, displayCurrency, Math.abs(difference));
            }
            return String.format("%s %s %.2f", sign, displayCurrency, Math.abs(difference));
        }

        return null;
    }



    /**
     * Looks up settings by the member's country code, and minimumPercentageDiscountForRydeSend
     * sets the largest allowed cut. For example, original 20.00 and 15 give 20 × 85 / 100 = 17.00.
     * Without settings the floor equals the original fare.
     */
    private double getMinPrice() {
        RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting = PreferenceUtils.getSettingByNumberCountryCode(mActivity, UserManager.getInstance().getMemberInfo().countryCode);
        int maxDiff;
        if(rydeSetting != null) {
            maxDiff = rydeSetting.systemConfigs.minimumPercentageDiscountForRydeSend;
            return originalPrice * (100 - maxDiff) / 100.0;
        }
        return originalPrice;
    }

    /**
     * Only TAG_BUSINESS shows the business icon and label; any other id, including unknown ones,
     * shows personal.
     */
    public void setBusinessProfile(int tag_id) {
        switch (tag_id){
            case JobInfo.TAG_BUSINESS:
                imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_business));
                tvBusinessTagName.setText("Business");
                break;

            default:
                imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_personal));
                tvBusinessTagName.setText("Personal");
                break;
        }
    }

    @Override
    protected int getSecondRightButtonResourceId() {
        // Icon for the second right action item, whose click handler is wired in
        // onCreateOptionsMenu.
        return R.drawable.v5_action_bar_map_icon;
    }

    protected void initializeMerchantOrder (){}

    @Override
    public boolean shouldHaveOptionMenu() {
        return true;
    }
}
