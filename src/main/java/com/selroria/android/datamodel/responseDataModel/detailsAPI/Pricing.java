/*
 * Groups two Price values, the average meal spend and the average main, which Gson reads from
 * JSON. The class passes between components as a Parcelable that nests each Price in turn.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pricing implements Parcelable{

    /**
     * Either Price may be null when its key is absent, and writeParcelable and readParcelable
     * carry that null through.
     */
    @Expose
    @SerializedName("averageMealSpend")
    private Price averageMealSpend;
    @Expose
    @SerializedName("averageMain")
    private Price averageMain;

    public void setAverageMealSpend(Price averageMealSpend){
        this.averageMealSpend = averageMealSpend;
    }

    public Price getAverageMealSpend(){
        return averageMealSpend;
    }

    public void setAverageMain(Price averageMain){
        this.averageMain = averageMain;
    }

    public Price getAverageMain(){
        return averageMain;
    }

    @Override
    public String toString(){
        // The nested Price values print through their own toString.
        return
                "Pricing{" +
                        "averageMealSpend = '" + averageMealSpend + '\'' +
                        ",averageMain = '" + averageMain + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // averageMealSpend is written first and read first in the Parcel constructor; both are
        // Price, so swapping the order on one side only would exchange the values without any
        // error.
        dest.writeParcelable(this.averageMealSpend, flags);
        dest.writeParcelable(this.averageMain, flags);
    }

    public Pricing() {
    }

    protected Pricing(Parcel in) {
        this.averageMealSpend = in.readParcelable(Price.class.getClassLoader());
        this.averageMain = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Parcelable.Creator<Pricing> CREATOR = new Parcelable.Creator<Pricing>() {
        @Override
        public Pricing createFromParcel(Parcel source) {
            return new Pricing(source);
        }

        @Override
        public Pricing[] newArray(int size) {
            return new Pricing[size];
        }
    };
}
