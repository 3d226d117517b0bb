/*
 * Top of the availability tree: a restaurant id, a result string and a list of areas. Each area
 * holds sessions, and each session holds slots. The whole tree goes through one Parcel, each level
 * writing its children with writeTypedList.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Availability of one restaurant: availabilityResult is "YES", "NO" or "UNKNOWN", and areas hold
 * the sessions with their bookable slots.
 */
public class SlotsAvailabilityResult implements Parcelable {
    private String id;
    private String availabilityResult;
    private ArrayList<Areas> areas;

    public SlotsAvailabilityResult() {
    }

    protected SlotsAvailabilityResult(Parcel in) {
        id = in.readString();
        availabilityResult = in.readString();
        areas = in.createTypedArrayList(Areas.CREATOR);
    }

    public static final Creator<SlotsAvailabilityResult> CREATOR = new Creator<SlotsAvailabilityResult>() {
        @Override
        public SlotsAvailabilityResult createFromParcel(Parcel in) {
            return new SlotsAvailabilityResult(in);
        }

        @Override
        public SlotsAvailabilityResult[] newArray(int size) {
            return new SlotsAvailabilityResult[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getAvailabilityResult() {
        return availabilityResult;
    }

    /**
     * The result string is the only field with a setter, so it can change after parsing without
     * touching id or areas.
     */
    public void setAvailabilityResult(String availabilityResult) {
        this.availabilityResult = availabilityResult;
    }

    public ArrayList<Areas> getAreas() {
        return areas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, then result, then areas.
        dest.writeString(id);
        dest.writeString(availabilityResult);
        dest.writeTypedList(areas);
    }
}
