/*
 * Holds one time slot's state for a horizontal list: the slot text, whether offers exist and how
 * many, whether it is selected and whether that selection was found in a response, plus an offer
 * id and a booking session. Instances can be passed between Android components as Parcels.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. All fields stay mutable through setters after
 * construction.
 */
package com.selroria.android.uimodules.horizontalRecyclerView;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeSlotsAdapterModel implements Parcelable {

    private String timeSlot;
    private boolean isOffersAvailable;
    private boolean isSelectedTimeSlot;
    private boolean isSelectedTimeSlotExistsInResponse;
    private int offersCount;
    private String offerId;
    private String bookingSession;

    public TimeSlotsAdapterModel(String timeSlot, boolean isOffersAvailable, boolean isSelectedTimeSlot,
                                 boolean isSelectedTimeSlotExistsInResponse, int offersCount, String offerId, String bookingSession) {

        this.timeSlot = timeSlot;
        this.isOffersAvailable = isOffersAvailable;
        this.isSelectedTimeSlot = isSelectedTimeSlot;
        this.isSelectedTimeSlotExistsInResponse = isSelectedTimeSlotExistsInResponse;
        this.offersCount = offersCount;
        this.offerId = offerId;
        this.bookingSession=bookingSession;
    }

    /**
     * Reads must follow the exact order writeToParcel uses, because a Parcel carries no field
     * names. Adding or reordering a field on one side but not the other shifts every later value.
     */
    protected TimeSlotsAdapterModel(Parcel in) {

        timeSlot = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        isOffersAvailable = in.readByte() != 0;
        isSelectedTimeSlot = in.readByte() != 0;
        isSelectedTimeSlotExistsInResponse = in.readByte() != 0;
        offersCount = in.readInt();
        offerId = in.readString();
        bookingSession = in.readString();

    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild instances
     * and typed arrays from a Parcel.
     */
    public static final Creator<TimeSlotsAdapterModel> CREATOR = new Creator<TimeSlotsAdapterModel>() {
        @Override
        public TimeSlotsAdapterModel createFromParcel(Parcel in) {
            return new TimeSlotsAdapterModel(in);
        }

        @Override
        public TimeSlotsAdapterModel[] newArray(int size) {
            return new TimeSlotsAdapterModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. writeString accepts null, and
        // readString returns null for it, so null strings survive the round trip.
        dest.writeString(timeSlot);
        dest.writeByte((byte) (isOffersAvailable ? 1 : 0));
        dest.writeByte((byte) (isSelectedTimeSlot ? 1 : 0));
        dest.writeByte((byte) (isSelectedTimeSlotExistsInResponse ? 1 : 0));
        dest.writeInt(offersCount);
        dest.writeString(offerId);
        dest.writeString(bookingSession);
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public boolean isOffersAvailable() {
        return isOffersAvailable;
    }

    public void setOffersAvailable(boolean offersAvailable) {
        isOffersAvailable = offersAvailable;
    }

    public boolean isSelectedTimeSlot() {
        return isSelectedTimeSlot;
    }

    public void setSelectedTimeSlot(boolean selectedTimeSlot) {
        isSelectedTimeSlot = selectedTimeSlot;
    }

    public boolean isSelectedTimeSlotExistsInResponse() {
        return isSelectedTimeSlotExistsInResponse;
    }

    public void setSelectedTimeSlotExistsInResponse(boolean selectedTimeSlotExistsInResponse) {
        isSelectedTimeSlotExistsInResponse = selectedTimeSlotExistsInResponse;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getBookingSession() {
        return bookingSession;
    }

    public void setBookingSession(String bookingSession) {
        this.bookingSession = bookingSession;
    }
}
