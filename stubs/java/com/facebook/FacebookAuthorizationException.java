// Stand-in for the Facebook SDK's FacebookAuthorizationException (facebook-core).
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
