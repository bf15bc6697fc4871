/*
 * Serializable FAQ entry pairing a non-null title with its description.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import java.io.Serializable

class RydePlusFAQModel(var title: String, var desc: String) : Serializable
