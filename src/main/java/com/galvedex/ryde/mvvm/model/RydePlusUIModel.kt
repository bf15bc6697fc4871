/*
 * Pairs an optional header section and an optional body section, each of which is a UIModel tree.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class RydePlusUIModel (
    var header : UIModel?,
    var body : UIModel?
    ): Serializable
