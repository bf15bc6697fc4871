/*
 * Wraps a page descriptor, a list of PendingTrip results and a status flag.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import com.galvedex.ryde.v5.kotlin.model.upcomingpast.Page
import java.util.ArrayList

data class PendingTripModel (val page: Page, val result : ArrayList<PendingTrip>, val status : Boolean)
