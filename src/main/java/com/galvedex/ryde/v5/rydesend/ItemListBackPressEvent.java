package com.galvedex.ryde.v5.rydesend;

/**
 * Event post when back pressed in ItemListFragment
 * */
public class ItemListBackPressEvent {

    /**
     * Carries no data. Subscribers react only to its arrival.
     */
    public ItemListBackPressEvent() {
    }
}
