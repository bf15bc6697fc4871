/*
 * Carries the two paging counters of a list reply between components as a Parcelable of two ints.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging block of list replies: the page just served and the total count of items.
 */
public class PageModel implements Parcelable {
    public int currentPage;
    public int total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // currentPage goes first and total second, the order in which the protected Parcel
        // constructor reads them; swapping one side would silently swap the two numbers.
        dest.writeInt(currentPage);
        dest.writeInt(total);
    }

    protected PageModel(Parcel in) {
        currentPage = in.readInt();
        total = in.readInt();
    }

    public static final Creator<PageModel> CREATOR = new Creator<PageModel>() {
        @Override
        public PageModel createFromParcel(Parcel source) {
            return new PageModel(source);
        }

        @Override
        public PageModel[] newArray(int size) {
            return new PageModel[size];
        }
    };
}
