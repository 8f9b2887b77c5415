/*
 * Builds the settings screen from the "content_list" and "user_list" extras. Their first entries
 * are copied into static User fields (note time id and name, range and range id), which other
 * settings screens read. The sync switch stores "true" or "false" under "syn_setting" through the
 * inherited preference editor. onStart restores the switch while isOnCreate holds and refreshes
 * the login and range texts on every start. The rows open the account, alert and web screens or
 * start ConnRun loads.
 */
package com.privilio.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.activity.base.WebActivity;
import com.privilio.trip.handler.CommonContent;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;

import java.util.List;

import source.User;

public class SettingActivity extends CiseActivity{

	CheckBox setting_tick;
	List<CommonContent> list;

	List<CommonContent> userList;
	ConnRun conn=new ConnRun(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		
		setMyTitle("设置");

		View btn_account=findViewById(R.id.setting_account);
		View btn_send_notet=findViewById(R.id.setting_send_note);
		View btn_system_upgrade=findViewById(R.id.setting_system_upgrade);
		View btn_range=findViewById(R.id.setting_round_range);
		View btn_soft_score=findViewById(R.id.setting_soft_score);
		
		setting_tick=(CheckBox) findViewById(R.id.setting_tick);
		setting_tick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				// Writes a string, not a boolean, so readers such as the note-time screen compare
				// against "true".
				if(isChecked){
					editor.putString("syn_setting", "true");
					buttonView.setBackgroundResource(R.drawable.communal_btnswitch_on);
				}else{
					editor.putString("syn_setting", "false");
					buttonView.setBackgroundResource(R.drawable.communal_btnswitch_off);
				}
				// commit() writes synchronously, so the value is stored before the listener
				// returns.
				editor.commit();
			}
		});

		list=this.getIntent().getParcelableArrayListExtra("content_list");
		userList=this.getIntent().getParcelableArrayListExtra("user_list");
		// Both lists need at least one entry, because only get(0) is read and an empty list throws
		// here.
		User.setting_notetime_id=userList.get(0).map.get("id");
		User.setting_notetime=userList.get(0).map.get("name");
		User.setting_range=list.get(0).map.get("range");
		User.setting_range_id=list.get(0).map.get("rangeid");

		btn_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		
				// Logged-in users go to the sync screen; everyone else goes to the sign-in screen.
				if(User.isLandUser()){
					ActivityManager.startActivity(This, SettingSynActivity.class);
				}else{
					ActivityManager.startActivity(This, SettingSignActivity.class);
				}
			}
		});
		ActivityManager.listenerClick(this,SettingAlertActivity.class,btn_send_notet);
		btn_system_upgrade.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				conn.loading(ConnRun.X_setting_system_update);
			}
		});
		btn_range.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				conn.loading(ConnRun.X_setting_range_list);
			}
		});
		btn_soft_score.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(This,AppWebActivity.class);
				intent.putExtra("title", "软件评分");
				intent.putExtra("request_type", WebActivity.TYPE_URL);
				// The web page address comes from the first content entry's "url" value.
				intent.putExtra("source",list.get(0).map.get("url"));
				startActivity(intent);
			}
		});

	}
	@Override
	protected void onStart() {

		// valueOfPrefs runs before prefs is read here. It also runs before setChecked can fire the
		// listener that writes through editor.
		if(isOnCreate){
			valueOfPrefs();
			if(prefs.getString("syn_setting", "").equals("true")){
				// setChecked(true) fires the listener, which stores "true" again and swaps in the
				// on background. When the stored value is not "true", the box is left as the
				// layout sets it.
				setting_tick.setChecked(true);
			}
		}
		// Checked on every start, so returning from the sign-in screen shows the new nickname.
		if(User.isLandUser()){
			TextView tv_nickname=(TextView) findViewById(R.id.setting_islogin);
			tv_nickname.setText(User.nickname);
		}else{
			((TextView) findViewById(R.id.setting_islogin)).setText("未登录");
		}

		TextView tv_range=(TextView) findViewById(R.id.setting_range);
		// Reread from User on every start, so a range chosen elsewhere shows on return.
		tv_range.setText(User.setting_range);
		super.onStart();
	}
	
}
