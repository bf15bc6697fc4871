package com.galvedex.ryde.proxy;

import android.location.Location;
import com.quarano.ryde.Log;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each nested service fills jsonParametersString in its setInfo, starting from getDefaultValues.
 * All of them bind T to Object.
 */
public class RDBaseService<T> {
	
	private static final String TAG;
	/**
	 * Each setInfo call rebuilds this from a fresh object, so only the last call's parameters are
	 * kept. Where the assignment sits inside the try, a JSONException leaves the previous value
	 * untouched.
	 */
	protected String jsonParametersString;
	
	
	
	/**
	 * Defaults to true. Only LoadPromotionService sets it to false here.
	 */
	public boolean useFullResponse = true;

	/**
	 * Callback contract for a request's outcome. isTimeoutError tells a timeout apart from other
	 * failures.
	 */
	public interface IBaseService {

		public void onWebServiceSuccess(
				RDServiceConfig.ServiceConfigType serviceConfigType, Object data);

		public void onWebServiceError(
				RDServiceConfig.ServiceConfigType serviceConfigType,
				Object data, boolean isTimeoutError);

		public void onWebServiceOfflineMode(
				RDServiceConfig.ServiceConfigType serviceConfigType, Object data);
		
		
	}

	
	


	
	public static class RiderRequestDriverJobService extends			
		 RDBaseService<Object> {
		RiderRequestDriverJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		public void setInfo(String jobIdString, Location myLocation) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("jobID", jobIdString);
				// Coordinates go out as strings here, so 10.5 becomes "10.5". The other services
				// put them as JSON numbers. myLocation must be non-null.
				obj.put("riderLocationLatitude", String.valueOf(myLocation.getLatitude()));
				obj.put("riderLocationLongitude", String.valueOf(myLocation.getLongitude()));
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class RiderCancelRequestDriverJobService extends			
		 RDBaseService<Object> {
		RiderCancelRequestDriverJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		public void setInfo(String jobIdString) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				// The job ID is sent under the key requestID.
				obj.put("requestID", jobIdString);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class DriverSearchJobService extends			
	 RDBaseService<Object> {
	DriverSearchJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
		
	}

	public void setInfo(final Location location) {
		// Page -1 fails the page > 0 check, so this sends no page key and sorts by distance in
		// ascending order.
		setInfo(location, -1, RideRequestSortType.DISTANCE, 0);
	}
		public void setInfo(final Location location, final int mPage, final RideRequestSortType mSortType, final int mSortBy) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			if(location != null) {
				obj.put("latitude", location.getLatitude());
				obj.put("longitude", location.getLongitude());
			}
			// A zero or negative page leaves the key out rather than sending it.
			if(mPage > 0) {
				obj.put("page", mPage);	
			}
			
			// mSortType must be non-null. Calling toString on null throws a NullPointerException,
			// which the JSONException catch does not handle.
			obj.put("order_type", mSortType.toString());
			// mSortBy values other than 0, including negatives, all map to desc.
			obj.put("sort_type", mSortBy==0?"asc":"desc"); // 0: asc, otherwise desc
			// The offset is added to every search so results can be ordered by local time on the
			// server side as well as by distance.
			obj.put("timeZone", Utils.getGMTOffset());
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	public static class AddUserReviewService extends			
		 RDBaseService<Object> {
		AddUserReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		public void setInfo(final String jobID, final String receiverMemberID, final int rating,
				final String textReview, final double tip_amount) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				// The receiverMemberID argument is sent under the key ReviewerID.
				obj.put("ReviewerID", receiverMemberID);
				obj.put("RatingReview", rating);
				obj.put("TextReview", textReview);
				obj.put("jobID", jobID);
				// A NaN or infinite tip_amount makes put throw JSONException, leaving
				// jsonParametersString unchanged.
				obj.put("tip_amount",tip_amount);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class AddJobReviewService extends			
		 RDBaseService<Object> {
		AddJobReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}
		public void setInfo(final String jobId, final String reviewText) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("text", reviewText);
				obj.put("jobID", jobId);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class LoadPromotionService extends
		RDBaseService<Object> {
	LoadPromotionService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		// This is the only service in this file that clears useFullResponse; all others keep the
		// default true.
		this.useFullResponse = false;
	}
	public void setInfo(final String limit, final String offset) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			// Limit and Offset are sent as JSON strings, not numbers.
			obj.put("Limit", limit);
			obj.put("Offset", offset);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	public static class SubmitReferralCodeService extends
		RDBaseService<Object> {
	/**
	 * Public, unlike most constructors here, so it can be created from outside this package.
	 */
	public SubmitReferralCodeService(String url, RDServiceConfig.ServiceMethod method,
			IBaseService _delegate) {
		super(url, method, _delegate);
	}
	public void setInfo(final String code) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("Code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	public static class UpdateDeviceTokenService extends
			RDBaseService<Object> {
		UpdateDeviceTokenService(String url, RDServiceConfig.ServiceMethod method,
				IBaseService _delegate) {
			super(url, method, _delegate);
		}
		public void setInfo()
		{

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				// If the token is null, JSONObject.put drops the key instead of sending null.
				obj.put("deviceToken", RDApplication.getDeviceToken());
				
				
				

				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
		/**
		 * Same body as setInfo() with the uuid added.
		 */
		public void setInfo(final String uuid) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("deviceToken", RDApplication.getDeviceToken());
				obj.put("uuid", uuid);
				
				

				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class EndTripService extends
			RDBaseService<Object> {
		EndTripService (String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
		}
		public void setInfo(final String ID,Location currentLocation) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				// Coordinates are only sent when a location is given, under lat and lng rather
				// than latitude and longitude.
				obj.put("ID", ID);
				if (currentLocation != null)
				{
					obj.put("lat", currentLocation.getLatitude());
					obj.put("lng", currentLocation.getLongitude());
				}
				
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	public static class CheckAppVersionV3Service extends
	RDBaseService<Object> {
	CheckAppVersionV3Service(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
	public static int ANDROID_TYPE = 2;
	public void setInfo(int device_os) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("device_os", device_os);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	
	
	
	public static class GetLastTripRequestService extends
	RDBaseService<Object> {
	GetLastTripRequestService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
	public void setInfo(final Location currentLocation) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			if(currentLocation != null) {
				obj.put("latitude", currentLocation.getLatitude());
				obj.put("longitude", currentLocation.getLongitude());
			}
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
		// Assigned outside the try, so the body is written even when a put fails. With a null
		// location it carries only the default values.
		this.jsonParametersString = obj.toString();
	}
}
	



	public static class RecallAdvanceRequestService extends
	RDBaseService<Object> {
	RecallAdvanceRequestService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
		public void setInfo(final String currentJobId) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			// Keys are case-sensitive. This service sends jobId, while the others use jobID.
			obj.put("jobId", currentJobId);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	public static class GetUserReviewService extends
	RDBaseService<Object> {
		GetUserReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}
		public void setInfo(final String memberId, final int itemPerPage, final int page) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("memberId", memberId);
				obj.put("perPage", itemPerPage);
				// Both paging values are always sent, including zero. DriverSearchJobService, by
				// contrast, omits non-positive pages.
				obj.put("page", page);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

public static class SharePageService extends
	RDBaseService<Object> {
	
	/**
	 * Public, like SubmitReferralCodeService, so it can be built outside this package.
	 */
	public SharePageService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
	super(url, method, _delegate);

	}

	public void setInfo(String shareType) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("Type", shareType);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}

}


	public static class AuthGetOtpMobile extends RDBaseService<Object> {
	
		AuthGetOtpMobile(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Request OTP sent to phone 
		 * @param countryCode : country code
		 * @param nationalId : nationalId
		 * @param mobileNumber : mobile phone
		 */
		public void setInfo(int countryCode, int nationalId, String mobileNumber) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("countryCode", countryCode);
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}


	public static class AuthGetOtpEmail extends RDBaseService<Object> {
	
		AuthGetOtpEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Request OTP sent to email 
		 * @param email : email to receive OTP
		 */
		public void setInfo(String email) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}


	public static class AuthVerifyOtp extends RDBaseService<Object> {
	
		AuthVerifyOtp(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Verify OTP sent to phone 
		 * @param nationalId : nationalId
		 * @param mobileNumber : phone number
		 * @param code : verification code received by phone
		 */
		public void setInfo(int nationalId, String mobileNumber, String code) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			obj.put("code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}

		public void setInfo(String email, String code) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			obj.put("code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}


	public static class AuthLoginMobile extends RDBaseService<Object> {
	
		AuthLoginMobile(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login via Mobile 
		 * @param countryCode : country code
		 * @param nationalId : nationalId
		 * @param mobileNumber : phone number
		 * @param code : OTP code
		 */
		public void setInfo(int countryCode, int nationalId, String mobileNumber, String code,
				String fbAccessToken, String ggAccessToken) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("countryCode", countryCode);
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			obj.put("code", code);
			// These checks keep absent tokens out of the body. JSONObject.put with a null value
			// would drop the key as well.
			if (fbAccessToken != null)
				obj.put("fbAccessToken", fbAccessToken);
			if (ggAccessToken != null)
				obj.put("ggAccessToken", ggAccessToken);
			
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}


	public static class AuthLoginEmail extends RDBaseService<Object> {
	
		AuthLoginEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login with email 
		 * @param email : email
		 * @param code : OTP code
		 * @param mobileNumber : optional
		 * @param mobileOtp : optional
		 */
		public void setInfo(String email, String code, String mobileNumber, String mobileOtp) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			obj.put("code", code);
			// Either optional field may be null independently; each is omitted on its own.
			if (mobileNumber != null)
				obj.put("mobileNumber", mobileNumber);
			if (mobileOtp != null)
				obj.put("mobileOtp", mobileOtp);
			
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}


	public static class AuthVerifyEmailExist extends RDBaseService<Object> {
	
		AuthVerifyEmailExist(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Check whether the email exists 
		 * @param email : email
		 */
		public void setInfo(String email) {

		// As in AuthThirdPartyLogin, the later assignment wins, and a failed put still sends the
		// default values.
		JSONObject obj = getDefaultValues(new JSONObject());
		this.jsonParametersString = obj.toString();
		try {
			obj.put("email", email);
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}

	public static class AuthThirdPartyLogin extends RDBaseService<Object> {
	
		AuthThirdPartyLogin(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login with a third-party access token 
		 * @param	access_token : access token
		 */
		public void setInfo(String access_token) {

		JSONObject obj = getDefaultValues(new JSONObject());
		// This first serialization holds only the default values. The assignment after the try
		// replaces it, so a JSONException part way through still leaves a body with every key put
		// before the failing one.
		this.jsonParametersString = obj.toString();
		try {
			obj.put("accessCode", access_token);
			obj.put("DeviceToken", RDApplication.getDeviceToken());
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}

	public static class AuthRegister extends RDBaseService<Object> {
	
		AuthRegister(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Register a new user 
		 * @param	model : user data to register
		 */
		public void setInfo(AuthUserModel model) {

		// model must be non-null, since its fields are read without checks. A null field such as
		// mobileOtp is left out, because JSONObject.put removes a key whose value is null.
		JSONObject obj = getDefaultValues(new JSONObject());
		// Replaced by the assignment after the try, which serializes whatever keys were put before
		// any JSONException.
		this.jsonParametersString = obj.toString();
		try {
			obj.put("email", model.email);
			obj.put("nationalId", model.nationalId);
			obj.put("firstName", model.firstName);
			obj.put("lastName", model.lastName);
			obj.put("mobileNumber", model.mobileNumber);
			obj.put("mobileOtp", model.mobileOtp);
			// Only the presence of emailOtp is checked, not its content.
			obj.put("emailVerified", model.emailOtp != null?true:false);
			// third party type 1: Facebook token, 2: Google token
			if (model.thirdPartyType == 1)
				obj.put("fbAccessToken", model.thirdPartyToken);
			else if (model.thirdPartyType == 2)
				obj.put("ggAccessToken", model.thirdPartyToken);
			// A thirdPartyType other than 1 or 2 sends no token at all. A gender of 2 leaves the
			// gender key out; any other value is sent.
			if (model.gender != 2)
				obj.put("gender", model.gender);
			
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}



}
