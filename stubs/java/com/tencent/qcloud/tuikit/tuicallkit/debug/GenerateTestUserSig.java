/*
 * Stand-in for TUICallKit's debug GenerateTestUserSig (not served): signs the user id, app id and
 * time with the secret key (HMAC-SHA256) and returns the fields and signature as URL-safe Base64 JSON.
 */
package com.tencent.qcloud.tuikit.tuicallkit.debug;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GenerateTestUserSig {
    private static final long EXPIRE_SECONDS = 7 * 24 * 3600;

    private GenerateTestUserSig() {}

    public static String genTestUserSig(String userId, int sdkAppId, String secretKey) {
        try {
            long time = System.currentTimeMillis() / 1000;
            String content = "identifier:" + userId + "\nsdkappid:" + sdkAppId + "\ntime:" + time
                    + "\nexpire:" + EXPIRE_SECONDS + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject().put("identifier", userId).put("sdkappid", sdkAppId)
                    .put("time", time).put("expire", EXPIRE_SECONDS).put("sig", sig);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            return "";
        }
    }
}
