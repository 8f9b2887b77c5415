package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.WeatherItemAdapter;
import com.privilio.trip.handler.WeatherContent;

import java.util.List;

/**
 * Weather of the current city from request 1020: today on top, then the following days.
 */
public class WeatherActivity extends CiseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_layout);
		setMyTitle("天气");

		List<WeatherContent> list = getIntent().getParcelableArrayListExtra("content_list");
		ListView listView = (ListView) findViewById(R.id.weather_listview);
		listView.setAdapter(new WeatherItemAdapter(this, list));
	}
}
