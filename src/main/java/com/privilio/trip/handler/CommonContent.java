/*
 * Parcelable record holding string values keyed by name, plus the name of the element the record
 * came from. The map is written first and the node second, and createFromParcel reads them back in
 * that same order.
 */
package com.privilio.trip.handler;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CommonContent implements Parcelable{
	public HashMap<String, String> map = new HashMap<String, String>();
	public String node = "";
	
	@Override
	public int describeContents() {
		return 0;
	}
	 
	public static final Parcelable.Creator<CommonContent> CREATOR = new Parcelable.Creator<CommonContent>() {  
		         
        // readHashMap returns a raw HashMap, hence the unchecked suppression. HashMap's class
        // loader suffices because the map only holds strings.
        @SuppressWarnings("unchecked")
		@Override
        public CommonContent createFromParcel(Parcel source) {  
        	CommonContent comment = new CommonContent();  
        	comment.map = source.readHashMap(HashMap.class.getClassLoader());
        	comment.node = source.readString();  
            return comment;  
        }
 
        @Override
        public CommonContent[] newArray(int size) {  
            return new CommonContent[size];  
        }  
    };
    
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
		dest.writeString(node);
	}
}
