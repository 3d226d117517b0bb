/*
 * Groups a restaurant's review data: a count, a Ratings breakdown, a recommended percentage, a
 * list of CategoryRecommendation entries and one top Review. Gson fills it from JSON. As a
 * Parcelable, it writes the nested Ratings and Review with writeParcelable and the list with
 * writeTypedList, so each of those types supplies its own CREATOR for the rebuild.
 * RestaurantDetailsModel holds one in its reviewsSummary field.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewsSummary implements Parcelable {

	/**
	 * A primitive int, so a missing key leaves 0, which looks the same as zero reviews.
	 */
	@SerializedName("reviewCount")
	@Expose
	private int reviewCount;
	@SerializedName("ratings")
	@Expose
	private Ratings ratings;
	/**
	 * The value is only stored and passed on, with no range check, so whatever scale the server
	 * sends is kept as it is.
	 */
	@SerializedName("recommendedPercent")
	@Expose
	private double recommendedPercent;
	@SerializedName("recommendedCategories")
	@Expose
	private List<CategoryRecommendation> recommendedCategories;
	@SerializedName("topReview")
	@Expose
	private Review topReview;

	public void setReviewCount(int reviewCount){
		this.reviewCount = reviewCount;
	}

	public int getReviewCount(){
		return reviewCount;
	}

	public void setRatings(Ratings ratings){
		this.ratings = ratings;
	}

	public Ratings getRatings(){
		return ratings;
	}

	public void setRecommendedPercent(double recommendedPercent){
		this.recommendedPercent = recommendedPercent;
	}

	public double getRecommendedPercent(){
		return recommendedPercent;
	}

	public void setRecommendedCategories(List<CategoryRecommendation> recommendedCategories){
		this.recommendedCategories = recommendedCategories;
	}

	public List<CategoryRecommendation> getRecommendedCategories(){
		return recommendedCategories;
	}

	public void setTopReview(Review topReview){
		this.topReview = topReview;
	}

	public Review getTopReview(){
		return topReview;
	}

	@Override
 	public String toString(){
		return 
			"ReviewsSummary{" + 
			"reviewCount = '" + reviewCount + '\'' + 
			",ratings = '" + ratings + '\'' + 
			",recommendedPercent = '" + recommendedPercent + '\'' + 
			",recommendedCategories = '" + recommendedCategories + '\'' + 
			",topReview = '" + topReview + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is int, parcelable, double, typed list, parcelable, and the constructor reads
		// them back in this exact sequence.
		dest.writeInt(this.reviewCount);
		dest.writeParcelable(this.ratings, flags);
		dest.writeDouble(this.recommendedPercent);
		dest.writeTypedList(this.recommendedCategories);
		dest.writeParcelable(this.topReview, flags);
	}

	public ReviewsSummary() {
	}

	protected ReviewsSummary(Parcel in) {
		this.reviewCount = in.readInt();
		// The Ratings class loader lets readParcelable resolve the class name that writeParcelable
		// stored. A null ratings comes back as null.
		this.ratings = in.readParcelable(Ratings.class.getClassLoader());
		this.recommendedPercent = in.readDouble();
		// Returns null if the list was null when written. Otherwise it returns a new ArrayList
		// built with CategoryRecommendation.CREATOR.
		this.recommendedCategories = in.createTypedArrayList(CategoryRecommendation.CREATOR);
		this.topReview = in.readParcelable(Review.class.getClassLoader());
	}

	public static final Parcelable.Creator<ReviewsSummary> CREATOR = new Parcelable.Creator<ReviewsSummary>() {
		@Override
		public ReviewsSummary createFromParcel(Parcel source) {
			return new ReviewsSummary(source);
		}

		@Override
		public ReviewsSummary[] newArray(int size) {
			return new ReviewsSummary[size];
		}
	};
}
