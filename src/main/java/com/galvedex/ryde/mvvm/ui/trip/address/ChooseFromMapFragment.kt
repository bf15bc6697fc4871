package com.galvedex.ryde.mvvm.ui.trip.address

/**
 * File-private, so this key never clashes with same-named constants elsewhere.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

// Request code for the PUDO note dialog result
private const val REQUEST_CODE_PUDO_NOTE_DIALOG = 1
