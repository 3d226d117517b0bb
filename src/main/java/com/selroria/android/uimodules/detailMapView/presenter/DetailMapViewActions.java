/*
 * Lifecycle contract a presenter offers to the detail map view.
 */
package com.selroria.android.uimodules.detailMapView.presenter;

import com.selroria.android.uimodules.detailMapView.view.DetailMapView;

public interface DetailMapViewActions {

    void onAttach(DetailMapView detailMapView);
}
