package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable message record; icon doubles as the read mark ("0" unread, "1" read) in MsgActivity.
 */
public class MsgContent implements Parcelable {
	public String id;
	public String icon;
	public String title;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MsgContent> CREATOR = new Parcelable.Creator<MsgContent>() {

		@Override
		public MsgContent createFromParcel(Parcel source) {
			MsgContent msg = new MsgContent();
			msg.id = source.readString();
			msg.icon = source.readString();
			msg.title = source.readString();
			return msg;
		}

		@Override
		public MsgContent[] newArray(int size) {
			return new MsgContent[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.icon);
		dest.writeString(this.title);
	}
}
