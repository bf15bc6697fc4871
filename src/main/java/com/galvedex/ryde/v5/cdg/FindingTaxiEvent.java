/*
 * Carries a taxi-search update: whether a search is in progress, its job details, and whether to
 * show the taxi banner, all set by the constructor.
 */
package com.galvedex.ryde.v5.cdg;

import com.galvedex.ryde.data.model.JobInfo;

public class FindingTaxiEvent {
    public boolean isFindingTaxi;
    public JobInfo jobInfo ;
    public boolean showTaxiBanner ;
    public FindingTaxiEvent(boolean isFindingTaxi, JobInfo jobInfo, boolean showTaxiBanner) {
        this.isFindingTaxi = isFindingTaxi;
        this.jobInfo = jobInfo;
        this.showTaxiBanner = showTaxiBanner;
    }
}
