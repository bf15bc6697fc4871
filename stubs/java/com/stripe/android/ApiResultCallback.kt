// Stand-in for Stripe's ApiResultCallback (the Stripe SDK can't run here: its run-time closure is
// not served).
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
