/*
 * Represents one star-deal offer: its id, name and order strings, the time slots shown for it and,
 * optionally, the restaurant it belongs to. It moves between Android components as a Parcelable.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them: id,
 * order, name, slot list, then restaurant item. compareTo orders offers by the restaurant's
 * distance, so lists of offers can be sorted nearest first.
 */
package com.selroria.android.datamodel.responseDataModel.mrasAPI;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.selroria.android.datamodel.realmDataModel.adapter.RestaurantOverview;
import com.selroria.android.datamodel.responseDataModel.restaurantAPI.Item;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;

import java.util.ArrayList;

public class OfferForStarDeals implements Comparable<OfferForStarDeals>, Parcelable {
    private String id;
    private String order;
    private String name;
    /**
     * Stays null until a list is passed in or setTimeSlot creates one on first use.
     */
    private ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels;
    //for starDeals purpose with restaurant details if present
    private Item restaurantOverview;

    /**
     * Leaves every field null, so the caller fills the object through setters.
     */
    public OfferForStarDeals() {

    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * are seen by both.
     */
    public OfferForStarDeals(String id, String name, String order, ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.timeSlotAdapterModels = timeSlotAdapterModels;
    }

    /**
     * Must read in the same sequence writeToParcel writes; swapping either side would put values
     * into the wrong fields.
     */
    protected OfferForStarDeals(Parcel in) {
        id = in.readString();
        order = in.readString();
        name = in.readString();
        // If a null list was written, createTypedArrayList returns null, so an unset slot list
        // stays unset.
        timeSlotAdapterModels = in.createTypedArrayList(TimeSlotsAdapterModel.CREATOR);
        restaurantOverview = in.readParcelable(RestaurantOverview.class.getClassLoader());
    }

    public static final Creator<OfferForStarDeals> CREATOR = new Creator<OfferForStarDeals>() {
        @Override
        public OfferForStarDeals createFromParcel(Parcel in) {
            return new OfferForStarDeals(in);
        }

        @Override
        public OfferForStarDeals[] newArray(int size) {
            return new OfferForStarDeals[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", order = " + order + ", name = " + name + "]";
    }

    public ArrayList<TimeSlotsAdapterModel> getTimeSlotAdapterModels() {
        return timeSlotAdapterModels;
    }

    public void setTimeSlotList(ArrayList<TimeSlotsAdapterModel> timeSlotAdapterModels) {
        this.timeSlotAdapterModels = timeSlotAdapterModels;
    }

    /**
     * Appends one slot and creates the list on first use, so callers can build an offer one slot
     * at a time. If the list came from the constructor or setTimeSlotList, the caller's list grows
     * too.
     */
    public void setTimeSlot(TimeSlotsAdapterModel timeSlot) {
        if (timeSlotAdapterModels == null) {
            timeSlotAdapterModels = new ArrayList<>();
        }
        timeSlotAdapterModels.add(timeSlot);
    }

    public Item getRestaurantOverview() {
        return restaurantOverview;
    }

    public void setRestaurantOverview(Item restaurantOverview) {
        this.restaurantOverview = restaurantOverview;
    }

    /**
     * Orders offers by restaurant distance, smaller first in an ascending sort. Both offers need a
     * restaurant item with a distance. intValue drops any fractional part before comparing, so 2.7
     * and 2.2 both become 2 and compare equal, while 2.9 against 3.1 becomes 2 against 3 and gives
     * a negative result.
     */
    @Override
    public int compareTo(@NonNull OfferForStarDeals o) {
        return Double.compare(restaurantOverview.getDistance().intValue(), o.getRestaurantOverview().getDistance().intValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are passed on to the nested restaurant item so it follows the same write rules.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(order);
        dest.writeString(name);
        dest.writeTypedList(timeSlotAdapterModels);
        dest.writeParcelable(restaurantOverview, flags);
    }
}
