/*
 * Push-notification menu. Two rows open the edition and message switch screens, and the note-time
 * row asks ConnRun for the note-time list. The note-time label is read from User.setting_notetime
 * in onStart, so it is refreshed each time the screen returns to the front.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;

import source.User;

public class SettingAlertActivity extends CiseActivity{

	View notetime_frame;
	TextView tv_notetime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_alert_layout);

		setMyTitle("推送通知");

		View btn_upedition=findViewById(R.id.setting_alert_upedition);
		View btn_remind=findViewById(R.id.setting_alert_remind);
		ActivityManager.listenerClick(this, SettingAlertEditionActivity.class, btn_upedition);
		ActivityManager.listenerClick(this, SettingAlertMSGActivity.class, btn_remind);
		
		tv_notetime=(TextView) findViewById(R.id.setting_alert_notetime);

		notetime_frame=findViewById(R.id.setting_alert_notetime_frame);

		notetime_frame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// A fresh ConnRun is built with this activity on each tap.
				ConnRun conn=new ConnRun(This);
				conn.loading(ConnRun.X_setting_dispatch_notetime_list);
			}
		});

	}
	@Override
	protected void onStart() {

		super.onStart();
		// Runs after super.onStart; User.setting_notetime is first set by the settings screen.
		tv_notetime.setText(User.setting_notetime);
	}

}
