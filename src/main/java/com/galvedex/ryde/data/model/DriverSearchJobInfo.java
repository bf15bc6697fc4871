/*
 * Holds a paged driver job search result, filled from JSON by Gson and Java-serializable. It
 * carries a status string, a Page of paging counts and a RideRequestOrOfferInfo payload. Fields
 * without @SerializedName (page, status, data and Page.total) use their own names as JSON keys
 * under Gson's default naming.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverSearchJobInfo implements Serializable{

    /**
     * A fixed serialization version keeps saved instances readable as long as the class shape
     * stays compatible.
     */
    private static final long serialVersionUID = -2969026024243771730L;
    private Page page;

    private String status;

    private RideRequestOrOfferInfo data;

    public Page getPage ()
    {
        return page;
    }

    public void setPage (Page page)
    {
        this.page = page;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public RideRequestOrOfferInfo getData ()
    {
        return data;
    }

    /**
     * Despite its name, this is the only setter for the data payload.
     */
    public void RideRequestOrOfferInfo (RideRequestOrOfferInfo data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [page = "+page+", status = "+status+", data = "+data+"]";
    }

    /**
     * Page is a non-static inner class, so each instance keeps a reference to its enclosing
     * DriverSearchJobInfo, and Java-serializing a Page serializes that outer object too.
     */
    public class Page implements Serializable {
        /**
         * The JSON key is spelled curent_page, and the getter and setter below follow that
         * spelling.
         */
        @SerializedName("curent_page")
        private String currentPage;

        private String total;

        @SerializedName("per_page")
        private String perPage;

        public String getTotal ()
        {
            return total;
        }

        public void setTotal (String total)
        {
            this.total = total;
        }

        public String getPer_page ()
        {
            return perPage;
        }

        public void setPer_page (String per_page)
        {
            this.perPage = per_page;
        }

        public String getCurent_page ()
        {
            return currentPage;
        }

        public void setCurent_page (String curent_page)
        {
            this.currentPage = curent_page;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [total = "+total+", per_page = "+perPage+", curent_page = "+currentPage+"]";
        }
    }
}
