/*
 * Adds no fields to BaseResponseJSM, so its content is exactly the base response's.
 */
package com.galvedex.ryde.data.model;

public class ChangePassResponseJSM extends BaseResponseJSM {
}
