package com.quarano.ryde;

import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONObject;

/** Test transport for the Branch SDK: its requests go to the link service's stand-in in the backend replacement (Branch takes only https for its own URL setting). */
final class BranchHere extends BranchRemoteInterface {
    private static String local(String url) {
        return "/_stub/branch" + url.substring(url.indexOf("/v")).replaceFirst("\\?.*", "");
    }

    @Override
    public BranchResponse doRestfulGet(String url) {
        try {
            return new BranchResponse(Rider.call("GET", local(url), null, null).toString(), 200);
        } catch (Exception e) {
            return new BranchResponse(null, 500);
        }
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) {
        try {
            return new BranchResponse(Rider.call("POST", local(url), null, payload.toString()).toString(), 200);
        } catch (Exception e) {
            return new BranchResponse(null, 500);
        }
    }
}
