/*
 * Holds one member's reported position and speed as public fields, filled once by the constructor
 * and posted on the event bus by the socket listener.
 */
package com.galvedex.ryde.v5.socket;

public class LocationUpdateEvent {

    public String memberId;
    public double latitude;
    public double longitude;
    public double speed;

    public LocationUpdateEvent(String memberId, double latitude, double longitude, double speed){
        this.memberId = memberId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }
}
