/*
 * Runs one availability sync at a time and reports its MRASSyncState as an RxJava 2 Observable.
 * execute splits the restaurants into batches and posts the first one. Each request's completion
 * or failure advances batchIndex, and requestNextBatch then posts the next batch. After the last
 * batch it emits DONE, or BROKEN plus the error when every batch failed. Requests are RxJava 1
 * Observables run on the io scheduler and handled on the main thread. The fields hold the state of
 * the current sync, and each execute resets them.
 */
package com.selroria.android.mras

import android.content.Context

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview
import com.selroria.android.managar.BatchSizeManager
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.presenter.RestaurantListActions
import com.selroria.android.util.helper.AppConstants
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.DateUtils
import com.selroria.android.util.helper.TimeSlotUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

import java.util.ArrayList

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * MRAS availability sync of the old list: posts the restaurant ids batch after batch (sizes from
 * BatchSizeManager), hands results to the RestaurantListActions and reports the state to its observer.
 */
class MRASAPIManager(private val mrasSyncRepository: MRASSyncRepository) :
    Observable<MRASSyncState>(), IMRASAPIManager {

    /**
     * Only the last subscriber is kept. States emitted while no one is subscribed are lost,
     * because every emit is guarded by the null check.
     */
    private var observer: Observer<in MRASSyncState>? = null
    private var subscription: Subscription? = null
    private lateinit var restaurantListActions: RestaurantListActions
    private var mrasState: AppConstants.MrasState = AppConstants.MrasState.RESTAURANT
    private var batches: List<ArrayList<RestaurantOverview>> = ArrayList()
    private var batchIndex = 0
    private var failedBatches = 0
    private var lastError: Throwable? = null
    private var dateFrom = ""
    private var dateTo = ""
    private var timeFrom = ""
    private var timeTo = ""
    private var partySize = ""

    public override fun subscribeActual(observer: Observer<in MRASSyncState>) {
        this.observer = observer
        observer.onSubscribe(Disposables.fromAction { cancelSubscription() })
    }

    fun execute(
        context: Context,
        restaurants: ArrayList<RestaurantOverview>,
        parameters: MRASSyncFilterParameters,
        restaurantListActions: RestaurantListActions,
        mrasState: AppConstants.MrasState
    ) {
        // Stops the previous sync's request so its callbacks cannot move the batchIndex that is
        // reset below.
        cancelSubscription()
        this.restaurantListActions = restaurantListActions
        this.mrasState = mrasState

        val date = parameters.dateCalendar?.let { DateUtils.getStringDateFromCalendarObject(it) } ?: ""
        dateFrom = parameters.fromDate ?: date
        dateTo = parameters.toDate ?: date
        // parameters.time must be set; a null time throws NullPointerException here, before any
        // state is emitted.
        val timeWindow = TimeSlotUtils().getCalculatedTimeDuration(parameters.time!!)
        timeFrom = timeWindow[1]
        timeTo = timeWindow[0]
        partySize = parameters.partySize.toString()

        val batchSize = BatchSizeManager(context, Connectivity()).batchSize.toIntOrNull()
        // Example: 7 restaurants with batch size 3 give batches of 3, 3 and 1. A size that is
        // missing, not a number or not positive puts all restaurants in one batch. maxOf keeps the
        // size at least 1 because chunked rejects 0. An empty restaurant list still yields no
        // batches, so the sync emits DONE at once.
        batches = restaurants
            .chunked(if (batchSize != null && batchSize > 0) batchSize else maxOf(restaurants.size, 1))
            .map { ArrayList(it) }
        batchIndex = 0
        failedBatches = 0
        lastError = null

        observer?.onNext(MRASSyncState.OPERATIVE)
        requestNextBatch()
    }

    override fun getJsonArrayList(): JsonArray {
        val restaurantIds = JsonArray()
        for (restaurantOverview in getRestaurantOverviewList()) {
            restaurantIds.add(restaurantOverview.id)
        }
        return restaurantIds
    }

    override fun getMRASData(
        jsonArray: JsonArray,
        dateFrom: String,
        dateTo: String,
        timeFrom: String,
        timeTo: String,
        partySize: String,
        mrasState: AppConstants.MrasState
    ) {
        val body = JsonObject()
        body.add("restaurantIds", jsonArray)
        body.addProperty("dateFrom", dateFrom)
        body.addProperty("dateTo", dateTo)
        body.addProperty("timeFrom", timeFrom)
        body.addProperty("timeTo", timeTo)
        body.addProperty("partySize", partySize)

        // Each response is passed through restaurantListActions, used as the map function, on the
        // main thread. The empty onNext ignores the mapped value, and completion or error moves on
        // to the next batch.
        subscription = mrasSyncRepository.callMRASAPIAndGetData(API_KEY, body, mrasState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(restaurantListActions)
            .subscribe({ }, { error ->
                failedBatches++
                lastError = error
                // Called before batchIndex++ so that getRestaurantOverviewList still returns the
                // batch that failed.
                restaurantListActions.callbackOnMrasApiFails(getRestaurantOverviewList())
                batchIndex++
                requestNextBatch()
            }, {
                batchIndex++
                requestNextBatch()
            })
    }

    override fun cancelSubscription() {
        subscription?.unsubscribe()
        subscription = null
    }

    override fun getRestaurantOverviewList(): ArrayList<RestaurantOverview> {
        return if (batchIndex < batches.size) batches[batchIndex] else ArrayList()
    }

    private fun requestNextBatch() {
        val error = lastError
        when {
            batchIndex < batches.size ->
                getMRASData(getJsonArrayList(), dateFrom, dateTo, timeFrom, timeTo, partySize, mrasState)
            // BROKEN requires every batch to fail. With 3 batches and 2 failures the sync still
            // ends with DONE, and the two failed batches have already been passed to
            // callbackOnMrasApiFails.
            error != null && failedBatches == batches.size -> {
                observer?.onNext(MRASSyncState.BROKEN)
                observer?.onError(error)
            }
            else -> {
                observer?.onNext(MRASSyncState.DONE)
                observer?.onComplete()
            }
        }
    }

    companion object {
        private const val API_KEY = "YOUR_API_KEY"
    }
}
