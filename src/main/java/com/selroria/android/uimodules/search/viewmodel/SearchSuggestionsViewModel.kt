/*
 * Turns text typed into a SearchView into an ordered list of region and restaurant suggestions and
 * publishes it, along with loading, offline and visibility signals, through LiveData; it also
 * loads details for a chosen region. observeSearching filters and debounces the view's text
 * stream, and on a connected device with a long enough key it calls searchUsers. searchUsers
 * requests suggestions and hands the response, or a default-constructed one when the call fails,
 * to prepareSearchResults. prepareSearchResults puts regions first, capped by
 * SEARCH_SUGGESTIONS_REGIONS_MAX_LIMIT, then restaurants, with each group ordered by
 * sortSearchResults. Network subscriptions are held in compositeDisposable, which clear and
 * onCleared dispose.
 */
package com.selroria.android.uimodules.search.viewmodel

import android.app.Application
import android.content.Context

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.selroria.android.analytics.AnalyticsManager
import com.selroria.android.analytics.impl.SearchScreen
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResultList
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.SearchContentAPIDao
import com.selroria.android.datamodel.responseDataModel.searchSuggestions.RegionDetailsResponse
import com.selroria.android.datamodel.responseDataModel.searchSuggestions.SearchSuggestionsResponse
import com.selroria.android.uimodules.util.SEARCH_KEY_LIMIT
import com.selroria.android.uimodules.util.SEARCH_SUGGESTIONS_REGIONS_MAX_LIMIT
import com.selroria.android.uimodules.util.convertStringToBoldString
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.RxSearchObservable
import com.selroria.android.util.helper.SharedPreferenceHelper
import com.selroria.android.util.helper.Utils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Response

import timber.log.Timber

/**
 * Core search functionality: when user types anything in the search field
 * then an api call gets executed and gives the list of restaurants and regions matching
 * the search key typed by user.
 * Operations performed can be described as follow:
 *          * Observe searching
 *              * Skip unchanged input
 *              * And put a delay on search until user stops typing
 *          * When the entered key is longer than the search key limit then it will trigger
 *            the network call.
 *       * Rest of the processing will be done by the network call observer when it receives data
 *         or error.
 */
@Instrumented
class SearchSuggestionsViewModel(application: Application): AndroidViewModel(application)
{
    /**
     * Receives the raw key whenever Connectivity.isMobileConnected reports false inside
     * observeSearching.
     */
    private var noInternet = MutableLiveData<String>()
    /**
     * Posted true when searchUsers or getRegionDetails starts a request, and false from each of
     * onNext, onComplete and onError.
     */
    private var loading = MutableLiveData<Boolean>()
    private var message = MutableLiveData<String>()
    /**
     * Holds the latest list built by prepareSearchResults, whether it came from a response, an
     * error or a cleared key.
     */
    private var searchedUsersList = MutableLiveData<ArrayList<SearchResult>>()
    private var regionDetails = MutableLiveData<RegionDetailsResponse>()
    private var showNoResult = MutableLiveData<Boolean>()  // Live data to observe is there string found in search query
    /**
     * True when the latest debounced key is non-empty. It is posted for every key before the
     * connectivity check.
     */
    private var toggleVisibility = MutableLiveData<Boolean>()

    /**
     * Collects the request subscriptions from searchUsers and getRegionDetails so one dispose call
     * ends them all.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * These getters return the MutableLiveData objects themselves, so observers can post to them
     * as well as read them.
     */
    val noInternetLiveData: MutableLiveData<String>
        get() = noInternet

    val loadingLiveData: MutableLiveData<Boolean>
        get() = loading

    val messageLiveData: MutableLiveData<String>
        get() = message

    val searchedUsersListLiveData: MutableLiveData<ArrayList<SearchResult>>
        get() = searchedUsersList

    val regionDetailsLiveData: MutableLiveData<RegionDetailsResponse>
        get() = regionDetails

    val showNoResultLiveData: MutableLiveData<Boolean>
        get() = showNoResult

    val toggleVisibilityLiveData: MutableLiveData<Boolean>
        get() = toggleVisibility

