package com.galvedex.ryde.v5.promotion;

/**
 * Carries no fields; the type itself is the whole message.
 */
public class RefreshBonusOverviewEvent {
    //Refresh bonus overview screen
}
