/*
 * Shows a list whose rows come entirely from a RangeItemAdapter built from this activity.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.privilio.trip.activity.base.AppActivity;
import com.privilio.trip.adapter.RangeItemAdapter;

public class RangeActivity extends AppActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.range_layout);
		ListView listView = (ListView) findViewById(R.id.range_listview);

		RangeItemAdapter adapter = new RangeItemAdapter(this);

		listView.setAdapter(adapter);

	}
}
