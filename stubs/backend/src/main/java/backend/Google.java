/*
 * Backend replacement, Google sign-in: stands in for Google's account sign-in and OAuth token server.
 * The Google user signed in on the device is state "google" ({"id","name","email"}); the sign-in
 * screen's stand-in asks POST /_stub/google/signin, which issues a one-time server auth code for that
 * user. The app trades the code at oauth2/v4/token (Remote Config config_url_google_token points it
 * here) for an access token, and member/login/google signs in the member with that token's email.
 */
package backend;

import backend.Server.Reply;
import backend.Server.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static backend.Server.obj;

final class Google {
    static Reply handle(Req r, String path) throws Exception {
        if (!path.equals("oauth2/v4/token")) return null;
        JsonElement email = r.str("code") == null ? null : grants("googleCodes").remove(r.str("code"));
        if (!"authorization_code".equals(r.str("grant_type")) || email == null)
            return new Reply(400, obj("error", "invalid_grant", "error_description", "Bad Request"));
        String token = "ya29." + UUID.randomUUID().toString().replace("-", "");
        grants("googleTokens").add(token, email);
        return new Reply(200, obj("access_token", token, "token_type", "Bearer", "expires_in", 3599));
    }

    static Reply stub(Req r, String path) throws Exception {
        if (!path.equals("google/signin")) return null;
        JsonElement user = Server.state.get("google");
        if (user == null || !user.isJsonObject()) return new Reply(404, obj("status", false));
        String code = "4/" + UUID.randomUUID().toString().replace("-", "");
        grants("googleCodes").add(code, user.getAsJsonObject().get("email"));
        JsonObject out = user.getAsJsonObject().deepCopy();
        out.addProperty("serverAuthCode", code);
        return new Reply(200, out);
    }

    /** member/login/google: the member whose email the access token was issued for (or who linked it). */
    static Reply login(Req r) {
        String token = r.str("accessCode");
        JsonElement email = token == null ? null : grants("googleTokens").get(token);
        JsonObject m = email == null ? null : Api.find("members", "email", email.getAsString());
        return m == null ? Api.loginThirdParty(r, "ggAccessToken") : Api.login(r, m);
    }

    private static JsonObject grants(String name) {
        if (!Server.state.has(name)) Server.state.add(name, new JsonObject());
        return Server.state.getAsJsonObject(name);
    }
}
