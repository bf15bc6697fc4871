package com.galvedex.ryde.v5.model;

/**
 * Reply of journey/create and journey/update: the journey as stored.
 */
public class CreateJourneyResponseModel {
    private JourneyModel data;

    public JourneyModel getData() {
        return data;
    }
}
