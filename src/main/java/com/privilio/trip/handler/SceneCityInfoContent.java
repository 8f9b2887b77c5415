/*
 * Holds one city scene item (id, picture name, class, field, icon, title) and flattens it into an
 * Android Parcel. CREATOR rebuilds it by reading the strings back in the same order.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 城市O2O场景各类(购物、住宿等)信息列表  保存结构
 */
public class SceneCityInfoContent implements Parcelable {
	public String id;
	public String pic; // 图片名称（id）
	/**
	 * Named with an underscore because class is a Java keyword; SceneCityInfoHandler fills it from
	 * the class tag.
	 */
	public String _class;
	public String field;
	public String icon;
	public String title;

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The write order must match the read order in createFromParcel, or fields come back swapped.
	 */
	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.pic);
		dest.writeString(this._class);
		dest.writeString(this.field);
		dest.writeString(this.icon);
		dest.writeString(this.title);
	};

	public static final Parcelable.Creator<SceneCityInfoContent> CREATOR = new Parcelable.Creator<SceneCityInfoContent>() {
		public SceneCityInfoContent createFromParcel(Parcel source) {
			SceneCityInfoContent cityInfo = new SceneCityInfoContent();
			cityInfo.id = source.readString();
			cityInfo.pic = source.readString();
			cityInfo._class = source.readString();
			cityInfo.field = source.readString();
			cityInfo.icon = source.readString();
			cityInfo.title = source.readString();
			return cityInfo;
		}

		public SceneCityInfoContent[] newArray(int size) {
			return new SceneCityInfoContent[size];
		}
	};
}
