/*
 * A tree of display entries: each node has optional text, an icon URL and a link, plus child
 * nodes.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import java.io.Serializable
import java.util.ArrayList

class UIModel(
    var iconUrl: String?,
    var title: String?,
    var description: String?,
    var link: String?,
    var elements: ArrayList<UIModel>,
    var saving: UIModel?,
    var identifier:String?) : Serializable
