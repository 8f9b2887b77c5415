/*
 * Same switch pattern as the edition screen, but under the keys "cb_short_msg_1" and
 * "cb_system_msg_1". The note-time screen reads these keys when it sends its setting. onStart
 * restores both switches while isOnCreate holds, with false as the default.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privilio.trip.activity.base.CiseActivity;

public class SettingAlertMSGActivity extends CiseActivity{

	CheckBox cb_short_msg,cb_system_msg;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_alert_msg_layout);

		setMyTitle("新消息提醒");

		cb_short_msg=(CheckBox) findViewById(R.id.setting_alert_msg_shortnote);
		cb_system_msg=(CheckBox) findViewById(R.id.setting_alert_msg_systemnote);

		// Runs before the listeners and onStart use editor and prefs.
		this.valueOfPrefs();

		cb_short_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_short_msg.setBackgroundResource(R.drawable.communal_btnswitch_on);
					// The note-time screen reads this key and sends "1" for true and "2" for
					// false.
					editor.putBoolean("cb_short_msg_1", true);
				}else{
					cb_short_msg.setBackgroundResource(R.drawable.communal_btnswitch_off);
					editor.putBoolean("cb_short_msg_1", false);
				}
				editor.commit();
			}
		});

		cb_system_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_system_msg.setBackgroundResource(R.drawable.communal_btnswitch_on);
					editor.putBoolean("cb_system_msg_1", true);
				}else{
					cb_system_msg.setBackgroundResource(R.drawable.communal_btnswitch_off);
					editor.putBoolean("cb_system_msg_1", false);
				}
				editor.commit();
			}
		});

	}
	@Override
	protected void onStart() {
		if(isOnCreate){
			// As on the edition screen, only a stored true changes the state and fires the
			// listener.
			cb_short_msg.setChecked(prefs.getBoolean("cb_short_msg_1",false));
			cb_system_msg.setChecked(prefs.getBoolean("cb_system_msg_1",false));
		}

		super.onStart();
	}

}
