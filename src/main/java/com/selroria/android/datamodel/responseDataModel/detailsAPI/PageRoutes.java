/*
 * Holds one route string per locale, mapped from JSON keys such as en-GB and de-DE. Those keys are
 * not valid Java identifiers, so each field needs its @SerializedName. The seven strings are
 * parcelled as plain strings in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageRoutes implements Parcelable {

    /**
     * A locale missing from the JSON leaves its field null, and writeString and readString carry
     * that null through the parcel.
     */
    @Expose
    @SerializedName("en-GB")
    private String enGB;
    @Expose
    @SerializedName("de-DE")
    private String deDE;
    @Expose
    @SerializedName("en-US")
    private String enUS;
    @Expose
    @SerializedName("fi-FI")
    private String fiFI;
    @Expose
    @SerializedName("sv-SE")
    private String svSE;
    @Expose
    @SerializedName("nb-NO")
    private String nbNO;
    @Expose
    @SerializedName("es-ES")
    private String esES;

    public void setEnGB(String enGB){
        this.enGB = enGB;
    }

    public String getEnGB(){
        return enGB;
    }

    public void setDeDE(String deDE){
        this.deDE = deDE;
    }

    public String getDeDE(){
        return deDE;
    }

    public void setEnUS(String enUS){
        this.enUS = enUS;
    }

    public String getEnUS(){
        return enUS;
    }

    public void setFiFI(String fiFI){
        this.fiFI = fiFI;
    }

    public String getFiFI(){
        return fiFI;
    }

    public void setSvSE(String svSE){
        this.svSE = svSE;
    }

    public String getSvSE(){
        return svSE;
    }

    public void setNbNO(String nbNO){
        this.nbNO = nbNO;
    }

    public String getNbNO(){
        return nbNO;
    }

    public void setEsES(String esES){
        this.esES = esES;
    }

    public String getEsES(){
        return esES;
    }

    /**
     * No file descriptors are written, so this returns zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order enGB, deDE, enUS, fiFI, svSE, nbNO, esES must match the constructor's reads;
        // since all seven are strings, a mismatch swaps locale values silently instead of failing.
        dest.writeString(this.enGB);
        dest.writeString(this.deDE);
        dest.writeString(this.enUS);
        dest.writeString(this.fiFI);
        dest.writeString(this.svSE);
        dest.writeString(this.nbNO);
        dest.writeString(this.esES);
    }

    public PageRoutes() {
    }

    protected PageRoutes(Parcel in) {
        this.enGB = in.readString();
        this.deDE = in.readString();
        this.enUS = in.readString();
        this.fiFI = in.readString();
        this.svSE = in.readString();
        this.nbNO = in.readString();
        this.esES = in.readString();
    }

    /**
     * NearbyRestaurants rebuilds its pageRoutes field through this creator when it reads the
     * nested parcelable.
     */
    public static final Parcelable.Creator<PageRoutes> CREATOR = new Parcelable.Creator<PageRoutes>() {
        @Override
        public PageRoutes createFromParcel(Parcel source) {
            return new PageRoutes(source);
        }

        @Override
        public PageRoutes[] newArray(int size) {
            return new PageRoutes[size];
        }
    };
}
