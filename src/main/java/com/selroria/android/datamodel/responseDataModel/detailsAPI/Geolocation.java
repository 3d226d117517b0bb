/*
 * Holds a latitude and longitude pair that Gson parses from the details JSON, and passes it
 * between components as a Parcelable.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Restaurant position from the details response; missing keys read as 0.0.
 */
public class Geolocation implements Parcelable {

	@SerializedName("latitude")
	@Expose
	private double latitude;
	@SerializedName("longitude")
	@Expose
	private double longitude;

	public double getLatitude(){
		return latitude;
	}

	public double getLongitude(){
		return longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Latitude is written before longitude, and the Parcel constructor reads them in the same
		// order. Both are doubles, so swapping the order on one side would silently exchange the
		// two coordinates.
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
	}

	public Geolocation() {
	}

	protected Geolocation(Parcel in) {
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
	}

	public static final Parcelable.Creator<Geolocation> CREATOR = new Parcelable.Creator<Geolocation>() {
		@Override
		public Geolocation createFromParcel(Parcel source) {
			return new Geolocation(source);
		}

		@Override
		public Geolocation[] newArray(int size) {
			return new Geolocation[size];
		}
	};
}
