/*
 * Login screen: the register view opens SettingRegisterActivity, and the login view checks that
 * username and password are non-empty before handing them to ConnRun under X_user_login. The score
 * view asks ConnRun for X_user_point_exp.
 */
package com.privilio.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.privilio.trip.activity.base.CiseActivity;
import com.privilio.trip.tool.ActivityManager;
import com.privilio.trip.util.ConnRun;

public class SettingSignActivity extends CiseActivity{
	public String from;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_signin_layout);
		setMyTitle("帐户设置");
		
		View btn_register = findViewById(R.id.setting_signin_register);
		ActivityManager.listenerClick(this, SettingRegisterActivity.class, btn_register);
		// Kept in the public field from; it is null when the launching intent has no such extra.
		from = getIntent().getStringExtra("from");

		View btn_sign = findViewById(R.id.setting_signin_login);
		btn_sign.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both fields are looked up and read on every tap rather than cached, so the text
				// current at the moment of the tap is sent.
				String username = ((EditText)findViewById(R.id.setting_user_name)).getText().toString();
				String password = ((EditText)findViewById(R.id.setting_user_password)).getText().toString();
				if(username.length()==0){
					showText("用户名不能为空!");
					return;
				}else if(password.length()==0){
					showText("密码不能为空!");
					return;
				}else{
					ConnRun conn = new ConnRun(This);
					conn.loading(ConnRun.X_user_login,username,password);
				}
			}
		});
		View score_exp = findViewById(R.id.setting_signin_score_exp);
		score_exp.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ConnRun conn = new ConnRun(This);
				conn.loading(ConnRun.X_user_point_exp);
			}
		});
	}
}
