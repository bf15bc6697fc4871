package com.galvedex.ryde.v5.kotlin.model.businessprofile

/**
 * The verified business email; status is "verified" once the code matched.
 */
class VerifyBusinessEmailInfo(var email: String? = null, var status: String? = null)
