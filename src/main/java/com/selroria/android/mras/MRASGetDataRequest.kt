/*
 * Runs an MRAS sync as an RxJava observer: initRequest subscribes this object to MRASAPIManager
 * and calls execute, and each state the sync reports is kept in currentState. That state decides
 * what the next initRequest does: start a sync, cancel and restart one, or only dispose.
 * Completion and errors go to the presenter passed to the latest initRequest.
 */
package com.selroria.android.mras

import android.content.Context

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters
import com.selroria.android.uimodules.restaurantList.presenter.RestaurantListActions
import com.selroria.android.util.helper.AppConstants

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class MRASGetDataRequest @Inject constructor(var mrasAPIManager: MRASAPIManager) :
    Observer<MRASSyncState> {

    private var disposable: Disposable? = null
    /**
     * Set only by initRequest. onComplete and onError use it, so they must not arrive before the
     * first initRequest.
     */
    private lateinit var restaurantListPresenter: RestaurantListActions

    //Default state
    private var currentState = MRASSyncState.WAITING
    private var mrasState: AppConstants.MrasState = AppConstants.MrasState.RESTAURANT

    override fun onComplete() {
        currentState = MRASSyncState.WAITING
        Timber.d("NDRD-602 MRAS Sync is completed")
        restaurantListPresenter.checkMRASTables()
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
        currentState = MRASSyncState.OPERATIVE
    }

    /**
     * Emitted states replace currentState, so a DONE or BROKEN from the sync changes what the next
     * initRequest does.
     */
    override fun onNext(t: MRASSyncState) {
        currentState = t
        Timber.d("MRAS API Syncing state changed %s", t.name)
    }

    override fun onError(e: Throwable) {
        Timber.e(e, "MRAS API Syncing failed")
        restaurantListPresenter.handleAPIError()
    }

    fun initRequest(
        context: Context,
        restaurants: ArrayList<RestaurantOverview>,
        parameters: MRASSyncFilterParameters,
        restaurantListPresenter: RestaurantListActions,
        mrasState: AppConstants.MrasState
    ) {
        Timber.d("NDRD-602 : Current state is %s", currentState.name)
        this.restaurantListPresenter = restaurantListPresenter
        this.mrasState = mrasState
        when (currentState) {
            MRASSyncState.BROKEN, MRASSyncState.WAITING -> {

                mrasAPIManager.subscribeActual(this)
                mrasAPIManager
                    .execute(context, restaurants, parameters, restaurantListPresenter, mrasState)
            }
            // A sync is still running, so it is disposed and cancelled before resubscribing, and
            // the new request replaces it.
            MRASSyncState.OPERATIVE -> {
                currentState = MRASSyncState.WAITING
                disposable?.dispose()
                mrasAPIManager.cancelSubscription()
                mrasAPIManager.subscribeActual(this)
                mrasAPIManager
                    .execute(context, restaurants, parameters, restaurantListPresenter, mrasState)
            }
            // DONE only releases the subscription and starts nothing.
            MRASSyncState.DONE -> disposable?.dispose()
        }
    }

    /**
     * Acts only while a sync is running, cancelling it and resetting to WAITING.
     */
    fun cancelOldRequest() {
        if (currentState == MRASSyncState.OPERATIVE) {
            mrasAPIManager.cancelSubscription()
            currentState = MRASSyncState.WAITING
        }
    }


}
