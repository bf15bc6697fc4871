/*
 * Serializable cancellation reason with a position and a selection flag, built either with every
 * value at once or empty and then filled in.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class CancellationReason : Serializable {
    var id: Int = 0
    var position: Int = 0
    var reason: String? = null
    var selected: Boolean = false

    constructor(id: Int, position: Int, reason: String?, selected: Boolean) {
        this.id = id
        this.position = position
        this.reason = reason
        this.selected = selected
    }

    /**
     * The empty constructor leaves id and position at 0, reason null and selected false.
     */
    constructor()
}
