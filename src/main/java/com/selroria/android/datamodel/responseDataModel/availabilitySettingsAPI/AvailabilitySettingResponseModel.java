/*
 * Top-level response wrapper holding one AvailabilitySettings object, with equality and hashing
 * based on that single field and a Parcelable CREATOR for passing instances between Android
 * components.
 */
package com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AvailabilitySettingResponseModel implements Parcelable {
    /**
     * Stays null until setAvailabilitySettings is called; equals and hashCode go through Objects,
     * so a null value compares and hashes without throwing.
     */
    private AvailabilitySettings availabilitySettings;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<AvailabilitySettingResponseModel> CREATOR = new Creator<AvailabilitySettingResponseModel>() {
        @Override
        public AvailabilitySettingResponseModel createFromParcel(Parcel in) {
            return new AvailabilitySettingResponseModel(in);
        }

        @Override
        public AvailabilitySettingResponseModel[] newArray(int size) {
            return new AvailabilitySettingResponseModel[size];
        }
    };

    public AvailabilitySettingResponseModel() {
    }

    protected AvailabilitySettingResponseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public AvailabilitySettings getAvailabilitySettings() {
        return availabilitySettings;
    }

    public void setAvailabilitySettings(AvailabilitySettings availabilitySettings) {
        this.availabilitySettings = availabilitySettings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        AvailabilitySettingResponseModel that = (AvailabilitySettingResponseModel) o;
        return Objects.equals(availabilitySettings, that.availabilitySettings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(availabilitySettings);
    }
}
