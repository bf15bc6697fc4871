/*
 * Groups a status flag, one FavoriteModel result and an ErrorModel as public fields.
 */
package com.galvedex.ryde.v5.model;

public class FavoriteResponseModel {
    public boolean status;
    public FavoriteModel result;
    public ErrorModel error;
}
