/*
 * Declares one call that sends a Gson JSON object with an API key and MRAS state, returning an
 * RxJava 1 Observable of the list response.
 */
package com.selroria.android.mras

import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse
import com.selroria.android.util.helper.AppConstants
import com.google.gson.JsonObject

import rx.Observable

interface IMRASAPIRepository {
    fun callMRASAPIAndGetData(apiKey: String, jsonObject: JsonObject, mrasState: AppConstants.MrasState): Observable<MRASListResponse>
}
