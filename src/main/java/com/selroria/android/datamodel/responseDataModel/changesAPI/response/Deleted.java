package com.selroria.android.datamodel.responseDataModel.changesAPI.response;

import com.google.gson.annotations.SerializedName;

/**
 * One element of a deleted list. The flag is a Boolean, so a missing key leaves it null, not
 * false.
 */
public class Deleted {

	@SerializedName("deleted")
	private Boolean Deleted;

	@SerializedName("id")
	private String Id;

	/**
	 *
	 * @return
	 * The deleted
	 */
	public Boolean getDeleted() {
		return Deleted;
	}

	/**
	 *
	 * @param deleted
	 * The deleted
	 */
	public void setDeleted(Boolean deleted) {
		// Assigns without "this." because the parameter differs from the field only in case.
		Deleted = deleted;
	}

	/**
	 *
	 * @return
	 * The Id
	 */
	public String getId() {
		return Id;
	}

	/**
	 *
	 * @param Id
	 * The Id
	 */
	public void setId(String Id) {
		this.Id = Id;
	}

}
