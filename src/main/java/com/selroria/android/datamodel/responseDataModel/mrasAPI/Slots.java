/*
 * Holds a slot's time, its offers and the name of its session. All three pass through a Parcel, so
 * a flattened slot still knows its session after it is handed on.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.selroria.android.datamodel.responseDataModel.detailsAPI.SlotTime;

import java.util.ArrayList;

/**
 * One bookable time with the offers available at it. session is not part of the response: it is
 * set to the owning session's name while the slots are flattened.
 */
public class Slots implements Parcelable {
    private SlotTime time;
    private ArrayList<Offers> offers;
    private String session;

    public Slots() {
    }

    protected Slots(Parcel in) {
        // The SlotTime class loader lets readParcelable find the class whose name writeParcelable
        // stored. A null time is written as a null name and read back as null.
        time = in.readParcelable(SlotTime.class.getClassLoader());
        offers = in.createTypedArrayList(Offers.CREATOR);
        session = in.readString();
    }

    public static final Creator<Slots> CREATOR = new Creator<Slots>() {
        @Override
        public Slots createFromParcel(Parcel in) {
            return new Slots(in);
        }

        @Override
        public Slots[] newArray(int size) {
            return new Slots[size];
        }
    };

    public SlotTime getTime() {
        return time;
    }

    public ArrayList<Offers> getOffers() {
        return offers;
    }

    public String getSession() {
        return session;
    }

    /**
     * This is the only setter; time and offers are set solely by the Parcel constructor in this
     * class.
     */
    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(time, flags);
        dest.writeTypedList(offers);
        dest.writeString(session);
    }
}
