/*
 * Contract the cuisine list adapter implements: restyling a row for its selected state, recounting
 * selections and pushing the count to the screen, exposing the backing list, and clearing every
 * selection.
 */
package com.selroria.android.uimodules.cuisines.view;

import com.selroria.android.uimodules.cuisines.adapter.CuisineFilterRecyclerViewAdapter;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;

import java.util.List;

public interface ICuisineFilterAdapterView {
    void refreshSelectionCounter(List<CuisineFilterModel> mCuisineFilterModelListParam);

    void toggleRowSelection(CuisineFilterRecyclerViewAdapter.CuisineFilterViewHolder holder, boolean isSelected);

    int getSelectedItemCount(List<CuisineFilterModel> mCuisineFilterModelListParam);

    List<CuisineFilterModel> getSelectedCuisineFilterList();

    void resetCuisineFilterList();
}
