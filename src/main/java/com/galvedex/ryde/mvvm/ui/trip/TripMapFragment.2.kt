package com.galvedex.ryde.mvvm.ui.trip

/**
 * File-private, so the same key string declared in other files never clashes with this one.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
