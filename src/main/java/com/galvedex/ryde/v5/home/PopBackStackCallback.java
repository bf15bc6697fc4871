/*
 * Empty class with no fields or methods.
 */
package com.galvedex.ryde.v5.home;

public class PopBackStackCallback {
}
