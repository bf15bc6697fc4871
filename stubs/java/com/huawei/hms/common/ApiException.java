/* Stand-in for Huawei HMS Core's checked ApiException (not served). */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) { super(message); }
}
