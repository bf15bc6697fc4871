/*
 * Groups message classes as static nested types of Event, each a plain holder whose constructors
 * fill some fields and whose getters read them back; none has behaviour beyond storing and
 * returning values. Classes with no fields carry their meaning in their type alone, while the rest
 * carry payment, address, pricing, trip, business-profile, chat or status values. Most offer a
 * no-argument constructor that leaves every field at its Java default (null, 0 or false), so a
 * receiver must handle those defaults. Fields are package-private, so code in this package can
 * also read or write them directly.
 */
package com.galvedex.ryde.v5.basecomponent;

import com.google.android.gms.wallet.PaymentData;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel;
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo;
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;

public class Event {


    /**
     * Wraps a Google Pay PaymentData result; the no-argument constructor leaves it null, so
     * getPaymentData may return null.
     */
    public static class PaymentDataEvent {
        PaymentData paymentData;

        public PaymentDataEvent(){}

        public PaymentDataEvent(PaymentData paymentData){
            this.paymentData = paymentData;
        }

        public PaymentData getPaymentData(){
            return paymentData;
        }
    }

    /**
     * Carries no data: receivers act on the type alone, as with the other empty classes such as
     * RefreshFavouriteList and OpenSavedAddress.
     */
    public static class RetrievedSavedAddress{
        public RetrievedSavedAddress(){
        }
    }

    public static class RefreshFavouriteList{
        public RefreshFavouriteList(){
        }
    }


    /**
     * Carries a chosen location, optional delivery details and a flag for whether the choice came
     * from the booking flow.
     */
    public static class SendSavedAddress{
        RDLocation location;
        DeliveryDetailInfo deliveryDetailInfo;
        boolean isFromBooking = false;

        public SendSavedAddress() {
        }

        /**
         * isFromBooking is a boxed Boolean unboxed into the primitive field, so passing null
         * throws NullPointerException here instead of storing null.
         */
        public SendSavedAddress(RDLocation location,DeliveryDetailInfo deliveryDetailInfo , Boolean isFromBooking) {
            this.location = location;
            this.deliveryDetailInfo = deliveryDetailInfo;
            this.isFromBooking = isFromBooking;
        }

        /**
         * Leaves deliveryDetailInfo null, so callers of getDeliveryDetailInfo must check for it.
         */
        public SendSavedAddress(RDLocation location , Boolean isFromBooking) {
            this.location = location;
            this.isFromBooking = isFromBooking;
        }

        public RDLocation getLocation(){
            return location;
        }

        public DeliveryDetailInfo getDeliveryDetailInfo(){

            return deliveryDetailInfo;
        }

        /**
         * Boxes the primitive field, so the result is never null even though the return type is
         * Boolean.
         */
        public Boolean isFromBooking(){
            return isFromBooking;
        }
    }

    public static class OpenSavedAddress{
        public OpenSavedAddress(){
        }
    }

    /**
     * Holds one trip's JobInfo; the getter is named getTripDetails, not getJobInfo.
     */
    public static class GetTripDetails{
        JobInfo jobInfo;

        public GetTripDetails() {
        }

        public GetTripDetails(JobInfo jobInfo) {
            this.jobInfo = jobInfo;
        }

        public JobInfo getTripDetails(){
            return jobInfo;
        }
    }

    public static class SendRydeSendScheduleTime {
        /**
         * Stays 0 from the no-argument constructor, which a receiver cannot tell apart from an
         * explicit 0.
         */
        long scheduleTime;

        public SendRydeSendScheduleTime() {
        }

        public SendRydeSendScheduleTime(long scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public long getScheduleTime(){
            return scheduleTime;
        }
    }

    /**
     * isSendingFood is false from the no-argument constructor; getIsSendingFood reads it back
     * unchanged.
     */
    public static class SendRydeSendSendingFood{
        boolean isSendingFood;

        public SendRydeSendSendingFood(){}

        public SendRydeSendSendingFood(boolean isSendingFood) {
            this.isSendingFood = isSendingFood;
        }

        public boolean getIsSendingFood(){
            return isSendingFood;
        }
    }

    /**
     * Pairs a V2PricingModel with a PricingModelInfo.PriceDetail; the two are independent
     * references, so either may be null, and both are null from the no-argument constructor.
     */
    public static class SendRydeSendPriceToBooking {
        V2PricingModel dynamicPriceModel;
        PricingModelInfo.PriceDetail priceDetail;


        public SendRydeSendPriceToBooking() {
        }

