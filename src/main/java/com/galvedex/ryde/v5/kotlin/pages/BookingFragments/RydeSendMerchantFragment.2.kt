package com.galvedex.ryde.v5.kotlin.pages.BookingFragments

/**
 * Same key string as BookingFragment's, private to this file.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
