package com.galvedex.ryde.v5.savejourney;

/**
 * A saved journey was deleted on the server; views showing it drop the journey with this id.
 */
public class DeleteJourneyEvent {

    private final int id;

    public DeleteJourneyEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
