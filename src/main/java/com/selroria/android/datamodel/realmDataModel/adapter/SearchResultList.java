/*
 * Parcelable wrapper that carries a list of SearchResult rows between Android components. Its only
 * constructor reads from a Parcel, so code outside the package and its subclasses gets instances
 * through CREATOR. The list is written and read as a typed list through SearchResult.CREATOR.
 */
package com.selroria.android.datamodel.realmDataModel.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchResultList implements Parcelable {

    private ArrayList<SearchResult> searchResults;

    public ArrayList<SearchResult> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(ArrayList<SearchResult> searchResults) {
        this.searchResults = searchResults;
    }

    protected SearchResultList(Parcel in) {
        this.searchResults = in.createTypedArrayList(SearchResult.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.searchResults);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchResultList> CREATOR = new Parcelable.Creator<SearchResultList>() {
        @Override
        public SearchResultList createFromParcel(Parcel source) {
            return new SearchResultList(source);
        }

        @Override
        public SearchResultList[] newArray(int size) {
            return new SearchResultList[size];
        }
    };
}
