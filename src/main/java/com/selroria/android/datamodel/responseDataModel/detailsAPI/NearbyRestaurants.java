/*
 * Carries one nearby restaurant entry, read from JSON by Gson through the @SerializedName keys,
 * and lets it move between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the ten fields in one fixed order, and CREATOR is how the platform rebuilds
 * an instance from that stream. The nested Image and PageRoutes objects are written and read
 * through their own Parcelable code.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearbyRestaurants implements Parcelable{

    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("urlName")
    private String urlName;
    /**
     * Boxed Integer, so a missing or null distance stays null instead of becoming 0, which is why
     * it is parcelled with writeValue.
     */
    @Expose
    @SerializedName("distance")
    private Integer distance;
    /**
     * Primitive fields such as this and rating keep their default of 0 when the key is absent from
     * the JSON.
     */
    @Expose
    @SerializedName("reviewCount")
    private int reviewCount;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("pageRoutes")
    private PageRoutes pageRoutes;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("rating")
    private double rating;
    @Expose
    @SerializedName("cuisine")
    private String cuisine;
    @Expose
    @SerializedName("id")
    private String id;

    public void setImage(Image image){
        this.image = image;
    }

    public Image getImage(){
        return image;
    }

    public void setUrlName(String urlName){
        this.urlName = urlName;
    }

    public String getUrlName(){
        return urlName;
    }

    public void setDistance(Integer distance){
        this.distance = distance;
    }

    public Integer getDistance(){
        return distance;
    }

    public void setReviewCount(int reviewCount){
        this.reviewCount = reviewCount;
    }

    public int getReviewCount(){
        return reviewCount;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }

    public String getCountryCode(){
        return countryCode;
    }

    public void setPageRoutes(PageRoutes pageRoutes){
        this.pageRoutes = pageRoutes;
    }

    public PageRoutes getPageRoutes(){
        return pageRoutes;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setRating(double rating){
        this.rating = rating;
    }

    public double getRating(){
        return rating;
    }

    public void setCuisine(String cuisine){
        this.cuisine = cuisine;
    }

    public String getCuisine(){
        return cuisine;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    /**
     * Every value is wrapped in single quotes, so a null field prints as 'null' and a nested
     * object prints through its own toString.
     */
    @Override
    public String toString(){
        return
                "NearbyRestaurants{" +
                        "image = '" + image + '\'' +
                        ",urlName = '" + urlName + '\'' +
                        ",distance = '" + distance + '\'' +
                        ",reviewCount = '" + reviewCount + '\'' +
                        ",countryCode = '" + countryCode + '\'' +
                        ",pageRoutes = '" + pageRoutes + '\'' +
                        ",name = '" + name + '\'' +
                        ",rating = '" + rating + '\'' +
                        ",cuisine = '" + cuisine + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because inserting or reordering a field on one side only shifts every later read.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.urlName);
        // writeValue tags the value with its type, so a null distance survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.distance);
        dest.writeInt(this.reviewCount);
        dest.writeString(this.countryCode);
        dest.writeParcelable(this.pageRoutes, flags);
        dest.writeString(this.name);
        dest.writeDouble(this.rating);
        dest.writeString(this.cuisine);
        dest.writeString(this.id);
    }

    public NearbyRestaurants() {
    }

    protected NearbyRestaurants(Parcel in) {
        // Each nested object is read with its own class's loader, matching the writeParcelable
        // calls above.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.urlName = in.readString();
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reviewCount = in.readInt();
        this.countryCode = in.readString();
        this.pageRoutes = in.readParcelable(PageRoutes.class.getClassLoader());
        this.name = in.readString();
        this.rating = in.readDouble();
        this.cuisine = in.readString();
        this.id = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, and newArray backs typed
     * arrays of it.
     */
    public static final Parcelable.Creator<NearbyRestaurants> CREATOR = new Parcelable.Creator<NearbyRestaurants>() {
        @Override
        public NearbyRestaurants createFromParcel(Parcel source) {
            return new NearbyRestaurants(source);
        }

        @Override
        public NearbyRestaurants[] newArray(int size) {
            return new NearbyRestaurants[size];
        }
    };
}
