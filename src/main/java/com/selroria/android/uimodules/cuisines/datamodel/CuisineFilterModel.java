/*
 * Parcelable holder for one cuisine filter option: a name, an id and a selected flag that starts
 * false. It travels between screens inside a bundle and is rebuilt from the parcel by CREATOR.
 */
package com.selroria.android.uimodules.cuisines.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CuisineFilterModel implements Parcelable {


    private String cuisineName, cuisineID;
    private boolean isCuisineSelected = false ;

    public void setCuisineName(String cuisineName) {
        this.cuisineName = cuisineName;
    }

    public CuisineFilterModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (name, id, then the flag byte);
     * reordering either side corrupts the rebuilt object.
     */
    protected CuisineFilterModel(Parcel in) {
        cuisineName = in.readString();
        cuisineID = in.readString();
       // Any non-zero byte reads as selected, matching the 1 or 0 written by writeToParcel.
       isCuisineSelected = in.readByte() != 0;
    }

    public static final Creator<CuisineFilterModel> CREATOR = new Creator<CuisineFilterModel>() {
        @Override
        public CuisineFilterModel createFromParcel(Parcel in) {
            return new CuisineFilterModel(in);
        }

        @Override
        public CuisineFilterModel[] newArray(int size) {
            return new CuisineFilterModel[size];
        }
    };

    public String getCuisineID() {
        return cuisineID;
    }

    public void setCuisineID(String cuisineID) {
        this.cuisineID = cuisineID;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public void setCuisineSelected(boolean cuisineSelected) {
        isCuisineSelected = cuisineSelected;
    }

    public boolean isCuisineSelected() {
        return isCuisineSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.cuisineName);
        parcel.writeString(this.cuisineID);
        parcel.writeByte((byte) (this.isCuisineSelected ? 1 : 0));
    }
}
