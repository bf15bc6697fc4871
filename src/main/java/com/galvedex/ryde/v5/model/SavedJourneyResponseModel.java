package com.galvedex.ryde.v5.model;

import java.util.ArrayList;

/**
 * Reply of journey/journeysList: the member's saved journeys.
 */
public class SavedJourneyResponseModel {
    private boolean status;
    private ArrayList<JourneyModel> data;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<JourneyModel> getData() {
        return data;
    }
}
