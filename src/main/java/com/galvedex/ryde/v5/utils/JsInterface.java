/*
 * Exposes one method to WebView JavaScript that hands a referral code to the application's
 * share-link builder.
 */
package com.galvedex.ryde.v5.utils;

import android.webkit.JavascriptInterface;

import com.quarano.ryde.RDApplication;

public class JsInterface {

    @JavascriptInterface
    public void shareUrlIntent(String referCode) {
        RDApplication.createShareUrlIntent(referCode);
    }
}
