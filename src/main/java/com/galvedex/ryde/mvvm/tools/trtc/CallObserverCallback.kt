/*
 * Listener contract for a call's start, its end, and failure with code and message.
 */
package com.galvedex.ryde.mvvm.tools.trtc

interface CallObserverCallback {
    fun onCallStarted()
    fun onCallEnded()
    fun onCallError(errorCode: Int, errorMessage: String)
}
