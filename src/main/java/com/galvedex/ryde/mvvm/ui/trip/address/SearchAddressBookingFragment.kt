package com.galvedex.ryde.mvvm.ui.trip.address

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
