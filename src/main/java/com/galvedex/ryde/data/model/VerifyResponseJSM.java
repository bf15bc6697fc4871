/*
 * Adds no fields to its base response and only marks the type Serializable for Java serialization.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class VerifyResponseJSM extends BaseResponseJSM implements Serializable {
}
