/*
 * Holds three strings describing an offer at a slot. Only the Parcel constructor in this class
 * sets them, and each may be null.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One offer bookable at a slot of an availability result.
 */
public class Offers implements Parcelable {
    private String id;
    private String name;
    private String order;

    public Offers() {
    }

    protected Offers(Parcel in) {
        id = in.readString();
        name = in.readString();
        order = in.readString();
    }

    public static final Creator<Offers> CREATOR = new Creator<Offers>() {
        @Override
        public Offers createFromParcel(Parcel in) {
            return new Offers(in);
        }

        @Override
        public Offers[] newArray(int size) {
            return new Offers[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, order must match the reads in the Parcel constructor. order is
        // a String, so comparing two values compares text: "10" sorts before "2".
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(order);
    }
}
