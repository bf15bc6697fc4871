/*
 * Adds a result object to the base response. Its fields carry no annotation, so Gson maps them by
 * their own names.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateHelpTicketResponseModel extends BaseResponseJSM {

    @SerializedName("result")
    public RydeHelpTicketModel result;

    public class RydeHelpTicketModel implements Serializable{
        public boolean isAlreadyExists;
        public boolean isLimitReached;
        public String msg;
        public String ticketId;
    }
}
