/*
 * Holds an int code and a message string as public fields, with no accessors or checks.
 */
package com.galvedex.ryde.v5.model;

public class ErrorModel {
    public int code;
    public String msg;
}
