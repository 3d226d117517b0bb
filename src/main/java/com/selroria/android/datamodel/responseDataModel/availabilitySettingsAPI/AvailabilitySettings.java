/*
 * Carries two party-size bounds, a days-in-advance count, a special-requests flag and a list of
 * excluded dates held as strings. Instances are compared by all five fields. They can be written
 * to and rebuilt from an Android Parcel, where the constructor must read fields in the same order
 * writeToParcel writes them.
 */
package com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class AvailabilitySettings implements Parcelable {
    private int minPartySize;
    private int maxPartySize;
    private int daysInAdvance;
    private boolean acceptsSpecialRequests;
    /**
     * Dates are plain strings with no format checked in this class, and the list may be null.
     */
    private ArrayList<String> excludedDates;

    public static final Creator<AvailabilitySettings> CREATOR = new Creator<AvailabilitySettings>() {
        @Override
        public AvailabilitySettings createFromParcel(Parcel in) {
            return new AvailabilitySettings(in);
        }

        @Override
        public AvailabilitySettings[] newArray(int size) {
            return new AvailabilitySettings[size];
        }
    };

    public AvailabilitySettings() {

    }

    /**
     * Reads must follow the exact write order in writeToParcel; reordering one side shifts every
     * later value into the wrong field.
     */
    protected AvailabilitySettings(Parcel in) {
        minPartySize = in.readInt();
        maxPartySize = in.readInt();
        daysInAdvance = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        acceptsSpecialRequests = in.readByte() != 0;
        // A null list written by writeStringList comes back as null, so a null excludedDates
        // survives the round trip.
        excludedDates = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minPartySize);
        dest.writeInt(maxPartySize);
        dest.writeInt(daysInAdvance);
        dest.writeByte((byte) (acceptsSpecialRequests ? 1 : 0));
        dest.writeStringList(excludedDates);
    }

    public int getMinPartySize() {
        return minPartySize;
    }

    public void setMinPartySize(int minPartySize) {
        this.minPartySize = minPartySize;
    }

    public int getMaxPartySize() {
        return maxPartySize;
    }

    public void setMaxPartySize(int maxPartySize) {
        this.maxPartySize = maxPartySize;
    }

    public int getDaysInAdvance() {
        return daysInAdvance;
    }

    public void setDaysInAdvance(int daysInAdvance) {
        this.daysInAdvance = daysInAdvance;
    }

    public boolean isAcceptsSpecialRequests() {
        return acceptsSpecialRequests;
    }

    public void setAcceptsSpecialRequests(boolean acceptsSpecialRequests) {
        this.acceptsSpecialRequests = acceptsSpecialRequests;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this object and its
     * hashCode.
     */
    public ArrayList<String> getExcludedDates() {
        return excludedDates;
    }

    public void setExcludedDates(ArrayList<String> excludedDates) {
        this.excludedDates = excludedDates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvailabilitySettings that = (AvailabilitySettings) o;
        return minPartySize == that.minPartySize && maxPartySize == that.maxPartySize &&
                daysInAdvance == that.daysInAdvance && acceptsSpecialRequests == that.acceptsSpecialRequests &&
                Objects.equals(excludedDates, that.excludedDates);
    }

    @Override
    public int hashCode() {
        return Objects.hash(minPartySize, maxPartySize, daysInAdvance, acceptsSpecialRequests, excludedDates);
    }
}
