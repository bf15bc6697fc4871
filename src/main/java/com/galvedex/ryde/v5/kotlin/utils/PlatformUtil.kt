package com.galvedex.ryde.v5.kotlin.utils

import android.app.Application
import android.os.Build
import com.quarano.ryde.RDApplication

/**
 * GMS when Google Play services are usable, HMS on a Huawei device without them, OTHER otherwise.
 */
fun getPlatformType(application: Application): PlatformType = when {
    RDApplication.isGooglePlayServicesAvailable(application) -> PlatformType.GMS
    Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) -> PlatformType.HMS
    else -> PlatformType.OTHER
}

@JvmName("getPlatformTypeOf")
fun Application.getPlatformType(): PlatformType = getPlatformType(this)
