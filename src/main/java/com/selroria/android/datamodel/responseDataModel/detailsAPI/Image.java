/*
 * Carries one image's id and filename as parsed by Gson, copies both through a Parcel, and prints
 * both in toString.
 */
package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One restaurant image from the details response; filename is the id used to build the image URL.
 */
public class Image implements Parcelable {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("filename")
	@Expose
	private String filename;

	/**
	 * id has a setter but no getter in this class; it is read back only by toString and
	 * writeToParcel.
	 */
	public void setId(String id){
		this.id = id;
	}

	public void setFilename(String filename){
		this.filename = filename;
	}

	public String getFilename(){
		return filename;
	}

	@Override
 	public String toString(){
		return 
			"Image{" + 
			"id = '" + id + '\'' + 
			",filename = '" + filename + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Either string may be null, and Parcel.writeString keeps null. The Parcel constructor
		// must read id before filename, matching this order.
		dest.writeString(this.id);
		dest.writeString(this.filename);
	}

	public Image() {
	}

	protected Image(Parcel in) {
		this.id = in.readString();
		this.filename = in.readString();
	}

	public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(Parcel source) {
			return new Image(source);
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
	};
}
