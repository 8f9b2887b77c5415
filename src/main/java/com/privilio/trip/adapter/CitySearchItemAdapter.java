/*
 * Shows one row per CommonContent with its "name" value, followed by a final row with fixed text.
 * Row views are recycled through the TextView stored as each view's tag.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;
import com.privilio.trip.handler.CommonContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySearchItemAdapter extends AppAdapter{

	Map<Integer,Bitmap> iconMap = new HashMap<Integer, Bitmap>();
	private List<CommonContent> list;
	
	public CitySearchItemAdapter(Context context,List<CommonContent> list){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.list = list;
		init();
	}

	@Override
	public int getCount() {
		// The extra row sits at position list.size(). For an empty list the count is 1 and only
		// that row shows.
		return list.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView city = null;
		
		// A fresh view stores its TextView as the tag, so recycled views skip findViewById.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.widget_item_city_search, null);
			city = (TextView) convertView.findViewById(R.id.city_search_item_city);
			convertView.setTag(city);
		}else{
			city = (TextView) convertView.getTag();
		}
		
		if(list.size() == position)
			city.setText("更多...");
		else
			city.setText(list.get(position).map.get("name"));
		
		return convertView;
	}
	
	
	private void init(){
	}
}
