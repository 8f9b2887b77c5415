/*
 * Shows the More screen, a list with one fixed travel tools entry that opens the tools screen.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.tool.ActivityManager;

public class MoreActivity extends CiseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);
		setMyTitle("更多");
		ListView listView = (ListView) findViewById(R.id.more_listview);
		String[] text = { "旅游 小工具"};
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.widget_item_more, R.id.more_item_description, text);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every row opens MoreToolActivity whatever its position. With a single entry,
				// that row is the tools entry.
				ActivityManager.startActivity(MoreActivity.this, MoreToolActivity.class);
			}
		});
	}
}
