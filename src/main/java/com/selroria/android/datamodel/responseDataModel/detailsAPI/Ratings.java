/*
 * Holds eight numeric scores that Gson reads from JSON using the @SerializedName keys, and lets
 * them pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * work as a pair: they write and read the same eight doubles in one fixed order. The CREATOR field
 * gives the framework a way to call that constructor. ReviewsSummary holds one of these in its
 * ratings field.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ratings implements Parcelable {

	/**
	 * Each score is a primitive double. A key missing from the JSON therefore leaves 0.0, which
	 * looks the same as a real score of zero.
	 */
	@SerializedName("booking")
	@Expose
	private double booking;
	@SerializedName("ambience")
	@Expose
	private double ambience;
	@SerializedName("service")
	@Expose
	private double service;
	@SerializedName("drinks")
	@Expose
	private double drinks;
	@SerializedName("valueForMoney")
	@Expose
	private double valueForMoney;
	@SerializedName("overall")
	@Expose
	private double overall;
	@SerializedName("location")
	@Expose
	private double location;
	@SerializedName("food")
	@Expose
	private double food;

	public void setBooking(double booking){
		this.booking = booking;
	}

	public double getBooking(){
		return booking;
	}

	public void setAmbience(double ambience){
		this.ambience = ambience;
	}

	public double getAmbience(){
		return ambience;
	}

	public void setService(double service){
		this.service = service;
	}

	public double getService(){
		return service;
	}

	public void setDrinks(double drinks){
		this.drinks = drinks;
	}

	public double getDrinks(){
		return drinks;
	}

	public void setValueForMoney(double valueForMoney){
		this.valueForMoney = valueForMoney;
	}

	public double getValueForMoney(){
		return valueForMoney;
	}

	public void setOverall(double overall){
		this.overall = overall;
	}

	public double getOverall(){
		return overall;
	}

	public void setLocation(double location){
		this.location = location;
	}

	public double getLocation(){
		return location;
	}

	public void setFood(double food){
		this.food = food;
	}

	public double getFood(){
		return food;
	}

	/**
	 * Each value is wrapped in single quotes, so a booking of 4.5 prints as booking = '4.5'.
	 */
	@Override
 	public String toString(){
		return 
			"Ratings{" + 
			"booking = '" + booking + '\'' + 
			",ambience = '" + ambience + '\'' + 
			",service = '" + service + '\'' + 
			",drinks = '" + drinks + '\'' + 
			",valueForMoney = '" + valueForMoney + '\'' + 
			",overall = '" + overall + '\'' + 
			",location = '" + location + '\'' + 
			",food = '" + food + '\'' + 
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
		// The order here must match the reads in the Parcel constructor exactly. A parcel of
		// doubles carries no field names, so swapping two lines would quietly put, for example,
		// the ambience score into booking.
		dest.writeDouble(this.booking);
		dest.writeDouble(this.ambience);
		dest.writeDouble(this.service);
		dest.writeDouble(this.drinks);
		dest.writeDouble(this.valueForMoney);
		dest.writeDouble(this.overall);
		dest.writeDouble(this.location);
		dest.writeDouble(this.food);
	}

	/**
	 * The no-arg constructor builds an empty instance with every score at 0.0.
	 */
	public Ratings() {
	}

	protected Ratings(Parcel in) {
		this.booking = in.readDouble();
		this.ambience = in.readDouble();
		this.service = in.readDouble();
		this.drinks = in.readDouble();
		this.valueForMoney = in.readDouble();
		this.overall = in.readDouble();
		this.location = in.readDouble();
		this.food = in.readDouble();
	}

	/**
	 * Android finds this public static field named CREATOR by reflection when it rebuilds a
	 * Ratings from a parcel. ReviewsSummary relies on this through readParcelable.
	 */
	public static final Parcelable.Creator<Ratings> CREATOR = new Parcelable.Creator<Ratings>() {
		@Override
		public Ratings createFromParcel(Parcel source) {
			return new Ratings(source);
		}

		@Override
		public Ratings[] newArray(int size) {
			return new Ratings[size];
		}
	};
}
