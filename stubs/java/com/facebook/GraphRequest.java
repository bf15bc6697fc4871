// Stand-in for the Facebook SDK's GraphRequest (facebook-core): the "me" request answers the
// requested fields of the Facebook user signed in on this device, which the backend replacement
// keeps as state "facebook" ({"id","name","email","accessToken",...}; GET /_stub/state/facebook).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.google.firebase.StandInBackend;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a me request without the Graph API: it reads the user signed in on this device from the
 * backend state and fills only the requested fields found there, as strings. Any token mismatch
 * gives a null object with no error.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        StandInBackend.EXECUTOR.execute(() -> {
            JSONObject me = null;
            try {
                JsonObject user = LoginManager.signedInUser();
                if (user != null && accessToken != null && accessToken.getToken().equals(user.get("accessToken").getAsString())) {
                    me = new JSONObject();
                    String fields = parameters.getString("fields", "id,name");
                    for (String field : fields.split(","))
                        if (user.has(field)) me.put(field, user.get(field).getAsString());
                }
            } catch (JSONException e) {
                me = null;
            }
            JSONObject object = me;
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
        });
    }
}
