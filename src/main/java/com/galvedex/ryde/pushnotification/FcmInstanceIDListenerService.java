/*
 * Stores each new Firebase messaging token through RDApplication.saveDeviceToken and, when a
 * member is signed in, sends it to the server with WebServiceCalls.updateDeviceToken. This gives
 * the server the new token as soon as Firebase issues it.
 */
package com.galvedex.ryde.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class FcmInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token is saved before the sign-in check, so it is stored even when no member is
        // signed in and no server call is made.
        RDApplication.saveDeviceToken(token);
        // A null member info means no one is signed in, so there is no account to attach the token
        // to on the server.
        if (UserManager.getInstance().getMemberInfo() != null) {
            WebServiceCalls.updateDeviceToken(this, new RDBaseService.IBaseService() {
                @Override
                public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {

                }

                @Override
                public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceType, Object errorObject, boolean queued) {

                }

                @Override
                public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceType, Object errorObject) {

                }
            });
        }
    }
}
