/*
 * Parcelable holder for a place or restaurant entry: an id, a name, optional coordinates and an
 * EntryTyp tag. The three constructors set different subsets and leave the other fields null.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order for
 * CREATOR to rebuild an instance.
 */
package com.selroria.android.datamodel.adapter;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceBATMap implements Parcelable {

    String placeId;
    String placeName;

    /**
     * Boxed, so a missing coordinate can stay null; the three-argument constructor leaves both
     * unset.
     */
    Double latitude;
    Double longitude;

    EntryTyp entryTyp;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public EntryTyp getEntryTyp() {
        return entryTyp;
    }

    public PlaceBATMap(String placeId, String placeName, Double latitude, Double longitude) {
        this.placeId = placeId;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public PlaceBATMap(String placeId, String placeName, Double latitude, Double longitude, EntryTyp entryTyp) {
        this.placeId = placeId;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.entryTyp = entryTyp;
    }

    public PlaceBATMap(String placeId, String placeName, EntryTyp entryTyp) {
        this.placeId = placeId;
        this.placeName = placeName;
        this.entryTyp = entryTyp;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeId);
        dest.writeString(this.placeName);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        // The enum is written as its ordinal, or -1 for null, so reordering or inserting EntryTyp
        // constants changes which value a given ordinal restores.
        dest.writeInt(this.entryTyp == null ? -1 : this.entryTyp.ordinal());
    }

    private PlaceBATMap(Parcel in) {
        this.placeId = in.readString();
        this.placeName = in.readString();
        // readValue restores the boxed Double that writeValue wrote, or null when the field was
        // null.
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        int tmpEntryTyp = in.readInt();
        this.entryTyp = tmpEntryTyp == -1 ? null : EntryTyp.values()[tmpEntryTyp];
    }

    public static final Parcelable.Creator<PlaceBATMap> CREATOR = new Parcelable.Creator<PlaceBATMap>() {
        @Override
        public PlaceBATMap createFromParcel(Parcel source) {
            return new PlaceBATMap(source);
        }

        @Override
        public PlaceBATMap[] newArray(int size) {
            return new PlaceBATMap[size];
        }
    };

    public enum EntryTyp {
        TYPE_PLACE, TYPE_RESTAURANT
    }

}
