/*
 * Pairs a session name with its slots and carries both through a Parcel, nesting one Slots record
 * per element.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One named session (for example lunch or dinner) of an area, holding its slots.
 */
public class Sessions implements Parcelable {
    private String name;
    private ArrayList<Slots> slots;

    public Sessions() {
    }

    protected Sessions(Parcel in) {
        name = in.readString();
        // Read after name because writeToParcel writes name first. The list is rebuilt through
        // Slots.CREATOR, and a list written as null comes back null, so callers of getSlots must
        // handle null.
        slots = in.createTypedArrayList(Slots.CREATOR);
    }

    public static final Creator<Sessions> CREATOR = new Creator<Sessions>() {
        @Override
        public Sessions createFromParcel(Parcel in) {
            return new Sessions(in);
        }

        @Override
        public Sessions[] newArray(int size) {
            return new Sessions[size];
        }
    };

    public String getName() {
        return name;
    }

    public ArrayList<Slots> getSlots() {
        return slots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(slots);
    }
}
