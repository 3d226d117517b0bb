/*
 * Defines the stored record of a table booking as a Realm object, keyed by its confirmation
 * number, with plain getters and setters for each field. Instances are made either through the
 * public no-argument constructor plus setters, or through the nested Builder, whose values the
 * private constructor copies field by field. On both paths, and in setOfferId, a null offer id
 * becomes an empty string, so the required offerId column never receives null. Other fields are
 * passed through as given.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * The explicit name fixes the class name in the Realm schema to "Booking", independent of the Java
 * class name.
 */
@RealmClass(name = "Booking")
public class Booking extends RealmObject {

	/**
	 * Realm identifies each stored booking by this value, so two objects with the same
	 * confirmation number map to the same record on update-style writes.
	 */
	@PrimaryKey
	@Required
	private String confirmationNumber;
	@Required
	private String restaurantId;
	@Required
	private String name;
	@Required
	private String email;
	@Required
	private String bookingStatus;
	@Required
	private String session;
	@Required
	private Date bookingDate;
	@Required
	private Date bookedAtDate;
	private String imageName;
	private long partySize;
	private double reservationNumber;
	private boolean isCancellable;
	private boolean isCancelled;
	private String imageUrl;
	@Required
	private String offerId;

	/**
	 * Realm needs a public no-argument constructor to create managed instances.
	 */
	public Booking() {
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Copies every Builder value unchanged except offerId; the resulting object is unmanaged until
	 * it is copied into a Realm.
	 */
	private Booking(Builder builder) {
		confirmationNumber = builder.confirmationNumber;
		restaurantId = builder.restaurantId;
		name = builder.name;
		email = builder.email;
		bookingStatus = builder.bookingStatus;
		session = builder.session;
		bookingDate = builder.bookingDate;
		bookedAtDate = builder.bookedAtDate;
		imageName = builder.imageName;
		partySize = builder.partySize;
		reservationNumber = builder.reservationNumber;
		isCancellable = builder.isCancellable;
		isCancelled = builder.isCancelled;
		imageUrl = builder.imageUrl;
		// Repeats the Builder's null check, so offerId is non-null even though Builder.offerId is
		// never set to null.
		offerId = builder.offerId != null ? builder.offerId : "";
	}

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
		this.restaurantId = restaurantId;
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

	public Date getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(Date bookingDate) {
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

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		// Example: setOfferId(null) stores "", keeping the required column valid.
		this.offerId = offerId == null ? "" : offerId;
	}

	/**
	 * Mutable, chainable builder. Each setter returns the same Builder, so calls can be chained
	 * before build().
	 */
	public static final class Builder {
		private String confirmationNumber;
		private String restaurantId;
		private String name;
		private String email;
		private String bookingStatus;
		private String session;
		private Date bookingDate;
		private Date bookedAtDate;
		private String imageName;
		/**
		 * Primitives left unset default to 0, 0.0 and false, and those values are what build()
		 * copies.
		 */
		private long partySize;
		private double reservationNumber;
		private boolean isCancellable;
		private boolean isCancelled;
		private String imageUrl;
		private String offerId;

		public Builder() {
		}

		public Builder confirmationNumber(String val) {
			confirmationNumber = val;
			return this;
		}

		public Builder restaurantId(String val) {
			restaurantId = val;
			return this;
		}

		public Builder name(String val) {
			name = val;
			return this;
		}

		public Builder email(String val) {
			email = val;
			return this;
		}

		public Builder bookingStatus(String val) {
			bookingStatus = val;
			return this;
		}

		public Builder session(String val) {
			session = val;
			return this;
		}

		public Builder bookingDate(Date val) {
			bookingDate = val;
			return this;
		}

		public Builder bookedAtDate(Date val) {
			bookedAtDate = val;
			return this;
		}

		public Builder imageName(String val) {
			imageName = val;
			return this;
		}

		public Builder partySize(long val) {
			partySize = val;
			return this;
		}

		public Builder reservationNumber(double val) {
			reservationNumber = val;
			return this;
		}

		public Builder isCancellable(boolean val) {
			isCancellable = val;
			return this;
		}

		public Builder isCancelled(boolean val) {
			isCancelled = val;
			return this;
		}

		public Builder imageUrl(String val) {
			imageUrl = val;
			return this;
		}

		/**
		 * Stores "" in place of null at assignment time, before build() is called.
		 */
		public Builder offerId(String val) {
			offerId = val == null ? "" : val;
			return this;
		}

		/**
		 * Builds a new Booking from the current values on each call, so one Builder can produce
		 * several independent objects.
		 */
		public Booking build() {
			return new Booking(this);
		}
	}
}
