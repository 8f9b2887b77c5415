package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.CitySearchItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

/**
 * Hot cities from request 1001; a city returns home with it chosen, the last row "更多..." opens the
 * province list (1002).
 */
public class CityHotActivity extends CiseActivity {

	List<CommonContent> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_search_layout);
		setMyTitle("热门城市");

		list = getIntent().getParcelableArrayListExtra("content_list");
		ListView listView = (ListView) findViewById(R.id.city_search_list);
		listView.setAdapter(new CitySearchItemAdapter(this, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == list.size()) {
					new ConnRun(This).loading(ConnRun.X_city_province);
				} else {
					User.pid = list.get(position).map.get("pid");
					User.cid = list.get(position).map.get("cid");
					User.cname = list.get(position).map.get("name");
					Intent intent = new Intent();
					intent.setClass(This, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
	}
}
