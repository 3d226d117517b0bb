/*
 * Fetches MRAS time-slot listings through Retrofit, choosing the endpoint from the given
 * MrasState.
 */
package com.selroria.android.mras

import com.selroria.android.dagger.scope.BATAPI
import com.selroria.android.datamodel.responseDataModel.endpoints.MRASApiInterface
import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse
import com.selroria.android.util.helper.AppConstants
import com.google.gson.JsonObject

import javax.inject.Inject

import retrofit2.Retrofit

import rx.Observable

class MRASSyncRepository @Inject constructor(@BATAPI private val retrofit: Retrofit) :
    IMRASAPIRepository {

    override fun callMRASAPIAndGetData(
        apiKey: String,
        jsonObject: JsonObject, mrasState: AppConstants.MrasState
    ): Observable<MRASListResponse> {

        // RESTAURANT selects the restaurant time-slot call, and every other MrasState goes to the
        // star-deal call. Each branch builds an MRASApiInterface from the injected Retrofit and
        // returns the call's rx.Observable.
        return if (mrasState == AppConstants.MrasState.RESTAURANT)
            retrofit.create(MRASApiInterface::class.java)
                .getMRASTimeSlotForListing(
                    apiKey,
                    jsonObject
                )
        else
            retrofit.create(MRASApiInterface::class.java)
                .getStarDealTimeSlotForListing(
                    apiKey,
                    jsonObject
                )
    }

}
