/*
 * Shows the scene list: sets its layout and title, then fills the list view with a
 * MicrotripUpItemAdapter built on this activity.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.adapter.MicrotripUpItemAdapter;

public class MicrotripUpSceneActivity extends CiseActivity {
	
	View btn_visitortrip;
	View btn_mytrip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microtrip_up_scene_layout);
		setMyTitle("景点列表");
		ListView listview = (ListView) findViewById(R.id.microtrip_up_scene_list);
		MicrotripUpItemAdapter adatper = new MicrotripUpItemAdapter(this);
		listview.setAdapter(adatper);
	}
}
