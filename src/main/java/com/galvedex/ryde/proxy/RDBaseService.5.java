package com.galvedex.ryde.proxy;

import android.location.Location;
import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.CreateTripModel;
import com.galvedex.ryde.data.model.CreateTripRydeSendModel;
import com.galvedex.ryde.data.model.ItemModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.mvvm.model.trip.DropOffModel;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the request classes below. Each subclass writes its parameters into
 * jsonParametersString through setInfo, or setPath for image uploads, on top of the object
 * returned by getDefaultValues.
 */
public class RDBaseService<T> {
    private static final String TAG = RDBaseService.class.getSimpleName();

    protected String urlService;
    protected String jsonParametersString;
    protected HashMap<String, String> contents;
    /**
     * contents and files are declared without an initializer. Among the classes here, only
     * SendTicketImageMessage allocates them.
     */
    protected HashMap<String, String> files;

    /**
     * Flag indicating if the full response is needed when calling webservice or not
     */
    public boolean useFullResponse = true;

    //region Response Callback

    public interface IBaseService {
        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType,
                                 Object object);

        void onWebServiceError(RDServiceConfig.ServiceConfigType configType, Object object,
                               boolean expectedError);

        /**
         * Called when the app runs in offline mode.
         */
        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType configType,
                                     Object object);
    }

    //endregion

    public static class GetRydeAttractions extends RDBaseService<Object> {
        GetRydeAttractions(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetRideSmartBanner extends RDBaseService<Object> {
        GetRideSmartBanner(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetPromoBanner extends RDBaseService<Object> {
        GetPromoBanner(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetBonusActive extends RDBaseService<Object> {
        GetBonusActive(String url,
                       RDServiceConfig.ServiceMethod _serviceMethod,
                       IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            // This class and GetBonusOverview turn useFullResponse off. Every other class here
            // leaves it at true.
            this.useFullResponse = false;
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetBonusOverview extends RDBaseService<Object> {
        GetBonusOverview(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            this.useFullResponse = false;
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetRydeHirePrice extends RDBaseService<Object> {
        GetRydeHirePrice(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(long[] _dateTimeBooked, RDLocation _fromLoc) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            // Without a pickup location, only the default values are sent. Product types, start
            // times and coordinates are always added together or not at all.
            if (_fromLoc != null) {
                int[] productTypeArray = {11, 12};
                // Catches any Exception, not just JSONException. A failure part-way still reaches
                // the assignment below with whatever was put before it.
                try {
                    jsonParam.put("product_type", new JSONArray(productTypeArray));
                    // Each booked time in the array becomes one element of start_time.
                    jsonParam.put("start_time", new JSONArray(_dateTimeBooked));
                    jsonParam.put("pickup_latitude", _fromLoc.latitude);
                    jsonParam.put("pickup_longitude", _fromLoc.longitude);
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonParam.toString();
        }
    }

    public static class CreateHelpTicket extends RDBaseService<Object> {
        CreateHelpTicket(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Sends issueId under the key "tripId", then copies every name/value pair from the map.
         */
        public void setInfo(int issueId, HashMap<String, String> nameValues) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("tripId", issueId);
                // Map entries are put after tripId, so a "tripId" key in nameValues replaces
                // issueId. A null map throws NullPointerException, which the JSONException catch
                // does not handle.
                for (String key : nameValues.keySet())
                    jsonParam.put(key, nameValues.get(key));
                // Assigned only when every put succeeds. After a JSONException, the string from
                // any earlier call stays in place.
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetHelpTopics extends RDBaseService<Object> {
        GetHelpTopics(String url,
                                                       RDServiceConfig.ServiceMethod _serviceMethod,
                                                       IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(String jobId, String countryCode, int priceType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("jobId", jobId);
                jsonParam.put("countryCode", countryCode);
                jsonParam.put("priceType", priceType);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class SendTicketImageMessage extends RDBaseService<Object> {
        SendTicketImageMessage(String url,
                                                      RDServiceConfig.ServiceMethod _serviceMethod,
                                                      IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            // These maps exist only for this class and live as long as the instance. setPath adds
            // to them, and nothing here clears them.
            contents = new HashMap<>();
            files = new HashMap<>();
        }

        /**
         * Replaces the URL given to the constructor.
         */
        public void setUrl(String url) {
            this.urlService = url;
        }

        public void setPath(String paraKey, String filePath) {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
            // Adds or overwrites the "Token" entry each time setPath is called.
            contents.put("Token", "YOUR_API_TOKEN");
            // Maps a form field name to a file path. Calling again with the same key replaces the
            // path, while a new key adds another file.
            files.put(paraKey, filePath);
        }

        /**
         * Returns the live map, so changes made by the caller reach this request.
         */
        public HashMap<String, String> getContents() {
            return contents;
        }

        public HashMap<String, String> getFiles() {
            return files;
        }
    }

    public static class SendTicketMessage extends RDBaseService<Object> {
        SendTicketMessage(String url,
                                                  RDServiceConfig.ServiceMethod _serviceMethod,
                                                  IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(String issueId, String message) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("ticketId", issueId);
                jsonParam.put("message", message);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetTicketDetails extends RDBaseService<Object> {
        GetTicketDetails(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(String issueId, long tick) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("ticketId", issueId);
                // A tick of zero or below leaves lastMsg out of the request.
                if (tick > 0)
                    jsonParam.put("lastMsg", tick);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }


    public static class GetHelpTickets extends RDBaseService<Object> {
        GetHelpTickets(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetMerchantDetails extends RDBaseService<Object> {
        GetMerchantDetails(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(String merchantId) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("merchant_id", merchantId);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class CreateRydeSendJobService extends RDBaseService<Object> {
        CreateRydeSendJobService(String url,
                                                RDServiceConfig.ServiceMethod _serviceMethod,
                                                IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(CreateTripRydeSendModel createTripRydeSendModel) {
            // The base trip fields come from createTripBaseObject. Every put below can overwrite a
            // key of the same name from that object.
            JSONObject jsonParam = CreateTripModel.createTripBaseObject(getDefaultValues(new JSONObject()), createTripRydeSendModel);
            try {
                jsonParam.put("isAdvanceRequest", createTripRydeSendModel.isAdvanceRequest);
                // -1 marks "no time zone", and in that case the key is left out.
                if (createTripRydeSendModel.timeZone != -1)
                    jsonParam.put("timeZone", createTripRydeSendModel.timeZone);

                // edit and jobID are sent together and only for edits. A new job carries neither.
                if (createTripRydeSendModel.isEdit) {
                    jsonParam.put("edit", true);
                    jsonParam.put("jobID", createTripRydeSendModel.jobId);
                }

                jsonParam.put("priceID", createTripRydeSendModel.priceID);

                // A null itemList omits both items and item_total_price.
                if (createTripRydeSendModel.itemList != null) {
                    JSONObject itemObject = new JSONObject();
                    for (ItemModel item : createTripRydeSendModel.itemList) {
                        // Only items with a positive quantity are sent, keyed by the item id as a
                        // string. Ids 7 and 9 with quantities 2 and 0 give {"7":2}. If no quantity
                        // is positive, an empty object is still sent along with item_total_price.
                        if (item.orderQuantity > 0) itemObject.put(Integer.toString(item.itemId), item.orderQuantity);
                    }
                    jsonParam.put("items", itemObject);
                    jsonParam.put("item_total_price", createTripRydeSendModel.totalOrderPrice);
                }

                jsonParam.put("isRydeSendFood", createTripRydeSendModel.isRydeSendFood);

                // tagDescription and companyId are only looked at when a tag is set. With tagId 0
                // or below, both are dropped even when present.
                if (createTripRydeSendModel.tagId > 0) {
                    jsonParam.put("tagID", createTripRydeSendModel.tagId);
                    if(createTripRydeSendModel.tagDesc != null) jsonParam.put("tagDescription", createTripRydeSendModel.tagDesc);
                    if(createTripRydeSendModel.companyId != null) jsonParam.put("companyId", createTripRydeSendModel.companyId);
                }

                // multipleDeliveryDetails must be non-null, since size() is called on it. An empty
                // list omits the key rather than sending an empty array.
                if(createTripRydeSendModel.multipleDeliveryDetails.size() > 0){
                    JSONArray multipleDeliveries = new JSONArray();
                    for(int i=0; i < createTripRydeSendModel.multipleDeliveryDetails.size(); ++i){
                        DeliveryDetailInfo deliveryDetailInfo = createTripRydeSendModel.multipleDeliveryDetails.get(i);
                        // One object per delivery, in list order, with the same eleven
                        // sender/receiver keys each time.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("senderName", deliveryDetailInfo.getSenderName());
                        jsonObject.put("senderCountryCode", deliveryDetailInfo.getSenderCountryCode());
                        jsonObject.put("senderMobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                        jsonObject.put("senderFloor", deliveryDetailInfo.getSenderFloor());
                        jsonObject.put("senderUnit", deliveryDetailInfo.getSenderUnit());
                        jsonObject.put("receiverName", deliveryDetailInfo.getReceiverName());
                        jsonObject.put("receiverCountryCode", deliveryDetailInfo.getReceiverCountryCode());
                        jsonObject.put("receiverMobileNumber", deliveryDetailInfo.getReceiverMobileNumber());
                        jsonObject.put("receiverFloor", deliveryDetailInfo.getReceiverFloor());
                        jsonObject.put("receiverUnit", deliveryDetailInfo.getReceiverUnit());
                        jsonObject.put("riderNote", deliveryDetailInfo.getRiderNote());
                        multipleDeliveries.put(jsonObject);
                    }
                    jsonParam.put("multipleDeliveryDetails", multipleDeliveries);
                }

                // Payment type and token travel nested under "payment", not as top-level keys.
                JSONObject paymentInfo = new JSONObject();
                paymentInfo.put("type", createTripRydeSendModel.paymentType);
                paymentInfo.put("token", createTripRydeSendModel.paymentToken);
                jsonParam.put("payment", paymentInfo);

                jsonParam.put("isChargedTxnFee", createTripRydeSendModel.isChargedTxnFee);
                jsonParam.put("isBoosted", createTripRydeSendModel.isBoosted);

                // Assigned only if every put above succeeded. Otherwise the previous value is
                // kept.
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetItemDescriptionList extends RDBaseService<Object> {
        GetItemDescriptionList(String url,
                                                    RDServiceConfig.ServiceMethod _serviceMethod,
                                                    IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class TagTrip extends RDBaseService<Object> {
        TagTrip(String url,
                                           RDServiceConfig.ServiceMethod _serviceMethod,
                                           IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(String jobId, int tagId) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("job_id", jobId);
                jsonParam.put("tag_id", tagId);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            // Assigned after the catch, so a failed put still yields a request made of the
            // defaults plus any fields added before the failure.
            jsonParametersString = jsonParam.toString();
        }
    }

    public static class GetRydeExecJobRequests extends RDBaseService<Object> {
        GetRydeExecJobRequests(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(Location loc) {
            // Page -1 keeps "page" out of the request. Sorting is by distance, ascending.
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                // Page numbers of 0 or below are not sent.
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                // _sortKey must be non-null. Its toString() value is what the server receives as
                // order_type.
                jsonParam.put("order_type", _sortKey.toString());
                // Only 0 means ascending. Every other value, including negatives, sends "desc".
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                // The device's GMT offset is sent on every request, whatever the page or sort.
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same request shape as GetRydeExecJobRequests. A change to one should be matched
     * in the other job-request classes.
     */
    public static class GetRydeXLJobRequests extends RDBaseService<Object> {
        GetRydeXLJobRequests(String url,
                                               RDServiceConfig.ServiceMethod _serviceMethod,
                                               IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(Location loc) {
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                jsonParam.put("order_type", _sortKey.toString());
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request shape as GetRydeExecJobRequests and GetRydeXLJobRequests.
     */
    public static class GetRydeXJobRequests extends RDBaseService<Object> {
        GetRydeXJobRequests(String url,
                                                RDServiceConfig.ServiceMethod _serviceMethod,
                                                IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(Location loc) {
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                jsonParam.put("order_type", _sortKey.toString());
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetTipValues extends RDBaseService<Object> {
        GetTipValues(String url,
                                               RDServiceConfig.ServiceMethod _serviceMethod,
                                               IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Sends the driver id and price type. The string is assigned after the catch, so it is set
         * even if a put fails.
         */
        public void setInfo(String _driverId, int _priceType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("driver_id", _driverId);
                jsonParam.put("price_type", _priceType);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

    }

    /**
     * Every overload sends the route as a single "waypoints" string of "lat,lng" pairs joined by
     * ";".
     */
    public static class GetRoute extends RDBaseService<Object> {

        GetRoute(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo(long _time,
                            RDLocation _startLoc,
                            RDLocation _endLoc) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                // Both locations must be non-null. A NullPointerException here is thrown outside
                // the JSONException catch. (1.3, 103.8) to (1.35, 103.9) gives
                // "1.3,103.8;1.35,103.9".
                jsonParam.put("waypoints", _startLoc.latitude + "," + _startLoc.longitude + ";" + _endLoc.latitude + "," + _endLoc.longitude);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(long _time,
                            double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                // Doubles are joined with Java's default formatting, which switches to E notation
                // below 0.001 in magnitude. For example, 0.0005 prints as 5.0E-4.
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(long _time,
                            double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd,
                            int _tripStatus) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
                // tripStatus travels alongside the waypoints as a separate key.
                jsonParam.put("tripStatus", _tripStatus);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(double latStart, double lngStart, ArrayList<DropOffModel> dropOffModels) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                String waypoint = "";
                // The start point comes first, then each drop-off in list order. Start (1.3,103.8)
                // with drop-offs (1.31,103.81) and (1.32,103.82) gives
                // "1.3,103.8;1.31,103.81;1.32,103.82". A null list or a drop-off with a null
                // location throws outside the catch.
                for (int i = 0; i < dropOffModels.size(); i++) {
                    DropOffModel dropOff = dropOffModels.get(i);
                    if (i == 0)
                        waypoint = dropOff.getLocation().latitude + "," + dropOff.getLocation().longitude;
                    else
                        waypoint +=
                                ";" + dropOff.getLocation().latitude + "," + dropOff.getLocation().longitude;
                }
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + waypoint);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(long _time, CDGAddress fromAddress, CDGAddress toAddress) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            // If either address is missing, the request is sent with the defaults only and no
            // waypoints. Nothing is thrown.
            if (fromAddress == null || toAddress == null) {
                jsonParametersString = jsonParam.toString();
                return;
            }
            try {
                jsonParam.put("waypoints", fromAddress.getLatitude() + "," + fromAddress.getLongitude() + ";" + toAddress.getLatitude() + "," + toAddress.getLongitude());
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(double latStartDummy,
                            double lngStartDummy,
                            double latEndDummy,
                            double lngEndDummy,
                            int dummy) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("waypoints", latStartDummy + "," + lngStartDummy + ";" + latEndDummy + "," + lngEndDummy);
                // The last argument is sent as tripStatus, the same key used by the overload that
                // takes _tripStatus.
                jsonParam.put("tripStatus", dummy);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }
    }
}
