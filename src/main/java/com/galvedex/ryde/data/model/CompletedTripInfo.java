/*
 * Serializable holder for a list of jobs, exposed read-only through getData, which returns the
 * stored list itself rather than a copy.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompletedTripInfo implements Serializable{

    private static final long serialVersionUID = -6512409038059558260L;

    private ArrayList<JobInfo> data;

    public ArrayList<JobInfo> getData() {
        return data;
    }

}
