package com.galvedex.ryde.mvvm.ui.savedaddress

/**
 * Bundle key for saving and restoring the map view's state.
 */
private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