        public SendRydeSendPriceToBooking(V2PricingModel dynamicPriceModel,PricingModelInfo.PriceDetail priceDetail) {
            this.dynamicPriceModel = dynamicPriceModel;
            this.priceDetail = priceDetail;
        }

        public V2PricingModel getDynamicPriceModel() {
            return dynamicPriceModel;
        }

        public PricingModelInfo.PriceDetail getPriceDetail(){
            return priceDetail;
        }
    }


    /**
     * tripId stays null when only an action is given, so receivers that need a trip should check
     * getTripId.
     */
    public static class LostItemChatActionEvent{
        String action;
        String tripId;
        public LostItemChatActionEvent(){
        }
        public LostItemChatActionEvent(String action) {
            this.action = action;
        }

        public LostItemChatActionEvent(String action,String tripId) {
            this.action = action;
            this.tripId = tripId;
        }

        public String getAction() {
            return action;
        }

        public String getTripId(){
            return tripId;
        }
    }

    /**
     * Its getters lack the get prefix: deepLinkAction returns action and deeplinkCode returns
     * code, which is null from the one-argument constructor.
     */
    public static class DeeplinkActionEvent{
        String action;
        String code;
        public DeeplinkActionEvent(){
        }
        public DeeplinkActionEvent(String action) {
            this.action = action;
        }

        public DeeplinkActionEvent(String action, String code) {
            this.action = action;
            this.code = code;
        }

        public String deepLinkAction() {
            return action;
        }
        public String deeplinkCode() {
            return code;
        }
    }

    /**
     * Has no no-argument constructor and is mutable through setters. With the two-argument form
     * tripId stays 0 and businessName and companyId stay null; with the three-argument form only
     * those two strings stay null.
     */
    public static class SetPersonalBusinessTag {
        int tripId;
        int tagId;
        String tagDesc;
        String businessName;
        String companyId;

        public SetPersonalBusinessTag(int tagId, String tagDesc) {
            this.tagId = tagId;
            this.tagDesc = tagDesc;
        }

        public SetPersonalBusinessTag(int tripId, int tagId, String tagDesc) {
            this.tripId = tripId;
            this.tagId = tagId;
            this.tagDesc = tagDesc;
        }

        /**
         * Assigns businessName before tagDesc, unlike the parameter order; the order has no effect
         * since each field is set once.
         */
        public SetPersonalBusinessTag(int tripId, int tagId, String tagDesc, String businessName, String companyId) {
            this.tripId = tripId;
            this.tagId = tagId;
            this.businessName = businessName;
            this.tagDesc = tagDesc;
            this.companyId = companyId;
        }

        public int getTripId() {
            return tripId;
        }

        public void setTripId(int tripId) {
            this.tripId = tripId;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }

    /**
     * Has no setters, so both values are fixed at construction.
     */
    public static class PersonalBusinessProfile{
        String businessName;
        String businessEmail;

        public PersonalBusinessProfile(String businessName , String businessEmail){
            this.businessName = businessName;
            this.businessEmail = businessEmail;
        }
        public String getBusinessName() {
            return businessName;
        }
        public String getBusinessEmail() {
            return businessEmail;
        }

    }

    /**
     * Unlike PersonalBusinessProfile it can be changed after construction through
     * setBusinessCorporateModel, so a receiver sees whatever was last set.
     */
    public static class BusinessCorporateProfile{
        BusinessCorporateModel businessCorporateModel;
        public BusinessCorporateProfile(BusinessCorporateModel businessCorporateModel){
            this.businessCorporateModel = businessCorporateModel;
        }
        public BusinessCorporateModel getBusinessCorporateModel(){
            return businessCorporateModel;
        }

        public void setBusinessCorporateModel(BusinessCorporateModel businessCorporateModel) {
            this.businessCorporateModel = businessCorporateModel;
        }
    }

    /**
     * Couples a corporate model with a tag description; both can be replaced later through
     * setters.
     */
    public static class BusinessCorporateProfileTag{
        BusinessCorporateModel businessCorporateModel;
        String tagDescription;

        public BusinessCorporateProfileTag(BusinessCorporateModel businessCorporateModel, String tagDescription){
            this.businessCorporateModel = businessCorporateModel;
            this.tagDescription = tagDescription;
        }
        public String getTagDescription() {
            return tagDescription;
        }
        public void setTagDescription(String tagDescription) {
            this.tagDescription = tagDescription;
        }

        public BusinessCorporateModel getBusinessCorporateModel(){
            return businessCorporateModel;
        }

        public void setBusinessCorporateModel(BusinessCorporateModel businessCorporateModel) {
            this.businessCorporateModel = businessCorporateModel;
        }
    }

