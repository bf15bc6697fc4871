/*
 * Reuses BaseResponseJSM unchanged as the forgot-password response type and adds Serializable.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class ForgotPassResponseJSM extends BaseResponseJSM implements Serializable{

}
