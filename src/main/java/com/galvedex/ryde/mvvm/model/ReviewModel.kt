/*
 * Response type that adds no fields to BaseResponseJSM, so only inherited members carry data.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM

class ReviewModel() : BaseResponseJSM()
