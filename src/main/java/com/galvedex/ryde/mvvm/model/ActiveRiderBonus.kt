/*
 * Serializable holder pairing a bonus with a rider bonus record; both fields stay null until
 * assigned.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.v5.kotlin.model.bonus.BonusModel
import com.galvedex.ryde.v5.kotlin.model.bonus.RiderBonusModel
import java.io.Serializable

class ActiveRiderBonus : Serializable {
    var bonus: BonusModel? = null
    var rider: RiderBonusModel? = null

}
