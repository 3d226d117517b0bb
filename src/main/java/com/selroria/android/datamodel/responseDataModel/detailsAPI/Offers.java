/*
 * Keeps one offer of the details response, filled by Gson: id, name, description, menu URL and
 * star-deal flag. It round-trips through a Parcel field by field.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer of the restaurant details response; isStarDeal marks a star deal.
 */
public class Offers implements Parcelable {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("menuUrl")
	@Expose
	private String menuUrl;
	/**
	 * A missing isStarDeal key leaves the primitive at false, so an offer counts as a star deal
	 * only when the JSON sends true.
	 */
	@SerializedName("isStarDeal")
	@Expose
	private boolean isStarDeal;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getDescription(){
		return description;
	}

	public String getMenuUrl(){
		return menuUrl;
	}

	/**
	 * The getter drops the "is" prefix. It returns the same flag that toString prints quoted as
	 * 'true' or 'false'.
	 */
	public boolean getStarDeal(){
		return isStarDeal;
	}

	@Override
 	public String toString(){
		return 
			"Offers{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",description = '" + description + '\'' + 
			",menuUrl = '" + menuUrl + '\'' + 
			",isStarDeal = '" + isStarDeal + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeString(this.menuUrl);
		// The flag is stored as one byte, 1 for true and 0 for false, and the Parcel constructor
		// turns any non-zero byte back into true. The four strings before it must stay in the same
		// order as the reads.
		dest.writeByte(this.isStarDeal ? (byte) 1 : (byte) 0);
	}

	public Offers() {
	}

	protected Offers(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.description = in.readString();
		this.menuUrl = in.readString();
		this.isStarDeal = in.readByte() != 0;
	}

	public static final Parcelable.Creator<Offers> CREATOR = new Parcelable.Creator<Offers>() {
		@Override
		public Offers createFromParcel(Parcel source) {
			return new Offers(source);
		}

		@Override
		public Offers[] newArray(int size) {
			return new Offers[size];
		}
	};
}