    public static class BusinessReminderEvent{
        /**
         * false unless set by the one-argument constructor.
         */
        boolean hasBusinessEmail;
        public BusinessReminderEvent(){
        }
        public BusinessReminderEvent(boolean hasBusinessEmail) {
            this.hasBusinessEmail = hasBusinessEmail;
        }
        public boolean isHasBusinessEmail() {
            return hasBusinessEmail;
        }
    }

    /**
     * jobId is an int here and in RebookRydeSendEvent, but a String in StartBoostedTimer and
     * FirestoreTripEvent, so ids passed between these events need converting.
     */
    public static class RebookTripEvent {
        int jobId;
        public RebookTripEvent(){
        }

        public RebookTripEvent(int jobId){
            this.jobId = jobId;
        }
        public int getJobId() {
            return jobId;
        }
    }

    public static class RebookRydeSendEvent {
        int jobId;
        public RebookRydeSendEvent(){
        }

        public RebookRydeSendEvent(int jobId){
            this.jobId = jobId;
        }
        public int getJobId() {
            return jobId;
        }
    }



    /**
     * Holds a sender and up to three receivers in fixed slots rather than a list; a slot with no
     * receiver holds whatever the caller passed, possibly null.
     */
    public static class SendSenderReceiverInfo{
        DeliveryDetailInfo sender;
        DeliveryDetailInfo receiver_1;
        DeliveryDetailInfo receiver_2;
        DeliveryDetailInfo receiver_3;
        /**
         * Boxed Double, so price may be null and unboxing it in a receiver would throw
         * NullPointerException.
         */
        Double price;
        String currency;
        boolean boosted;

        public SendSenderReceiverInfo(){}

        public SendSenderReceiverInfo(DeliveryDetailInfo sender, DeliveryDetailInfo receiver_1
                ,DeliveryDetailInfo receiver_2,DeliveryDetailInfo receiver_3,Double price,String currency,boolean boosted) {
            this.sender = sender;
            this.receiver_1 = receiver_1;
            this.receiver_2 = receiver_2;
            this.receiver_3 = receiver_3;
            this.price = price;
            this.currency = currency;
            this.boosted = boosted;
        }

        public DeliveryDetailInfo getSender(){
            return sender;
        }

        public DeliveryDetailInfo getReceiver1(){
            return receiver_1;
        }

        public DeliveryDetailInfo getReceiver2(){
            return receiver_2;
        }

        public DeliveryDetailInfo getReceiver3(){
            return receiver_3;
        }

        public Double getPrice(){
            return price;
        }

        public String getCurrency(){
            return currency;
        }

        /**
         * Boxes the primitive boosted flag, so the result is never null.
         */
        public Boolean getBoosted(){
            return boosted;
        }

    }

    /**
     * The constructor takes isPickUp and dropOffPosition before the delivery details, the reverse
     * of the field order.
     */
    public static class UpdateRydeSendAddresses{
        DeliveryDetailInfo deliveryDetailInfo;
        boolean isPickUp;
        int dropOffPosition;

        public UpdateRydeSendAddresses(){}

        public UpdateRydeSendAddresses(boolean isPickUp, int dropOffPosition ,DeliveryDetailInfo deliveryDetailInfo) {
            this.deliveryDetailInfo = deliveryDetailInfo;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
        }

        public DeliveryDetailInfo getDeliveryDetailInfo(){
            return deliveryDetailInfo;
        }

        public boolean getIsPickUp(){
            return isPickUp;
        }

        public int getDropOffPosition(){
            return dropOffPosition;
        }
    }

    /**
     * The getter retrieveCurrentLocation returns the setCurrentLocation flag, which is false from
     * the no-argument constructor.
     */
    public static class RetrieveCurrentLocation{
        boolean setCurrentLocation;

        public RetrieveCurrentLocation(){

        }

        public RetrieveCurrentLocation(boolean setCurrentLocation){
            this.setCurrentLocation = setCurrentLocation;
        }

        public boolean retrieveCurrentLocation(){
            return setCurrentLocation;
        }

    }

    /**
     * Same location and delivery-detail pair as SendSavedAddress, without the booking flag.
     */
    public static class SendAddressRydeSendBooking{
        RDLocation location;
        DeliveryDetailInfo deliveryDetailInfo;

        public SendAddressRydeSendBooking(){}

        public SendAddressRydeSendBooking(RDLocation location,DeliveryDetailInfo deliveryDetailInfo) {
            this.location = location;
            this.deliveryDetailInfo = deliveryDetailInfo;
        }

