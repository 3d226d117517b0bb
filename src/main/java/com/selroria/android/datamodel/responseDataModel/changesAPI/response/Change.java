package com.selroria.android.datamodel.responseDataModel.changesAPI.response;

import com.selroria.android.datamodel.responseDataModel.detailsAPI.CuisineId;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Change {

	@SerializedName("address")
	private String Address;

	/**
	 * Typed as Object, so Gson fills in whatever JSON type arrives: a String, a Double, a Boolean,
	 * a List or a map. Callers must check the type before casting.
	 */
	@SerializedName("avgMain")
	private Object AvgMain;

	@SerializedName("imageName")
	private String ImageName;

	@SerializedName("avgMealSpend")
	private Object AvgMealSpend;

	/**
	 * The boxed Double and Boolean fields stay null when their key is missing. Callers must
	 * null-check them before unboxing.
	 */
	@SerializedName("avgRating")
	private Double AvgRating;

	@SerializedName("bookable")
	private Boolean Bookable;

	@SerializedName("country")
	private String Country;

	/**
	 * Null when the key is absent, and not an empty list.
	 */
	@SerializedName("cuisineIds")
	private ArrayList<CuisineId> CuisineIds;

	@SerializedName("id")
	private String Id;

	/**
	 * Latitude and longitude are boxed, so a missing coordinate stays null rather than becoming
	 * 0.0.
	 */
	@SerializedName("latitude")
	private Double Latitude;

	@SerializedName("longitude")
	private Double Longitude;

	@SerializedName("name")
	private String Name;

	/**
	 * The int counts default to 0 when the key is missing, so a missing count looks the same as a
	 * real zero.
	 */
	@SerializedName("offersCount")
	private int OffersCount;

	@SerializedName("reviewsCount")
	private int ReviewsCount;

    @SerializedName("starDealsCount")
    private int StarDealsCount;

	/**
	 *
	 * @return
	 * The address
	 */
	public String getAddress() {
		return Address;
	}

	/**
	 *
	 * @param Address
	 * The address
	 */
	public void setAddress(String Address) {
		this.Address = Address;
	}

	/**
	 *
	 * @return
	 * The avgMain
	 */
	public Object getAvgMain() {
		return AvgMain;
	}

	/**
	 *
	 * @param AvgMain
	 * The avgMain
	 */
	public void setAvgMain(Object AvgMain) {
		this.AvgMain = AvgMain;
	}

	/**
	 *
	 * @return
	 * The avgMealSpend
	 */
	public Object getAvgMealSpend() {
		return AvgMealSpend;
	}

	/**
	 *
	 * @param AvgMealSpend
	 * The avgMealSpend
	 */
	public void setAvgMealSpend(Object AvgMealSpend) {
		this.AvgMealSpend = AvgMealSpend;
	}

	/**
	 *
	 * @return
	 * The avgRating
	 */
	public Double getAvgRating() {
		return AvgRating;
	}

	/**
	 *
	 * @param AvgRating
	 * The avgRating
	 */
	public void setAvgRating(Double AvgRating) {
		this.AvgRating = AvgRating;
	}

	/**
	 *
	 * @return
	 * The bookable
	 */
	public Boolean getBookable() {
		return Bookable;
	}

	/**
	 *
	 * @param Bookable
	 * The bookable
	 */
	public void setBookable(Boolean Bookable) {
		this.Bookable = Bookable;
	}

	/**
	 *
	 * @return
	 * The country
	 */
	public String getCountry() {
		return Country;
	}

	/**
	 *
	 * @param Country
	 * The country
	 */
	public void setCountry(String Country) {
		this.Country = Country;
	}

	/**
	 *
	 * @return
	 * The cuisineIds
	 */
	public ArrayList<CuisineId> getCuisineIds() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return CuisineIds;
	}

	/**
	 *
	 * @param CuisineIds
	 * The cuisineIds
	 */
	public void setCuisineIds(ArrayList<CuisineId> CuisineIds) {
		this.CuisineIds = CuisineIds;
	}

	/**
	 *
	 * @return
	 * The id
	 */
	public String getId() {
		return Id;
	}

	/**
	 *
	 * @param Id
	 * The id
	 */
	public void setId(String Id) {
		this.Id = Id;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String mImageName) {
		this.ImageName = mImageName;
	}
	
	/**
	 *
	 * @return
	 * The latitude
	 */
	public Double getLatitude() {
		return Latitude;
	}

	/**
	 *
	 * @param Latitude
	 * The latitude
	 */
	public void setLatitude(Double Latitude) {
		this.Latitude = Latitude;
	}

	/**
	 *
	 * @return
	 * The longitude
	 */
	public Double getLongitude() {
		return Longitude;
	}

	/**
	 *
	 * @param Longitude
	 * The longitude
	 */
	public void setLongitude(Double Longitude) {
		this.Longitude = Longitude;
	}

	/**
	 *
	 * @return
	 * The name
	 */
	public String getName() {
		return Name;
	}

	/**
	 *
	 * @param Name
	 * The name
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	/**
	 *
	 * @return
	 * The offersCount
	 */
	public int getOffersCount() {
		return OffersCount;
	}

	/**
	 *
	 * @param OffersCount
	 * The offersCount
	 */
	public void setOffersCount(int OffersCount) {
		this.OffersCount = OffersCount;
	}

	/**
	 *
	 * @return
	 * The reviewsCount
	 */
	public int getReviewsCount() {
		return ReviewsCount;
	}

	/**
	 *
	 * @param ReviewsCount
	 * The reviewsCount
	 */
	public void setReviewsCount(int ReviewsCount) {
		this.ReviewsCount = ReviewsCount;
	}

    public int getStarDealsCount() {
        return StarDealsCount;
    }

    public void setStarDealsCount(int mStarDealsCount) {
        this.StarDealsCount = mStarDealsCount;
    }

}
