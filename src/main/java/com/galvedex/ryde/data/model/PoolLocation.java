package com.galvedex.ryde.data.model;

/**
 * An element of PoolLocationsResponseModel.data; no caller reads its fields.
 */
public class PoolLocation {
}
