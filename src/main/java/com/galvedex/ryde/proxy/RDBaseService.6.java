package com.galvedex.ryde.proxy;
import android.location.Location;
import android.os.Bundle;
import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.InsurancePaymentModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType;
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceMethod;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each nested request type builds its body as a JSON string in jsonParametersString, starting from
 * getDefaultValues. Calling setInfo or setPath again replaces the body.
 */
@SuppressWarnings("unused")
public class RDBaseService<T> {

	private final static String TAG = RDBaseService.class.getSimpleName();
	/**
	 * These are the callbacks for a finished request, each tagged with the ServiceConfigType that
	 * produced it. The error callback also reports whether the failure was due to being offline.
	 */
	public interface IBaseService {
		public void onWebServiceSuccess(ServiceConfigType type, Object data);
		public void onWebServiceError(ServiceConfigType type, Object data, boolean isOffline);
		public void onWebServiceOfflineMode(ServiceConfigType type, Object data);
	}

	/** Member Variables */

	protected String jsonParametersString;
	/**
	 * Multipart text fields and file paths. They are created in the constructor of
	 * UploadPdvlPictureService, which fills them.
	 */
	protected HashMap<String, String> contents;
	protected HashMap<String, String> files;

	public static class GetTaxiPrice extends RDBaseService<Object> {
		GetTaxiPrice(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * When start or end is null, only the defaults are sent, without product_type or
		 * coordinates.
		 */
		public void setInfo(long[] start_time, RDLocation start, RDLocation end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				int[] products = new int[]{3, 4, 13};
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
		/**
		 * This overload sends no start_time, unlike the RDLocation version. The product list and
		 * the pickup and drop-off coordinates are the same.
		 */
		public void setInfo(long[] start_time, CDGAddress start, CDGAddress end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				int[] products = new int[]{3, 4, 13};
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("pickup_latitude", start.getLatitude());
					jsonParameters.put("pickup_longitude", start.getLongitude());
					jsonParameters.put("dropoff_latitude", end.getLatitude());
					jsonParameters.put("dropoff_longitude", end.getLongitude());
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class GetDynamicPrice extends RDBaseService<Object> {
		GetDynamicPrice(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The caller supplies both the product list and the start times. Each array is sent as a
		 * JSON array.
		 */
		public void setInfo(int[] products, long[] start_time, RDLocation start, RDLocation end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		/**
		 * Like the overload with start times, but with an optional final stop. No start_time is
		 * sent.
		 */
		public void setInfo(int[] products, RDLocation start, RDLocation end, RDLocation unUsedSica) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("product_type", new JSONArray(products));

					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// With a final stop given, end is sent as an additional stop
					if (unUsedSica != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", unUsedSica.latitude);
						jsonParameters.put("dropoff_longitude", unUsedSica.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		/**
		 * This overload sends neither product_type nor start_time. The caller's products are not
		 * part of the request.
		 */
		public void setInfo(RDLocation start, RDLocation end, RDLocation unUsedSica) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// The routing is the same as in the four-argument overload. A non-null
					// unUsedSica makes end the single additional stop and unUsedSica the drop-off.
					if (unUsedSica != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", unUsedSica.latitude);
						jsonParameters.put("dropoff_longitude", unUsedSica.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		/**
		 * This overload sends start_time without product_type.
		 */
		public void setInfo(long[] start_time, RDLocation start, RDLocation end, RDLocation unUsedSica) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// The routing is the same as in the other overloads that take unUsedSica. end
					// becomes the additional stop only when unUsedSica is non-null.
					if (unUsedSica != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", unUsedSica.latitude);
						jsonParameters.put("dropoff_longitude", unUsedSica.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		/**
		 * Only the pickup and drop-off coordinates are added. With either address null, the body
		 * holds only the defaults.
		 */
		public void setInfo(CDGAddress start, CDGAddress end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_latitude", start.getLatitude());
					jsonParameters.put("pickup_longitude", start.getLongitude());
					jsonParameters.put("dropoff_latitude", end.getLatitude());
					jsonParameters.put("dropoff_longitude", end.getLongitude());
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class UploadPdvlPictureService extends RDBaseService<Object> {
		UploadPdvlPictureService(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
			// Both maps are created here so that setPath can put into them. Repeated setPath calls
			// add to the maps rather than resetting them.
			contents = new HashMap<>();
			files = new HashMap<>();
		}

		public void setPath(String profilePhotoKey, String profilePhotoPath) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			contents.put("Token", "YOUR_API_TOKEN");
			// A second call with the same key replaces the earlier path. Different keys are added
			// as separate file parts.
			files.put(profilePhotoKey, profilePhotoPath);
		}
		public HashMap<String, String> getContents() {
			return contents;
		}
		public HashMap<String, String> getFiles() {
			return files;
		}
	}

	public static class GetPDVLStatus extends RDBaseService<Object> {
		GetPDVLStatus(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}


	public static class PayMerchant extends RDBaseService<Object> {
		PayMerchant(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(Location location, String merchant_id, double amount) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("merchant_id",merchant_id);
				// location must be non-null. Unlike ScanQRCode, this method has no null check, so
				// a null location throws NullPointerException.
				jsonParameters.put("latitude",location.getLatitude());
				jsonParameters.put("longitude",location.getLongitude());
				jsonParameters.put("amount",amount);
				// The string is assigned only when every put succeeds. On a JSONException,
				// jsonParametersString keeps whatever it held before this call.
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class ScanQRCode extends RDBaseService<Object> {
		ScanQRCode(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String fullQRString, Location location) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				// With a null fullQRString, org.json leaves the qr_code key out instead of writing
				// a null.
				jsonParameters.put("qr_code",fullQRString);
				// Coordinates are optional. With no location, only the QR string and the defaults
				// are sent.
				if (location != null) {
					jsonParameters.put("latitude", location.getLatitude());
					jsonParameters.put("longitude", location.getLongitude());
				}
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class OtherRides extends RDBaseService<Object> {
		OtherRides(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The location names are sent alongside the coordinates. Both start and end must be
		 * non-null, or nothing beyond the defaults is added.
		 */
		public void setInfo(RDLocation start, RDLocation end) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_address",start.name);
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_address",end.name);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (JSONException e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class EditProfile extends RDBaseService<Object> {
		EditProfile(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(Bundle bundle) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				for (String key: bundle.keySet()) {
					// Bundle values are copied as-is under their own keys. A null value leaves its
					// key out, and a JSONException stops the loop, so the remaining keys are
					// dropped but the ones already put are still sent.
					jsonParameters.put(key, bundle.get(key));
				}

			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class GetLatestProfile extends RDBaseService<Object> {
		GetLatestProfile(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class GetCarModel extends RDBaseService<Object> {
		GetCarModel(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * nextPage is sent as the page number together with the make filter and the search text.
		 */
		public void setInfo(String carMake, String query, int nextPage) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("car_make",carMake);
				jsonParameters.put("query", query);
				jsonParameters.put("page", nextPage);
				jsonParameters.put("", nextPage);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class GetCarMake extends RDBaseService<Object> {
		GetCarMake(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String query, int nextPage) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("query", query);
				jsonParameters.put("page", nextPage);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class GetBlockedList extends RDBaseService<Object> {
		GetBlockedList(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class UnBlockDriver extends RDBaseService<Object> {
		UnBlockDriver(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The id is sent as a long under blockId.
		 */
		public void setInfo(long blockedId) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("blockId", blockedId);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class BlockDriver extends RDBaseService<Object> {
		BlockDriver(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String driverID) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				// driverID must be a decimal string within int range. Otherwise parseInt throws
				// NumberFormatException, which the JSONException handler does not catch, so it
				// reaches the caller.
				jsonParameters.put("memberId", Integer.parseInt(driverID));
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	public static class DeleteBusinessEmail extends RDBaseService<Object> {
		DeleteBusinessEmail(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

		}
	}

	public static class UpdateBusinessEmail extends RDBaseService<Object> {
		UpdateBusinessEmail(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String businessEmail) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("business_email", businessEmail);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			// The body is rebuilt here so that it includes business_email. Even if the put failed,
			// the body still holds the defaults.
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class EditEmailAddress extends RDBaseService<Object> {
		EditEmailAddress(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String emailAddress) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("email", emailAddress);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class EditMobileNumber extends RDBaseService<Object> {
		EditMobileNumber(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String countryCode, String mobileNo) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("country_code", countryCode);
				jsonParameters.put("mobile_number", mobileNo);

			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class FacebookDisconnect extends RDBaseService<Object> {
		FacebookDisconnect(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

		}
	}
	public static class FacebookConnect extends RDBaseService<Object> {
		FacebookConnect(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String facebookAccessToken) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			try {
				jsonParameters.put("access_token", facebookAccessToken);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class FacebookMutualFriends extends RDBaseService<Object> {
		FacebookMutualFriends(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * memberId is sent as a string, not parsed to a number as in BlockDriver.
		 */
		public void setInfo(String memberId, String accessToken, int page) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("member_id", memberId);
				jsonParameters.put("access_token", accessToken);
				jsonParameters.put("page", page);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class FacebookRegister extends RDBaseService<Object> {
		FacebookRegister(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * All four fields are sent as strings. A null argument leaves its key out of the body.
		 */
		public void setInfo(String memberId, String countryCode, String mobileNumber, String emailAddress) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("member_id", memberId);
				jsonParameters.put("country_code", countryCode);
				jsonParameters.put("mobile_number", mobileNumber);
				jsonParameters.put("email", emailAddress);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class NotifyAvivaPaymentSuccess extends RDBaseService<Object> {
		NotifyAvivaPaymentSuccess(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(InsurancePaymentModel insurancePaymentModel) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				// insurancePaymentModel must be non-null. Dereferencing it throws
				// NullPointerException, which the JSONException handler does not catch.
				jsonParameters.put("reference_number", insurancePaymentModel.referenceNumber);
				jsonParameters.put("billId", insurancePaymentModel.billId);
				jsonParameters.put("transactionRefNo", insurancePaymentModel.transactionRefNo);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}
}
