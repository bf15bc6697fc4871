package com.galvedex.ryde.v5.kotlin.pages.TripFragments

/**
 * Private to this file, so the same name can be declared in other files.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
