package com.galvedex.ryde.data.model;

import java.io.Serializable;

/**
 * One entry of a job's "additional_stops"; callers only count them.
 */
public class AdditionalStopAddress implements Serializable {
}
