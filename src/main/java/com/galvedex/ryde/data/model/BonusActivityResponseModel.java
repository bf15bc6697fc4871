/*
 * Pairs active BonusModel entries with a BonusRiderModel; field names serve as JSON keys.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BonusActivityResponseModel implements Serializable {
    public ArrayList<BonusModel> activeBonus;
    public BonusRiderModel rider;
}
