package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.CityItemAdapter;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.handler.SceneCityInfoContent;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

/**
 * City page: the info rows from request 1004, then "城市评价" and "城市微记"; the head image opens
 * the city's pictures (1006).
 */
public class CityActivity extends CiseActivity {

	List<SceneCityInfoContent> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_layout);
		setMyTitle(User.cname.length() == 0 ? User.pname : User.cname);

		list = getIntent().getParcelableArrayListExtra("content_list");
		final String cid = getIntent().getStringExtra("cid");

		findViewById(R.id.city_headimage_layout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new ConnRun(This).loading(ConnRun.X_city_grid);
			}
		});

		ListView listView = (ListView) findViewById(R.id.city_listview);
		listView.setAdapter(new CityItemAdapter(this, list));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConnRun conn = new ConnRun(This);
				if (position < list.size()) {
					// A city row is a city item (otype "1") with no spot id.
					SceneCityInfoContent info = list.get(position);
					CommonContent details = new CommonContent();
					details.map.put("title", info.title);
					details.map.put("sxid", info.id);
					details.map.put("class", info._class);
					details.map.put("field", info.field);
					details.map.put("otype", "1");
					details.map.put("sid", "null");
					conn.loading(ConnRun.X_city_details, details);
				} else if (position == list.size()) {
					conn.loading(ConnRun.X_comment_list, "null", "1", "1");
				} else {
					conn.loading(ConnRun.X_micro_trip, new String[] { "null", cid, "2" });
				}
			}
		});
	}
}
