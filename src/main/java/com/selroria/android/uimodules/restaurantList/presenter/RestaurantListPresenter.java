/*
 * Merges an MRAS slot-availability response into the restaurants already loaded from the database
 * for the current location, applies the view's cuisine and offer filters, and shows the result.
 * callback matches each result to a restaurant by id and fills in sessions, time slots and the
 * offer flag when availability is "YES"; callbackOnMrasApiFails instead tags every database
 * restaurant as "UNKNOWN". Both paths end in showDataOnUI, which filters, runs
 * Utils.removeDuplicateAndSort and updates the view. The inherited fields
 * allRestaurantListAtLocationFromDB, isMRASTaskCanceled, isFistCall and mrasDataCount carry state
 * between these calls.
 */
package com.selroria.android.uimodules.restaurantList.presenter;

import android.content.SharedPreferences;

import com.selroria.android.dataconverters.RestaurantMapper;
import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Areas;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.MRASListResponse;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Sessions;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.mras.MappedResponseModel;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;
import com.selroria.android.uimodules.interfaces.LocalRepository;
import com.selroria.android.uimodules.restaurantList.manager.LocationManager;
import com.selroria.android.uimodules.restaurantList.view.RestaurantListView;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.TimeSlotUtils;
import com.selroria.android.util.helper.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RestaurantListPresenter extends BaseListPresenter {

    /**
     * Kept under the subclass's own type so RestaurantListView methods such as the filter checks
     * and the selected MRAS time can be called without casts; the same object is also passed to
     * the base class.
     */
    RestaurantListView view;

    @Inject
    public RestaurantListPresenter(RestaurantListView view, SharedPreferences prefs,
                                   LocalRepository repository, RestaurantMapper restaurantMapper, LocationManager locationManager, Connectivity connectivity) {
        super(view, prefs, repository, restaurantMapper, locationManager, connectivity);
        this.view = view;
    }

    @Override
    public MappedResponseModel callback(MRASListResponse s) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        for (SlotsAvailabilityResult s1 : s.getSlotsAvailabilityResult()) {
            String jsonString = gson.toJson(s1, SlotsAvailabilityResult.class);
        }
        // Built in response order, not database order; a result whose id matches no database
        // restaurant is dropped.
        ArrayList<RestaurantOverview> mRestaurantMRASData = new ArrayList<>();
        for (SlotsAvailabilityResult slotsAvailabilityResult : s.getSlotsAvailabilityResult()) {
            for (RestaurantOverview restaurantOverview : allRestaurantListAtLocationFromDB) {
                // Only the first database restaurant with an equal id takes this result, because
                // the break ends the inner scan; getId() must not be null for the restaurants
                // scanned.
                if (restaurantOverview.getId().equals(slotsAvailabilityResult.getId())) {
                    restaurantOverview.setMrasSlotsAvailabilityResult(slotsAvailabilityResult);
                    // Compared without case, so "yes" also counts; any other value keeps the
                    // result attached but leaves sessions, time slots and the offer flag as they
                    // were.
                    if (slotsAvailabilityResult.getAvailabilityResult().equalsIgnoreCase("YES")) {

                        TimeSlotUtils timeSlotUtils = new TimeSlotUtils();

                        restaurantOverview.setSessions(parseSessionFromResult(slotsAvailabilityResult.getAreas()));
                        // Time slots depend on the time currently chosen in the view's MRAS bar,
                        // read when the response is processed.
                        restaurantOverview.setTimeSlotAdapterModels(timeSlotUtils.parseTimeSlotsFromResult(slotsAvailabilityResult, view.getSelectedTimeFromMRASBar()));
                        restaurantOverview.setRestaurantOfferAvailable(timeSlotUtils.verifyRestaurantOffersAvailable(slotsAvailabilityResult));
                    }
                    mRestaurantMRASData.add(restaurantOverview);
                    break;
                }
            }
        }
        showDataOnUI(mRestaurantMRASData);
        // Nothing is set on the returned MappedResponseModel here; the visible output is the view
        // update done by showDataOnUI.
        return new MappedResponseModel();
    }

    /**
     * Flattens the sessions of every area into one list in area order, skipping areas whose
     * session list is null. Example: areas with 2, null and 1 sessions yield 3 sessions; an empty
     * area list yields an empty list.
     */
    private ArrayList<Sessions> parseSessionFromResult(ArrayList<Areas> areasArrayList) {

        ArrayList<Sessions> sessionsArrayList = new ArrayList<>();
        for (Areas areas : areasArrayList) {
            if (areas.getSessions() != null) {
                sessionsArrayList.addAll(areas.getSessions());
            }
        }
        return sessionsArrayList;

    }

    /**
     * Hands the refined list to the view only when the MRAS task is not cancelled, the list is
     * non-empty and isFistCall is still true; clearing isFistCall means later calls leave the
     * shown list unchanged until something resets it.
     */
    private void showDataOnUI(ArrayList<RestaurantOverview> mRestaurantMRASData) {
        ArrayList<RestaurantOverview> mRefinedMRASResponse = new ArrayList<>();
        ArrayList<CuisineFilterModel> mCuisines = getSelectedCuisineData();
        ArrayList<RestaurantOverview> mFilterList = filterRestaurantsOnCuisines(mRestaurantMRASData, mCuisines);

        mRefinedMRASResponse = Utils.removeDuplicateAndSort(mFilterList);
        if (!isMRASTaskCanceled) {
            if (mRefinedMRASResponse.size() > 0) {
                // to hide spinner once first response arrived from MRAS.
                if (isFistCall) {
                    view.hideSpinner();
                    view.showRestaurants(mRefinedMRASResponse);
                    isFistCall = false;
                }
            }
        }
    }

    /**
     * Picks one of four cases from the view's filter flags and adds to mrasDataCount for each
     * restaurant it keeps.
     */
    private ArrayList<RestaurantOverview> filterRestaurantsOnCuisines(ArrayList<RestaurantOverview> mRestaurantMRASData, ArrayList<CuisineFilterModel> mCuisines) {
        ArrayList<RestaurantOverview> mFilterList = new ArrayList<>();
        List<CuisineFilterModel> mSelectedCuisineList = new ArrayList<>();
        // With both filters on, a restaurant needs an offer and a selected cuisine; a null or
        // empty cuisine list gives an empty result, as in the cuisine-only case.
        if (view.isCuisineFilterApplied() && view.isShowRestaurantOfferApplied()) {
            if (mCuisines != null && mCuisines.size() > 0) {
                mSelectedCuisineList = filterSelectedCuisineData(mCuisines);
                for (RestaurantOverview restaurantOverview : mRestaurantMRASData) {
                    for (CuisineFilterModel cuisine : mSelectedCuisineList) {
                        // The inner loop does not break, so a restaurant matching two selected
                        // cuisines is added twice and adds 2 to mrasDataCount.
                        if (restaurantOverview.isRestaurantOfferAvailable() && restaurantOverview.getCuisineIds().contains(cuisine.getCuisineID())) {
                            mFilterList.add(restaurantOverview);
                            mrasDataCount++;
                        }
                    }
                }
            }
        } else if (view.isCuisineFilterApplied()) {
            if (mCuisines != null && mCuisines.size() > 0) {
                mSelectedCuisineList = filterSelectedCuisineData(mCuisines);
                for (RestaurantOverview restaurantOverview : mRestaurantMRASData) {
                    for (CuisineFilterModel cuisine : mSelectedCuisineList) {
                        if (restaurantOverview.getCuisineIds().contains(cuisine.getCuisineID())) {
                            mFilterList.add(restaurantOverview);
                            mrasDataCount++;
                        }
                    }
                }
            }
        } else if (view.isShowRestaurantOfferApplied()) {
            for (RestaurantOverview restaurantOverview : mRestaurantMRASData) {
                if (restaurantOverview.isRestaurantOfferAvailable()) {
                    mFilterList.add(restaurantOverview);
                    mrasDataCount++;
                }
            }
        } else {
            // With no filter, the input list itself is returned rather than a copy, and its full
            // size is added to the count.
            mFilterList = mRestaurantMRASData;
            mrasDataCount = mrasDataCount + mFilterList.size();
        }
        return mFilterList;
    }


    /**
     * Keeps the cuisines marked as selected, in their original order.
     */
    private List<CuisineFilterModel> filterSelectedCuisineData(ArrayList<CuisineFilterModel> cuisineFilterModels) {
        List<CuisineFilterModel> mList = new ArrayList<>();
        for (int i = 0; i < cuisineFilterModels.size(); i++) {
            CuisineFilterModel mCuisinesNew = cuisineFilterModels.get(i);
            if (mCuisinesNew.isCuisineSelected()) {
                mList.add(mCuisinesNew);
            }
        }
        return mList;
    }

    /**
     * Returns true as soon as any restaurant lists the cuisine id; an empty list gives false.
     */
    public boolean isCuisineExist(ArrayList<RestaurantOverview> restaurantOverviewArrayList, String cuisineId) {
        for (RestaurantOverview restaurantOverview : restaurantOverviewArrayList) {
            if (restaurantOverview.getCuisineIds().contains(cuisineId))
                return true;
        }
        return false;
    }

    /**
     * Returns 1 when the restaurant lists the cuisine id and -1 otherwise, not a position in any
     * list.
     */
    public int getRestaurantIndexOfCuisineMatch(RestaurantOverview restaurantOverview, String cuisineId) {
        if (restaurantOverview.getCuisineIds().contains(cuisineId))
            return 1;
        return -1;
    }

    /**
     * Fallback when MRAS fails: each database restaurant gets a new result marked "UNKNOWN" and
     * adds 1 to mrasDataCount before the usual filter and display path. With 3 restaurants and no
     * filters, the count rises by 3 here and by 3 more in filterRestaurantsOnCuisines.
     */
    @Override
    public void callbackOnMrasApiFails(ArrayList<RestaurantOverview> restaurantDataFromDB) {
        for (RestaurantOverview restaurantOverview : restaurantDataFromDB) {
            SlotsAvailabilityResult slotsAvailabilityResult = new SlotsAvailabilityResult();
            slotsAvailabilityResult.setAvailabilityResult("UNKNOWN");
            restaurantOverview.setMrasSlotsAvailabilityResult(slotsAvailabilityResult);
            mrasDataCount++;
        }
        showDataOnUI(restaurantDataFromDB);
    }

    /**
     * Returns exactly what BaseListPresenter gives.
     */
    @Override
    public ArrayList<CuisineFilterModel> getAllCuisineData() {
        return super.getAllCuisineData();
    }


}
