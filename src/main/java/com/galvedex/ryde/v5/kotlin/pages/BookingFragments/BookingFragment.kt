/*
 * Declares one file-private string constant, usable only within this file.
 */
package com.galvedex.ryde.v5.kotlin.pages.BookingFragments

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