        public RDLocation getLocation(){
            return location;
        }

        public DeliveryDetailInfo getDeliveryDetailInfo(){

            return deliveryDetailInfo;
        }
    }

    /**
     * Holds one address result with its stop index, pick-up flag, drop-off position, whether it
     * adds a stop, and optional delivery details.
     */
    public static class ReceiveAddressFromSearch{
        int stop;
        RDLocation location;
        boolean isPickUp;
        int dropOffPosition;
        boolean isAddStop;
        DeliveryDetailInfo deliveryDetailInfo;

        public ReceiveAddressFromSearch(){}

        /**
         * Leaves isPickUp and isAddStop false, dropOffPosition 0 and deliveryDetailInfo null.
         */
        public ReceiveAddressFromSearch(int stop, RDLocation location){
            this.stop = stop;
            this.location = location;
        }

        // setCurrentLocation is accepted but not stored
        public ReceiveAddressFromSearch(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop, boolean setCurrentLocation){
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;

        }

        /**
         * A null last argument selects this overload, since a primitive boolean cannot take null:
         * new ReceiveAddressFromSearch(1, loc, true, 0, false, null) calls this one and stores a
         * null deliveryDetailInfo.
         */
        public ReceiveAddressFromSearch(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop, DeliveryDetailInfo deliveryDetailInfo) {
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;
            this.deliveryDetailInfo = deliveryDetailInfo;
        }

        /**
         * Produces the same field values as the six-argument boolean overload given the same first
         * five arguments.
         */
        public ReceiveAddressFromSearch(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop) {
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;
        }

        public int getStop(){
            return stop;
        }

        public RDLocation getLocation(){
            return location;
        }

        public boolean getIsPickUp(){
            return isPickUp;
        }

        public boolean getIsAddStop(){
            return isAddStop;
        }

        public int getDropOffPosition(){
            return dropOffPosition;
        }

        public DeliveryDetailInfo getDeliveryDetailInfo(){
           return deliveryDetailInfo;
        }

    }

    /**
     * Mirrors ReceiveAddressFromSearch field for field and constructor for constructor, with the
     * same defaults from each overload.
     */
    public static class SendAddressRydeSend{
        int stop;
        RDLocation location;
        boolean isPickUp;
        int dropOffPosition;
        boolean isAddStop;
        DeliveryDetailInfo deliveryDetailInfo;

        public SendAddressRydeSend(){}

        public SendAddressRydeSend(int stop, RDLocation location){
            this.stop = stop;
            this.location = location;
        }

        // setCurrentLocation is accepted but not stored
        public SendAddressRydeSend(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop, boolean setCurrentLocation){
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;

        }

        /**
         * As with ReceiveAddressFromSearch, a null final argument resolves here because the
         * boolean overload cannot accept null.
         */
        public SendAddressRydeSend(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop, DeliveryDetailInfo deliveryDetailInfo) {
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;
            this.deliveryDetailInfo = deliveryDetailInfo;
        }

        public SendAddressRydeSend(int stop, RDLocation location, boolean isPickUp , int dropOffPosition, boolean isAddStop) {
            this.stop = stop;
            this.location = location;
            this.isPickUp = isPickUp;
            this.dropOffPosition = dropOffPosition;
            this.isAddStop = isAddStop;
        }

        public int getStop(){
            return stop;
        }

        public RDLocation getLocation(){
            return location;
        }

        public boolean getIsPickUp(){
            return isPickUp;
        }

        public boolean getIsAddStop(){
            return isAddStop;
        }

        public int getDropOffPosition(){
            return dropOffPosition;
        }

        public DeliveryDetailInfo getDeliveryDetailInfo(){
            return deliveryDetailInfo;
        }

    }

    public static class RefreshPendingTrip{
        public RefreshPendingTrip(){}
    }

    public static class StopBoostedTimer{
        public StopBoostedTimer(){}
    }

    /**
     * The two-argument constructor leaves boostFare, boostPreAuthFare, priceId and paymentBrand
     * null; the fares are boxed Doubles, so unboxing them without a check throws
     * NullPointerException.
     */
    public static class StartBoostedTimer{
        String jobId;
        /**
         * A long whose unit this class does not fix; it is 0 from the no-argument constructor.
         */
        long timestamp;
        Double boostFare;
        Double boostPreAuthFare;
        String priceId;
        String paymentBrand;

        public StartBoostedTimer(){}

        public StartBoostedTimer(String jobId , long timestamp , Double boostFare , Double boostPreAuthFare , String priceId , String paymentBrand){
            this.jobId = jobId;
            this.timestamp = timestamp;
            this.boostFare = boostFare;
            this.boostPreAuthFare = boostPreAuthFare;
            this.priceId = priceId;
            this.paymentBrand = paymentBrand;
        }

