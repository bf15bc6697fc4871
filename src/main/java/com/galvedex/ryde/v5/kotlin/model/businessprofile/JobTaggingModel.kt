package com.galvedex.ryde.v5.kotlin.model.businessprofile

import com.galvedex.ryde.data.model.BaseResponseJSM

/**
 * Reply of job tagging: the job and the tag it now carries.
 */
class JobTaggingModel : BaseResponseJSM() {
    var result: Result? = null

    class Result(var jobID: Int = 0, var tagID: Int = 0)
}
