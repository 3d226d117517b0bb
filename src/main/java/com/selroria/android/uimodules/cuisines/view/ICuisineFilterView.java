/*
 * Contract the cuisine filter screen implements: showing the selection count, toggling the clear
 * action, loading the list, returning results and formatting a count.
 */
package com.selroria.android.uimodules.cuisines.view;

import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;

import java.util.List;

public interface ICuisineFilterView {
    void updateSelectionCounters(String cuisineFilterCounter);

    void changeClearButton(boolean show);

    List<CuisineFilterModel> getListData();

    void onApplyClicked();

    String getSelectedCuisineCount(List<CuisineFilterModel> selectedCuisineFilterModelList);
}
