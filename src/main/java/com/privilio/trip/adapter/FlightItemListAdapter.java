/*
 * Fills a fixed count of flight rows with constant text. Recycled row views are reused through a
 * ViewHolder that keeps each row's TextViews as the view's tag. Nothing is read from a data
 * source; only the position varies between rows.
 */
package com.privilio.trip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privilio.trip.activity.R;

import java.util.HashMap;
import java.util.Map;

public class FlightItemListAdapter extends AppAdapter{

	Map<Integer,ViewHolder> iconMap = new HashMap<Integer, ViewHolder>();
	
	/**
	 * Holds the eleven TextViews found once per inflated row, so rebinding a recycled view needs
	 * no lookups.
	 */
	private class ViewHolder{
		TextView company;
		TextView type;
		TextView number;
		TextView starttime;
		TextView startplace;
		TextView endtime;
		TextView endplace;
		TextView coat;
		TextView agio;
		TextView bunk;
		TextView precision;
	}
	
	public FlightItemListAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		init();
	}

	@Override
	public int getCount() {
		// The row count is constant, so positions run from 0 to 9 whatever context is passed.
		return 10;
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
		ViewHolder holder;
		
		// Only a new view is inflated and searched; a recycled one already carries the holder set
		// here. The cast on getTag relies on every row view coming from this branch.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.widget_item_flightlist_details, null);
			holder.company = (TextView) convertView.findViewById(R.id.flight_list_item_details_company);
			holder.type = (TextView) convertView.findViewById(R.id.flight_list_item_details_type);
			holder.number = (TextView) convertView.findViewById(R.id.flight_list_item_details_number);
			holder.starttime = (TextView) convertView.findViewById(R.id.flight_list_item_details_starttime);
			holder.startplace = (TextView) convertView.findViewById(R.id.flight_list_item_details_startplace);
			holder.endtime = (TextView) convertView.findViewById(R.id.flight_list_item_details_endtime);
			holder.endplace = (TextView) convertView.findViewById(R.id.flight_list_item_details_endplace);
			holder.coat = (TextView) convertView.findViewById(R.id.flight_list_item_details_coat);
			holder.agio = (TextView) convertView.findViewById(R.id.flight_list_item_details_agio);
			holder.bunk = (TextView) convertView.findViewById(R.id.flight_list_item_details_bunk);
			holder.precision = (TextView) convertView.findViewById(R.id.flight_list_item_details_precision);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.company.setText("东方航空");
		// The position is appended as text: position 3 shows CA1343 here and 103 on the next line.
		holder.type.setText("CA134"+position);
		holder.number.setText("10"+position);
		holder.starttime.setText("12:00");
		holder.startplace.setText("石家庄");
		holder.endtime.setText("13:00");
		holder.endplace.setText("北京");
		holder.coat.setText("￥300");
		holder.agio.setText("3折");
		holder.bunk.setText("经济舱");
		holder.precision.setText("准点率100%");
		
		return convertView;
	}
	
	private void init(){
	}


}
