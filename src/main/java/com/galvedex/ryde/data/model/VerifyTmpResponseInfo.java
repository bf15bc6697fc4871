/*
 * Adds no fields to its parent and only declares its own serialVersionUID for Java serialization
 * checks.
 */
package com.galvedex.ryde.data.model;

public class VerifyTmpResponseInfo extends RegisterResponseInfo {

    private static final long serialVersionUID = -5724323355274756703L;
}
