/*
 * Holds one sight search result as eleven strings and moves it through an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, id through yy.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 获取景点搜索列表接口 保存结构
 */
public class SceneSightListContent implements Parcelable {
	public String id;
	public String icon;
	public String name;
	public String stype;
	public String rank;
	public String addr;
	public String hits;
	public String cnum;
	public String space;
	public String xx;
	public String yy;

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * A new field must be written here and read at the same position in createFromParcel,
	 * otherwise every later field shifts.
	 */
	@Override
	public void writeToParcel(Parcel dest,int flags) {
		dest.writeString(id);
		dest.writeString(icon);
		dest.writeString(name);
		dest.writeString(stype);
		dest.writeString(rank);
		dest.writeString(addr);
		dest.writeString(hits);
		dest.writeString(cnum);
		dest.writeString(space);
		dest.writeString(xx);
		dest.writeString(yy);
	};

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances; newArray only
	 * allocates, leaving slots null.
	 */
	public static final Parcelable.Creator<SceneSightListContent> CREATOR = new Parcelable.Creator<SceneSightListContent>() {
		public SceneSightListContent createFromParcel(Parcel source) {
			SceneSightListContent sightInfo = new SceneSightListContent();
			sightInfo.id = source.readString();
			sightInfo.icon = source.readString();
			sightInfo.name = source.readString();
			sightInfo.stype = source.readString();
			sightInfo.rank = source.readString();
			sightInfo.addr = source.readString();
			sightInfo.hits = source.readString();
			sightInfo.cnum = source.readString();
			sightInfo.space = source.readString();
			sightInfo.xx = source.readString();
			sightInfo.yy = source.readString();
			return sightInfo;
		}

		public SceneSightListContent[] newArray(int size) {
			return new SceneSightListContent[size];
		}
	};
}
