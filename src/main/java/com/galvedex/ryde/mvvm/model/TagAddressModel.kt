/*
 * Serializable address tag with a name, optional normal and active drawables, a selection flag and
 * a position.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class TagAddressModel : Serializable {
    var tag: Int = 0
    var name: String
    var drawable: String? = null
    var drawableActive: String? = null
    var selected: Boolean = false
    var position: Int = 0

    /**
     * Every parameter except name has a default, so a caller can pass only a name; the non-null
     * name property must therefore be set here.
     */
    constructor(  tag: Int = 0,  name: String,  drawable: String? = null,  drawableActive: String? = null,  selected: Boolean = false,  position: Int = 0) {
        this.tag = tag
        this.name = name
        this.drawable = drawable
        this.drawableActive = drawableActive
        this.selected = selected
        this.position = position
    }
}
