/*
 * Holds one weather forecast entry as seven strings and writes it to an Android Parcel. CREATOR
 * reads the strings back in the same order to rebuild it.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 天气预报 保存结构
 */
public class WeatherContent implements Parcelable {
	public String date;
	public String week;
	public String temp;
	public String phen;
	public String wind;
	public String img;
	public String icon;

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Keep this order, date through icon, matched with createFromParcel; a mismatch swaps fields
	 * silently.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(week);
		dest.writeString(temp);
		dest.writeString(phen);
		dest.writeString(wind);
		dest.writeString(img);
		dest.writeString(icon);
	};

	public static final Parcelable.Creator<WeatherContent> CREATOR = new Parcelable.Creator<WeatherContent>() {
		public WeatherContent createFromParcel(Parcel source) {
			WeatherContent weather = new WeatherContent();
			weather.date = source.readString();
			weather.week = source.readString();
			weather.temp = source.readString();
			weather.phen = source.readString();
			weather.wind = source.readString();
			weather.img = source.readString();
			weather.icon = source.readString();
			return weather;
		}

		// Only allocates the array; its slots stay null.
		public WeatherContent[] newArray(int size) {
			return new WeatherContent[size];
		}
	};
}
