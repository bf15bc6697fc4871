/*
 * Pairs one BonusModel with a BonusRiderModel, keyed by field name.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class BonusOverviewResponseModel implements Serializable {
    public BonusRiderModel rider;
    public BonusModel bonus;
}
