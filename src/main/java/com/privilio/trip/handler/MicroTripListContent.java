/*
 * Parcelable record for one micro trip note, made of eight string fields: a count, an image,
 * title, body, author, date, vname and cname. writeToParcel emits them from an array in a fixed
 * order, and createFromParcel reads them back in exactly that order. Adding a field therefore
 * means adding it at the same place in both.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

public class MicroTripListContent implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	public String total;// 总数
	public String img;// 图片
	public String title;// 标题
	public String content;// 内容
	public String author;// 作者 邮箱 空间地址
	public String date;// 发表日期
	
	public String vname;
	public String cname;

	public static final Parcelable.Creator<MicroTripListContent> CREATOR = new Parcelable.Creator<MicroTripListContent>() {

		@Override
		public MicroTripListContent createFromParcel(Parcel source) {
			MicroTripListContent sightInfo = new MicroTripListContent();
			sightInfo.total = source.readString();
			sightInfo.img = source.readString();
			sightInfo.title = source.readString();
			sightInfo.content = source.readString();
			sightInfo.author = source.readString();
			sightInfo.date = source.readString();
			sightInfo.vname = source.readString();
			sightInfo.cname = source.readString();
			return sightInfo;
		}

		@Override
		public MicroTripListContent[] newArray(int size) {
			return new MicroTripListContent[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The array order must match createFromParcel's read order, from total through cname.
		String[] data = new String[] { this.total, this.img, this.title,
				this.content, this.author, this.date, this.vname, this.cname };
		for (String s : data) {
			dest.writeString(s);
		}
	}
}
