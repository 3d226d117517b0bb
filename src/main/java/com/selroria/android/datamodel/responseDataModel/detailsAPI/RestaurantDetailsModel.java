/*
 * Describes one restaurant as returned by the details endpoint. Gson fills the fields from the
 * JSON keys named in @SerializedName, and the object then travels between Android components as a
 * Parcelable. Nested values such as Rating, ReviewsSummary, Pricing and Geolocation are written as
 * whole Parcelables. Lists of Offers, Image and NearbyRestaurants are written as typed lists and
 * rebuilt through each element type's CREATOR. writeToParcel and the Parcel constructor must stay
 * in lockstep, because the reader takes values in exactly the order the writer produced them, with
 * no keys in between. RestaurantDetailsDAO.getRestaurantDetails returns this type wrapped in a
 * Retrofit Response.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantDetailsModel implements Parcelable {

	@SerializedName("country")
	@Expose
	private String country;
	@SerializedName("urlName")
	@Expose
	private String urlName;
	@SerializedName("city")
	@Expose
	private String city;
	/**
	 * Nested objects like this one stay null when the JSON lacks the key. writeParcelable and
	 * readParcelable carry that null across a parcel.
	 */
	@SerializedName("pageRoutes")
	@Expose
	private PageRoutes pageRoutes;
	@SerializedName("county")
	@Expose
	private String county;
	/**
	 * This is a Rating object, a different type from the Ratings score breakdown held inside
	 * reviewsSummary.
	 */
	@SerializedName("rating")
	@Expose
	private Rating rating;
	/**
	 * String lists are written with writeStringList and rebuilt with createStringArrayList. That
	 * gives a new ArrayList, or null if the field was null when written.
	 */
	@SerializedName("descriptionParagraphs")
	@Expose
	private List<String> descriptionParagraphs;
	@SerializedName("metaData")
	@Expose
	private MetaData metaData;
	@SerializedName("street")
	@Expose
	private String street;
	@SerializedName("countryCode")
	@Expose
	private String countryCode;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("reviewsSummary")
	@Expose
	private ReviewsSummary reviewsSummary;
	/**
	 * Offers must provide a CREATOR, because the Parcel constructor rebuilds this list with
	 * createTypedArrayList(Offers.CREATOR).
	 */
	@SerializedName("offers")
	@Expose
	private List<Offers> offers;
	@SerializedName("website")
	@Expose
	private String website;
	@SerializedName("images")
	@Expose
	private List<Image> images;
	@SerializedName("postcode")
	@Expose
	private String postcode;
	@SerializedName("cuisines")
	@Expose
	private List<String> cuisines;
	@SerializedName("phoneNumber")
	@Expose
	private String phoneNumber;
	/**
	 * This is a primitive boolean, so a missing isBookable key reads as false.
	 */
	@SerializedName("isBookable")
	@Expose
	private boolean isBookable;
	@SerializedName("menuUrl")
	@Expose
	private String menuUrl;
	@SerializedName("awards")
	@Expose
	private List<String> awards;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("openingHours")
	@Expose
	private String openingHours;
	@SerializedName("styles")
	@Expose
	private List<String> styles;
	@SerializedName("pricing")
	@Expose
	private Pricing pricing;
	@SerializedName("nearbyRestaurants")
	@Expose
	private List<NearbyRestaurants> nearbyRestaurants;
	@SerializedName("geolocation")
	@Expose
	private Geolocation geolocation;

	public void setCountry(String country){
		this.country = country;
	}

	public String getCountry(){
		return country;
	}

	public void setUrlName(String urlName){
		this.urlName = urlName;
	}

	public String getUrlName(){
		return urlName;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setPageRoutes(PageRoutes pageRoutes){
		this.pageRoutes = pageRoutes;
	}

	public PageRoutes getPageRoutes(){
		return pageRoutes;
	}

	public void setCounty(String county){
		this.county = county;
	}

	public String getCounty(){
		return county;
	}

	public void setRating(Rating rating){
		this.rating = rating;
	}

	public Rating getRating(){
		return rating;
	}

	public void setDescriptionParagraphs(List<String> descriptionParagraphs){
		this.descriptionParagraphs = descriptionParagraphs;
	}

	public List<String> getDescriptionParagraphs(){
		return descriptionParagraphs;
	}

	public void setMetaData(MetaData metaData){
		this.metaData = metaData;
	}

	public MetaData getMetaData(){
		return metaData;
	}

	public void setStreet(String street){
		this.street = street;
	}

	public String getStreet(){
		return street;
	}

	public void setCountryCode(String countryCode){
		this.countryCode = countryCode;
	}

	public String getCountryCode(){
		return countryCode;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setReviewsSummary(ReviewsSummary reviewsSummary){
		this.reviewsSummary = reviewsSummary;
	}

	public ReviewsSummary getReviewsSummary(){
		return reviewsSummary;
	}

	public void setOffers(List<Offers> offers){
		this.offers = offers;
	}

	public List<Offers> getOffers(){
		return offers;
	}

	public void setWebsite(String website){
		this.website = website;
	}

	public String getWebsite(){
		return website;
	}

	public void setImages(List<Image> images){
		this.images = images;
	}

	public List<Image> getImages(){
		return images;
	}

	public void setPostcode(String postcode){
		this.postcode = postcode;
	}

	public String getPostcode(){
		return postcode;
	}

	public void setCuisines(List<String> cuisines){
		this.cuisines = cuisines;
	}

	public List<String> getCuisines(){
		return cuisines;
	}

	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber(){
		return phoneNumber;
	}

	public void setIsBookable(boolean isBookable){
		this.isBookable = isBookable;
	}

	/**
	 * The getter is spelled isIsBookable, keeping the whole field name after the is prefix, and
	 * callers must use this name.
	 */
	public boolean isIsBookable(){
		return isBookable;
	}

	public void setMenuUrl(String menuUrl){
		this.menuUrl = menuUrl;
	}

	public String getMenuUrl(){
		return menuUrl;
	}

	public void setAwards(List<String> awards){
		this.awards = awards;
	}

	public List<String> getAwards(){
		return awards;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setOpeningHours(String openingHours){
		this.openingHours = openingHours;
	}

	public String getOpeningHours(){
		return openingHours;
	}

	public void setStyles(List<String> styles){
		this.styles = styles;
	}

	public List<String> getStyles(){
		return styles;
	}

	public void setPricing(Pricing pricing){
		this.pricing = pricing;
	}

	public Pricing getPricing(){
		return pricing;
	}

	public void setNearbyRestaurants(List<NearbyRestaurants> nearbyRestaurants){
		this.nearbyRestaurants = nearbyRestaurants;
	}

	public List<NearbyRestaurants> getNearbyRestaurants(){
		return nearbyRestaurants;
	}

	public void setGeolocation(Geolocation geolocation){
		this.geolocation = geolocation;
	}

	public Geolocation getGeolocation(){
		return geolocation;
	}

	/**
	 * Nested objects and lists print through their own toString, and a null field prints as
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"RestaurantDetailsModel{" + 
			"country = '" + country + '\'' + 
			",urlName = '" + urlName + '\'' + 
			",city = '" + city + '\'' + 
			",pageRoutes = '" + pageRoutes + '\'' + 
			",county = '" + county + '\'' + 
			",rating = '" + rating + '\'' + 
			",descriptionParagraphs = '" + descriptionParagraphs + '\'' + 
			",metaData = '" + metaData + '\'' + 
			",street = '" + street + '\'' + 
			",countryCode = '" + countryCode + '\'' + 
			",id = '" + id + '\'' + 
			",reviewsSummary = '" + reviewsSummary + '\'' + 
			",offers = '" + offers + '\'' + 
			",website = '" + website + '\'' + 
			",images = '" + images + '\'' + 
			",postcode = '" + postcode + '\'' + 
			",cuisines = '" + cuisines + '\'' + 
			",phoneNumber = '" + phoneNumber + '\'' + 
			",isBookable = '" + isBookable + '\'' + 
			",menuUrl = '" + menuUrl + '\'' + 
			",awards = '" + awards + '\'' + 
			",name = '" + name + '\'' + 
			",openingHours = '" + openingHours + '\'' + 
			",styles = '" + styles + '\'' + 
			",pricing = '" + pricing + '\'' + 
			",nearbyRestaurants = '" + nearbyRestaurants + '\'' + 
			",geolocation = '" + geolocation + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Strings, nested parcelables, string lists, typed lists and one byte are interleaved here in
	 * field declaration order. A new field must be added at the same position both here and in the
	 * Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.country);
		dest.writeString(this.urlName);
		dest.writeString(this.city);
		// writeParcelable records the object's class name before its contents, so the reading side
		// needs a class loader that can find PageRoutes.
		dest.writeParcelable(this.pageRoutes, flags);
		dest.writeString(this.county);
		dest.writeParcelable(this.rating, flags);
		dest.writeStringList(this.descriptionParagraphs);
		dest.writeParcelable(this.metaData, flags);
		dest.writeString(this.street);
		dest.writeString(this.countryCode);
		dest.writeString(this.id);
		dest.writeParcelable(this.reviewsSummary, flags);
		// writeTypedList writes only the contents of each element, with no class names. The reader
		// therefore has to name the element type itself, through Offers.CREATOR.
		dest.writeTypedList(this.offers);
		dest.writeString(this.website);
		dest.writeTypedList(this.images);
		dest.writeString(this.postcode);
		dest.writeStringList(this.cuisines);
		dest.writeString(this.phoneNumber);
		// The boolean goes out as one byte: 1 for true and 0 for false.
		dest.writeByte(this.isBookable ? (byte) 1 : (byte) 0);
		dest.writeString(this.menuUrl);
		dest.writeStringList(this.awards);
		dest.writeString(this.name);
		dest.writeString(this.openingHours);
		dest.writeStringList(this.styles);
		dest.writeParcelable(this.pricing, flags);
		dest.writeTypedList(this.nearbyRestaurants);
		dest.writeParcelable(this.geolocation, flags);
	}

	public RestaurantDetailsModel() {
	}

	/**
	 * The reads must mirror writeToParcel one for one. A skipped or extra read shifts every later
	 * value and corrupts the rest of the object.
	 */
	protected RestaurantDetailsModel(Parcel in) {
		this.country = in.readString();
		this.urlName = in.readString();
		this.city = in.readString();
		// The PageRoutes class loader lets readParcelable resolve the class name that
		// writeParcelable stored.
		this.pageRoutes = in.readParcelable(PageRoutes.class.getClassLoader());
		this.county = in.readString();
		this.rating = in.readParcelable(Rating.class.getClassLoader());
		this.descriptionParagraphs = in.createStringArrayList();
		this.metaData = in.readParcelable(MetaData.class.getClassLoader());
		this.street = in.readString();
		this.countryCode = in.readString();
		this.id = in.readString();
		this.reviewsSummary = in.readParcelable(ReviewsSummary.class.getClassLoader());
		// createTypedArrayList builds each element with Offers.CREATOR. It returns null when a
		// null list was written.
		this.offers = in.createTypedArrayList(Offers.CREATOR);
		this.website = in.readString();
		this.images = in.createTypedArrayList(Image.CREATOR);
		this.postcode = in.readString();
		this.cuisines = in.createStringArrayList();
		this.phoneNumber = in.readString();
		// Any nonzero byte counts as true, which matches the 1/0 written in writeToParcel.
		this.isBookable = in.readByte() != 0;
		this.menuUrl = in.readString();
		this.awards = in.createStringArrayList();
		this.name = in.readString();
		this.openingHours = in.readString();
		this.styles = in.createStringArrayList();
		this.pricing = in.readParcelable(Pricing.class.getClassLoader());
		this.nearbyRestaurants = in.createTypedArrayList(NearbyRestaurants.CREATOR);
		this.geolocation = in.readParcelable(Geolocation.class.getClassLoader());
	}

	/**
	 * Android finds this public static CREATOR by reflection when unparceling a
	 * RestaurantDetailsModel, for example from an Intent extra.
	 */
	public static final Parcelable.Creator<RestaurantDetailsModel> CREATOR = new Parcelable.Creator<RestaurantDetailsModel>() {
		@Override
		public RestaurantDetailsModel createFromParcel(Parcel source) {
			return new RestaurantDetailsModel(source);
		}

		@Override
		public RestaurantDetailsModel[] newArray(int size) {
			return new RestaurantDetailsModel[size];
		}
	};
}
