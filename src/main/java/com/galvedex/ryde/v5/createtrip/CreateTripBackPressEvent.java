/*
 * Empty class with a no-argument constructor; it holds no fields or data.
 */
package com.galvedex.ryde.v5.createtrip;

public class CreateTripBackPressEvent {
    public CreateTripBackPressEvent() {
    }
}
