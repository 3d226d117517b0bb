/*
 * Holds one booking as returned by the bookings endpoint. Gson fills the fields from JSON, several
 * of them under different JSON keys, and Parcelable lets a booking travel between Android
 * components in a Bundle or Intent. The Parcel constructor and writeToParcel must agree on field
 * order, which differs from the declaration order. Two accessors guard against null:
 * setRestaurantId stores an empty string instead, and getImageUrl returns one.
 */
package com.selroria.android.datamodel.responseDataModel.bookingsAPI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BookingModel implements Parcelable {
    @SerializedName("bookingId")
    private String bookingId;
    @SerializedName("confirmationNumber")
    private String confirmationNumber;
    private String restaurantId;
    /**
     * The JSON key restaurantName fills this field, so getName returns the restaurantName value.
     */
    @SerializedName("restaurantName")
    private String name;
    private String email;
    @SerializedName("bookingStatus")
    private String bookingStatus;
    @SerializedName("sessionId")
    private String session;
    private String imageName;
    @SerializedName("partySize")
    private long partySize;
    private double reservationNumber;
    /**
     * diningDateTime is kept as the raw string, and this class never parses it into a Date.
     */
    @SerializedName("diningDateTime")
    private String bookingDate;
    /**
     * Neither written to nor read from the Parcel, so an instance rebuilt from a Parcel has this
     * field null.
     */
    private Date bookedAtDate;
    private String imageUrl;
    @SerializedName("isCancellable")
    private boolean isCancellable;
    private boolean isCancelled;
    private String offerId;


    /**
     * Reads follow the write order in writeToParcel: imageUrl comes right after imageName and
     * before partySize, and offerId comes last. Moving any read shifts every value after it.
     */
    protected BookingModel(Parcel in) {
        bookingId = in.readString();
        confirmationNumber = in.readString();
        restaurantId = in.readString();
        name = in.readString();
        email = in.readString();
        bookingStatus = in.readString();
        session = in.readString();
        imageName = in.readString();
        imageUrl = in.readString();
        partySize = in.readLong();
        reservationNumber = in.readDouble();
        bookingDate = in.readString();
        // Each boolean is one byte, and any non-zero byte reads as true.
        isCancellable = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        offerId = in.readString();
    }
    public BookingModel() {
    }

    public static final Creator<BookingModel> CREATOR = new Creator<BookingModel>() {
        @Override
        public BookingModel createFromParcel(Parcel in) {
            return new BookingModel(in);
        }

        @Override
        public BookingModel[] newArray(int size) {
            return new BookingModel[size];
        }
    };

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        // A null id is stored as an empty string. The field can still be null when Gson or the
        // Parcel constructor fills it directly, since neither goes through this setter.
        if (restaurantId == null) {
            this.restaurantId = "";

        } else {
            this.restaurantId = restaurantId;
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public Date getBookedAtDate() {
        return bookedAtDate;
    }

    public void setBookedAtDate(Date bookedAtDate) {
        this.bookedAtDate = bookedAtDate;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getPartySize() {
        return partySize;
    }

    public void setPartySize(long partySize) {
        this.partySize = partySize;
    }

    public double getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(double reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public boolean isIsCancellable() {
        return isCancellable;
    }

    public void setIsCancellable(boolean isCancellable) {
        this.isCancellable = isCancellable;
    }

    public boolean isIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field must be added at
        // the same position on both sides.
        dest.writeString(bookingId);
        dest.writeString(confirmationNumber);
        dest.writeString(restaurantId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(bookingStatus);
        dest.writeString(session);
        dest.writeString(imageName);
        dest.writeString(imageUrl);
        dest.writeLong(partySize);
        dest.writeDouble(reservationNumber);
        dest.writeString(bookingDate);
        dest.writeByte((byte) (isCancellable ? 1 : 0));
        dest.writeByte((byte) (isCancelled ? 1 : 0));
        dest.writeString(offerId);
    }

    public String getImageUrl() {
        // A missing URL comes back as an empty string, so callers can use the result without a
        // null check, while setImageUrl still accepts and stores null.
        if (imageUrl == null) {
            return "";

        } else {
            return imageUrl;
        }
    }

    public void setImageUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }


    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

}
