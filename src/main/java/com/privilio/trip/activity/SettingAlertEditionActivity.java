/*
 * Two switches stored as boolean preferences under "cb_short_msg" and "cb_system_msg". Each change
 * sets the switch background and commits at once. onStart restores both from prefs while
 * isOnCreate holds, with false as the default.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privilio.trip.activity.base.CiseActivity;

public class SettingAlertEditionActivity extends CiseActivity{

	CheckBox cb_short_msg,cb_system_msg;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_alert_edition_layout);

		setMyTitle("版本更新");

		cb_short_msg=(CheckBox) findViewById(R.id.setting_alert_edition_shortnote);
		cb_system_msg=(CheckBox) findViewById(R.id.setting_alert_edition_systemnote);
		// Runs before the listeners and onStart use editor and prefs.
		this.valueOfPrefs();

		cb_short_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_short_msg.setBackgroundResource(R.drawable.communal_btnswitch_on);
					editor.putBoolean("cb_short_msg", true);
				}else{
					cb_short_msg.setBackgroundResource(R.drawable.communal_btnswitch_off);
					editor.putBoolean("cb_short_msg", false);
				}
				editor.commit();
			}
		});
		cb_system_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_system_msg.setBackgroundResource(R.drawable.communal_btnswitch_on);
					editor.putBoolean("cb_system_msg", true);
				}else{
					cb_system_msg.setBackgroundResource(R.drawable.communal_btnswitch_off);
					editor.putBoolean("cb_system_msg", false);
				}
				editor.commit();
			}
		});

	}
	@Override
	protected void onStart() {
		if(isOnCreate){
			// setChecked notifies the listener only when the state changes. A stored true
			// therefore rewrites true and sets the on background, while false on an unchecked box
			// leaves the layout background.
			cb_short_msg.setChecked(prefs.getBoolean("cb_short_msg",false));
			cb_system_msg.setChecked(prefs.getBoolean("cb_system_msg",false));
		}

		super.onStart();
	}

}