        public StartBoostedTimer(String jobId , long timestamp){
            this.jobId = jobId;
            this.timestamp = timestamp;
        }

        public String getJobId(){
            return jobId;
        }
        public long getTimestamp(){
            return timestamp;
        }
        public Double getBoostFare(){
            return boostFare;
        }

        /**
         * Returns boostPreAuthFare despite the different word order in its name.
         */
        public Double getPreAuthBoostFare(){
            return boostPreAuthFare;
        }

        public String getPriceId(){
            return priceId;
        }

        public String getPaymentBrand() {
            return paymentBrand;
        }
    }

    public static class RefreshLostFound{
        public RefreshLostFound(){
        }
    }

    /**
     * unread_count defaults to 0 and chatActivate to null; getChatActivation returns the boxed
     * value as is, so it may be null.
     */
    public static class LostItemEvent{
        int unread_count;
        Boolean chatActivate;

        public LostItemEvent(){}
        public LostItemEvent(int unread_count ,Boolean chatActivate){
            this.unread_count = unread_count;
            this.chatActivate = chatActivate;
        }

        public int getUnreadCount(){
            return unread_count;
        }

        public Boolean getChatActivation(){
            return chatActivate;
        }

    }


    /**
     * Carries a status as a free-form String; no set of allowed values is enforced here.
     */
    public static class SocketStatus {
        String status;
        public  SocketStatus(){
        }


        public SocketStatus(String status){
            this.status = status ;
        }
        public String getStatus() {
            return status;
        }
    }

    public static class IsSgTourist {
        public IsSgTourist(){
        }
    }

    public static class RequestSuggestedTripEvent {
        public RequestSuggestedTripEvent(){
        }
    }

    public static class RefreshSettings{
        public RefreshSettings(){
        }
    }

    public static class FirestoreTripEvent {
        String status;
        String jobId;

        public FirestoreTripEvent(){}

        /**
         * Takes jobId first, then status, the reverse of the field declaration order; both are
         * Strings, so swapping the arguments compiles but mixes the values.
         */
        public FirestoreTripEvent(String jobId, String status) {
            this.jobId = jobId;
            this.status = status;
        }

        public String getJobId() {
            return jobId;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Carries only a status, with no job id, unlike FirestoreTripEvent.
     */
    public static class FirestoreODTripEvent {
        String status;

        public FirestoreODTripEvent() {
        }

        public FirestoreODTripEvent(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class RemoveFirestoreTripListener{
        public RemoveFirestoreTripListener(){}
    }

    /**
     * Carries an unread message count that, unlike most of these classes, can be changed after
     * construction through setUnreadMessage.
     */
    public static class UpdateApplozic {
        int unreadMessage;

        public UpdateApplozic(){ }

        public UpdateApplozic(int unreadMessage){
            this.unreadMessage = unreadMessage;
        }

        public int getUnreadMessage(){
            return unreadMessage;
        }

        public void setUnreadMessage(int unreadMessage){
            this.unreadMessage = unreadMessage;
        }

    }

    public static class RequestMemberDetailEvent{
        public RequestMemberDetailEvent(){}

    }

    /**
     * Has no no-argument constructor; the Boolean may be null, so getRydePlus can return null.
     */
    public static class UpdateRydePlusEvent{
        Boolean isRydePlus;

        public UpdateRydePlusEvent(Boolean isRydePlus){
            this.isRydePlus = isRydePlus;
        }

        public Boolean getRydePlus(){
            return isRydePlus;
        }
    }

    public static class RequestGoogleReview{
        public RequestGoogleReview(){}
    }

    public static class UpdateProfileEvent{
        public UpdateProfileEvent(){}
    }

    public static class EditAvatar {
        public EditAvatar(){}
    }

    /**
     * Both flags default to false with the no-argument constructor; getOptIn and getShowToast
     * return them unchanged.
     */
    public static class RydeSafeStatus {
        boolean optIn;
        boolean showToast;

        public RydeSafeStatus(){}

        public RydeSafeStatus(boolean optIn, boolean showToast){
            this.optIn = optIn;
            this.showToast = showToast;
        }

        public boolean getOptIn(){ return  optIn; }

        public boolean getShowToast(){return showToast;}
    }

    /**
     * Like the other empty classes here, it has no fields; only its type is meaningful.
     */
    public static class UpdateAppModule{
        public UpdateAppModule(){}
    }
}
