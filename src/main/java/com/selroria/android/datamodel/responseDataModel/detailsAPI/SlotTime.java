/*
 * Wraps one string read from the JSON key "local" and makes it Parcelable by writing and reading
 * only that string.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotTime implements Parcelable {

    /**
     * Kept as the raw string from the response, with no parsing or time zone handling. A missing
     * key leaves null, which writeString and readString carry through a parcel.
     */
    @Expose
    @SerializedName("local")
    private String local;

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.local);
    }

    public SlotTime() {
    }

    protected SlotTime(Parcel in) {
        this.local = in.readString();
    }

    /**
     * Android finds this public static CREATOR by reflection when it rebuilds a SlotTime from a
     * parcel.
     */
    public static final Parcelable.Creator<SlotTime> CREATOR = new Parcelable.Creator<SlotTime>() {
        @Override
        public SlotTime createFromParcel(Parcel source) {
            return new SlotTime(source);
        }

        @Override
        public SlotTime[] newArray(int size) {
            return new SlotTime[size];
        }
    };
}
