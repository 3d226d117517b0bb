/*
 * The constructors fill different subsets of the fields, and fields a constructor does not set
 * keep their defaults: null for strings and 0 for numbers. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order, ending with the highlighted text.
 * That text is written with its spans by TextUtils and read back into a new
 * SpannableStringBuilder. CREATOR is the entry point Android uses to rebuild rows from a Parcel.
 */
package com.selroria.android.datamodel.realmDataModel.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * One row of the search suggestions: a restaurant (type 0) or a place/region (type 1). Rows built
 * from highlighted text also keep that text as spannableStringBuilder.
 */
public class SearchResult implements Parcelable {

    private String id;
    private String name;
    private String country;
    private String address;
    private int type;
    private double latitude;
    private double longitude;
    /**
     * transient keeps this field out of Java serialization and out of Gson by default; Parcel
     * handles it explicitly in writeToParcel.
     */
    private transient SpannableStringBuilder spannableStringBuilder;

    public SearchResult(SpannableStringBuilder name, String address, double latitude, double longitude, int type) {
        this.spannableStringBuilder = name;
        // name is copied as a plain String once, here, so later edits to the builder do not change
        // name. A null builder throws at toString.
        this.name = name.toString();
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public SearchResult(String id, String country, SpannableStringBuilder name, String address, int type) {
        this.id = id;
        this.country = country;
        this.spannableStringBuilder = name;
        this.name = name.toString();
        this.address = address;
        this.type = type;
    }

    /**
     * Rows built this way have no highlighted text; getSpannableStringBuilder returns null for
     * them.
     */
    public SearchResult(String id, String name, String country, String address, int type) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.address = address;
        this.type = type;
    }

    public SearchResult(String id, SpannableStringBuilder name, String address, int type) {
        this.id = id;
        this.spannableStringBuilder = name;
        this.name = name.toString();
        this.address = address;
        this.type = type;
    }

    /**
     * The second string is stored as the address, and the type is fixed at 1.
     */
    public SearchResult(String name, String title, double latitude, double longitude, String id) {
        this.name = name;
        this.address = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.id = id;
        this.type = 1;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.address);
        dest.writeInt(this.type);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        TextUtils.writeToParcel(this.spannableStringBuilder, dest, flags);
    }

    protected SearchResult(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.country = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // Must be the last read, matching the last write in writeToParcel.
        CharSequence highlighted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // The null check lets a row that had no highlighted text come back without one.
        this.spannableStringBuilder = highlighted == null ? null : new SpannableStringBuilder(highlighted);
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel source) {
            return new SearchResult(source);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
