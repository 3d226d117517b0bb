/*
 * Holds an average rating and its review count from JSON and parcels both as primitives. The
 * Parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating implements Parcelable {

    /**
     * Primitive, so an absent JSON key leaves it at 0.0 rather than null, and a zero average
     * cannot be told apart from a missing one.
     */
    @Expose
    @SerializedName("average")
    private double average;
    @Expose
    @SerializedName("reviewCount")
    private int reviewCount;

    public void setAverage(double average) {
        this.average = average;
    }

    public double getAverage() {
        return average;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    @Override
    public String toString() {
        return
                "Rating{" +
                        "average = '" + average + '\'' +
                        ",reviewCount = '" + reviewCount + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Double first, then int: reversing the order on either side alone would misread the data
        // and corrupt both values.
        dest.writeDouble(this.average);
        dest.writeInt(this.reviewCount);
    }

    public Rating() {
    }

    protected Rating(Parcel in) {
        this.average = in.readDouble();
        this.reviewCount = in.readInt();
    }

    /**
     * Required static creator for unparcelling.
     */
    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
