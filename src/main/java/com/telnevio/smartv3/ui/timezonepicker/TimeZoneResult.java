/*
 * Holds one chosen time zone entry as a Parcelable value, copied from a TimeZoneInfo or rebuilt
 * from a Parcel. writeToParcel writes five fields, and the Parcel constructor reads them back in
 * the same order. id, enCityName and local do not cross a Parcel.
 */
package com.telnevio.smartv3.ui.timezonepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeZoneResult implements Parcelable {

	public int id;

	public String country;

	public String displayName;

	public String timeZoneId;

	public String cityName;

	public int rawOffset;

	public String enCityName;

	public boolean local;

	/**
	 * Copies six fields from the info; id and local keep their defaults of 0 and false until their
	 * setters are called.
	 */
	public TimeZoneResult(TimeZoneInfo info) {
		this.timeZoneId = info.getTimeZoneId();
		this.country = info.getCountry();
		this.displayName = info.getDisplayName();
		this.cityName = info.getCityName();
		this.rawOffset = info.getRawOffset();
		this.enCityName = info.getEnCityName();
	}

	/**
	 * Reads in exactly the order writeToParcel writes (country, displayName, timeZoneId, cityName,
	 * rawOffset); changing one order without the other shifts every value. id, enCityName and
	 * local come back as 0, null and false.
	 */
	public TimeZoneResult(Parcel parcel) {
		this.country = parcel.readString();
		this.displayName = parcel.readString();
		this.timeZoneId = parcel.readString();
		this.cityName = parcel.readString();
		this.rawOffset = parcel.readInt();
	}



	public String getDisplayName() {
		return displayName;
	}

	public int getRawOffset() {
		return this.rawOffset;
	}

	public String getCountry() {
		return this.country;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public String getCityName() {
		return cityName;
	}

	@Override
	public int describeContents() {
		// Zero signals that no file descriptors are written.
		return 0;
	}

	public void setTimeZoneId(String id) {
		this.timeZoneId = id;
	}

	public void setRawOffset(int offset) {
		this.rawOffset = offset;
	}

	public void setCityName(String city) {
		this.cityName = city;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(country);
		dest.writeString(displayName);
		dest.writeString(timeZoneId);
		dest.writeString(cityName);
		dest.writeInt(rawOffset);
	}

	/**
	 * Android uses this to rebuild instances and typed arrays when unparceling.
	 */
	public static final Parcelable.Creator<TimeZoneResult> CREATOR = new Parcelable.Creator<TimeZoneResult>() {
		@Override
		public TimeZoneResult createFromParcel(Parcel in) {
			return new TimeZoneResult(in);
		}

		@Override
		public TimeZoneResult[] newArray(int size) {
			return new TimeZoneResult[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public boolean isLocal() {
		return local;
	}

	public String getEnCityName() {
		return enCityName;
	}

	public void setEnCityName(String enCityName) {
		this.enCityName = enCityName;
	}
}
