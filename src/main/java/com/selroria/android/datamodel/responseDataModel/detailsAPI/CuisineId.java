package com.selroria.android.datamodel.responseDataModel.detailsAPI;

/**
 * Element type of Change.cuisineIds in the changes response. No field of it is read by the app,
 * so none is kept.
 */
public class CuisineId {
}
