package com.selroria.android.datamodel.responseDataModel.cuisineAPI;

import com.selroria.android.datamodel.responseDataModel.changesAPI.response.Deleted;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Same shape as the restaurant changes response, but changes hold CuisineChange and deleted
 * entries reuse the changesAPI Deleted type.
 */
public class CuisineContentChangesResponse {

	/**
	 * The field shares the name of its element type. Java keeps type names and field names apart,
	 * so this compiles.
	 */
	@SerializedName("deleted")
	private List<Deleted> Deleted;

	@SerializedName("changes")
	private List<CuisineChange> Changes;

	@SerializedName("lastSeq")
	private String LastSeq;

	@SerializedName("pending")
	private Long Pending;

	/**
	 *
	 * @return
	 * The Deleted
	 */
	public List<Deleted> getDeleted() {
		return Deleted;
	}

	/**
	 *
	 * @param deleted
	 * The Deleted
	 */
	public void setDeleted(List<Deleted> deleted) {
		this.Deleted = deleted;
	}

	/**
	 *
	 * @return
	 * The Changes
	 */
	public List<CuisineChange> getChanges() {
		// Returns the stored list, not a copy, and null if the key was absent.
		return Changes;
	}

	/**
	 *
	 * @param changes
	 * The changes
	 */
	public void setChanges(List<CuisineChange> changes) {
		this.Changes = changes;
	}

	/**
	 *
	 * @return
	 * The LastSeq
	 */
	public String getLastSeq() {
		return LastSeq;
	}

	/**
	 *
	 * @param LastSeq
	 * The LastSeq
	 */
	public void setLastSeq(String LastSeq) {
		this.LastSeq = LastSeq;
	}

	/**
	 *
	 * @return
	 * The Pending
	 */
	public Long getPending() {
		return Pending;
	}

	/**
	 *
	 * @param pending
	 * The Pending
	 */
	public void setPending(Long pending) {
		this.Pending = pending;
	}

}
