/*
 * Shows a flight list whose rows come from FlightItemListAdapter, which is built from the context
 * alone. The filter control is linked to FlightFilterActivity through
 * ActivityManager.listenerClick.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.FlightItemListAdapter;
import com.privilio.trip.tool.ActivityManager;

public class FlightListDetailsActivity extends CiseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.flight_flightlist_layout);
		
		ListView listView=(ListView)findViewById(R.id.flight_list_listview);
		// No extras are read from the intent, so whatever the list shows comes from the adapter
		// itself.
		FlightItemListAdapter adapter=new FlightItemListAdapter(this);
		listView.setAdapter(adapter);
		
		//点击跳转到筛选界面
		Class<?>c=FlightFilterActivity.class;
		View btn_filter=findViewById(R.id.flight_list_filter);
		ActivityManager.listenerClick(this, c, btn_filter);
	}

}
