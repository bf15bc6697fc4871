package com.galvedex.ryde.data.model;

/**
 * A country of the dial-code pickers: its name, dial code without "+" and national id.
 */
public class CountryModel {
    private String name;
    private String postCode;
    public String nationalId;

    public String getName() {
        return name;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPostCodeWithPlus() {
        return "+" + postCode;
    }

    /**
     * The flag image under assets/flag, named after the dial code.
     */
    public String getFlagFile() {
        return postCode + ".png";
    }
}
