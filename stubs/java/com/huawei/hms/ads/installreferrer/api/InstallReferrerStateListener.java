// Stand-in for Huawei Ads Kit's install-referrer API (not served), which the Branch SDK links against.
// There is no Huawei AppGallery here: a connection reports that the service is unavailable.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
