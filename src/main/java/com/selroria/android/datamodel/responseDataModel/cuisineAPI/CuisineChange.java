package com.selroria.android.datamodel.responseDataModel.cuisineAPI;

/**
 * Element type of CuisineContentChangesResponse.changes. No field of it is read by the app, so
 * none is kept.
 */
public class CuisineChange {
}
