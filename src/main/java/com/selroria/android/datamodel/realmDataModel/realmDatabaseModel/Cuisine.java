/*
 * Stores a cuisine as a Realm object with a required id, which is its primary key, and a required
 * name. Instances come from the no-argument constructor Realm uses, from the two-argument
 * constructor, or from the nested Builder. None of these paths checks for null.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Cuisine extends RealmObject {

	@PrimaryKey
	@Required
	private String cuisineId;

	@Required
	private String cuisineName;

	public Cuisine() {
	}

	public Cuisine(String cuisineId, String cuisineName) {
		this.cuisineId = cuisineId;
		this.cuisineName = cuisineName;
	}

	public String getCuisineId() {
		return cuisineId;
	}

	public void setCuisineId(String cuisineId) {
		this.cuisineId = cuisineId;
	}

	public String getCuisineName() {
		return cuisineName;
	}

	public void setCuisineName(String cuisineName) {
		this.cuisineName = cuisineName;
	}

	@Override
	public String toString() {
		return "Cuisine{" +
				"cuisineId='" + cuisineId + '\'' +
				", cuisineName='" + cuisineName + '\'' +
				'}';
	}

	/**
	 * Used only by Builder.build(), which copies the two collected values.
	 */
	private Cuisine(Builder builder) {
		cuisineId = builder.cuisineId;
		cuisineName = builder.cuisineName;
	}

	public static final class Builder {
		private String cuisineId;
		private String cuisineName;

		public Builder() {
		}

		public Builder cuisineId(String val) {
			cuisineId = val;
			return this;
		}

		/**
		 * This Builder method is named name but fills cuisineName.
		 */
		public Builder name(String val) {
			cuisineName = val;
			return this;
		}

		public Cuisine build() {
			return new Cuisine(this);
		}
	}
}
