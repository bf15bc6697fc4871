/*
 * Recursive display node with an optional icon, title and description, plus a non-null list of
 * child nodes.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class UIModel (
    var iconUrl : String?,
    var title: String?,
    var description : String?,
    var elements : ArrayList<UIModel>
    ): Serializable
