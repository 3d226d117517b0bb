/*
 * Callback for a tapped search row, carrying the view, its result, its adapter position and the
 * filter parameters.
 */
package com.selroria.android.uimodules.search.adapter;

import android.view.View;

import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;

public interface OnSearchItemClicked {
    void onClicked(View view, SearchResult searchResult, int position, MRASSyncFilterParameters mrasData);
}
