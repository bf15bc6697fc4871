package com.galvedex.ryde.mvvm.ui.trip.booking

/**
 * Renaming this key changes the bundle entry that saved state is written to and read back from.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