    //region Fetching initial results
    /**
     * Getting initial testing restaurant data from assets.
     */
    fun getTestingDataFromAssets(context: Context): ArrayList<SearchResult>
    {
        // Starts empty so the Gson call below always gets a defined string, even when loading the
        // asset throws.
        var fileData = ""
        var testRestaurantAddedList: SearchResultList? = null

        try
        {
            // The path is relative to the app's assets folder. IO errors and parse errors are each
            // caught below and only logged.
            fileData = Utils.loadFileFromAssets(context, "preLoadedData/testRestaurantData.json")
            val gson = Gson()
            testRestaurantAddedList =
                    gson.fromJson(fileData, SearchResultList::class.java)
        }
        catch (ex: IOException) { Timber.d("IO Exception ") }
        catch (ex: Exception) { Timber.d("JSON Exception ") }

        // Returns the searchResults list held by the parsed SearchResultList.
        return testRestaurantAddedList!!.searchResults
    }
    //endregion

    //region Observing suggest user
    fun observeSearching(context: Context, searchView: SearchView)
    {
        // Observe searching
        RxSearchObservable.fromView(searchView)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Consumer<String> {
                    // Gets each key after distinctUntilChanged drops repeats of the previous value
                    // and debounce waits for 500 ms with no new text, delivered on the main
                    // thread. For example, typing "pi", "piz" and "pizz" quickly delivers only
                    // "pizz" once typing pauses.
                    override fun accept(key:String)
                    {
                        // Posted before the connectivity branch, so visibility follows the input
                        // even while offline.
                        toggleVisibility.postValue(key.isNotEmpty())
                        Timber.i("Entered string is: %s", key)
                        // Every branch below depends on this check. When offline, no request runs
                        // and no list is posted; only noInternet changes.
                        if(Connectivity.isMobileConnected(context))
                        {
                            // The comparison is strict. If SEARCH_KEY_LIMIT were 2, "ab" would go
                            // to the clearing branch and "abc" would start a request.
                            if (key.length > SEARCH_KEY_LIMIT)
                            {
                                // The event carries the key's length as text, not the key itself.
                                AnalyticsManager
                                        .Tracker
                                        .trackEvent(SearchScreen.SearchBar.typedEvent(key.length.toString()))
                                searchUsers(key)
                            }
                            else if (key.isEmpty()) {
                                /* in case if user removes the search key then the results get cleared */
                                clearSearchQueryEntered(true)
                            }
                            else {
                                // Non-empty keys that are too short post the same cleared state as
                                // an empty key, so results from an earlier, longer key are
                                // replaced.
                                clearSearchQueryEntered(false)
                            }
                        }
                        else {
                            // Offline keys of any length, including empty, reach this branch.
                            noInternet.postValue(key)
                        }
                    }
                })
    }

    /**
     * Fetches suggestions for query on the single scheduler and observes them on the main thread.
     * Every outcome (success, other status, empty body, error) posts a list to searchedUsersList,
     * so the shown results are always replaced.
     */
    private fun searchUsers(query: String)
    {
        loading.postValue(true)
        SharedPreferenceHelper.getInstance().getSharedPreferences(getApplication())
        // The language code is sent with the query so suggestions match the device language.
        val language = Utils.getLanguageCode(getApplication())

        compositeDisposable.add(
                SearchContentAPIDao
                        .getInstance(getApplication())
                        .getSearchSuggestions(language, query)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object: DisposableObserver<Response<SearchSuggestionsResponse>>()
                        {
                            // For a stream that emits one response and completes, loading false is
                            // posted twice, here and in onNext.
                            override fun onComplete()
                            {
                                loading.postValue(false)
                            }

                            override fun onNext(response: Response<SearchSuggestionsResponse>)
                            {
                                loading.postValue(false)
                                // Requires both a successful response and exactly status 200, so
                                // another 2xx code such as 204 falls to the else branch.
                                if (response.isSuccessful && response.code() == 200)
                                {
                                    // Real results are used only when the body exists and at least
                                    // one of the region or restaurant lists has items. Otherwise a
                                    // default-constructed response is passed instead.
                                    if (response.body() != null
                                            && (response.body()?.regionSuggestions!!.items.isNotEmpty()
                                            || response.body()?.restaurantSuggestions!!.items.isNotEmpty()))
                                    {
                                        searchedUsersList.postValue(
                                                prepareSearchResults(query, response.body() as SearchSuggestionsResponse))
                                    }
                                    else {
                                        searchedUsersList.postValue(
                                                prepareSearchResults(query, SearchSuggestionsResponse()))
                                    }
                                }
                                else {
                                    searchedUsersList.postValue(prepareSearchResults(query, SearchSuggestionsResponse()))
                                }
                            }

                            // Failures and thrown exceptions take the same path as an empty
                            // response, so the UI still gets a fresh list.
                            override fun onError(throwable: Throwable)
                            {
                                loading.postValue(false)
                                searchedUsersList.postValue(
                                        prepareSearchResults(query, SearchSuggestionsResponse()))
                            }
                        }))
    }

    /**
     * Builds the final list in a fixed order: regions first (sorted, then cut to the regions
     * limit), then restaurants (sorted, no cap). query drives both the bold highlighting and the
     * prefix-first ordering.
     */
    private fun prepareSearchResults(
            query: String, suggestionResult: SearchSuggestionsResponse): ArrayList<SearchResult>
    {
        val listToBeFinalSearchSuggestions = ArrayList<SearchResult>()
        val listToBeLoadedForRegions = ArrayList<SearchResult>()
        val listToBeLoadedForRestaurants = ArrayList<SearchResult>()

        //region add Region suggestions at top
        if(suggestionResult.regionSuggestions.items.isNotEmpty())
        {
            // Each region becomes a SearchResult with its name bolded against the query and 1 as
            // the last argument. Restaurant entries pass 0 there.
            for (items in suggestionResult.regionSuggestions.items)
            {
                val city =
                        Utils.replaceSlashNfromAddress("")
                listToBeLoadedForRegions.add(SearchResult(
                        items.id,
                        convertStringToBoldString(items.name, query), // make part of text bold
                        city,
                        1))
            }
        }

        // Sorting happens before truncation, so the cap keeps the best-ranked regions. With a
        // limit of 3 and five regions, the first three after sorting remain.
        if(listToBeLoadedForRegions.size > 0)
            listToBeFinalSearchSuggestions.addAll(
                    truncateListByLimit(
                            sortSearchResults(listToBeLoadedForRegions, query, false),
                            SEARCH_SUGGESTIONS_REGIONS_MAX_LIMIT)
            )
        //endregion

        //region add Restaurant suggestions next to regions
        if(suggestionResult.restaurantSuggestions.items.isNotEmpty())
        {
            // Each restaurant uses its id, name, country and cleaned city, with 0 as the last
            // argument.
            for (items in suggestionResult.restaurantSuggestions.items)
            {
                val city =
                        Utils.replaceSlashNfromAddress(items.city)
                val country =
                        items.country

                // make part of text bold
                val boldString =
                        convertStringToBoldString(items.name, query)

                // convertStringToBoldString can return null here. In that case the plain name is
                // used instead of the bolded one.
                if (boldString == null)
                {
                    listToBeLoadedForRestaurants.add(
                            SearchResult(
                                    items.id,
                                    items.name,
                                    country,
                                    city,
                                    0)
                    )
                }
                else {
                    listToBeLoadedForRestaurants.add(
                            SearchResult(
                                    items.id,
                                    country,
                                    boldString,
                                    city,
                                    0)
                    )
                }
            }
            // Restaurants are appended after the regions already in the final list and are not
            // truncated.
            if(listToBeLoadedForRestaurants.size > 0)
                listToBeFinalSearchSuggestions.addAll(
                        sortSearchResults(listToBeLoadedForRestaurants, query, false)
                )
        }
        //endregion

        return listToBeFinalSearchSuggestions
    }


    /**
     * The standalone function to sort the list for presented search result.
     */
    private fun sortSearchResults(
            searchResults: List<SearchResult>,
            pattern: String,
            lengthSortingNeeded: Boolean): ArrayList<SearchResult>
    {
        val sortedSearchResults = ArrayList<SearchResult>()
        val listWithKeyPresentAtStart = ArrayList<SearchResult>()
        val listHaveKeyPresenceInBetween = ArrayList<SearchResult>()

        // Splits entries into names that start with the pattern (case-insensitive, using the
        // default locale) and all others. Each group is then ordered by String.compareTo and the
        // groups are joined with prefix matches first. For example, pattern "pi" with "Pizza
        // Roma", "Alpine" and "Pita" gives Pita, Pizza Roma, Alpine.
        for (aSearchResult in searchResults)
        {
            // Uses the name as stored in the SearchResult, which for bolded entries is the output
            // of convertStringToBoldString.
            val nameText = aSearchResult.name.toUpperCase(Locale.getDefault())
            val searchedName = pattern.toUpperCase(Locale.getDefault())

            if (nameText.startsWith(searchedName))
            {
                listWithKeyPresentAtStart.add(aSearchResult)
            }
            else {
                listHaveKeyPresenceInBetween.add(aSearchResult)
            }
        }

        // String.compareTo is case-sensitive and compares by UTF-16 code, so "Zeta" sorts before
        // "alpha".
        listWithKeyPresentAtStart.sortWith(Comparator { s1, s2 ->
            val str1 = s1.name
            val str2 = s2.name
            str1.compareTo(str2)
        })
        sortedSearchResults.addAll(listWithKeyPresentAtStart)

        listHaveKeyPresenceInBetween.sortWith(Comparator { s1, s2 ->
            val str1 = s1.name
            val str2 = s2.name
            str1.compareTo(str2)
        })
        // Inserting at the current size is the same as appending, so the non-prefix group follows
        // the prefix group.
        sortedSearchResults.addAll(sortedSearchResults.size, listHaveKeyPresenceInBetween)

        // Kotlin's sortWith is stable, so entries of equal length keep the prefix-first,
        // alphabetical order. Both callers in this class pass false.
        if (lengthSortingNeeded)
        {
            sortedSearchResults
                    .sortWith(Comparator { s1, s2 -> s1.name.length.compareTo(s2.name.length) })
        }

        return sortedSearchResults
    }

    /**
     * Returns the first maxLimit entries, or the whole list when it is not longer than the limit.
     * The shorter result is a subList view backed by the argument, not a copy.
     */
    private fun truncateListByLimit(arrayList: List<SearchResult>, maxLimit: Int): List<SearchResult>
    {
        var returningList: List<SearchResult>? = null
        // For example, seven entries with a limit of 5 keep indices 0 through 4.
        if(arrayList.size > maxLimit) {
            returningList = arrayList.subList(0, maxLimit)
        }
        else {
            returningList = arrayList
        }

        return returningList!!
    }

    /**
     * Posts showNoResult false and a list built from an empty query and a default-constructed
     * response. Each branch makes the same prepareSearchResults call.
     */
    private fun clearSearchQueryEntered(attachTestRestaurant: Boolean)
    {
        showNoResult.postValue(false)
        if(attachTestRestaurant) {
            searchedUsersList.postValue(prepareSearchResults("", SearchSuggestionsResponse()))
        }
        else {
            searchedUsersList.postValue(prepareSearchResults("", SearchSuggestionsResponse()))
        }
    }
    //endregion

    //region ViewModel Life Cycle
    fun clear()
    {
        // Disposes the requests still in flight. After this, RxJava's CompositeDisposable disposes
        // anything added to it at once, so later searchUsers or getRegionDetails calls never
        // deliver results.
        compositeDisposable.dispose()
    }

    /**
     * Called by the ViewModel framework when the owner is finished for good. A second dispose
     * after clear() has no further effect.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
    //endregion

    fun getRegionDetails(regionId: String)
    {
        // Shares the loading LiveData with searchUsers, so an observer cannot tell which request
        // is running.
        loading.postValue(true)
        SharedPreferenceHelper.getInstance().getSharedPreferences(getApplication())

        val language = Utils.getLanguageCode(getApplication())

        compositeDisposable.add(
                SearchContentAPIDao
                        .getInstance(getApplication())
                        .getSearchDataFromRegion(language, regionId)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object: DisposableObserver<Response<RegionDetailsResponse>>()
                        {
                            override fun onComplete()
                            {
                                loading.postValue(false)
                            }

                            // Only a status-200 response with a non-null body updates
                            // regionDetails. Other statuses leave the previous value in place, and
                            // so do errors, which only post loading false.
                            override fun onNext(response: Response<RegionDetailsResponse>)
                            {
                                loading.postValue(false)
                                if (response.isSuccessful && response.code() == 200)
                                {
                                    if (response.body() != null) {
                                        regionDetails.postValue(response.body())
                                    }
                                }
                            }

                            override fun onError(throwable: Throwable)
                            {
                                loading.postValue(false)
                            }
                        }))
    }
}
