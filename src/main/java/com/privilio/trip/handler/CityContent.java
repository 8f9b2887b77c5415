/*
 * Parcelable holder for a city or province record with four string fields. Only id and name are
 * written to and read from a parcel, in that order, so cid and pid come back null after a round
 * trip.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

public class CityContent implements Parcelable{
	public String id;
	public String name;
	
	public String cid;
	public String pid;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	 
	public static final Parcelable.Creator<CityContent> CREATOR = new Parcelable.Creator<CityContent>() {  
         
        @Override
        public CityContent createFromParcel(Parcel source) {  
            // Reads must follow the write order in writeToParcel: id first, then name.
            CityContent msg = new CityContent();
            msg.id = source.readString();
            msg.name = source.readString();
            return msg;  
        }
 
        @Override
        public CityContent[] newArray(int size) {  
            return new CityContent[size];  
        }  
    };
 
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
	}
	
	
	
}
