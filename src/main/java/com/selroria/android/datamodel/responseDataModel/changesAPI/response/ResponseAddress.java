package com.selroria.android.datamodel.responseDataModel.changesAPI.response;

/**
 * Body of the place autocomplete response (MapApi.getListAddress). No field of it is read by the
 * app, so none is kept.
 */
public class ResponseAddress {
}
