package com.selroria.android.datamodel.responseDataModel.detailsAPI;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of ReviewsSummary.recommendedCategories. No field of it is read by the app, so none is kept.
 */
public class CategoryRecommendation implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public CategoryRecommendation() {
	}

	protected CategoryRecommendation(Parcel in) {
	}

	public static final Parcelable.Creator<CategoryRecommendation> CREATOR = new Parcelable.Creator<CategoryRecommendation>() {
		@Override
		public CategoryRecommendation createFromParcel(Parcel source) {
			return new CategoryRecommendation(source);
		}

		@Override
		public CategoryRecommendation[] newArray(int size) {
			return new CategoryRecommendation[size];
		}
	};
}
