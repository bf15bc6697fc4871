/*
 * Serializable wrapper for one nullable userSig, carried as DeviceTokenModel's result.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class DeviceTokenInfo(var userSig: String?) : Serializable
