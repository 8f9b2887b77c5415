/*
 * Parcelable record for one list entry with nine string fields, including a type, a grade, an
 * address, a distance and a popularity figure, as the field notes describe. writeToParcel writes
 * them in declaration order from id to cnum, and createFromParcel reads them back in that same
 * order. The two must stay aligned, since a parcel carries no field names.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

public class RangeListContent implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	public String id;
	public String icon;
	public String name;

	public String stype;// 景点类型 ： 博物馆，动物园，游乐园，森林公园
	public String rank;// 景区等级
	public String addr; 
	public String space;// 到市中心公里数
	public String hits;// 热度
	
	public String cnum;

	public static final Parcelable.Creator<RangeListContent> CREATOR = new Parcelable.Creator<RangeListContent>() {

		@Override
		public RangeListContent createFromParcel(Parcel source) {
			// A missing or reordered read shifts every later field into the wrong slot.
			RangeListContent sightInfo = new RangeListContent();
			sightInfo.id = source.readString();
			sightInfo.icon = source.readString();
			sightInfo.name = source.readString();
			sightInfo.stype = source.readString();
			sightInfo.rank = source.readString();
			sightInfo.addr = source.readString();
			sightInfo.space = source.readString();
			sightInfo.hits = source.readString();
			sightInfo.cnum = source.readString();
			return sightInfo;
		}

		@Override
		public RangeListContent[] newArray(int size) {
			return new RangeListContent[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.icon);
		dest.writeString(this.name);
		dest.writeString(this.stype);
		dest.writeString(this.rank);
		dest.writeString(this.addr);
		dest.writeString(this.space);
		dest.writeString(this.hits);
		dest.writeString(this.cnum);
	}
}
