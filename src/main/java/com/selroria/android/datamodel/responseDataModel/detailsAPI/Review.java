/*
 * Holds one customer review from the details response. Gson maps it from JSON through the
 * @SerializedName keys, and it passes between components as a Parcelable. ReviewsSummary keeps one
 * as its topReview. writeToParcel and the Parcel constructor handle the five fields in one shared
 * order.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review implements Parcelable {

	/**
	 * The date is kept as the raw string from the JSON, and this class does no date parsing.
	 */
	@SerializedName("reviewDate")
	@Expose
	private String reviewDate;
	@SerializedName("customerLocation")
	@Expose
	private String customerLocation;
	/**
	 * Stored as a double, so a missing key leaves 0.0.
	 */
	@SerializedName("rating")
	@Expose
	private double rating;
	@SerializedName("text")
	@Expose
	private String text;
	@SerializedName("customerName")
	@Expose
	private String customerName;

	public void setReviewDate(String reviewDate){
		this.reviewDate = reviewDate;
	}

	public String getReviewDate(){
		return reviewDate;
	}

	public void setCustomerLocation(String customerLocation){
		this.customerLocation = customerLocation;
	}

	public String getCustomerLocation(){
		return customerLocation;
	}

	public void setRating(double rating){
		this.rating = rating;
	}

	public double getRating(){
		return rating;
	}

	public void setText(String text){
		this.text = text;
	}

	public String getText(){
		return text;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
	}

	@Override
 	public String toString(){
		return 
			"Review{" + 
			"reviewDate = '" + reviewDate + '\'' + 
			",customerLocation = '" + customerLocation + '\'' + 
			",rating = '" + rating + '\'' + 
			",text = '" + text + '\'' + 
			",customerName = '" + customerName + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is two strings, then the double, then two more strings. The constructor must
		// read them in this same order, or the text and the name would land in the wrong fields.
		dest.writeString(this.reviewDate);
		dest.writeString(this.customerLocation);
		dest.writeDouble(this.rating);
		dest.writeString(this.text);
		dest.writeString(this.customerName);
	}

	public Review() {
	}

	/**
	 * Each read takes the next value in the order writeToParcel wrote it. A null string written
	 * earlier comes back as null.
	 */
	protected Review(Parcel in) {
		this.reviewDate = in.readString();
		this.customerLocation = in.readString();
		this.rating = in.readDouble();
		this.text = in.readString();
		this.customerName = in.readString();
	}

	/**
	 * Android finds this public static CREATOR by reflection when ReviewsSummary calls
	 * readParcelable for topReview.
	 */
	public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
		@Override
		public Review createFromParcel(Parcel source) {
			return new Review(source);
		}

		@Override
		public Review[] newArray(int size) {
			return new Review[size];
		}
	};
}
