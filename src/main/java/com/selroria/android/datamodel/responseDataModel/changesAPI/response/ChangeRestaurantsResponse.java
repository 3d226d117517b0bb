package com.selroria.android.datamodel.responseDataModel.changesAPI.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of restaurant changes: changed entries, deleted entries, a sequence marker and a
 * pending count. Each of these is null when its key is absent.
 */
public class ChangeRestaurantsResponse {

	@SerializedName("deleted")
	private List<Deleted> Deleted;

	@SerializedName("changes")
	private List<Change> Changes;

	/**
	 * Kept as the String received and never parsed here.
	 */
	@SerializedName("lastSeq")
	private String LastSeq;

	/**
	 * Boxed Long, so it stays null rather than 0 when the key is missing.
	 */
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
	 * @param Deleted
	 * The deleted
	 */
	public void setDeleted(List<Deleted> Deleted) {
		this.Deleted = Deleted;
	}

	/**
	 *
	 * @return
	 * The Changes
	 */
	public List<Change> getChanges() {
		return Changes;
	}

	/**
	 *
	 * @param Changes
	 * The Changes
	 */
	public void setChanges(List<Change> Changes) {
		this.Changes = Changes;
	}

	/**
	 *
	 * @return
	 * The lastSeq
	 */
	public String getLastSeq() {
		return LastSeq;
	}

	/**
	 *
	 * @param LastSeq
	 * The lastSeq
	 */
	public void setLastSeq(String LastSeq) {
		this.LastSeq = LastSeq;
	}

	/**
	 *
	 * @return
	 * The pending
	 */
	public Long getPending() {
		return Pending;
	}

	/**
	 *
	 * @param Pending
	 * The pending
	 */
	public void setPending(Long Pending) {
		this.Pending = Pending;
	}

}
