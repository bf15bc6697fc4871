/*
 * Groups header, body and footer link UI models, all of them nullable.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import java.io.Serializable

class RydePlusUIModel(var header: UIModel?, var body: UIModel?, var footerLink: ArrayList<UIModel>?) : Serializable
