/*
 * Holds a CaptchaResponse in a mutable wrapper object; the response is set when the object is
 * built and can later be read or replaced.
 */
package com.galvedex.ryde.v5.events;

import com.galvedex.ryde.v5.model.CaptchaResponse;

public class CaptchaSuccessEvent {
    private CaptchaResponse captchaResponse;

    public CaptchaSuccessEvent(CaptchaResponse captchaResponse) {
        this.captchaResponse = captchaResponse;
    }

    public CaptchaResponse getCaptchaResponse() {
        return captchaResponse;
    }

    public void setCaptchaResponse(CaptchaResponse captchaResponse) {
        this.captchaResponse = captchaResponse;
    }
}
