package com.galvedex.ryde.mvvm.ui.rydesend

/**
 * File-private, so only code in this file can use this key.
 */
private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
