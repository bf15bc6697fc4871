package com.galvedex.ryde.v5.kotlin.pages.MapFragment

/**
 * Top-level private constant, visible only within this file.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
