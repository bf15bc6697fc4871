/*
 * Serializable benefit entry in which only the icon URL may be null.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import java.io.Serializable

class RydePlusBenefitModel(var iconUrl: String?, var title: String, var desc: String) : Serializable
