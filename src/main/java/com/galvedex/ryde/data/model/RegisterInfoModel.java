/*
 * Plain mutable holder for registration fields; nothing here checks or converts their values, and
 * the int fields default to 0.
 */
package com.galvedex.ryde.data.model;

public class RegisterInfoModel {
    public String memberMobileNumber;
    public int gender;
    public String email;
    public String countryCode;
    public String password;
    public String passwordSalt;
    public int type;
    public String languageCode;
    public String firtName;
    public String lastName;
    public String driverCarMake;
    public String driverCarModel;
    public String driverCarNumberPlate;
}
