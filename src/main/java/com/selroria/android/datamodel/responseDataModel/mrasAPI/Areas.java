/*
 * Wraps one area's list of sessions so the availability tree can pass through a Parcel. Each
 * Sessions element writes and reads itself through its own CREATOR.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One seating area of an availability result, holding its sessions.
 */
public class Areas implements Parcelable {
    private ArrayList<Sessions> sessions;

    public Areas() {
    }

    protected Areas(Parcel in) {
        sessions = in.createTypedArrayList(Sessions.CREATOR);
    }

    public static final Creator<Areas> CREATOR = new Creator<Areas>() {
        @Override
        public Areas createFromParcel(Parcel in) {
            return new Areas(in);
        }

        @Override
        public Areas[] newArray(int size) {
            return new Areas[size];
        }
    };

    public ArrayList<Sessions> getSessions() {
        return sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count first, or -1 for a null list.
        // createTypedArrayList in the Parcel constructor reads -1 back as null.
        dest.writeTypedList(sessions);
    }
}
