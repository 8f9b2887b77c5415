package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.handler.CommonContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The common numbers of one kind from request 4002: a name and its number per row.
 */
public class MoreQueryOftenTelActivity extends CiseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_query_often_tel_list);
		setMyTitle(getIntent().getStringExtra("name"));

		List<CommonContent> list = getIntent().getParcelableArrayListExtra("content_list");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (CommonContent content : list) {
			rows.add(content.map);
		}
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.widget_item_cmn_dtext,
				new String[] { "name", "tel" },
				new int[] { R.id.cmn_item_cmn_text_left, R.id.cmn_item_cmn_text_right }));
	}
}
