/*
 * Serializable question-and-answer pair in which both title and description are non-null.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class RydePlusFAQModel (
    var title : String,
    var desc: String
    ): Serializable
