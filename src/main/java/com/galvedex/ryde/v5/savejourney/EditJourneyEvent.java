/*
 * Carries the server's updated journey after an edit, posted on the EventBus by
 * EditSavedJourneyFragment.
 */
package com.galvedex.ryde.v5.savejourney;

import com.galvedex.ryde.v5.model.JourneyModel;

public class EditJourneyEvent {
    private JourneyModel journey;

    public EditJourneyEvent(JourneyModel journey) {
        this.journey = journey;
    }

    public JourneyModel getJourney() {
        return journey;
    }

    public void setJourney(JourneyModel journey) {
        this.journey = journey;
    }
}
