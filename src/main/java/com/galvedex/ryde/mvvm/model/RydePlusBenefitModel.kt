/*
 * Serializable benefit entry with an optional icon address and a required title and description.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class RydePlusBenefitModel (
    var iconUrl : String?,
    var title : String,
    var desc : String): Serializable
